package layout

import androidx.compose.ui.layout.Placeable

/** A measured child, ready to be placed. */
typealias PlaceableItem = Placeable

/** The scope children are placed in. */
class ContentScope(val placementScope: Placeable.PlacementScope) {
    companion object {
        /** Places the item at (x, y) with the z index; mask is the callers' default-argument mask. */
        @JvmStatic
        fun place(scope: ContentScope, item: PlaceableItem, x: Int, y: Int, zIndex: Float, mask: Int) {
            with(scope.placementScope) {
                item.place(x, y, zIndex)
            }
        }
    }
}
