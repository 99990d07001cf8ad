package app.observe

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer

/** Writes each observed live-data value into the state. */
class StateObserver(private val state: MutableState<Any?>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        state.value = value
    }
}
