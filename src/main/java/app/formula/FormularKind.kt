package app.formula

/**
 * Int-backed enum constants, numbered from 1 in declaration order, turned into their ordinals
 * (for `when` branches and priority comparisons).
 */
object FormularKind {
    @JvmStatic
    fun kindOf(value: Int): Int = value - 1

    /** Rank of a priority: a higher priority ranks higher. */
    @JvmStatic
    fun rank(value: Int): Int = value - 1
}
