package app.compose

import app.collection.ItemVector
import app.collection.ScopeSet

/**
 * Values read and the scopes that read each one: valueOrder[0 until size] are the indices of the
 * values in use, values[i] the value and scopeSets[i] its readers.
 */
class ValueScopeMap {
    var size: Int = 0
    var valueOrder: IntArray = IntArray(16) { it }
    var values: Array<Any?> = arrayOfNulls(16)
    var scopeSets: Array<ScopeSet?> = arrayOfNulls(16)

    /** The position of the value (by identity), or -1. */
    fun indexOf(value: Any?): Int {
        for (position in 0 until size) {
            if (values[valueOrder[position]] === value) return position
        }
        return -1
    }

    fun scopeSetAt(position: Int): ScopeSet = scopeSets[valueOrder[position]]!!

    /** Records that scope read value. */
    fun add(value: Any, scope: Any) {
        var position = indexOf(value)
        if (position < 0) {
            if (size == valueOrder.size) {
                val old = valueOrder.size
                valueOrder = valueOrder.copyOf(old * 2).also { for (i in old until old * 2) it[i] = i }
                values = values.copyOf(old * 2)
                scopeSets = scopeSets.copyOf(old * 2)
            }
            position = size++
            values[valueOrder[position]] = value
        }
        val index = valueOrder[position]
        val set = scopeSets[index] ?: ScopeSet().also { scopeSets[index] = it }
        set.add(scope)
    }
}

/** A scope observing state reads: the values it read, and those of its readers invalidated by changes. */
class ObservedScope(val onChanged: (Any?) -> Any?) {
    val invalidated: MutableSet<Any?> = LinkedHashSet()
    val valueScopes: ValueScopeMap = ValueScopeMap()
}

/** The observing scopes, and the scheduler that runs the change notification. */
class ObserverHolder(val scheduler: (Any?) -> Any?) {
    val scopes: ItemVector<ObservedScope> = ItemVector()
}
