/*
 * Loads a texture atlas from two parts: a PNG image that becomes a GL texture and a .bin
 * descriptor that is parsed into an FbTextureAtlas. The parts come either from a path, which can
 * get a dpi folder and an assets prefix, or from two Android resource locators. doInit puts both
 * subtasks into a nested group. When that group finishes without cancel or error, its listener
 * adds a ManualTask and posts the atlas build to the renderer's thread. notifyReady can also build
 * the atlas on the caller's thread once both subtasks have succeeded.
 */
package app.texture.load

import android.content.Context
import java.nio.ByteBuffer

import rs.lib.RsLog
import rs.lib.android.fb.FbObjectLoadTask
import rs.lib.android.fb.FbTextureAtlas
import rs.lib.android.system.AndroidResourceLocator
import rs.lib.android.system.ResourceLocator
import rs.lib.mp.Dpi
import rs.lib.mp.MpLog
import rs.lib.mp.data.AtlasData
import rs.lib.mp.data.FbAtlasData
import rs.lib.mp.data.ObjectLoaderRegistry
import rs.lib.mp.gl.core.GlRenderer
import rs.lib.mp.gl.core.GlTexture
import rs.lib.mp.gl.core.GlTextureLoadTask
import rs.lib.mp.gl.core.RsResourceLoader
import rs.lib.mp.gl.core.TextureAtlasGlTextureTask
import rs.lib.mp.gl.core.TextureFileRequest
import rs.lib.mp.graphics.GraphicsDebug
import rs.lib.mp.graphics.TextureAtlas
import rs.lib.mp.task.LoadTaskGroup
import rs.lib.mp.task.ManualTask
import rs.lib.mp.task.Task
import rs.lib.mp.task.TaskEvent

class TextureAtlasLoadTask : LoadTaskGroup {
    /**
     * Path without an extension; doInit appends ".png" and ".bin" to a local copy, so the dpi
     * rewrite never changes this field.
     */
    private var path: String? = null
    /**
     * Reset on each doInit and set only when format is "png"; without it no base texture task is
     * created in path mode.
     */
    private var pngPath: String? = null
    private lateinit var mainTask: LoadTaskGroup
    private lateinit var atlas: TextureAtlas
    private lateinit var baseTextureTask: GlTextureLoadTask
    private lateinit var binLoadTask: FbObjectLoadTask
    private lateinit var renderer: GlRenderer
    private var fromAssets = false
    private var format = "png"
    private var resourceId = -1
    /**
     * doInit casts this to AndroidResourceLocator, so other locator types throw ClassCastException
     * there.
     */
    private var pngLocator: ResourceLocator? = null

    private var binLocator: ResourceLocator? = null

    /**
     * notifyReady passes null here when either subtask did not succeed.
     */
    fun interface ReadyCallback {
        fun onReady(atlas: TextureAtlas?)
    }

    fun getPath(): String? {
        return this.path
    }

    /**
     * Optional. When set, the dpi folder name is inserted into the path before the file name.
     */
    @JvmField
    var dpi = -1

    /**
     * Optional. Filtering applied to the texture.
     */
    @JvmField
    var filtering = 0

    /**
     * Optional. Scale applied to the texture.
     */
    @JvmField
    var hackScale = 1f

    /**
     * Optional
     */
    @JvmField
    var options = -1

    /**
     * Loads the atlas from resource locators.
     * @param renderer renderer
     * @param pngLocator pngLocator
     * @param binLocator binLocator
     */
    constructor(renderer: GlRenderer, pngLocator: ResourceLocator, binLocator: ResourceLocator) {
        // path stays null, so doInit takes the locator branch.
        this.renderer = renderer
        this.pngLocator = pngLocator
        this.binLocator = binLocator
    }

    constructor(renderer: GlRenderer, path: String, fromAssets: Boolean) {
        this.renderer = renderer
        setPath(path)
        this.fromAssets = fromAssets
    }

    /**
     * Delegates with fromAssets set to true.
     */
    constructor(renderer: GlRenderer, path: String) : this(renderer, path, true) {
        this.renderer = renderer
        name = "TextureAtlasLoadTask, path=$path"
    }

    /**
     * Subtasks exist only if doInit ran past its early returns.
     */
    override fun doDispose() {
        // The atlas exists only after a success that loaded something; the base texture is
        // disposed whenever doInit made it.
        if (this.isSuccess && ::atlas.isInitialized) {
            this.atlas.dispose()
        }
        if (::baseTextureTask.isInitialized) {
            if (!baseTextureTask.isFinished) {
                baseTextureTask.cancel()
            }
            // The texture is disposed even when the load did not complete.
            baseTextureTask.texture.dispose()
        }
        if (::binLoadTask.isInitialized && !binLoadTask.isFinished) {
            binLoadTask.cancel()
        }
    }

    /**
     * Task finished. Logs the finish when debug logging is enabled.
     * @param e onFinish event
     */
    override fun doFinish(e: TaskEvent) {
        super.doFinish(e)
        if (GraphicsDebug.isEnabled()) {
            MpLog.log("TextureAtlasLoadTask.doFinish(), path=" + this.path + ", name=" + this.name)
        }
    }

    /**
     * Task started
     */
    override fun doInit() {
        var dir: String? = null
        pngPath = null
        // A local copy, so the dpi folder insertion below works on this value only.
        var path = path
        // Returns with no subtasks when there is neither a path nor a locator; doDispose and
        // notifyReady check for this case.
        if (path == null && pngLocator == null) {
            return
        }
        // A disposed renderer cannot take textures, so the task cancels instead of loading.
        if (renderer.isDisposed) {
            cancel()
            return
        }
        mainTask = LoadTaskGroup()
        mainTask.name = "TextureAtlasLoadTask.mainTask"
        // dpi is an index into Dpi.getPathNames(). For example, "ui/sky" becomes "ui/<dpi
        // name>/sky", and "sky" with no slash becomes "<dpi name>/sky".
        if (dpi != -1) {
            // Throws IllegalStateException if dpi was set on a task built from locators.
            checkNotNull(path)
            // The dpi folder goes between the directory and the file name
            val index = path.lastIndexOf("/")
            if (index != -1) {
                dir = path.substring(0, index)
                path = path.substring(index + 1)
            }
            path = Dpi.getPathNames()[dpi] + "/" + path
            if (dir != null) {
                path = dir + "/" + path
            }
        }
        if (path != null) {
            if ("png" == format) {
                this.pngPath = path + ".png"
            }
            val pngPath1: String? = this.pngPath
            if (pngPath1 != null) {
                val source: RsResourceLoader = renderer.getResourceLoader()
                val textureRequest = TextureFileRequest(source, pngPath1, fromAssets, options)
                baseTextureTask = TextureAtlasGlTextureTask(textureRequest)
                mainTask.add(baseTextureTask)
            }
            var binPath = path + ".bin"
            if (fromAssets) {
                binPath = "assets://$binPath"
            }
            // The companion init registers this key when the class loads, so the lookup runs after
            // registration.
            val loader = ObjectLoaderRegistry.getInstance().get("FbTextureAtlas") as FbObjectLoadTask.FBObjectByteLoader<*>
            val binTask = FbObjectLoadTask(binPath, loader)
            mainTask.add(binTask)
            binLoadTask = binTask
        } else {
            val pngLocator1: ResourceLocator? = pngLocator
            if (pngLocator1 != null) {
                val locator = pngLocator1 as AndroidResourceLocator
                val pngResourceId: Int = locator.getResourceId()
                name = "TextureAtlasLoadTask, pngResourceId=$pngResourceId"
                val context: Context = locator.getContext()
                baseTextureTask = TextureAtlasGlTextureTask(renderer, context, pngResourceId, options)
                mainTask.add(baseTextureTask)

                // Throws IllegalStateException if a png locator was given without a bin locator.
                val binLocator1 = checkNotNull(binLocator)
                val loader = ObjectLoaderRegistry.getInstance().get("FbTextureAtlas") as FbObjectLoadTask.FBObjectByteLoader<*>
                val binTask = FbObjectLoadTask(binLocator1, loader)
                mainTask.add(binTask)
                binLoadTask = binTask
            }
        }
        // The listener is set before the group is added, so the finish of mainTask is not missed.
        mainTask.onFinishCallback = mainTaskListener
        add(mainTask)
    }

    /**
     * Needs baseTextureTask to have produced its texture. This method copies filtering, dpi,
     * hackScale and path onto that texture and wraps it with the parsed atlas data.
     */
    private fun createAtlas(binData: AtlasData): TextureAtlas {
        val tx: GlTexture = baseTextureTask.texture
        tx.setFiltering(this.filtering)
        tx.setDpiId(this.dpi)
        tx.setHackScale(this.hackScale)
        tx.name = this.path
        return TextureAtlas(tx, binData)
    }

    private val mainTaskListener = object : Task.Callback {
        override fun onFinish(event: TaskEvent) {
            // On cancel or error no glTask is added and no atlas is built, so getAtlas would throw
            // later.
            if (mainTask.isCancelled) {
                return
            }
            if (mainTask.error != null) {
                RsLog.error("TextureAtlasLoadTask error=" + mainTask.error + ", path=" + getPath())
                return
            }
            // Added to this group and marked done only after the atlas is built on the renderer's
            // thread.
            val glTask = ManualTask()
            glTask.name = "TextureAtlasLoadTask, glTask"
            add(glTask)
            // The atlas is built on the renderer's thread
            renderer.getThreadController().post {
                // Returns without calling glTask.done() when the task was cancelled or disposed
                // while the post was pending.
                if (isCancelled) {
                    return@post
                }
                if (isDisposed) {
                    return@post
                }
                val binData = binLoadTask.getResult() as FbTextureAtlas
                atlas = createAtlas(FbAtlasData(binData))
                // The result has been read, so the bin loader is no longer kept in mainTask.
                mainTask.remove(binLoadTask)
                glTask.done()
            }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException until one of the two build paths has set atlas.
     */
    fun getAtlas(): TextureAtlas {
        return atlas
    }

    /**
     * Passes the atlas to the callback, or null if loading failed.
     * @param callback receives the atlas
     */
    fun requestAtlas(callback: ReadyCallback) {
        // Calls the callback at once with the current state; it does not wait for loading to
        // finish.
        notifyReady(callback)
    }

    /**
     * Sets path to the texture atlas and its name.
     * @param path path to the atlas
     */
    fun setPath(path: String?) {
        // Read by doInit when the task starts, so it is set before the task runs.
        this.path = path
        this.name = "TextureAtlasLoadTask, path=" + this.path
    }

    private fun notifyReady(callback: ReadyCallback) {
        // The normal path, where the atlas was already built on the renderer's thread.
        if (isSuccess && ::atlas.isInitialized) {
            callback.onReady(atlas)
            return
        }
        // If the group has not succeeded but both subtasks have, the atlas is built here on the
        // caller's thread; without subtasks there is none.
        if (!::binLoadTask.isInitialized || !binLoadTask.isSuccess) {
            callback.onReady(null)
            return
        }
        // Reached only when binLoadTask exists. In locator mode baseTextureTask is set together
        // with it, but in path mode it is set only when pngPath was set.
        if (!baseTextureTask.isSuccess) {
            callback.onReady(null)
            return
        }
        val binData = binLoadTask.getResult() as FbTextureAtlas
        atlas = createAtlas(FbAtlasData(binData))
        remove(binLoadTask)
        callback.onReady(atlas)
    }

    companion object {
        init {
            // Maps the "FbTextureAtlas" key to a loader that wraps the loaded bytes in a
            // ByteBuffer and parses them as FbTextureAtlas.
            ObjectLoaderRegistry.getInstance().register(
                "FbTextureAtlas",
                FbObjectLoadTask.FBObjectByteLoader { FbTextureAtlas(ByteBuffer.wrap(it)) }
            )
        }
    }
}
