package app.ui4

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.compose.draw.DrawResult
import java.util.WeakHashMap

/** Two floats packed in one Long: the first in the high 32 bits, the second in the low. */
internal fun packFloats(first: Float, second: Float): Long =
    (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)

internal fun unpackSize(packed: Long): Size =
    Size(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))


/** The draw-cache scope itself: its size and layout direction are the build parameters. */
val CacheDrawScope.params: CacheDrawScope
    get() = this

/** The size of the area, packed. */
fun CacheDrawScope.size(): Long = packFloats(size.width, size.height)

private val drawResults = WeakHashMap<CacheDrawScope, DrawResult>()

/** The draw result the last cache pass built on this scope. */
var CacheDrawScope.drawResult: DrawResult?
    get() = drawResults[this]
    set(value) {
        drawResults[this] = value
    }

/** The shape's outline for a packed size; a rectangle comes back as a rounded rectangle with no radius. */
fun Shape.createOutline(size: Long, layoutDirection: LayoutDirection, density: Density): app.compose.layer.Outline =
    app.compose.layer.Outline.of(createOutline(unpackSize(size), layoutDirection, density))

/** The corner radii, packed (x, y). */
val RoundRect.topLeft: Long
    get() = packFloats(topLeftCornerRadius.x, topLeftCornerRadius.y)
val RoundRect.topRight: Long
    get() = packFloats(topRightCornerRadius.x, topRightCornerRadius.y)
val RoundRect.bottomRight: Long
    get() = packFloats(bottomRightCornerRadius.x, bottomRightCornerRadius.y)
val RoundRect.bottomLeft: Long
    get() = packFloats(bottomLeftCornerRadius.x, bottomLeftCornerRadius.y)

fun RoundRect.width(): Float = width
fun RoundRect.height(): Float = height

fun Path.addRoundRectangle(rect: RoundRect) = addRoundRect(rect)

/** Sets this path to the combination of the two; operation 0 keeps first minus second. */
fun Path.combine(first: Path, second: Path, operation: Int): Boolean =
    op(first, second, if (operation == 0) PathOperation.Difference else PathOperation.Intersect)

/** The draw context of a draw scope: its size, canvas and transform. */
val DrawScope.canvasInfo: CanvasInfo
    get() = CanvasInfo(drawContext)

class CanvasInfo(val context: DrawContext) {
    /** The size of the drawing area, packed. */
    fun size(): Long = packFloats(context.size.width, context.size.height)

    val state: CanvasState
        get() = CanvasState(context)
}

/** Saving and restoring the canvas and the drawing size around a clipped draw. */
class CanvasState(val context: DrawContext) {
    val owner: CanvasState
        get() = this

    fun currentSize(): Size = context.size

    fun canvas() = context.canvas

    fun restoreSize(size: Size) {
        context.size = size
    }
}

/** The transform of the draw context, which clips. */
fun DrawContext.layerCanvas(): ClipTarget = ClipTarget(transform)

class ClipTarget(val transform: DrawTransform) {
    /** Clips to the rectangle; operation 0 draws outside it only, any other inside it only. */
    fun clip(left: Float, top: Float, right: Float, bottom: Float, operation: Int) {
        transform.clipRect(left, top, right, bottom, if (operation == 0) ClipOp.Difference else ClipOp.Intersect)
    }
}
