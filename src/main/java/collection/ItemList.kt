package collection

/** A growable list over an array: the first [size] slots of [items] hold the elements. */
class ItemList<T> {
    @Suppress("UNCHECKED_CAST")
    var items: Array<T?> = arrayOfNulls<Any?>(16) as Array<T?>
    var size: Int = 0

    fun add(element: T) {
        if (size == items.size) {
            items = items.copyOf(size * 2)
        }
        items[size++] = element
    }
}
