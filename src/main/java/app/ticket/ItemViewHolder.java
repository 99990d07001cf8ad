/*
 * A RecyclerView holder whose own itemView field hides the inherited one. Both refer to the view
 * passed in.
 */
package app.ticket;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;

    public ItemViewHolder(View view) {
        super(view);
        this.itemView = view;
    }
}
