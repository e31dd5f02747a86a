package rs.lib.util

import kotlin.math.max
import kotlin.math.min

object d_2 {
    /** [v] mapped linearly from [inMin]..[inMax] to [outMin]..[outMax], clamped to the latter. */
    @JvmStatic
    fun c(v: Float, inMin: Float, inMax: Float, outMin: Float, outMax: Float): Float {
        val out = outMin + (v - inMin) / (inMax - inMin) * (outMax - outMin)
        return out.coerceIn(min(outMin, outMax), max(outMin, outMax))
    }
}
