package app.util

import androidx.compose.ui.geometry.CornerRadius
import kotlin.math.max

/** Geometry checks for the border drawing. */
object Checks {
    /** The packed corner radius (x in the high 32 bits, y in the low 32) shrunk by [inset] on both axes, not below 0. */
    @JvmStatic
    fun cornerRadius(inset: Float, packed: Long): CornerRadius =
        CornerRadius(
            max(0f, Float.fromBits((packed shr 32).toInt()) - inset),
            max(0f, Float.fromBits((packed and 0xffffffffL).toInt()) - inset)
        )
}
