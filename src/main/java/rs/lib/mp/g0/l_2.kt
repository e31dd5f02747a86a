package rs.lib.mp.g0

/** A point. */
class l_2(val x: Float, val y: Float)
