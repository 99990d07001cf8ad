/*
 * Holds one RecyclerView row: keeps the row's root view and an ItemListener for its interactions,
 * and reports view type 0.
 */
package adapter.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterHolderOne extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public final View itemView;
    public final ItemListener listener;

    public AdapterHolderOne(View view, ItemListener itemListener) {
        super(view);
        this.itemView = view;
        this.listener = itemListener;
    }

}
