package textinput;

/** One edit an input method asks for, applied to the editing buffer. */
public interface TextEditCommand {
    void applyTo(TextEditBuffer buffer);
}
