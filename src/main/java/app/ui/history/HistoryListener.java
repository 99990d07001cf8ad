package app.ui.history;

/**
 * The screen showing past searches; a tapped entry sets the search's departure and destination.
 */
public interface HistoryListener {
}
