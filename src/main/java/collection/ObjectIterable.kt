package collection

/** A set of objects kept by identity, in insertion order. */
class ObjectIterable : Iterable<Any?> {
    private val items = ArrayList<Any?>()

    fun add(value: Any?): Boolean {
        if (items.any { it === value }) return false
        return items.add(value)
    }

    val size: Int
        get() = items.size

    override fun iterator(): Iterator<Any?> = items.iterator()
}
