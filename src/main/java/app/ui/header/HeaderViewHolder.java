/*
 * Keeps a saved-address header row's root view and the HeaderListener for its taps, as a
 * RecyclerView row holder.
 */
package app.ui.header;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A saved-address header row; taps go to the listener.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * The view type number for this header row, 2.
     */
    public static final int VIEW_TYPE = 2;
    public final View rootView;
    public final HeaderListener listener;

    public HeaderViewHolder(View rootView, HeaderListener listener) {
        super(rootView);
        this.rootView = rootView;
        this.listener = listener;
    }
}
