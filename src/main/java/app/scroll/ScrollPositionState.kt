package app.scroll

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** A scroll position in whole pixels, its maximum, and the fraction carried between deltas. */
class ScrollPositionState(initial: Int) {
    val valueState: MutableState<Any?> = mutableStateOf(initial)
    val maxValueState: MutableState<Any?> = mutableStateOf(Int.MAX_VALUE)
    var accumulator: Float = 0f

    fun currentValue(): Int = (valueState.value as Number).toInt()
}
