/*
 * Holds one reduction row's inflated view together with the context, listener and Discount2 list
 * that ReductionAdapter passes in, for onBindViewHolder to read.
 */
package app.velbebex.farselection;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Discount2;
import app.util.CommonUtilsKt;

import java.util.List;

import equipment.EquipmentListener;

public final class ReductionViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final EquipmentListener listener;
    /**
     * The same list instance the adapter held when this holder was built; onBindViewHolder
     * searches it for the row's passenger count.
     */
    public final List<Discount2> reductionsInfo;
    public final View view;

    public ReductionViewHolder(Context context, View view, List<Discount2> reductionsInfo, EquipmentListener listener) {
        super(view);
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(reductionsInfo, "reductionsInfo");
        CommonUtilsKt.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.view = view;
        this.reductionsInfo = reductionsInfo;
        this.listener = listener;
    }
}
