package app.compose.layer

/**
 * The properties a graphics-layer block sets: scale, alpha, transform origin (packed), corner
 * radius, shape and clipping, and the single animated layer value.
 */
class LayerScope {
    var scaleX: Float = 1f
    var scaleY: Float = 1f
    var alpha: Float = 1f
    var transformOrigin: Long = 0L
    var radius: Float = 0f
    var shape: ThemeColors? = null
    var clip: Boolean = false
    var layerValue: Float = 0f
}
