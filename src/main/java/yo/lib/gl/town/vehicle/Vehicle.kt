package yo.lib.gl.town.vehicle

import k.a.t.c_2
import rs.lib.mp.g0.b_2
import rs.lib.mp.g0.n
import yo.lib.gl.stage.landscape.LandscapeView

/**
 * A vehicle on the landscape's land, drawn by [container]. Speeds are per ms and unsigned:
 * direction 1 runs left, 2 right. A tap on the container reaches doTap() while it is interactive.
 */
abstract class Vehicle(@JvmField val landscapeView: LandscapeView, private val container: b_2) {
    @JvmField
    var vx = 0f

    @JvmField
    var preferredVx = 0f
    var ax = 0f
    var preferredAx = 0f

    /** The speed that tick() moves vx to; NaN for none. */
    var targetVx = Float.NaN
    var interactive = false
    var flipX = false
    var soundFadeDistance = 0f
    open var state = 0

    /** Heard when the vehicle has left the land. */
    val onExit = c_2<Vehicle>()

    var x: Float
        get() = container.x
        set(value) {
            container.x = value
        }

    /** Mirrors the container while facing right, when flipX is set. */
    open var direction = 1
        set(value) {
            field = value
            container.scaleX = if (flipX && value == 2) -1f else 1f
        }

    init {
        container.onTap.add { if (interactive) doTap(it) }
    }

    fun getDirectionSign(): Int = if (direction == 1) -1 else 1

    fun getLandscapeVectorScale(): Float = landscapeView.vectorScale

    fun getLeftBorderX(): Float = 0f

    fun getRightBorderX(): Float = landscapeView.land!!.width

    fun getContainer(): b_2 = container

    open fun start() {
        state = 0
        doUpdateLight()
    }

    open fun stop() {
    }

    fun exited() {
        onExit.f(this)
    }

    open fun tick(deltaMs: Long) {
    }

    protected open fun doTap(e: n) {
    }

    protected abstract fun doUpdateLight()
}
