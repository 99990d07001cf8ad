package app.callback;

/**
 * Stores the authentication token of the current server; null removes it.
 */
public interface TokenListener {
    void updateToken(String token);
}
