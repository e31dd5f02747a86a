/*
 * Checks that TextureAtlasLoadTask builds one atlas from a png and its FlatBuffers bin, whether
 * they come from assets, files, dpi folders or raw resources. Every load starts the task and then
 * idles the main looper, because the renderer's thread controller is a Handler on that looper and
 * the task is still unfinished before then. The failure cases check that a missing file, a
 * disposed renderer, a null path, or a cancel or dispose before the load ends leave no atlas, and
 * that requestAtlas then hands its callback null.
 */
package app.texture.load

import android.graphics.Rect
import android.os.Looper
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import rs.lib.android.system.AndroidResourceLocator
import rs.lib.mp.gl.core.GlRenderer
import rs.lib.mp.gl.core.RsResourceLoader

@RunWith(RobolectricTestRunner::class)
class TextureAtlasLoadTaskTest {
    private val renderer = GlRenderer()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // RsResourceLoader.context is lateinit, so it is set before each test opens an asset or
        // file path.
        RsResourceLoader.context = context
    }

    /** Starts the task and runs what it posts to the renderer's thread. */
    private fun load(task: TextureAtlasLoadTask): TextureAtlasLoadTask {
        task.start()
        // Runs the work the task posted to the renderer's Handler, without which the task stays
        // unfinished.
        shadowOf(Looper.getMainLooper()).idle()
        return task
    }

    private fun assertLoaded(task: TextureAtlasLoadTask) {
        assertTrue(task.isSuccess)
        val atlas = task.getAtlas()
        assertEquals(64, atlas.texture.bitmap!!.width)
        assertEquals(32, atlas.texture.bitmap!!.height)
        // The van region has x 32, y 0, width 32 and height 16, which FbAtlasData turns into the
        // edges 32, 0, 64, 16.
        assertEquals(Rect(32, 0, 64, 16), atlas.getRegion("van"))
        assertNull(atlas.getRegion("none"))
    }

    /** Copies the asset atlas into [dir] as name.png and name.bin, the bin only if [withBin]. */
    private fun copyAtlas(dir: File, withBin: Boolean = true) {
        dir.mkdirs()
        val exts = if (withBin) listOf("png", "bin") else listOf("png")
        exts.forEach { ext -> File(dir, "name.$ext").writeBytes(context.assets.open("atlas/atlas.$ext").readBytes()) }
    }

    @Test
    fun loadsFromAssetsOnTheRenderersThread() {
        val task = TextureAtlasLoadTask(renderer, "atlas/atlas")
        task.filtering = 1
        task.hackScale = 2f
        task.start()
        // The atlas waits for the renderer's thread, and its task keeps the group open till then.
        assertFalse(task.isFinished)
        shadowOf(Looper.getMainLooper()).idle()
        assertLoaded(task)
        val texture = task.getAtlas().texture
        // Filtering and hackScale pass through to the texture, dpiId keeps GlTexture's default of
        // -1 because no dpi was set, and the name is the path.
        assertEquals(listOf(1, -1, 2f, "atlas/atlas"), listOf(texture.filtering, texture.dpiId, texture.hackScale, texture.name))
        task.requestAtlas { assertEquals(task.getAtlas(), it) }
    }

    @Test
    fun loadsFromFiles() {
        val dir = Files.createTempDirectory("atlas").toFile()
        copyAtlas(dir)
        // The third argument false makes the path a file path, not an asset path.
        assertLoaded(load(TextureAtlasLoadTask(renderer, "$dir/name", false)))
    }

    @Test
    fun insertsTheDpiFolderBeforeTheFileName() {
        val dir = Files.createTempDirectory("atlas").toFile()
        copyAtlas(File(dir, "hdpi"))
        val task = TextureAtlasLoadTask(renderer, "$dir/name", false)
        // Dpi id 2 picks the third path name, hdpi, so the files are found under dir/hdpi/name.
        task.dpi = 2
        assertLoaded(load(task))
        assertEquals(2, task.getAtlas().texture.dpiId)
    }

    @Test
    fun loadsFromResources() {
        val png = context.resources.getIdentifier("atlas", "drawable", context.packageName)
        val bin = context.resources.getIdentifier("atlas", "raw", context.packageName)
        // The png is given as a drawable id and the bin as a raw id, each wrapped in a locator.
        assertLoaded(load(TextureAtlasLoadTask(renderer, AndroidResourceLocator(context, png), AndroidResourceLocator(context, bin))))
    }

    @Test
    fun aMissingPngOrBinEndsInAnErrorAndNoAtlas() {
        val dir = Files.createTempDirectory("atlas").toFile()
        copyAtlas(dir, withBin = false)
        for (path in listOf("atlas/missing", "$dir/name")) {
            val task = load(TextureAtlasLoadTask(renderer, path, path == "atlas/missing"))
            assertTrue(task.isFinished)
            assertNotNull(task.error)
            assertFalse(task.isSuccess)
            // Starting as Unit means a null afterwards proves that the callback ran and was given
            // null.
            var given: Any? = Unit
            task.requestAtlas { given = it }
            assertNull(given)
            // Each failure is logged with the path that failed.
            assertTrue(ShadowLog.getLogs().any { it.msg.contains("path=$path") })
            task.dispose()
        }
    }

    @Test
    fun aDisposedRendererCancelsAndCancelOrDisposeBeforeTheAtlasLeavesNone() {
        val disposed = GlRenderer()
        disposed.dispose()
        val cancelled = TextureAtlasLoadTask(disposed, "atlas/atlas")
        cancelled.start()
        // Starting on a disposed renderer cancels the task at once.
        assertTrue(cancelled.isCancelled)
        // Neither a cancelled task nor one with nothing to load has an atlas or subtasks.
        val empty = TextureAtlasLoadTask(renderer, "atlas/atlas").apply { setPath(null) }
        empty.start()
        for (task in listOf(cancelled, empty)) {
            var given: Any? = Unit
            task.requestAtlas { given = it }
            assertNull(given)
            task.dispose()
        }

        for (stop in listOf(TextureAtlasLoadTask::cancel, TextureAtlasLoadTask::dispose)) {
            val task = TextureAtlasLoadTask(renderer, "atlas/atlas")
            task.start()
            // The stop comes before the looper runs the posted work, so getAtlas throws
            // afterwards.
            stop(task)
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(task.isSuccess)
            assertTrue(runCatching { task.getAtlas() }.isFailure)
        }

        val loaded = load(TextureAtlasLoadTask(renderer, "atlas/atlas"))
        val texture = loaded.getAtlas().texture
        // Disposing a loaded task leaves its texture without a bitmap.
        loaded.dispose()
        assertNull(texture.bitmap)
    }
}
