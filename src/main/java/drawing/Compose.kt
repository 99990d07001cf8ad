package drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

/**
 * A draw style (fill or stroke), and the brush draws the app's draw lambdas make. The last
 * argument of each draw is the mask of arguments left at their defaults (bit 2 alpha, bit 3
 * style), as the callers pass it.
 */
class Compose(val style: DrawStyle) {
    companion object {
        private fun unpack(packed: Long, high: Boolean): Float =
            Float.fromBits(if (high) (packed ushr 32).toInt() else packed.toInt())

        /** Draws the outline filled (or stroked) with the brush. */
        @JvmStatic
        fun drawBrush(scope: DrawScope, outline: Outline, brush: Brush, alpha: Float, style: Compose?, mask: Int) {
            scope.drawOutline(
                outline, brush,
                if (mask and 4 != 0) 1.0f else alpha,
                if (mask and 8 != 0 || style == null) Fill else style.style
            )
        }

        /** Draws a rectangle (packed top-left offset and size) with the brush. */
        @JvmStatic
        fun drawBrushWithShape(scope: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: Compose?, mask: Int) {
            scope.drawRect(
                brush,
                Offset(unpack(topLeft, true), unpack(topLeft, false)),
                Size(unpack(size, true), unpack(size, false)),
                if (mask and 8 != 0) 1.0f else alpha,
                if (mask and 16 != 0 || style == null) Fill else style.style
            )
        }

        /**
         * Draws a rounded rectangle (packed top-left, size and corner radius) with the brush; mask
         * bits 2, 4, 16 and 32 leave top-left, size, alpha and style at their defaults.
         */
        @JvmStatic
        fun drawBrushWithCorners(scope: DrawScope, brush: Brush, topLeft: Long, size: Long, cornerRadius: Long, style: Compose?, mask: Int) {
            val offset = if (mask and 2 != 0) Offset.Zero else Offset(unpack(topLeft, true), unpack(topLeft, false))
            scope.drawRoundRect(
                brush,
                offset,
                if (mask and 4 != 0) Size(scope.size.width - offset.x, scope.size.height - offset.y) else Size(unpack(size, true), unpack(size, false)),
                androidx.compose.ui.geometry.CornerRadius(unpack(cornerRadius, true), unpack(cornerRadius, false)),
                1.0f,
                if (mask and 32 != 0 || style == null) Fill else style.style
            )
        }
    }
}
