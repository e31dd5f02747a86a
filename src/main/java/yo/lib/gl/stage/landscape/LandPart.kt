package yo.lib.gl.stage.landscape

/** The land of a landscape, from x 0 to [width]. */
class LandPart(val width: Float)
