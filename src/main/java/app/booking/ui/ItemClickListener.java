/*
 * Click handler bound to one row of a map-based booking list: on click it forwards that row's
 * booking to the listener held by its MapBookingViewHolder.
 */
package app.booking.ui;

import app.model.Booking2;

import android.view.View;

import app.util.CommonUtilsKt;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick; every value reaches the same forwarding call.
     */
    public final int mode;
    public final Booking2 booking;
    public final MapBookingViewHolder holder;

    public ItemClickListener(MapBookingViewHolder holder, Booking2 booking, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.booking = booking;
    }

    @Override
    public final void onClick(View view) {
        MapBookingViewHolder mapBookingViewHolder = this.holder;
        Booking2 booking = this.booking;
        switch (mode) {
            case 0:
                // Both the holder and the booking must be non-null before the listener is called,
                // otherwise the check throws.
                CommonUtilsKt.checkNotNullParameter(mapBookingViewHolder, "this$0");
                CommonUtilsKt.checkNotNullParameter(booking, "$booking");
                mapBookingViewHolder.listener.onBookingAction(booking);
                return;
            default:
                CommonUtilsKt.checkNotNullParameter(mapBookingViewHolder, "this$0");
                CommonUtilsKt.checkNotNullParameter(booking, "$booking");
                mapBookingViewHolder.listener.onBookingAction(booking);
                return;
        }
    }
}
