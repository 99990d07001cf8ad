package app.compose.layer

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

/**
 * The properties a graphics-layer block sets (scale, alpha, translation, rotation, shadow
 * elevation as radius, transform origin as pivot, shape and clipping).
 */
typealias LayerScope = GraphicsLayerScope

/** The shadow elevation, in pixels. */
var GraphicsLayerScope.radius: Float
    get() = shadowElevation
    set(value) {
        shadowElevation = value
    }

/** The transform origin's x, as a fraction of the width. */
var GraphicsLayerScope.pivotX: Float
    get() = transformOrigin.pivotFractionX
    set(value) {
        transformOrigin = TransformOrigin(value, transformOrigin.pivotFractionY)
    }

/** The transform origin's y, as a fraction of the height. */
var GraphicsLayerScope.pivotY: Float
    get() = transformOrigin.pivotFractionY
    set(value) {
        transformOrigin = TransformOrigin(transformOrigin.pivotFractionX, value)
    }

/** The layer parameters of a layer modifier, copied onto the scope on each pass. */
class Owner(
    val scaleX: Float,
    val scaleY: Float,
    val alpha: Float,
    val translationX: Float,
    val translationY: Float,
    val radius: Float,
    val rotationY: Float,
    val rotationZ: Float,
    val pivotX: Float,
    val pivotY: Float,
    val rotationX: Float,
    val shape: ThemeColors,
    val clip: Boolean,
)
