/*
 * Writes an error message to the Android log under the tag rs.
 */
package rs.lib

import android.util.Log

object RsLog {
    fun error(message: String) {
        Log.e("rs", message)
    }
}
