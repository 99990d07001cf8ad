package app.effects

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Marks a piece of work done and runs its completion action. */
class CompletionTracker(private val action: () -> Unit) {
    var completed: Boolean = false

    fun onComplete() {
        completed = true
        action()
    }
}

/** A ready flag as snapshot state. */
class ReadinessHolder {
    val ready: MutableState<Boolean> = mutableStateOf(false)
}
