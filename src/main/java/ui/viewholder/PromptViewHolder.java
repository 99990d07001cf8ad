/*
 * RecyclerView view holder that keeps its item view, a context and an EquipmentListener, and
 * null-checks only the context and the listener. getDefaultValue returns the viewType field, which
 * is 5 for every instance.
 */
package ui.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtilsKt;

import equipment.EquipmentListener;

public final class PromptViewHolder extends RecyclerView.ViewHolder {

    public final Context context;

    public final EquipmentListener listener;
    public final View view;

    public PromptViewHolder(Context context, View view, EquipmentListener equipmentListener) {
        super(view);
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(equipmentListener, "listener");
        this.view = view;
        this.context = context;
        this.listener = equipmentListener;
    }
    /**
     * Final and set to 5 in its initializer, so no instance can hold another value.
     */
    public final int viewType = 5;

    /** The row counter's starting value when its option lists no rates: the same constant 5. */
    public final int getDefaultValue() {
        return viewType;
    }
}
