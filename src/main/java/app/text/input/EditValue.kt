package app.text.input

import androidx.compose.ui.text.AnnotatedString

/** A text field's value: its text, selection (packed start/end) and composition (packed, or null). */
class EditValue(val text: AnnotatedString, val selection: Long, val composition: Long? = null) {
    fun copy(text: AnnotatedString, selection: Long): EditValue = EditValue(text, selection, composition)

    override fun equals(other: Any?): Boolean =
        other is EditValue && other.text == text && other.selection == selection && other.composition == composition

    override fun hashCode(): Int = (text.hashCode() * 31 + selection.hashCode()) * 31 + (composition?.hashCode() ?: 0)
}

/** Inserts text at the cursor; newCursorPosition as in the IME's commitText. */
typealias InsertTextCommand = androidx.compose.ui.text.input.CommitTextCommand

/** Maps offsets between the original and the transformed text. */
typealias OffsetMap = androidx.compose.ui.text.input.OffsetMapping
