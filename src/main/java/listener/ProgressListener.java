package listener;

import app.model.Booking2;

/**
 * Callbacks of a past ride rating card: shown, the booking rated, and the rating skipped.
 */
public interface ProgressListener {
    public void onDataReceived(Booking2 booking);
    public void onStart();
    public void onStop2();
}
