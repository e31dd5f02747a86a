package rs.lib.android.fb

import java.io.InputStream
import rs.lib.android.system.AndroidResourceLocator
import rs.lib.android.system.ResourceLocator
import rs.lib.mp.gl.core.RsResourceLoader
import rs.lib.mp.task.Task

/**
 * Reads the bytes of a FlatBuffers file and turns them into an object with its loader. A path
 * that starts with "assets://" names an app asset, any other a file; a locator names a raw
 * resource.
 */
class FbObjectLoadTask private constructor(
    private val open: () -> InputStream,
    private val loader: FBObjectByteLoader<*>,
) : Task() {
    private var result: Any? = null

    constructor(path: String, loader: FBObjectByteLoader<*>) : this({
        RsResourceLoader.open(path.removePrefix(ASSETS), path.startsWith(ASSETS))
    }, loader)

    constructor(locator: ResourceLocator, loader: FBObjectByteLoader<*>) : this({
        val resource = locator as AndroidResourceLocator
        resource.getContext().resources.openRawResource(resource.getResourceId())
    }, loader)

    fun interface FBObjectByteLoader<T> {
        fun load(bytes: ByteArray): T
    }

    fun getResult(): Any? = result

    override fun doStart() {
        result = open().use { loader.load(it.readBytes()) }
        done()
    }

    private companion object {
        const val ASSETS = "assets://"
    }
}
