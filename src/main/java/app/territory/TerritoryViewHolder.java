package app.territory;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the territory list. The whole row is the selection view: its selected state marks the
 * chosen territory. host is the screen showing the list.
 */
public final class TerritoryViewHolder extends RecyclerView.ViewHolder {
    public final View selectionView;
    public final Context host;

    public TerritoryViewHolder(View itemView, Context host) {
        super(itemView);
        this.selectionView = itemView;
        this.host = host;
    }
}
