package app.compose.layer

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace

/** A color as its packed 64-bit value (as Compose packs it), with static helpers on packed values. */
class ColorValue(val packed: Long) {
    companion object {
        @JvmStatic
        fun convert(packed: Long, space: ColorSpace): Long = Color(packed.toULong()).convert(space).value.toLong()

        @JvmStatic
        fun red(packed: Long): Float = Color(packed.toULong()).red

        @JvmStatic
        fun green(packed: Long): Float = Color(packed.toULong()).green

        @JvmStatic
        fun blue(packed: Long): Float = Color(packed.toULong()).blue

        @JvmStatic
        fun alpha(packed: Long): Float = Color(packed.toULong()).alpha
    }
}
