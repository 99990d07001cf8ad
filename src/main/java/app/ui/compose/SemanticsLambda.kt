/*
 * Semantics block for an editable text field. It publishes the IME action, text and selection on
 * the receiver, and marks the receiver disabled when value is false. It then registers
 * accessibility actions that delegate to StateLambda, ForwardLambda, SelectionLambda,
 * ConditionalAction and WidgetAction. Only WidgetAction kinds 0 to 3 are used here, and all of
 * them report true.
 */
package app.ui.compose

import callbacks.ForwardLambda
import focus.FocusTrigger
import handlers.SelectionLambda
import handlers.ValueLambda
import input.FieldValue
import input.ImeActionValue
import input.ImeSettings
import kotlin.jvm.internal.Lambda
import selection.SelectionController
import semantics.ActionKeys
import semantics.LabeledAction
import semantics.SemanticsConfig
import semantics.SemanticsReceiver
import semantics.editableText
import semantics.imeAction
import semantics.markDisabled
import semantics.selectionRange
import text.SelectionRange

class SemanticsLambda(
    val disabled: ImeSettings,
    val label: FieldValue,
    val value: Boolean,
    val editor: Boolean,
    val stateRef: StateValue,
    viewBinder: ValueLambda,
    val enabled: SelectionController,
    val value2: FocusTrigger,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Held as a plain function type so it can be handed to ForwardLambda and SelectionLambda.
     */
    val viewBinder: (Any?) -> Any? = viewBinder

    override fun invoke(value: Any?): Any? {
        val it = value as SemanticsReceiver
        it.imeAction = ImeActionValue(disabled.imeAction)
        it.editableText = label.text
        val selection = label.selection
        it.selectionRange = SelectionRange(selection)
        if (!this.value) {
            it.markDisabled()
        }
        val config = it as SemanticsConfig
        config.set(ActionKeys.getTextLayoutResult, LabeledAction(null, StateLambda(stateRef, 2)))
        config.set(ActionKeys.setText, LabeledAction(null, ForwardLambda(4, viewBinder)))
        config.set(ActionKeys.setSelection, LabeledAction(null, SelectionLambda(this.value, label, enabled, viewBinder, 1)))
        // The click action receives editor as its enabled flag, so a click on a focused field asks
        // for the keyboard again only when editor is false.
        config.set(ActionKeys.onClick, LabeledAction(null, ConditionalAction(stateRef, value2, editor)))
        config.set(ActionKeys.onLongClick, LabeledAction(null, WidgetAction(enabled, 0)))
        // copy and cut only make sense with a non-empty selection
        if (!SelectionRange.isCollapsed(selection)) {
            config.set(ActionKeys.copyText, LabeledAction(null, WidgetAction(enabled, 1)))
            // Cut and paste are offered only when value is true and editor is false; copy needs
            // only a non-empty selection.
            if (this.value && !editor) {
                config.set(ActionKeys.cutText, LabeledAction(null, WidgetAction(enabled, 2)))
            }
        }
        if (this.value && !editor) {
            config.set(ActionKeys.pasteText, LabeledAction(null, WidgetAction(enabled, 3)))
        }
        return Unit
    }
}
