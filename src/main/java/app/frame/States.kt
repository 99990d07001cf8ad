package app.frame

import androidx.compose.runtime.MutableState

/** Snapshot state the app's lambdas read and write (a flag, a remembered value). */
typealias MutableBooleanState = MutableState<Any?>

/** Snapshot state that is read only. */
typealias State<T> = androidx.compose.runtime.State<T>

/** Writes the state's value. */
fun <T> MutableState<T>.update(value: T) {
    this.value = value
}

/** Snapshot state written by the app's lambdas. */
typealias StateValue = MutableState<Any?>

/** Snapshot state read by the app's lambdas. */
typealias ValueState = androidx.compose.runtime.State<Any?>

/** Writes a new position (transform origin) into the state. */
fun MutableState<Any?>.updatePosition(position: Any?) {
    value = position
}
