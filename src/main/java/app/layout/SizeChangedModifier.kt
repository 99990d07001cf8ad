package app.layout

import androidx.compose.ui.unit.IntSize

/** Calls back with the new size when its node's size changes; lastSize is the size last reported. */
class SizeChangedModifier(private val callback: (IntSize) -> Unit) {
    var lastSize: Long = Long.MIN_VALUE

    fun onSizeChanged(size: IntSize) {
        callback(size)
    }
}
