package textinput;

import text.AnnotatedText;

/**
 * The text being edited with its selection and composing region (-1 when there is none). The
 * selection comes packed as start in the high 32 bits and end in the low 32 bits.
 */
public final class TextEditBuffer {
    public final StringBuilder text;
    public int selectionStart;
    public int selectionEnd;
    public int compositionStart = -1;
    public int compositionEnd = -1;

    public TextEditBuffer(AnnotatedText text, long selection) {
        this.text = new StringBuilder(text.text);
        this.selectionStart = (int) (selection >> 32);
        this.selectionEnd = (int) selection;
    }
}
