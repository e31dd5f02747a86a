package rs.lib.mp.gl.core

import rs.lib.mp.task.Task

/** Loads [texture]; the texture exists from the start, its bitmap once loaded. */
open class GlTextureLoadTask : Task() {
    val texture = GlTexture()
}
