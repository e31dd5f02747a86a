/*
 * Holds a global debug switch that is off by default and read through isEnabled.
 */
package rs.lib.mp.graphics

object GraphicsDebug {
    var enabled = false

    fun isEnabled(): Boolean = enabled
}
