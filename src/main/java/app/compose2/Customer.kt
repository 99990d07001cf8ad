package app.compose2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/**
 * A child of an animated content: its alignment now and the one it animates from, and the
 * source of the state its offset follows from [startTime].
 */
class Customer(val source: OffsetSource, val startTime: Long) {
    val alignment: MutableState<Any?> = mutableStateOf(null)
    val currentAlignment: MutableState<Any?> = mutableStateOf(null)
}

/** Gives the state, keyed by time, that the mapper derives from the enter/exit state. */
fun interface OffsetSource {
    fun getState(key: Long, mapper: (Any?) -> Any): State<Any?>
}

/** The x offset a child is placed at for its enter/exit state. */
class StateColorMapper(val startTime: Float) {
    companion object {
        /** No offset. */
        @JvmField
        val ORIGIN: Float = 0f
    }
}
