package app.textfield

import android.graphics.Paint
import androidx.compose.runtime.State
import app.text.input.EditValue

/** A text field's input state: its layout (once laid out), the selection paint and the value callback. */
class TextInputState(val onValueChange: (EditValue) -> Unit) {
    var layoutResult: State<Any?>? = null
    val selectionPaint: Paint = Paint()
}

/** Copies, pastes and cuts the selection. */
interface SelectionManager {
    fun copy(cancelSelection: Boolean)

    fun paste()

    fun cut()
}

/** Handles a text field's keys: single-line fields take no new lines or tabs. */
class KeyHandler(
    val inputState: TextInputState,
    val selectionManager: SelectionManager,
    val singleLine: Boolean,
    private val apply: (Any) -> Unit
) {
    /** Applies an edit command to the field's value. */
    fun applyCommand(command: Any) {
        apply(command)
    }
}
