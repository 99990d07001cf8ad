package app.input

import androidx.compose.ui.input.pointer.PointerInputChange

object EventUtils {
    /** Marks the change consumed, so other handlers leave it. */
    @JvmStatic
    fun consumeEvent(change: PointerInputChange) {
        change.consume()
    }
}
