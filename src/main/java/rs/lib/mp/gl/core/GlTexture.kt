package rs.lib.mp.gl.core

import android.graphics.Bitmap

/** Stand-in for a GL texture (no OpenGL here): it keeps the decoded bitmap in place of an upload. */
class GlTexture {
    var name: String? = null
    var bitmap: Bitmap? = null
    var filtering = 0
        private set
    var dpiId = -1
        private set
    var hackScale = 1f
        private set

    fun setFiltering(value: Int) {
        filtering = value
    }

    fun setDpiId(value: Int) {
        dpiId = value
    }

    fun setHackScale(value: Float) {
        hackScale = value
    }

    fun dispose() {
        bitmap?.recycle()
        bitmap = null
    }
}
