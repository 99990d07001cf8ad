/*
 * Row holder for the passenger adapter. It keeps the context, the inflated row view and the
 * listener together, so binding can look up child views and pass the listener to each row's
 * counter. Context and listener are checked for null on creation.
 */
package app.passenger;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtilsKt;

import equipment.EquipmentListener;

public final class PassengerViewHolder extends RecyclerView.ViewHolder {

    public final Context context;

    public final View view;

    public final EquipmentListener listener;

    public PassengerViewHolder(Context context, View view, EquipmentListener listener) {
        super(view);
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.view = view;
        this.listener = listener;
    }
}
