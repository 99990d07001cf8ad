package notifications;

/** The expanded text of a notification. */
public final class TextStyle {
    public final int kind;
    public CharSequence bigText;

    public TextStyle(int kind) {
        this.kind = kind;
    }
}
