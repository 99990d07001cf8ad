package app.collections

/** Represents abstract read-only collection */
abstract class ReadOnlyCollection<out E> : Collection<E> {
    /**
     * Returns the number of elements in this collection.
     */
    abstract fun count(): Int

    /**
     * Subclasses supply count() and an iterator; size, isEmpty and toString all derive from them.
     */
    final override val size: Int get() = count()

    /**
     * Returns `true` if this collection contains the specified element.
     */
    override fun contains(element: @UnsafeVariance E): Boolean {
        return if (isEmpty()) false else {
            // Linear scan comparing with ==, so equals decides a match and null elements compare
            // without throwing.
            for(i : E in this){
                if(i == element) return true
            }
            return false
        }
    }


    /**
     * Returns `true` if this collection contains all elements of the specified collection.
     */
    override fun containsAll(elements: Collection<@UnsafeVariance E>): Boolean = if (elements.isEmpty()) true else elements.all { contains(it) }

    /**
     * Returns `true` if this collection is empty, `false` otherwise.
     */
    final override fun isEmpty(): Boolean = count() == 0

    /**
     * Returns a string representation of this collection.
     */
    final override fun toString(): String = joinToString(separator = ", ", prefix = "[", postfix = "]", transform = { "$it" })
}
