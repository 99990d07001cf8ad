/*
 * An editor value with final fields, whose equality and hash both cover the text, the packed
 * selection and the composing range, so two states are equal only when all three match.
 */
package app.textinput;

import java.util.Objects;

import text.AnnotatedText;
import text.SelectionRange;

/** An editor's value: its text, its packed selection and its composing range (or null). */
public final class TextEditState {
    public final AnnotatedText text;
    public final long selection;
    public final SelectionRange composition;

    public TextEditState(AnnotatedText text, long selection, SelectionRange composition) {
        this.text = text;
        this.selection = selection;
        this.composition = composition;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TextEditState)) {
            return false;
        }
        TextEditState state = (TextEditState) other;
        // The primitive selection is compared first, and Objects.equals lets both compositions be
        // null.
        return selection == state.selection && Objects.equals(composition, state.composition) && text.equals(state.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, selection, composition);
    }
}
