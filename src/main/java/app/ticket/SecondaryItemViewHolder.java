/*
 * Built like ItemViewHolder: a RecyclerView holder that keeps the view in its own itemView field
 * as well as the inherited one.
 */
package app.ticket;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SecondaryItemViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;

    public SecondaryItemViewHolder(View view) {
        super(view);
        this.itemView = view;
    }
}
