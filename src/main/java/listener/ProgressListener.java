package listener;

import app.model.Booking;

/**
 * Callbacks for a booking feed: start, each received booking, and stop.
 */
public interface ProgressListener {
    public void onDataReceived(Booking booking);
    public void onStart();
    public void onStop2();
}
