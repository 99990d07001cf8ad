/*
 * Each shared instance picks its behavior from the fixed type. Type 0 converts a packed color into
 * a target space, passes the three channels through the rows of ColorMath.matrix, and takes
 * approximate cube roots. Types 2 and 3 return 0, and any other type returns
 * AnimateDefaults.value.
 */
package app.compose2

import app.colorspace.ColorSpaceModel
import app.colorspace.KnownColorSpaces
import app.compose.layer.ColorValue
import app.flow.BidirectionalConverter
import app.flow.DefaultConverters
import app.flow.Vector4
import kotlin.jvm.internal.Lambda

// Type 0 turns a color into a four-component vector, type 1 builds a converter for a color space.
class ColorSpaceConverter(val type: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any = when (type) {
        0 -> { val a = (p1 as ColorValue).packed; val vals = ColorValue.convert(a, KnownColorSpaces.conversionTarget)
            val l = ColorValue.red(vals); val k = ColorValue.green(vals); val v = ColorValue.blue(vals)
            // Alpha is read from the original packed value a, not from the converted one.
            Vector4(ColorValue.alpha(a),
                Math.pow(ColorMath.multiplyRow(0, l, k, v, ColorMath.matrix), 0.33333334f.toDouble()).toFloat(),
                Math.pow(ColorMath.multiplyRow(1, l, k, v, ColorMath.matrix), 0.33333334f.toDouble()).toFloat(),
                Math.pow(ColorMath.multiplyRow(2, l, k, v, ColorMath.matrix), 0.33333334f.toDouble()).toFloat())
        }
        // The default converter is read before the pair is built.
        1 -> BidirectionalConverter(toLab, DispatchingLambda(0, p1 as ColorSpaceModel).apply { DefaultConverters.converter })
        2 -> 0
        3 -> 0
        else -> AnimateDefaults.value
    }

    companion object {
        /**
         * Only toLab and fromLab produce converters; the last three only yield constants.
         */
        @JvmField val toLab = ColorSpaceConverter(0)
        @JvmField val fromLab = ColorSpaceConverter(1)
        @JvmField val zeroIntA = ColorSpaceConverter(2)
        @JvmField val zeroIntB = ColorSpaceConverter(3)
        @JvmField val zeroIntC = ColorSpaceConverter(4)
    }
}
