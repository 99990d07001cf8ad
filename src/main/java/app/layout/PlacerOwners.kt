package app.layout

import androidx.compose.ui.platform.U_2

/** Insets in dp on each side of a child. */
class Padding(
    @JvmField val start: Float,
    @JvmField val top: Float,
    @JvmField val end: Float,
    @JvmField val bottom: Float,
)

/** A child placed inside [padding]: LayoutPlacer variant 0 places it at the start and top insets. */
class LayoutHolder(@JvmField val padding: Padding) : U_2

/**
 * A child moved by ([offsetX], [offsetY]) dp: LayoutPlacer variant 2 mirrors the move in right-to-left
 * layouts when [isRtl] is set.
 */
class Customer(
    @JvmField val offsetX: Float,
    @JvmField val offsetY: Float,
    @JvmField val isRtl: Boolean,
) : U_2

/** The owner of LayoutPlacer variant 1, which no public constructor makes. */
class Article : U_2
