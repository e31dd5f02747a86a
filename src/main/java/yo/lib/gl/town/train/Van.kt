package yo.lib.gl.town.train

import rs.lib.mp.g0.b_2

/** A van of a train, [attachX] long; the train places it behind the one before. */
open class Van(val attachX: Float) : b_2() {
    /** Called once the train has placed the van. */
    open fun attached() {
    }

    /** Called when the train turns. */
    open fun directionChange() {
    }
}
