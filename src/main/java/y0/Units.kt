package y0

/** Density and layout direction, as the composition locals give them. */
typealias b_2 = androidx.compose.ui.unit.Density
typealias i_2 = androidx.compose.ui.unit.LayoutDirection
