/*
 * Draws the content, then a shape with the captured brush over it in one of three ways: over the
 * whole area when drawFilled is set, clipped to a rectangle inset on every side when the
 * horizontal corner radius is below threshold, and otherwise at topLeft and size with the radius
 * from RadiusMath.inset and the captured style. The choice is made on each invoke from the
 * captured values.
 */
package app.ui4

import draw.DrawingScope
import drawing.Compose
import drawing.ShaderConfig
import geometry.CornerRadii
import geometry.SizeUtil
import graphics.PaintBrush
import math.RadiusMath
import kotlin.jvm.internal.Lambda

class ConditionalDrawLambda(
    val drawFilled: Boolean,
    val brush: PaintBrush,
    val cornerRadius: Long,
    val threshold: Float,
    val inset: Float,
    val topLeft: Long,
    val size: Long,
    val style: ShaderConfig,
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val drawScope = (p1 as DrawingScope)
        drawScope.drawContent()
        if (drawFilled) {
            Compose.drawBrushWithCorners(drawScope, brush,
                0L, 0L, cornerRadius, null, 246)
        } else {
            if (CornerRadii.horizontal(cornerRadius) < threshold) {
                // Corners smaller than the threshold: draw clipped to the inset area
                val canvasInfo = drawScope.canvasInfo
                val left = inset.toDouble()
                val top = inset.toDouble()
                // For a 100 by 50 canvas with inset 4, the clip runs from 4, 4 to 96, 46.
                val right = (SizeUtil.width(canvasInfo.size()) - inset).toDouble()
                val bottom = (SizeUtil.height(canvasInfo.size()) - inset).toDouble()
                val state = canvasInfo.state
                val restorePoint = state.currentSize()
                state.canvas().save()
                val clipCanvas = state.owner.context.layerCanvas()
                clipCanvas.clip(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), 0)
                Compose.drawBrushWithCorners(drawScope, brush,
                    0L, 0L, cornerRadius, null, 246)
                state.canvas().restore()
                state.restoreSize(restorePoint)
            } else {
                val resolvedRadius = RadiusMath.inset(threshold, cornerRadius)
                Compose.drawBrushWithCorners(drawScope, brush,
                    topLeft, size, resolvedRadius, style, 208)
            }
        }
        return Unit
    }
}
