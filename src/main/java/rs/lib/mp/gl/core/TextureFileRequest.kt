/*
 * Names a texture file: its loader, its path, whether it is an asset, and its options.
 */
package rs.lib.mp.gl.core

class TextureFileRequest(val source: RsResourceLoader, val path: String, val fromAssets: Boolean, val options: Int)
