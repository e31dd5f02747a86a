/*
 * Runs the library end to end. It loads the asset atlas and prints its size and van region, then
 * drives a goods train with two vans across a 1000-wide land for 12 simulated seconds and taps it
 * at second 8. At the end it prints the wheel knocks the sound pool played and four picks from
 * each goods randomiser.
 */
package example

import android.media.SoundPool
import android.os.Looper
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import app.texture.load.TextureAtlasLoadTask
import rs.lib.mp.g0.n
import rs.lib.mp.gl.core.GlRenderer
import rs.lib.mp.gl.core.RsResourceLoader
import rs.lib.mp.t.c.b_2
import yo.lib.gl.stage.YoStage
import yo.lib.gl.stage.landscape.LandPart
import yo.lib.gl.stage.landscape.LandscapeView
import yo.lib.gl.town.train.GoodsVanKt
import yo.lib.gl.town.train.Train
import yo.lib.gl.town.train.Van

/** The library as an app uses it, run under Robolectric: mvn -q test -Dtest=Example */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun main() {
        RsResourceLoader.context = RuntimeEnvironment.getApplication()
        val task = TextureAtlasLoadTask(GlRenderer(), "atlas/atlas")
        task.start()
        // The atlas is finished only after the main looper runs what the task posted.
        shadowOf(Looper.getMainLooper()).idle()
        task.requestAtlas { atlas ->
            val bitmap = atlas!!.texture.bitmap!!
            println("atlas: texture ${bitmap.width}x${bitmap.height}, region van ${atlas.getRegion("van")}")
        }

        val pool = SoundPool.Builder().build()
        // b_2 joins dir and path, so the knock is played from
        // src/test/sounds/train/wheel_knock.mp3.
        val landscape = LandscapeView(YoStage(b_2(pool, "src/test/sounds")), 1f)
        landscape.land = LandPart(1000f)
        val train = Train(landscape, "goods")
        train.attachVan(Van(100f))
        train.attachVan(Van(120f))
        train.onExit.add { println("train: exited") }
        train.x = 900f
        // Speeds are per ms, so 0.1 covers 100 units a second once the train reaches it.
        train.preferredVx = 0.1f
        train.start()
        for (second in 1..12) {
            if (second == 8) {
                // A tap reaches the train only through its container's onTap signal.
                train.getContainer().onTap.f(n())
                println("train: tapped")
            }
            // Fifty ticks of 20 ms make one second, and the clock is advanced in step with each
            // tick.
            repeat(50) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(20))
                train.tick(20)
            }
            println("train: second $second, x ${train.x}, state ${train.state}")
        }
        shadowOf(pool).getPathPlaybacks("src/test/sounds/train/wheel_knock.mp3").forEach {
            println("train: knock, volume left ${it.leftVolume}, right ${it.rightVolume}")
        }

        println("goods vans: " + List(4) { GoodsVanKt.getVanTypeRandomiser().get() })
        println("tanks: " + List(4) { GoodsVanKt.getTankDesignRandomiser().get() })
        println("containers: " + List(4) { GoodsVanKt.getContainerDesignRandomiser().get() })
        println("chemical icons: " + List(4) { GoodsVanKt.getICONS_CHEM().get() })
    }
}
