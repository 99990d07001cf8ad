/*
 * Holds a fixed child list and, on invoke, either forwards the argument to each child as a
 * callback or places each child in a PlacementContext according to type.
 */
package app.compose2

import app.placement.LayoutItem
import app.placement.PlacementContext
import app.unit.PackedOffset
import kotlin.jvm.internal.Lambda

// Type 4 passes the argument to every child callback; all other types place the children.
class LayoutBlockLambda(
    val type: Int, children: ArrayList<Any?>
) : Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * Exposed as a read-only List.
     */
    val children: List<Any?> = children

    override fun invoke(p1: Any?) {
        when (type) {
            4 -> children.forEach { (it as (Any?) -> Any?).invoke(p1) }
            else -> place(p1 as PlacementContext)
        }
    }

    /**
     * Types 0 and 3 use place and type 5 uses placeWithLayer. Type 1 and any unlisted type use
     * placeRelative, including type 4 if place is called directly. Offsets are always 0, 0.
     */
    fun place(scope: PlacementContext) {
        when (type) {
            0 -> children.forEach { PlacementContext.place(scope, it as LayoutItem, 0, 0) }
            1 -> children.forEach { PlacementContext.placeRelative(scope, it as LayoutItem, 0, 0) }
            // Each child here must be a Pair of LayoutItem and PackedOffset.
            2 -> children.forEach { val pair = it as Pair<*, *>; PlacementContext.placeAt(scope, pair.first as LayoutItem, (pair.second as PackedOffset).value) }
            3 -> children.forEach { PlacementContext.place(scope, it as LayoutItem, 0, 0) }
            5 -> children.forEach { PlacementContext.placeWithLayer(scope, it as LayoutItem, 0, 0) }
            else -> children.forEach { PlacementContext.placeRelative(scope, it as LayoutItem, 0, 0) }
        }
    }
}
