/*
 * Runs a block while tying its reads to a target. observe finds or creates the ObservedRecord for
 * the onChanged callback under a lock on records, then makes that record current with the given
 * target. If no observation is running yet, it first removes the target from every scope set the
 * record tracks and then runs block through the observer. If one is already running, it runs block
 * directly. The previous record, target and pending flag are saved first and put back after block
 * returns, so an outer observe resumes with its own state.
 */
package app.layout.actions

import androidx.compose.ui.platform.o_2
import collection.IdentityArraySet
import io.sentry.hints.i_2
import snapshot.ObservedRecord
import snapshot.StateObserver

class SnapshotStateObserver(
    owner: o_2
) {
    val snapshotState = StateObserver(owner)
    val readCallback = LayoutNodeAction.layoutNodeClear
    val writeCallback = LayoutNodeAction.layoutNodeReset

    fun observe(target: ObservedTarget, onChanged: (Any?) -> Any?, block: () -> Any?) {
        val snapshotState = this.snapshotState
        val prevRecord = snapshotState.currentRecord
        val prevPending = snapshotState.isPending

        val record: ObservedRecord = synchronized(snapshotState.records) {
            val list = snapshotState.records
            val size = list.size
            // find the record already registered for this callback
            var index = -1
            /**
             * Records are matched by identity of the callback, so two distinct but equal lambdas
             * get separate records.
             */
            for (i in 0 until size) {
                if ((list.items[i] as ObservedRecord).onChanged === onChanged) {
                    index = i
                    break
                }
            }
            if (index == -1) {
                val created = ObservedRecord(onChanged)
                list.add(created)
                created
            } else {
                list.items[index] as ObservedRecord
            }
        }
        val prevTarget = record.target
        record.target = target
        snapshotState.currentRecord = record
        snapshotState.isPending = false

        // isObserving guards against re-entry. The finally block clears it even if the cleanup or
        // block throws.
        if (!snapshotState.isObserving) {
            snapshotState.isObserving = true
            try {
                synchronized(snapshotState.records) {
                    val observed = record.observed
                    // remove the target from every scope set and move the non-empty sets to the front
                    val size = observed.size
                    var kept = 0
                    // primary lists the indices of the sets in use. Sets still non-empty are
                    // swapped to the front so the first kept positions stay live. Example: order
                    // [2,0,1] where set 0 empties gives [2,1,0] with kept 2, and secondary[0] is
                    // then nulled.
                    for (position in 0 until size) {
                        val setIndex = (observed.primary as IntArray)[position]
                        val set = (observed.tertiary as Array<IdentityArraySet?>)[setIndex]!!
                        val setSize = set.size
                        var retained = 0
                        // The target is filtered out in place by identity: survivors slide down to
                        // retained, the leftover tail is nulled and size is cut to retained.
                        for (j in 0 until setSize) {
                            val values = set.values
                            val value = values[j]
                                ?: throw NullPointerException("null cannot be cast to non-null type T of androidx.compose.runtime.collection.IdentityArraySet")
                            if (value !== target) {
                                if (retained != j) {
                                    values[retained] = value
                                }
                                retained++
                            }
                        }
                        val currentSetSize = set.size
                        for (j in retained until currentSetSize) {
                            set.values[j] = null
                        }
                        set.size = retained
                        if (retained > 0) {
                            if (kept != position) {
                                val order = observed.primary as IntArray
                                val swapped = order[kept]
                                order[kept] = setIndex
                                order[position] = swapped
                            }
                            kept++
                        }
                    }
                    val currentSize = observed.size
                    for (position in kept until currentSize) {
                        (observed.secondary as Array<Any?>)[(observed.primary as IntArray)[position]] = null
                    }
                    // Sets that became empty fall outside size but stay in tertiary.
                    observed.size = kept
                }
                i_2.f(snapshotState.observer, block)
            } finally {
                snapshotState.isObserving = false
            }
        } else {
            block.invoke()
        }
        snapshotState.currentRecord = prevRecord
        record.target = prevTarget
        snapshotState.isPending = prevPending
    }
}
