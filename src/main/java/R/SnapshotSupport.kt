/*
 * Connects a snapshot-backed state list to Compose's snapshot runtime: the aliases and thin
 * wrappers expose the runtime's record lookup, writable-record creation, global lock and write
 * notification. StateListStateRecord holds one snapshot's persistent list and its modification
 * count. The iterator and the sublist read and write through a SnapshotStateList. Each keeps a
 * copy of the list's modification count, taken at creation and again after each of its own writes,
 * and throws ConcurrentModificationException when the list's count no longer matches that copy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package R

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.current
import androidx.compose.runtime.snapshots.readable
import androidx.compose.runtime.snapshots.writableRecord
import immutable.PersistentList

// The state list runs on Compose's snapshot system: its records, lock and write notification.
typealias StateObject = androidx.compose.runtime.snapshots.StateObject
typealias StateRecord = androidx.compose.runtime.snapshots.StateRecord

/** The global lock the snapshot system takes around record writes. */
val lock: Any get() = androidx.compose.runtime.snapshots.lock

fun currentSnapshot(): Snapshot = androidx.compose.runtime.snapshots.currentSnapshot()

/** The record of [state] visible in the current snapshot, recording the read. */
fun readRecord(r: StateRecord, state: StateObject): StateRecord = r.readable(state)

/** The record visible in [snapshot], without recording a read. */
fun currentRecord(r: StateRecord, snapshot: Snapshot): StateRecord = current(r, snapshot)

/** A record of [state] that [snapshot] may write, created when needed. */
fun writableRecord(r: StateRecord, state: StateObject, snapshot: Snapshot): StateRecord =
    r.writableRecord(state, snapshot)

/**
 * Tells the snapshot's write observer that state was written in snapshot.
 */
fun notifyWrite(snapshot: Snapshot, state: StateObject) = androidx.compose.runtime.snapshots.notifyWrite(snapshot, state)

/** One snapshot's version of a [SnapshotStateList]: its list and modification count. */
class StateListStateRecord<T>(var list: PersistentList<T>) : StateRecord() {
    // Copied along with the list by assign; a record made by create starts again at 0.
    var modification = 0

    fun updateList(newList: PersistentList<T>) {
        list = newList
    }

    // Copies another record's list and count into this one; the cast throws ClassCastException
    // when value is a different record type.
    override fun assign(value: StateRecord) {
        value as StateListStateRecord<T>
        list = value.list
        modification = value.modification
    }

    // The new record shares this record's persistent list rather than copying its elements.
    override fun create(): StateRecord = StateListStateRecord(list)
}

/** Iterator over a [SnapshotStateList]; it fails with ConcurrentModificationException once the list changes under it. */
internal class SnapshotStateListIterator<T>(val list: SnapshotStateList<T>, offset: Int) : MutableListIterator<T> {
    /**
     * index is the position last passed over, so starting at offset - 1 makes the first next()
     * return the element at offset; e.g. offset 0 gives index -1, and next() reads list[0].
     */
    private var index = offset - 1
    /**
     * -1 means there is no element for remove or set to act on, so their check fails.
     */
    private var lastRequested = -1
    private var structure = list.modification

    override fun hasPrevious() = index >= 0
    override fun nextIndex() = index + 1
    override fun previousIndex() = index
    override fun hasNext() = index < list.size - 1

    override fun previous(): T {
        validateModification()
        if (index < 0 || index >= list.size) throw NoSuchElementException()
        lastRequested = index
        // Moving back leaves index one below the returned element, so a following next() returns
        // the same element again.
        return list[index].also { index-- }
    }

    override fun next(): T {
        validateModification()
        val newIndex = index + 1
        if (newIndex >= list.size) throw NoSuchElementException()
        lastRequested = newIndex
        return list[newIndex].also { index = newIndex }
    }

    override fun add(element: T) {
        validateModification()
        list.add(index + 1, element)
        lastRequested = -1
        // The cursor moves past the inserted element, so next() returns what followed it and
        // previous() returns the new one.
        index++
        structure = list.modification
    }

    override fun remove() {
        validateModification()
        check(lastRequested >= 0)
        list.removeAt(lastRequested)
        // After next() returned list[3] (index 3), removal sets index 2, so next() yields the
        // element that slid into position 3.
        index = lastRequested - 1
        lastRequested = -1
        structure = list.modification
    }

    override fun set(element: T) {
        validateModification()
        check(lastRequested >= 0)
        list.set(lastRequested, element)
        structure = list.modification
    }

    private fun validateModification() {
        if (list.modification != structure) throw ConcurrentModificationException()
    }
}

/** A view of [fromIndex, toIndex) of a [SnapshotStateList]; writes go through to the list. */
internal class SnapshotStateSubList<T>(private val parentList: SnapshotStateList<T>, fromIndex: Int, toIndex: Int) :
    AbstractMutableList<T>() {
    private val offset = fromIndex
    private var structure = parentList.modification
    /**
     * With fromIndex 2 and toIndex 5 the view has 3 elements, and get(0) reads parentList[2].
     */
    private var subSize = toIndex - fromIndex

    override val size: Int
        get() {
            validateModification()
            return subSize
        }

    override fun get(index: Int): T {
        validateModification()
        checkIndex(index, subSize)
        return parentList[offset + index]
    }

    override fun set(index: Int, element: T): T {
        validateModification()
        checkIndex(index, subSize)
        val old = parentList.set(offset + index, element)
        structure = parentList.modification
        return old
    }

    override fun add(index: Int, element: T) {
        validateModification()
        // index may equal subSize, which inserts just after the view's last element; e.g. with
        // subSize 3 it inserts at parentList[offset + 3].
        if (index < 0 || index > subSize) throw IndexOutOfBoundsException("index: $index, size: $subSize")
        parentList.add(offset + index, element)
        // Growing subSize keeps the inserted element inside the view; removeAt shrinks the view
        // the same way.
        subSize++
        structure = parentList.modification
    }

    override fun removeAt(index: Int): T {
        validateModification()
        checkIndex(index, subSize)
        val old = parentList.removeAt(offset + index)
        subSize--
        structure = parentList.modification
        return old
    }

    private fun checkIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
    }

    private fun validateModification() {
        if (parentList.modification != structure) throw ConcurrentModificationException()
    }
}
