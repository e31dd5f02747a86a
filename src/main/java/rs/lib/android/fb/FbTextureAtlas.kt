package rs.lib.android.fb

import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The root table of an atlas .bin, as FbTextureAtlas.fbs describes it. */
class FbTextureAtlas(bb: ByteBuffer) : Table() {
    init {
        bb.order(ByteOrder.LITTLE_ENDIAN)
        __reset(bb.getInt(bb.position()) + bb.position(), bb)
    }

    fun regionsLength(): Int = __offset(4).let { if (it != 0) __vector_len(it) else 0 }

    fun regions(j: Int): FbRegion = FbRegion(__indirect(__vector(__offset(4)) + j * 4), bb)
}

/** One named region of the atlas, in pixels. */
class FbRegion(position: Int, bb: ByteBuffer) : Table() {
    init {
        __reset(position, bb)
    }

    fun name(): String? = __offset(4).let { if (it != 0) __string(it + bb_pos) else null }

    fun x(): Int = int(6)

    fun y(): Int = int(8)

    fun width(): Int = int(10)

    fun height(): Int = int(12)

    private fun int(field: Int): Int = __offset(field).let { if (it != 0) bb.getInt(it + bb_pos) else 0 }
}
