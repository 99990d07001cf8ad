package app.util

/** Float comparisons. */
object FloatCompare {
    /** Whether both floats are equal as primitive values (0.0 equals -0.0, NaN equals nothing). */
    @JvmStatic
    fun areEqual(a: Float, b: Float): Boolean = a == b
}
