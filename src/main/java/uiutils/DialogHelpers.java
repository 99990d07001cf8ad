package uiutils;

/**
 * Marker read before a confirmation dialog is shown; its value is never used.
 */
public final class DialogHelpers {
    public static final int STABLE = 0;

    private DialogHelpers() {
    }
}
