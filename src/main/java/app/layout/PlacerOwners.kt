package app.layout

/** Insets in dp on each side of a child. */
class Padding(
    @JvmField val start: Float,
    @JvmField val top: Float,
    @JvmField val end: Float,
    @JvmField val bottom: Float,
)

/** A child placed inside [padding]: LayoutPlacer variant 0 places it at the start and top insets. */
class LayoutHolder(@JvmField val padding: Padding)

/**
 * A child moved by ([offsetX], [offsetY]) dp: LayoutPlacer variant 2 mirrors the move in right-to-left
 * layouts when [isRtl] is set.
 */
class Customer(
    @JvmField val offsetX: Float,
    @JvmField val offsetY: Float,
    @JvmField val isRtl: Boolean,
)

/** The owner of LayoutPlacer variant 1, which no public constructor makes. */
class Article
