/*
 * Row holder for history entries. It keeps the root view, whose tag string ClickHandler reports,
 * and the listener that ClickHandler casts to HomeFragment. VIEW_TYPE is fixed at 0.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.history.HistoryListener;
import app.util.CommonUtilsKt;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE;
    public final View rootView;
    public final HistoryListener listener;

    static {
        VIEW_TYPE = 0;
    }

    public HistoryViewHolder(View rootView, HistoryListener historyRideListener) {
        super(rootView);
        CommonUtilsKt.checkNotNullParameter(historyRideListener, "historyRideListener");
        this.rootView = rootView;
        this.listener = historyRideListener;
    }
}
