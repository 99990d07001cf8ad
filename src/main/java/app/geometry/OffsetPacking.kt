package app.geometry

object OffsetPacking {
    /** x in the high 32 bits, y in the low. */
    @JvmStatic
    fun pack(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
}
