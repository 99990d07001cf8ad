package graphics

/** A brush and an outline (of a shape at a size). */
typealias PaintBrush = androidx.compose.ui.graphics.Brush
typealias ShapeOutline = androidx.compose.ui.graphics.Outline

/** A layer's z value. */
class Layer(var value: Float)

/** Holds a layer's z offset. */
class LayerHolder(var offset: Float)
