package app.callback;

/**
 * Holder of the signed-in session that the session manager reports to; Analytics is the one
 * implementation.
 */
public interface SessionListener {
}
