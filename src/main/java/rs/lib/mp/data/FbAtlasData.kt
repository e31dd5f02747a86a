/*
 * Looks a region up by name in a FlatBuffers atlas by scanning the regions in order, so the first
 * match wins.
 */
package rs.lib.mp.data

import android.graphics.Rect
import rs.lib.android.fb.FbTextureAtlas

class FbAtlasData(private val atlas: FbTextureAtlas) : AtlasData {
    override fun getRegion(name: String): Rect? {
        for (i in 0 until atlas.regionsLength()) {
            val region = atlas.regions(i)
            if (region.name() == name) {
                // Turns x, y, width and height into edges: x 32 with width 32 gives left 32 and
                // right 64.
                return Rect(region.x(), region.y(), region.x() + region.width(), region.y() + region.height())
            }
        }
        return null
    }
}
