package geometry

/** Two floats packed in one Long: the first in the high 32 bits, the second in the low. */
internal fun high(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
internal fun low(packed: Long): Float = Float.fromBits(packed.toInt())
internal fun pack(first: Float, second: Float): Long =
    (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)

/** A packed corner radius (x, y). */
object CornerRadii {
    @JvmStatic
    fun horizontal(radius: Long): Float = high(radius)

    @JvmStatic
    fun vertical(radius: Long): Float = low(radius)
}

/** A packed size (width, height). */
object SizeUtil {
    @JvmStatic
    fun width(size: Long): Float = high(size)

    @JvmStatic
    fun height(size: Long): Float = low(size)
}
