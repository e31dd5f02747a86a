package rs.lib.mp.gl.core

import android.os.Handler
import android.os.Looper

/**
 * Stand-in for the OpenGL renderer: there is no OpenGL here. Its thread is the main looper's,
 * and textures keep their decoded bitmaps in place of an upload.
 */
class GlRenderer {
    private val threadController = Handler(Looper.getMainLooper())

    var isDisposed = false
        private set

    fun dispose() {
        isDisposed = true
    }

    fun getResourceLoader(): RsResourceLoader = RsResourceLoader

    fun getThreadController(): Handler = threadController
}
