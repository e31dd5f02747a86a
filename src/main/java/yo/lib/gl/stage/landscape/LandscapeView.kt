package yo.lib.gl.stage.landscape

import yo.lib.gl.stage.YoStage

/** Stand-in for a landscape on the stage (nothing is drawn); [vectorScale] scales its vector art and the speeds in it. */
class LandscapeView(val yostage: YoStage, val vectorScale: Float) {
    @JvmField
    var land: LandPart? = null
}
