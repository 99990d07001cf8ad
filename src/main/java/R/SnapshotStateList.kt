/*
 * Keeps a mutable list whose contents live in a chain of state records, each holding an immutable
 * persistent list. Reads go through readable(). Each mutation first computes a new persistent list
 * from the current snapshot's record. Only when that result is a different instance does it take
 * the lock, write the list into a writable record, bump the modification counter and then call
 * notifyWrite. prependStateRecord pushes new records onto the head of the chain, and mergeRecords
 * leaves conflicting records unmerged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package R

import immutable.PersistentList
import immutableimpl.PersistentLists
import immutableimpl.PersistentVector

/**
 * An implementation of a [MutableList] which can be observed and snapshot.
 */
class SnapshotStateList<T> : MutableList<T>, StateObject {
    /**
     * Head of the record chain, which starts out holding the empty persistent list;
     * prependStateRecord replaces it by putting a new record in front of the old head.
     */
    var firstRecord: StateListStateRecord<T> = StateListStateRecord(PersistentLists.EMPTY)
        internal set

    /**
     * Exposes the same head record as firstRecord, typed as a plain StateRecord.
     */
    override val firstStateRecord: StateRecord
        get() = firstRecord

    /**
     * The current size of the [SnapshotStateList].
     */
    override val size: Int
        get() = readable().list.size

    /**
     * Whether anything changed is decided by instance identity. When the persistent add returns
     * the same instance, no writable record is created and false is returned.
     */
    override fun add(element: T): Boolean = withCurrent {
        val newList = list.add(element)
        if (newList !== list) {
            update {
                list = newList
                modification++
            }
            true
        } else {
            false
        }
    }

    override fun add(index: Int, element: T) {
        withCurrent {
            val newList = list.add(index, element)
            if (newList !== list) {
                update {
                    list = newList
                    modification++
                }
            }
        }
    }

    override fun addAll(elements: Collection<T>): Boolean = withCurrent {
        val newList = list.addAll(elements)
        if (newList !== list) {
            update {
                updateList(newList)
                modification++
            }
            true
        } else {
            false
        }
    }

    /**
     * Unlike addAll without an index, the result comes from the builder, so it is returned even
     * when no new list was built and no write happened.
     */
    override fun addAll(index: Int, elements: Collection<T>): Boolean = withCurrent {
        val builder = list.builder()
        val result = builder.addAll(index, elements)
        val newList = builder.build()
        if (newList !== list) {
            update {
                updateList(newList)
                modification++
            }
        }
        result
    }

    /**
     * Writes the empty list every time, even when the list is already empty, and does not touch
     * the modification counter.
     */
    override fun clear() {
        update {
            updateList(PersistentLists.EMPTY)
        }
    }

    override fun listIterator(): MutableListIterator<T> = SnapshotStateListIterator(this, 0)

    override fun listIterator(index: Int): MutableListIterator<T> =
        SnapshotStateListIterator(this, index)

    /**
     * The returned element is read through readable() before the removal is computed from the
     * current snapshot's record.
     */
    override fun removeAt(index: Int): T {
        val old = get(index)
        withCurrent {
            val newList = list.removeAt(index)
            if (newList !== list) {
                update {
                    updateList(newList)
                    modification++
                }
            }
        }
        return old
    }

    override fun iterator(): MutableIterator<T> = listIterator()

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> {
        // Bounds are checked against the readable size. For size 5, subList(2, 5) passes, while
        // subList(3, 2) or subList(0, 6) throws IllegalArgumentException.
        require(fromIndex >= 0 && fromIndex <= toIndex && toIndex <= size)
        return SnapshotStateSubList(this, fromIndex, toIndex)
    }

    override fun set(index: Int, element: T): T {
        val old = get(index)
        withCurrent {
            val newList = list.set(index, element)
            if (newList !== list) {
                update {
                    list = newList
                    modification++
                }
            }
        }
        return old
    }

    override fun retainAll(elements: Collection<T>): Boolean = withCurrent {
        val builder = list.builder()
        val result = builder.retainAll(elements)
        val newList = builder.build()
        if (newList !== list) {
            update {
                updateList(newList)
                modification++
            }
        }
        result
    }

    override fun removeAll(elements: Collection<T>): Boolean = withCurrent {
        // The cast requires the current list to be a PersistentVector. Every element found in
        // elements is removed in one pass, and getting the same instance back means nothing
        // matched.
        val newList = (list as PersistentVector<T>).removeAll { elements.contains(it) }
        if (newList !== list) {
            update {
                updateList(newList)
                modification++
            }
            true
        } else {
            false
        }
    }

    override fun remove(element: T): Boolean = withCurrent {
        val vector = list as PersistentVector<T>
        var newList: PersistentList<T> = vector
        // Only the first occurrence is removed. An index of -1 leaves newList identical to list,
        // so the method returns false without writing.
        val index = vector.indexOf(element)
        if (index != -1) {
            newList = newList.removeAt(index)
        }
        if (newList !== list) {
            update {
                updateList(newList)
                modification++
            }
            true
        } else {
            false
        }
    }

    override fun lastIndexOf(element: T): Int = readable().list.lastIndexOf(element)

    override fun isEmpty(): Boolean = readable().list.isEmpty()

    override fun indexOf(element: T): Int = readable().list.indexOf(element)

    override fun get(index: Int): T = readable().list[index]

    override fun containsAll(elements: Collection<T>): Boolean = readable().list.containsAll(elements)

    override fun contains(element: T): Boolean = readable().list.contains(element)

    override fun prependStateRecord(value: StateRecord) {
        value.next = firstRecord
        // The cast assumes every record pushed here is a StateListStateRecord.
        firstRecord = value as StateListStateRecord<T>
    }

    // Conflicting records are never merged.
    override fun mergeRecords(previous: StateRecord, current: StateRecord, applied: StateRecord): StateRecord? = null

    /**
     * The record of this list read through this state object.
     */
    fun readable(): StateListStateRecord<T> =
        readRecord(firstRecord, this) as StateListStateRecord<T>

    /**
     * Inside the block, this is the record, so this.modification reads the record's counter rather
     * than recursing into this property.
     */
    internal val modification: Int
        get() = withCurrent { this.modification }

    /**
     * Runs [block] on the record for the current snapshot.
     */
    private inline fun <R> withCurrent(block: StateListStateRecord<T>.() -> R): R =
        (currentRecord(firstRecord, currentSnapshot()) as StateListStateRecord<T>).block()

    /**
     * Runs [block] on a writable record of the current snapshot while holding the lock,
     * then reports the write.
     */
    private inline fun update(block: StateListStateRecord<T>.() -> Unit) {
        // The head is read before entering the lock, and that captured value is what
        // writableRecord receives.
        val first = firstRecord
        val snapshot = synchronized(lock) {
            val current = currentSnapshot()
            (writableRecord(first, this, current) as StateListStateRecord<T>).block()
            current
        }
        // notifyWrite runs after the lock is released, with the snapshot that was current while
        // the block ran.
        notifyWrite(snapshot, this)
    }
}
