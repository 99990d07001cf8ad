/*
 * Receives the booking whose list row was clicked; the ride list fragments implement it to open a
 * detail screen.
 */
package app.booking.ui;

import app.model.Booking2;

public interface BookingActionListener {
    void onBookingAction(Booking2 booking);
}
