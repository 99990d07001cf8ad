package app.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** How far a swipe may go past its bounds, and how hard it resists. */
class ResistanceConfig(val basis: Float, val factorAtMin: Float, val factorAtMax: Float)

/** A swipe's animated offset. */
class SwipeAnimation {
    val offsetState: MutableState<Any?> = mutableStateOf(0f)
}

/** The offset of a swipeable as its animation gives it. */
class SwipeOffsetState(val animation: SwipeAnimation)

/**
 * A swipe in progress: the raw total of deltas, the part within the bounds (offset) and the part
 * past them (overflow).
 */
class SwipeProgressState(val minBound: Float, val maxBound: Float) {
    val absoluteOffset: MutableState<Any?> = mutableStateOf(0f)
    val offsetState: MutableState<Any?> = mutableStateOf(0f)
    val overflowState: MutableState<Any?> = mutableStateOf(0f)
    val resistanceState: MutableState<Any?> = mutableStateOf(null)
}
