package rs.lib.mp.g0

import k.a.t.c_2

/** Stand-in for a display container (nothing is drawn): its children are placed relative to its x, mirrored when scaleX is -1. */
open class b_2 {
    var x = 0f
    var scaleX = 1f
    val children = ArrayList<b_2>()
    val onTap = c_2<n>()

    fun addChild(child: b_2) {
        children.add(child)
    }
}
