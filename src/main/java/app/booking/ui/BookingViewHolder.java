/*
 * Row holder for a booking list that keeps the row's view and the listener BookingClickListener
 * notifies when the row is clicked.
 */
package app.booking.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtilsKt;

public final class BookingViewHolder extends RecyclerView.ViewHolder {
    public final View view;
    public final BookingActionListener listener;

    public BookingViewHolder(View view, BookingActionListener bookingActionListener) {
        super(view);
        // A null listener is rejected here, so later clicks can call it without a check.
        CommonUtilsKt.checkNotNullParameter(bookingActionListener, "listener");
        this.view = view;
        this.listener = bookingActionListener;
    }

    /** The row's view. */
    public final View getContainer() {
        return view;
    }
}
