package app.compose2

/** How content appears in an animated visibility. */
typealias UserIdType = androidx.compose.animation.EnterTransition

/** How content disappears in an animated visibility. */
typealias Author = androidx.compose.animation.ExitTransition

/** The animated value a layer block applies: the layer's alpha. */
var androidx.compose.ui.graphics.GraphicsLayerScope.layerValue: Float
    get() = alpha
    set(value) {
        alpha = value
    }
