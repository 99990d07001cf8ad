/*
 * View holder for one multidate search response row. It keeps the Activity context and the
 * MultidateListener that ResponseClickListener casts back to the activity. bindResponse only sets
 * the upper-cased date title; MultidateAdapter binds the rest of the row.
 */
package app.multidate;

import app.resources.DateFormatter;

import app.cache.bridge.TripSearchState;

import app.config.Defaults;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview.PUITextviewTitle;
import io.ralbetia.padamvx.R;

import app.util.CommonUtilsKt;

public final class PropositionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds the same view passed to super, so code that reads itemView through this type gets this
     * field.
     */
    public final View itemView;
    public final Context context;
    public final MultidateListener listener;

    public PropositionViewHolder(Activity context, View itemView, MultidateListener listener) {
        super(itemView);
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.itemView = itemView;
        this.listener = listener;
    }

    /**
     * Formats the response's own date into the title, unlike the times, which come from a
     * proposition.
     */
    public final void bindResponse(TripSearchState searchResponse) {
        View iv = this.itemView;
        TextView tvMultidate = (PUITextviewTitle) iv.findViewById(R.id.tv_multidate);
        int defaultValue = Defaults.defaultValue;
        tvMultidate.setText(DateFormatter.formatDate(searchResponse.date));
        ((PUITextviewTitle) iv.findViewById(R.id.tv_multidate)).setAllCaps(true);
    }
}
