package app.units

import app.values.TimeValue

/** A packed two-axis amount (x in the high 32 bits, y in the low 32 bits, each a float). */
class TimeAmount(val value: Long) {
    override fun equals(other: Any?): Boolean = other is TimeAmount && other.value == value

    override fun hashCode(): Int = value.hashCode()

    companion object {
        @JvmField
        val Zero = TimeAmount(0L)

        @JvmStatic
        fun plus(a: Long, b: Long): Long = TimeValue.plus(a, b)

        @JvmStatic
        fun minus(a: Long, b: Long): Long = TimeValue.minus(a, b)
    }
}
