/*
 * Drives a goods Train on a 1000-wide land in 10 ms ticks while the system clock moves along. It
 * checks the speed ramp and the exits, stops and boosts by tap, precise station stops, van
 * placement, and the panning and fading of the wheel knock. JUnit makes a fresh instance for each
 * test, so the train and pool are new every time.
 */
package yo.lib.gl.town.train

import android.media.SoundPool
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSoundPool
import org.robolectric.shadows.ShadowSystemClock
import rs.lib.mp.g0.n
import rs.lib.mp.t.c.b_2
import yo.lib.gl.stage.YoStage
import yo.lib.gl.stage.landscape.LandPart
import yo.lib.gl.stage.landscape.LandscapeView

@RunWith(RobolectricTestRunner::class)
class TrainTest {
    private val pool = SoundPool.Builder().build()
    private val train = Train(LandscapeView(YoStage(b_2(pool, "sounds")), 1f).apply { land = LandPart(1000f) }, "goods")
    private val knock = "sounds/train/wheel_knock.mp3"

    /** Ticks [ms] in steps of 10 ms, the clock moving along. */
    private fun run(ms: Long) {
        repeat((ms / 10).toInt()) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10))
            train.tick(10)
        }
    }

    private fun startAt(x: Float, direction: Int) {
        train.x = x
        train.direction = direction
        train.preferredVx = 0.1f
        train.start()
    }

    private fun tap() = train.getContainer().onTap.f(n())

    @Test
    fun runsTowardsItsSpeedAndExitsPastTheLandOnItsSide() {
        train.attachVan(Van(100f))
        // Direction 1 exits one van length (100) left of x 0, and direction 2 exits 100 right of
        // the land width of 1000.
        for ((direction, exitX) in listOf(1 to -100f, 2 to 1100f)) {
            var exitedAt = Float.NaN
            train.onExit.add { if (exitedAt.isNaN()) exitedAt = train.x }
            startAt(500f, direction)
            run(500)
            assertTrue(train.vx > 0f && train.vx < 0.1f)
            run(1000)
            assertEquals(0.1f, train.vx, 0f)
            run(8000)
            assertEquals(exitX, exitedAt, 1f)
            // Resets the speed so the next round starts from rest again, as the 500 ms check
            // needs.
            train.vx = 0f
        }
    }

    @Test
    fun aTapStopsAMovingTrainForAMinuteAndStartsAStoppedOneWithSteam() {
        startAt(2000f, 1)
        run(2000)
        // A tap on the moving train stops it in state 1 within 2000 ms, and it runs again in state
        // 0 within 61500 ms of the tap.
        tap()
        run(2000)
        assertEquals(1, train.state)
        assertEquals(0f, train.vx, 0f)
        run(59500)
        assertEquals(0, train.state)
        assertTrue(train.vx > 0f)

        tap()
        run(2000)
        // A tap on the stopped train starts it with boost steam, and the steam ends within 4100
        // ms.
        tap()
        assertEquals(0, train.state)
        assertTrue(train.releasingBoostSteam)
        run(4100)
        assertFalse(train.releasingBoostSteam)
    }

    @Test
    fun stopsExactlyAtTheStationThenIgnitesAndLeaves() {
        startAt(2000f, 1)
        run(2000)
        // Running left from 2000, the train stops at exactly 1800 in state 3, reaches state 4 with
        // steam 3000 ms later, then leaves leftwards in state 0.
        train.setPreciseStopX(1800f)
        run(2000)
        assertEquals(3, train.state)
        assertEquals(1800f, train.x, 0f)
        run(3000)
        assertEquals(4, train.state)
        assertTrue(train.releasingBoostSteam)
        run(2000)
        assertEquals(0, train.state)
        assertTrue(train.vx > 0f)
        assertTrue(train.x < 1800f)
    }

    @Test
    fun aTapDuringTheStationStopLeavesNoIgnitionPending() {
        startAt(2000f, 1)
        run(2000)
        train.setPreciseStopX(1800f)
        run(2000)
        // After one tap during the station stop and another 3000 ms later, the train ends stopped
        // in state 1 instead of leaving.
        tap()
        run(3000)
        tap()
        run(10000)
        assertEquals(1, train.state)
    }

    @Test
    fun tellsOfTheBoostSteamStartingAndEnding() {
        val heard = ArrayList<Boolean>()
        train.getOnBoostSteamChange().add { heard.add(it) }
        startAt(2000f, 1)
        tap()
        tap()
        run(5000)
        // Two taps at once stop and restart the train, so the steam is heard starting and then
        // ending.
        assertEquals(listOf(true, false), heard)
        assertTrue(train.vx > 0f)
    }

    @Test
    fun attachesVansEndToEndAndTellsThemOfATurn() {
        var turns = 0
        val vans = listOf(Van(100f), object : Van(120f) {
            override fun directionChange() {
                turns++
            }
        })
        vans.forEach(train::attachVan)
        assertEquals(vans, train.getContainer().children)
        // The second van sits at the first van's attachX of 100.
        assertEquals(listOf(0f, 100f), vans.map { it.x })
        train.direction = 2
        assertEquals(-1f, train.getContainer().scaleX, 0f)
        train.direction = 1
        assertEquals(1f, train.getContainer().scaleX, 0f)
        // Each direction change tells the vans, so two turns are counted.
        assertEquals(2, turns)
    }

    /** The volumes of the last knock, left and right. */
    private fun lastKnock(): Pair<Float, Float> {
        val played = (shadowOf(pool) as ShadowSoundPool).getPathPlaybacks(knock).last()
        return played.leftVolume to played.rightVolume
    }

    @Test
    fun knocksEveryTwoSecondsPannedToItsSideAndFadedPastTheLand() {
        train.attachVan(Van(100f))
        startAt(300f, 1)
        run(2000)
        // No knock is played within the first 2000 ms, and one is played by 2100 ms.
        assertFalse(shadowOf(pool).wasPathPlayed(knock))
        run(100)
        val (left, right) = lastKnock()
        // Running left gives a negative pan, so b_2 keeps the left side at full volume: with pan
        // -0.4, left is 0.2 * min(1, 1.4) = 0.2 and right is 0.2 * 0.6 = 0.12.
        assertEquals(0.2f, left, 0.001f)
        assertTrue(right < left)

        startAt(800f, 2)
        run(2100)
        assertEquals(2, shadowOf(pool).getPathPlaybacks(knock).size)
        val (l, r) = lastKnock()
        assertEquals(0.2f, r, 0.001f)
        assertTrue(l < r)

        startAt(1400f, 2)
        run(2100)
        // At 1400, beyond the land width of 1000, the knock fades below 0.1.
        assertTrue(lastKnock().second < 0.1f)
    }
}
