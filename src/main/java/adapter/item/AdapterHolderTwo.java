package adapter.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterHolderTwo extends RecyclerView.ViewHolder {

    /**
     * View type 0, the same value as AdapterHolderOne.VIEW_TYPE.
     */
    public static final int VIEW_TYPE = 0;

    /**
     * Hides the inherited ViewHolder itemView. The constructor gives both the same view.
     */
    public final View itemView;
    public final ItemListener listener;

    /**
     * @param view         the holder's root view
     * @param itemListener the item interaction handler
     */
    public AdapterHolderTwo(View view, ItemListener itemListener) {
        super(view);
        this.itemView = view;
        this.listener = itemListener;
    }
}
