package app.placement

import androidx.compose.ui.layout.Placeable

/** A measured child, ready to be placed. */
typealias LayoutItem = Placeable

/** The scope a layout block places its children in, with the placement calls the block makes. */
class PlacementContext(val scope: Placeable.PlacementScope) {
    companion object {
        /** At (x, y), not mirrored in right-to-left layouts. */
        @JvmStatic
        fun place(context: PlacementContext, item: LayoutItem, x: Int, y: Int) {
            with(context.scope) { item.place(x, y) }
        }

        /** At (x, y), mirrored in right-to-left layouts. */
        @JvmStatic
        fun placeRelative(context: PlacementContext, item: LayoutItem, x: Int, y: Int) {
            with(context.scope) { item.placeRelative(x, y) }
        }

        /** At a packed offset (x in the high 32 bits, y in the low). */
        @JvmStatic
        fun placeAt(context: PlacementContext, item: LayoutItem, packed: Long) {
            with(context.scope) { item.place((packed shr 32).toInt(), packed.toInt()) }
        }

        /** At (x, y) on a graphics layer of its own, mirrored in right-to-left layouts. */
        @JvmStatic
        fun placeWithLayer(context: PlacementContext, item: LayoutItem, x: Int, y: Int) {
            with(context.scope) { item.placeRelativeWithLayer(x, y) }
        }
    }
}
