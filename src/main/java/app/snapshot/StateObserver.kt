package app.snapshot

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf

/** A scope observing state reads: changed values wait in pendingChanges until delivered. */
class ObservedScope(private val onChangedBlock: (Any) -> Unit) {
    val pendingChanges: MutableSet<Any> = LinkedHashSet()

    fun onChanged(value: Any) {
        onChangedBlock(value)
    }
}

/** The observing scopes, in registration order. */
class StateObserver {
    val observers: MutableVector<ObservedScope> = mutableVectorOf()
}
