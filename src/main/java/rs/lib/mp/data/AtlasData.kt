package rs.lib.mp.data

import android.graphics.Rect

/** The regions of a texture atlas, in pixels of its texture. */
interface AtlasData {
    fun getRegion(name: String): Rect?
}
