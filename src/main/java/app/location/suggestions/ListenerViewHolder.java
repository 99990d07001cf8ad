package app.location.suggestions;

import app.util.CommonUtilsKt;

import android.view.View;

import androidx.recyclerview.widget.w0_2;

public final class ListenerViewHolder
extends w0_2 {

    public static final int TYPE = 0;
    public final SuggestionClickListener listener;
    public final View view;

    /**
     * The listener must be non-null. The view goes to the superclass and is also kept for direct
     * access.
     */
    public ListenerViewHolder(View view, SuggestionClickListener suggestionClickListener) {
        super(view);
        CommonUtilsKt.checkNotNullParameter(suggestionClickListener, "listener");
        this.view = view;
        listener = suggestionClickListener;
    }
}
