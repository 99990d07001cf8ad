package app.compose

/** A measured child, ready to be placed. */
typealias Placeable = androidx.compose.ui.layout.Placeable

/** The scope a layout places its children in, with the placement calls the app's lambdas make. */
class PlacementScope(val scope: androidx.compose.ui.layout.Placeable.PlacementScope) {
    companion object {
        /** Places the child at (x, y), not mirrored in right-to-left layouts. */
        @JvmStatic
        fun place(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) {
            with(scope.scope) { placeable.place(x, y) }
        }

        /** Places the child at (x, y), not mirrored in right-to-left layouts. */
        @JvmStatic
        fun b(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) = place(scope, placeable, x, y)

        /** Places the child at (x, y), mirrored in right-to-left layouts. */
        @JvmStatic
        fun e(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) {
            with(scope.scope) { placeable.placeRelative(x, y) }
        }
    }
}
