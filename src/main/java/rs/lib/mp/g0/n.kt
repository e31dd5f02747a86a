package rs.lib.mp.g0

/** A tap on a display object. */
class n
