/*
 * RecyclerView holder that only exposes its item view as container for callers to fill.
 */
package app.ui.timetable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ContainerViewHolder extends RecyclerView.ViewHolder {
    public final View container;

    public ContainerViewHolder(View view) {
        super(view);
        this.container = view;
    }
}
