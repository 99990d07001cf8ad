package app.layout

import androidx.compose.ui.graphics.GraphicsLayerScope

/** A measured child, ready to be placed. */
typealias Placeable = androidx.compose.ui.layout.Placeable

/** The scope a layout places its children in. */
typealias LayoutScope = androidx.compose.ui.layout.Placeable.PlacementScope

/** The column an animated-visibility child is laid out in. */
typealias ContainerScope = androidx.compose.foundation.layout.ColumnScope

/** The layer block of a child placed in its own graphics layer with default properties. */
object DefaultLayerBlock {
    @JvmField
    val instance: GraphicsLayerScope.() -> Unit = {}
}
