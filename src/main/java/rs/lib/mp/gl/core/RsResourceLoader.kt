package rs.lib.mp.gl.core

import android.content.Context
import java.io.FileInputStream
import java.io.InputStream

/** Opens a path from the app's assets or the file system; the app sets [context] once. */
object RsResourceLoader {
    lateinit var context: Context

    fun open(path: String, fromAssets: Boolean): InputStream =
        if (fromAssets) context.assets.open(path) else FileInputStream(path)
}
