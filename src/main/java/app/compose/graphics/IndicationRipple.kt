package app.compose.graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

object IndicationRipple {
    /** The modifier drawn in a graphics layer that block sets up. */
    @JvmStatic
    fun graphicsLayer(modifier: Modifier, block: (Any) -> Unit): Modifier = modifier.graphicsLayer { block(this) }
}
