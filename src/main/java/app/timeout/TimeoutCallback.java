package app.timeout;

/**
 * Told when a source stops early (a read fails or it is closed before the end), so the partial
 * copy being written can be abandoned.
 */
public interface TimeoutCallback {
    void onTimeout();
}
