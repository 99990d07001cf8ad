package dialogs;

/** Defaults of the app's alert dialogs. */
public final class DialogDefaults {
    /** 0: the dialog theme of the context. */
    public static final int defaultStyle = 0;

    private DialogDefaults() {
    }
}
