package app.collection

/** A growable array of items: content holds them in order, size of them are in use. */
class ItemVector<T> {
    var content: Array<Any?> = arrayOfNulls(16)
    var size: Int = 0

    fun add(item: T) {
        if (size == content.size) content = content.copyOf(size * 2)
        content[size++] = item
    }
}

/** A set of objects kept by identity in an array: values[0 until size]. */
class ScopeSet {
    var values: Array<Any?> = arrayOfNulls(16)
    var size: Int = 0

    fun add(value: Any): Boolean {
        for (i in 0 until size) if (values[i] === value) return false
        if (size == values.size) values = values.copyOf(size * 2)
        values[size++] = value
        return true
    }

    fun iterator(): Iterator<Any?> = ArraySetIterator(this)
}

/** Iterates a scope set's values in order. */
class ArraySetIterator(private val set: ScopeSet) : Iterator<Any?> {
    private var index = 0

    override fun hasNext(): Boolean = index < set.size

    override fun next(): Any? = set.values[index++]
}
