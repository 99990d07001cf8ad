package app.frame

/** A set of objects kept by identity, in insertion order. */
class ObjectIterable {
    private val items = ArrayList<Any?>()

    val size: Int
        get() = items.size

    fun add(value: Any?): Boolean {
        if (contains(value)) return false
        return items.add(value)
    }

    fun contains(value: Any?): Boolean = items.any { it === value }

    fun iterator(): ObjectIterator = ObjectIterator(items)
}

/** Iterates an object set's items. */
class ObjectIterator(private val items: List<Any?>) : Iterator<Any?> {
    private var index = 0

    override fun hasNext(): Boolean = index < items.size

    override fun next(): Any? = items[index++]
}
