/*
 * Builds a modifier by passing a GraphicsLayerFunction to IndicationRipple.graphicsLayer together
 * with the incoming modifier. The call sits between one composer.O call and one composer.p(false)
 * call.
 */
package app.compose.modifier

import H.*
import H.x_2
import app.compose.graphics.IndicationRipple
import app.compose.layer.ThemeColors
import app.compose.ui.ComposeModifier
import app.frame.ComposerInterface
import kotlin.jvm.internal.Lambda

public class GraphicsLayerModifier(
    private val radius: Float,
    private val shape: ThemeColors
) : Lambda<ComposeModifier>(3), Function3<ComposeModifier, ComposerInterface, Int, ComposeModifier> {

    /**
     * The value is fixed at false, so this modifier always passes false as clip.
     */
    private val clip = false


    /**
     * radius is handed to GraphicsLayerFunction as its density argument, and p2 is not used.
     */
    override fun invoke(
        p1: ComposeModifier,
        composer: ComposerInterface,
        p2: Int
    ): ComposeModifier {
        composer as x_2
        composer.O(-752831763)
        val function = GraphicsLayerFunction(radius, shape, clip)
        val result = IndicationRipple.graphicsLayer(p1, function)
        composer.p(false)
        return result
    }
}
