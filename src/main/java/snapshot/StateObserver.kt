package snapshot

import androidx.compose.runtime.snapshots.Snapshot
import collection.IdentityArraySet
import collection.ItemList

/**
 * Which state objects each target read, kept as three parallel arrays: [secondary] holds the state
 * objects, [tertiary] the set of targets that read each, and the first [size] entries of [primary]
 * are the indices of the slots in use.
 */
class ObservedScopes {
    var size: Int = 0
    var primary: Any = IntArray(16) { it }
    var secondary: Any = arrayOfNulls<Any?>(16)
    var tertiary: Any = arrayOfNulls<IdentityArraySet?>(16)

    /** Records that [target] read [value]. */
    fun add(value: Any, target: Any) {
        var order = primary as IntArray
        var values = secondary as Array<Any?>
        @Suppress("UNCHECKED_CAST")
        var sets = tertiary as Array<IdentityArraySet?>
        for (i in 0 until size) {
            if (values[order[i]] === value) {
                sets[order[i]]!!.add(target)
                return
            }
        }
        if (size == order.size) {
            val grown = order.size * 2
            order = IntArray(grown) { if (it < size) order[it] else it }
            values = values.copyOf(grown)
            sets = sets.copyOf(grown)
            primary = order
            secondary = values
            tertiary = sets
        }
        val slot = order[size]
        values[slot] = value
        val set = sets[slot] ?: IdentityArraySet().also { sets[slot] = it }
        set.add(target)
        size++
    }

    /** The targets that read any of [changed]. */
    fun targetsOf(changed: Set<Any>): List<Any> {
        val order = primary as IntArray
        val values = secondary as Array<Any?>
        @Suppress("UNCHECKED_CAST")
        val sets = tertiary as Array<IdentityArraySet?>
        val targets = ArrayList<Any>()
        for (i in 0 until size) {
            if (changed.any { it === values[order[i]] }) {
                val set = sets[order[i]]!!
                for (j in 0 until set.size) {
                    val target = set.values[j]!!
                    if (targets.none { it === target }) targets.add(target)
                }
            }
        }
        return targets
    }
}

/** The reads observed for one change callback ([onChanged]), and the target they are being recorded for. */
class ObservedRecord(val onChanged: (Any?) -> Any?) {
    var target: Any? = null
    val observed = ObservedScopes()
}

/**
 * Observes snapshot state reads for the [owner]: while a block runs through [observer], each read
 * is recorded in [currentRecord] for its target, unless [isPending]. Once started, applied changes
 * call each record's onChanged with every target that read a changed object.
 */
class StateObserver(val owner: Any?) {
    val records = ItemList<ObservedRecord>()
    var currentRecord: ObservedRecord? = null
    var isPending: Boolean = false
    var isObserving: Boolean = false

    val observer: (Any) -> Unit = { value ->
        if (!isPending) {
            synchronized(records) {
                val record = currentRecord
                val target = record?.target
                if (record != null && target != null) {
                    record.observed.add(value, target)
                }
            }
        }
    }

    private var handle: androidx.compose.runtime.snapshots.ObserverHandle? = null

    /** Starts calling the records' onChanged for applied changes. */
    fun start() {
        if (handle != null) return
        handle = Snapshot.registerApplyObserver { changed, _ ->
            val calls = ArrayList<Pair<(Any?) -> Any?, Any>>()
            synchronized(records) {
                for (i in 0 until records.size) {
                    val record = records.items[i]!!
                    for (target in record.observed.targetsOf(changed)) calls.add(record.onChanged to target)
                }
            }
            for ((onChanged, target) in calls) onChanged(target)
        }
    }

    fun stop() {
        handle?.dispose()
        handle = null
    }
}
