package rs.lib.mp.graphics

import android.graphics.Rect
import rs.lib.mp.data.AtlasData
import rs.lib.mp.gl.core.GlTexture

/** A texture and the named regions in it. */
class TextureAtlas(val texture: GlTexture, private val data: AtlasData) {
    fun getRegion(name: String): Rect? = data.getRegion(name)

    fun dispose() {
        texture.dispose()
    }
}
