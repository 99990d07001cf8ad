package app.compose.indication

object IndicationRipple {
    /** The offset (x, y) packed in one Long: x in the high 32 bits, y in the low. */
    @JvmStatic
    fun centerOffset(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
