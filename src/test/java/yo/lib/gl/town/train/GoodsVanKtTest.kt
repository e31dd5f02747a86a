/*
 * Checks that the tank design randomiser picks each value in proportion to its weight.
 */
package yo.lib.gl.town.train

import org.junit.Assert.assertEquals
import org.junit.Test

class GoodsVanKtTest {
    @Test
    fun aRandomiserPicksEachValueInTheShareOfItsWeight() {
        // Over 68000 picks, oil, water and well expect 10000, 5000 and 1000, within 680, 680 and
        // 340.
        val picks = 68000
        val counts = (1..picks).groupingBy { GoodsVanKt.getTankDesignRandomiser().get() }.eachCount()
        // Weights sum to 6.8: "oil" has 1.0, "water" 0.5, "well" 0.1.
        assertEquals(picks / 6.8, counts.getValue("oil").toDouble(), picks * 0.01)
        assertEquals(picks / 13.6, counts.getValue("water").toDouble(), picks * 0.01)
        assertEquals(picks / 68.0, counts.getValue("well").toDouble(), picks * 0.005)
        assertEquals(11, counts.size)
    }
}
