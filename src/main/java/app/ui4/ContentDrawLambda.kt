/*
 * Draws the content and then, over it, a shape filled with the captured brush at topLeft and size,
 * using the captured style.
 */
package app.ui4

import draw.DrawingScope
import drawing.Compose
import graphics.PaintBrush
import kotlin.jvm.internal.Lambda

class ContentDrawLambda(val brush: PaintBrush, val topLeft: Long, val size: Long, val style: Compose) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val drawScope = (p1 as DrawingScope)
        drawScope.drawContent()
        Compose.drawBrushWithShape(drawScope, brush, topLeft, size, 0.0f, style, 104)
        return Unit
    }
}
