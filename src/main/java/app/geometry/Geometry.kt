package app.geometry

/** A rounded rectangle (left, top, right, bottom and the four corner radii). */
typealias RoundRect = androidx.compose.ui.geometry.RoundRect

/** A size (width, height) packed in one Long: width in the high 32 bits, height in the low. */
object SizeUtils {
    @JvmStatic
    fun width(size: Long): Float = Float.fromBits((size ushr 32).toInt())

    @JvmStatic
    fun height(size: Long): Float = Float.fromBits(size.toInt())

    /** The smaller of width and height. */
    @JvmStatic
    fun minSide(size: Long): Float = Math.min(Math.abs(width(size)), Math.abs(height(size)))
}

/** Packed offsets. */
object TimeValue {
    /** The zero offset. */
    @JvmField
    val ZERO: Long = 0L
}
