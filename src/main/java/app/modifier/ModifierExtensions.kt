package app.modifier

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection
import app.layout.DriverLocation
import app.layout.Orientation
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A chain child's cross-axis alignment ([position]), and the intrinsic measurement of a row or
 * column chain ([measureChain]).
 */
abstract class ModifierExtensions {
    /** The cross-axis offset of [placeable] in a leftover cross-axis space of [size]. */
    abstract fun position(size: Int, layoutDirection: LayoutDirection, placeable: Placeable): Int

    companion object {
        private const val INFINITY = Int.MAX_VALUE

        private fun weightOf(child: IntrinsicMeasurable): Float = (child.parentData as? DriverLocation)?.weight ?: 0f

        /**
         * The intrinsic size of a chain of [measurables] along [intrinsicOrientation]: along the chain's
         * own axis ([layoutOrientation]) it is the children's main sizes (weighted children sized by the
         * largest size per unit of weight) plus [spacing] between them; across it, the largest cross size
         * of the children given the main-axis space each gets out of [available].
         */
        @JvmStatic
        fun measureChain(
            measurables: List<Any?>,
            mainSize: (IntrinsicMeasurable, Int) -> Int,
            crossSize: (IntrinsicMeasurable, Int) -> Int,
            available: Int,
            spacing: Int,
            layoutOrientation: Orientation,
            intrinsicOrientation: Orientation,
        ): Int {
            if (measurables.isEmpty()) return 0
            val children = measurables.map { it as IntrinsicMeasurable }
            if (layoutOrientation == intrinsicOrientation) {
                var weightUnitSpace = 0
                var fixedSpace = 0
                var totalWeight = 0f
                for (child in children) {
                    val weight = weightOf(child)
                    val size = mainSize(child, available)
                    if (weight == 0f) {
                        fixedSpace += size
                    } else if (weight > 0f) {
                        totalWeight += weight
                        weightUnitSpace = max(weightUnitSpace, (size / weight).roundToInt())
                    }
                }
                return (weightUnitSpace * totalWeight).roundToInt() + fixedSpace + (children.size - 1) * spacing
            }
            var fixedSpace = min((children.size - 1) * spacing, available)
            var crossAxisMax = 0
            var totalWeight = 0f
            for (child in children) {
                val weight = weightOf(child)
                if (weight > 0f) {
                    totalWeight += weight
                } else {
                    val remaining = if (available == INFINITY) INFINITY else available - fixedSpace
                    val mainAxisSpace = min(mainSize(child, INFINITY), remaining)
                    fixedSpace += mainAxisSpace
                    crossAxisMax = max(crossAxisMax, crossSize(child, mainAxisSpace))
                }
            }
            val weightUnitSpace = when {
                totalWeight == 0f -> 0
                available == INFINITY -> INFINITY
                else -> ((available - fixedSpace).coerceAtLeast(0) / totalWeight).roundToInt()
            }
            for (child in children) {
                val weight = weightOf(child)
                if (weight > 0f) {
                    val space = if (weightUnitSpace != INFINITY) (weightUnitSpace * weight).roundToInt() else INFINITY
                    crossAxisMax = max(crossAxisMax, crossSize(child, space))
                }
            }
            return crossAxisMax
        }
    }
}
