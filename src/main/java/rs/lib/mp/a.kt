package rs.lib.mp

import android.os.SystemClock

/** The clock. */
object a {
    /** Milliseconds since boot. */
    @JvmStatic
    fun d(): Long = SystemClock.uptimeMillis()
}
