package server.settings;

/**
 * The screen that owns the server list; the row listeners cast it back to the settings activity.
 */
public interface ServerActionListener {
}
