/*
 * Measures a chain of children by passing measureChain one of eight pairs of ChainStyle main and
 * cross functions, plus two orientations. The variant fixed at construction picks the pair.
 * Variants 0 to 3 use the horizontal styles with Horizontal as first orientation, and 4 to 7 use
 * the vertical styles with Vertical. The second orientation is Vertical for the Height styles and
 * Horizontal for the Width styles. Measurables, constraints and fallback pass through unchanged.
 */
package app.layout

import app.modifier.ModifierExtensions

class ChainMeasureFunction(private val variant: Int) : (List<Any?>, Int, Int) -> Int {

    override fun invoke(measurables: List<Any?>, constraints: Int, fallback: Int): Int {
        val horizontal = Orientation.Horizontal
        val vertical = Orientation.Vertical
        // Any variant outside 0 to 6, negative ones included, takes the vertical max-width branch.
        // For example, 5 gives the verticalMinWidth pair with Vertical, then Horizontal.
        return when (variant) {
            0 -> ModifierExtensions.measureChain(measurables, ChainStyle.horizontalMinHeightMain, ChainStyle.horizontalMinHeightCross, constraints, fallback, horizontal, vertical)
            1 -> ModifierExtensions.measureChain(measurables, ChainStyle.horizontalMinWidthMain, ChainStyle.horizontalMinWidthCross, constraints, fallback, horizontal, horizontal)
            2 -> ModifierExtensions.measureChain(measurables, ChainStyle.horizontalMaxHeightMain, ChainStyle.horizontalMaxHeightCross, constraints, fallback, horizontal, vertical)
            3 -> ModifierExtensions.measureChain(measurables, ChainStyle.horizontalMaxWidthMain, ChainStyle.horizontalMaxWidthCross, constraints, fallback, horizontal, horizontal)
            4 -> ModifierExtensions.measureChain(measurables, ChainStyle.verticalMinHeightMain, ChainStyle.verticalMinHeightCross, constraints, fallback, vertical, vertical)
            5 -> ModifierExtensions.measureChain(measurables, ChainStyle.verticalMinWidthMain, ChainStyle.verticalMinWidthCross, constraints, fallback, vertical, horizontal)
            6 -> ModifierExtensions.measureChain(measurables, ChainStyle.verticalMaxHeightMain, ChainStyle.verticalMaxHeightCross, constraints, fallback, vertical, vertical)
            else -> ModifierExtensions.measureChain(measurables, ChainStyle.verticalMaxWidthMain, ChainStyle.verticalMaxWidthCross, constraints, fallback, vertical, horizontal)
        }
    }
}
