package math

/** Corner radius arithmetic on packed radii (x high 32 bits, y low). */
object RadiusMath {
    /** The radius shrunk by amount on both axes, never below zero. */
    @JvmStatic
    fun inset(amount: Float, radius: Long): Long {
        val x = maxOf(0f, Float.fromBits((radius ushr 32).toInt()) - amount)
        val y = maxOf(0f, Float.fromBits(radius.toInt()) - amount)
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}
