package yo.lib.gl.stage

import rs.lib.mp.t.c.b_2

/** Stand-in for the stage that landscapes are shown on (nothing is drawn): it holds their sound pool. */
class YoStage(val soundPool: b_2?)
