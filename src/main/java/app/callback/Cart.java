package app.callback;

/**
 * The store of server endpoints the app can talk to (built-in and user-added).
 */
public interface Cart {
}
