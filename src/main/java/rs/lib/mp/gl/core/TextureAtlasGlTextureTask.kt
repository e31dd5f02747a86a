package rs.lib.mp.gl.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Decodes an atlas png into the texture's bitmap (a stand-in for the GL upload: no OpenGL here).
 */
class TextureAtlasGlTextureTask private constructor(private val decode: () -> Bitmap?) : GlTextureLoadTask() {
    constructor(request: TextureFileRequest) : this({
        request.source.open(request.path, request.fromAssets).use { BitmapFactory.decodeStream(it) }
    })

    constructor(renderer: GlRenderer, context: Context, resourceId: Int, options: Int) : this({
        BitmapFactory.decodeResource(context.resources, resourceId)
    })

    override fun doStart() {
        texture.bitmap = checkNotNull(decode()) { "Not an image" }
        done()
    }
}
