package app.textinput

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.text.TextRange

typealias TextFieldValue = androidx.compose.ui.text.input.TextFieldValue
typealias ImeAction = androidx.compose.ui.text.input.ImeAction
typealias ImeOptions = androidx.compose.ui.text.input.ImeOptions

/** The text being edited, its selection and the composing region (-1, -1 when there is none). */
class EditingBuffer(var text: String, var selection: TextRange) {
    var composingStart: Int = -1
    var composingEnd: Int = -1
}

/** One edit the input method asks for, applied to an [EditingBuffer]. */
interface EditCommand {
    fun applyTo(buffer: EditingBuffer)
}

/** A platform text input service (keyboard and input connection of a view). */
interface PlatformTextInputService

/** The input method manager of a context. */
class ClientRef(context: Context) {
    val client: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

/** State of the input method session; the service starts without one. */
class ImeState
typealias TextEditState = androidx.compose.ui.text.input.TextFieldValue
