package app.compose.modifier

import androidx.compose.ui.graphics.GraphicsLayerScope

/** The shadow elevation, in pixels. */
var GraphicsLayerScope.radius: Float
    get() = shadowElevation
    set(value) {
        shadowElevation = value
    }
