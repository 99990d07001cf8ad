/*
 * Places a chain of measured children in two passes. The first pass collects each placeable's
 * main-axis extent (c when horizontal, d when vertical) and lets the arranger write each child's
 * main-axis position into sizes. The second pass places each child at that position, with its
 * cross-axis position from the child's own arrangement or the default one, shifted by offsetRef.
 * Every entry of placeables must be non-null, and childData and sizes need at least as many
 * entries as placeables.
 */
package app.layout

import androidx.compose.ui.unit.LayoutDirection
import app.modifier.ModifierExtensions
import app.compose.A_2
import app.compose.K_2
import app.compose.L_2
import app.compose.c
import app.compose.d
import kotlin.jvm.internal.Ref

class ChainPlacer(
    private val measurables: List<Any?>,
    private val placeables: Array<L_2?>,
    private val arranger: (Int, IntArray, LayoutDirection, A_2, IntArray) -> Unit,
    private val totalSize: Int,
    private val measureScope: A_2,
    private val sizes: IntArray,
    private val orientation: Orientation,
    private val childData: Array<DriverLocation?>,
    private val defaultSpacing: ModifierExtensions,
    private val mainAxisSize: Int,
    private val offsetRef: Ref.IntRef,
) : (K_2) -> Unit {

    override fun invoke(scope: K_2) {
        val size = measurables.size
        val sizeArray = IntArray(size)
        val horizontalOrientation = Orientation.Horizontal
        for (i in 0 until size) {
            val placeable = placeables[i]!!
            sizeArray[i] = if (orientation == horizontalOrientation) placeable.c else placeable.d
        }
        // The arranger must fill sizes, because the second loop reads sizes[i] as each child's
        // main-axis coordinate.
        arranger.invoke(totalSize, sizeArray, measureScope.layoutDirection, measureScope, sizes)
        var i = 0
        for (placeable in placeables) {
            placeable!!
            val data = childData[i]
            // Children without their own alignment use the default one.
            val arrangement = data?.arrangement ?: defaultSpacing
            val mainAxisOccupied = if (orientation == horizontalOrientation) placeable.d else placeable.c
            // This is the leftover cross-axis room handed to the arrangement; for example,
            // mainAxisSize 100 with 40 occupied leaves 60 to distribute.
            val remainingSize = mainAxisSize - mainAxisOccupied
            // Horizontal chains always align on the cross axis as left-to-right; vertical chains
            // follow the scope's layout direction.
            val direction = if (orientation == horizontalOrientation) LayoutDirection.Ltr else measureScope.layoutDirection
            // offsetRef is read per child, so the value it holds at placement shifts every child's
            // cross-axis position equally.
            val offset = offsetRef.element
            val start = arrangement.position(remainingSize, direction, placeable) + offset
            if (orientation == horizontalOrientation) {
                K_2.b(scope, placeable, sizes[i], start)
            } else {
                K_2.b(scope, placeable, start, sizes[i])
            }
            i++
        }
    }
}
