/*
 * Click handler bound to one row of a booking list: on click it forwards that row's booking to the
 * listener held by the row's BookingViewHolder.
 */
package app.booking.ui;

import app.model.Booking2;

import android.view.View;

import app.util.CommonUtilsKt;

public final class BookingClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick; every value reaches the same forwarding call.
     */
    public final int mode;
    public final Booking2 booking;
    public final BookingViewHolder holder;

    public BookingClickListener(BookingViewHolder holder, Booking2 booking, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.booking = booking;
    }

    @Override
    public final void onClick(View view) {
        BookingViewHolder bookingViewHolder = this.holder;
        Booking2 booking = this.booking;
        switch (mode) {
            case 0:
                // Both the holder and the booking must be non-null before the listener is called,
                // otherwise the check throws.
                CommonUtilsKt.checkNotNullParameter(bookingViewHolder, "this$0");
                CommonUtilsKt.checkNotNullParameter(booking, "$booking");
                bookingViewHolder.listener.onBookingAction(booking);
                return;
            default:
                CommonUtilsKt.checkNotNullParameter(bookingViewHolder, "this$0");
                CommonUtilsKt.checkNotNullParameter(booking, "$booking");
                bookingViewHolder.listener.onBookingAction(booking);
                return;
        }
    }
}
