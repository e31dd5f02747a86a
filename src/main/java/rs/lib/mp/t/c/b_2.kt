package rs.lib.mp.t.c

import android.media.SoundPool
import kotlin.math.min

/** Plays the sound files under [dir] through [pool], a sound loaded on its first play. */
class b_2(private val pool: SoundPool, private val dir: String) {
    private val soundIds = HashMap<String, Int>()

    /** Plays [path] at [volume], [pan] from -1 (left) to 1 (right), clamped. */
    fun u(path: String, volume: Float, pan: Float) {
        val id = soundIds.getOrPut(path) { pool.load("$dir/$path", 1) }
        val p = pan.coerceIn(-1f, 1f)
        pool.play(id, volume * min(1f, 1 - p), volume * min(1f, 1 + p), 1, 0, 1f)
    }
}
