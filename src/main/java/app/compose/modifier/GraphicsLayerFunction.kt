/*
 * When invoked, configures a LayerScope. radius is set to the value TextRangeUtil.scaleFor
 * computes from density and the scope, and shape and clip are copied from the constructor
 * arguments.
 */
package app.compose.modifier

import app.compose.layer.LayerScope
import app.compose.layer.ThemeColors
import app.util.TextRangeUtil
import kotlin.jvm.internal.Lambda

public class GraphicsLayerFunction(
    private val density: Float,
    private val shape: ThemeColors,
    private val clip: Boolean
) : Lambda<Unit>(1), Function1<Any, Unit> {

    override fun invoke(p1: Any): Unit {
        val scope = p1 as LayerScope
        val scale = TextRangeUtil.scaleFor(density, scope)
        scope.radius = scale
        scope.shape = shape
        scope.clip = clip
        return Unit
    }
}
