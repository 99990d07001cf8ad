/*
 * Keeps a RecyclerView item's root view and a caller-supplied Context; the context is
 * null-checked, while the view goes straight to the superclass.
 */
package app.payment.adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtilsKt;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final View rootView;

    public ItemViewHolder(Context context, View view) {
        super(view);
        CommonUtilsKt.checkNotNullParameter(context, "context");
        this.rootView = view;
        this.context = context;
    }
}
