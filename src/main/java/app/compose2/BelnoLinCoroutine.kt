/*
 * Suspends while it collects a snapshot flow of the tag-0 DispatchThunk condition over the
 * ViewModelStore, and passes each emitted value to a tag-2 StateUpdater bound to the boolean
 * store.
 */
package app.compose2

import app.compose.ViewModelStore
import app.frame.MutableBooleanState
import app.runtime.snapshotFlow
import app.textselection.StateUpdater
import kotlinx.coroutines.CoroutineScope

class BelnoLinCoroutine(
    private val viewModel: ViewModelStore,
    private val store: MutableBooleanState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow(DispatchThunk(0, viewModel)).collect(StateUpdater(2, store))
    }
}
