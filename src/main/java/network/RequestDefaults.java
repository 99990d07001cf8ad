package network;

/**
 * Defaults shared by the app's requests. stable is read (and ignored) before a request is queued.
 */
public final class RequestDefaults {
    public static final int stable = 0;

    private RequestDefaults() {
    }
}
