package app.drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** The scope of draw calls. */
typealias CanvasScope = DrawScope

object CanvasDrawing {
    /**
     * Fills a rectangle with the packed color from the packed top-left over the rest of the
     * scope; mask is the callers' default-argument mask (bit 2: size left at its default).
     */
    @JvmStatic
    fun drawRect(scope: DrawScope, color: Long, topLeft: Long, alpha: Float, mask: Int) {
        val offset = Offset(Float.fromBits((topLeft ushr 32).toInt()), Float.fromBits(topLeft.toInt()))
        scope.drawRect(Color(color.toULong()), offset, alpha = alpha)
    }
}
