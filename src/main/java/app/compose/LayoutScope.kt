package app.compose

/** The scope children are placed in. */
typealias LayoutScope = androidx.compose.ui.layout.Placeable.PlacementScope
