/*
 * Zero-argument callback that runs one editing command on a SelectionController, chosen by kind.
 * Kinds 0 to 3 (begin selection, copy, cut, paste) go through invokeBoolean and return true. Kinds
 * 4 to 6 copy, cut or paste and then hide the toolbar. Any other kind, including a negative one,
 * selects all text and shows the toolbar again.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda
import selection.SelectionController
import util.TextRanges

/** No-argument editing action; kinds 0 to 3 report true, the others return Unit. */
class WidgetAction(val editor: SelectionController, val kind: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0, 1, 2, 3 -> {
                invokeBoolean()
                return true
            }
            else -> {
                invokeUnit()
                return Unit
            }
        }
    }

    fun invokeUnit() {
        when (kind) {
            4 -> {
                editor.copySelection(true)
                editor.hideToolbar()
            }
            5 -> {
                editor.cutSelection()
                editor.hideToolbar()
            }
            6 -> {
                editor.pasteClipboard()
                editor.hideToolbar()
            }
            else -> {
                // select the whole text
                editor.updateHandleState(true)
                val text = editor.displayedValue.text
                // The new selection runs from 0 to the plain text length, so a 5-character text
                // gets the range 0..5.
                val fieldValue = SelectionController.createValue(text, TextRanges.of(0, text.plain.length))
                editor.onValueChange.invoke(fieldValue)
                // Besides reporting the value through onValueChange, the controller's own value
                // takes the new selection, and its other fields stay as they were.
                editor.value = editor.value.copy(selection = fieldValue.selection)
                editor.hideToolbar()
                val state = editor.state
                if (state != null) {
                    state.flag = true
                }
                editor.showToolbar()
            }
        }
    }

    fun invokeBoolean(): Boolean {
        return when (kind) {
            0 -> {
                editor.beginSelection()
                true
            }
            1 -> {
                editor.copySelection(true)
                true
            }
            2 -> {
                editor.cutSelection()
                true
            }
            else -> {
                editor.pasteClipboard()
                true
            }
        }
    }
}
