package app.ui4

import androidx.compose.runtime.mutableIntStateOf

/** How a scrolling layout places its content: its scroll bounds, reversed, and along which axis. */
class ScrollSettings(val bounds: ScrollerBounds, val reversed: Boolean, val isVertical: Boolean)

/** The scroll position and its maximum, read and written by the layout that places the content. */
class ScrollerBounds(initial: Int = 0) {
    val value = IntCell(initial)
    val maxValue = IntCell(Int.MAX_VALUE)

    fun currentValue(): Int = value.get()
}

/** An int held in snapshot state, so layouts reading it are redone when it changes. */
class IntCell(initial: Int) {
    private val state = mutableIntStateOf(initial)

    fun get(): Int = state.intValue

    fun set(value: Int) {
        state.intValue = value
    }
}
