/*
 * Writes an info message to the Android log under the tag rs.
 */
package rs.lib.mp

import android.util.Log

object MpLog {
    fun log(message: String) {
        Log.i("rs", message)
    }
}
