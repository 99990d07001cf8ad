package kotlinx.coroutines

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace

/** Color packing helpers. */
object C_2 {
    /** The packed color of the components [x], [y], [z] and [alpha] in [space]. */
    @JvmStatic
    fun b(x: Float, y: Float, z: Float, alpha: Float, space: ColorSpace): Long =
        Color(x, y, z, alpha, space).value.toLong()
}
