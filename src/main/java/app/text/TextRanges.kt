package app.text

/** Helpers on a text range packed in a Long (start in the high 32 bits, end in the low). */
object TextRanges {
    @JvmStatic
    fun start(range: Long): Int = (range shr 32).toInt()

    @JvmStatic
    fun end(range: Long): Int = (range and 0xffffffffL).toInt()

    @JvmStatic
    fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)

    @JvmStatic
    fun isCollapsed(range: Long): Boolean = start(range) == end(range)

    @JvmStatic
    fun rangeMin(range: Long): Int = minOf(start(range), end(range))

    @JvmStatic
    fun rangeMax(range: Long): Int = maxOf(start(range), end(range))
}
