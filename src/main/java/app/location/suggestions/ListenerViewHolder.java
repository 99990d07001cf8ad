/*
 * Row holder for a suggestion list that keeps the row's view and the listener it reports to. The
 * listener is checked non-null, and the view is also handed to RecyclerView.ViewHolder.
 */
package app.location.suggestions;

import app.util.CommonUtilsKt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ListenerViewHolder
extends RecyclerView.ViewHolder {

    public static final int TYPE = 0;
    public final SuggestionListener listener;
    public final View view;

    public ListenerViewHolder(View view, SuggestionListener suggestionClickListener) {
        super(view);
        CommonUtilsKt.checkNotNullParameter(suggestionClickListener, "listener");
        this.view = view;
        listener = suggestionClickListener;
    }
}
