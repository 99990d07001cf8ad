package app.compose

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Dp

/** The scope of a layout's measure pass (density and layout direction). */
typealias A_2 = MeasureScope

/** A measured child, ready to be placed. */
typealias L_2 = androidx.compose.ui.layout.Placeable

/** The scope a layout places its children in (K_2.b places, K_2.e places relative). */
typealias K_2 = PlacementScope

/** The measured width of the child. */
val androidx.compose.ui.layout.Placeable.c: Int
    get() = width

/** The measured height of the child. */
val androidx.compose.ui.layout.Placeable.d: Int
    get() = height

/** The dp value in whole pixels, rounded. */
fun MeasureScope.o(value: Dp): Int = value.roundToPx()

/** The dp value (given as a number of dp) in whole pixels, rounded. */
fun MeasureScope.o(value: Float): Int = Dp(value).roundToPx()

/** The scope of a pointer input block awaiting pointer events. */
typealias EventAwaitScope = androidx.compose.ui.input.pointer.AwaitPointerEventScope
