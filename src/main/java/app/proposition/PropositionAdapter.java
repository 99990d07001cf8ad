/*
 * RecyclerView adapter over a list of propositions: Booking items and Invoice items get different
 * holder classes and layouts, each bound with the adapter's three style ints. Holders are also
 * collected in creation order, so callers such as OnLayoutAction can reach them after the list
 * first lays out.
 */
package app.proposition;

import app.model.Booking;
import app.model.Invoice;
import app.util.CommonUtilsKt;
import app.invoice.InvoiceModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class PropositionAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Holders in creation order, never more than the item count at the time each was created.
     */
    public final ArrayList<PropositionViewHolder2> holders;
    public final List items;
    public final PropositionCarousel listener;
    public final boolean showActions;
    public final int styleA;
    public final int styleB;
    public final int styleC;

    public PropositionAdapter(Context context, PropositionCarousel listener, List items, int styleA, int styleB, int styleC, boolean showActions) {
        super();
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.styleA = styleA;
        this.styleB = styleB;
        this.styleC = styleC;
        this.showActions = showActions;
        this.holders = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions, so an item keeps its id only while its position is unchanged.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        if((this.items.get(position) instanceof Booking)) {
            return 0;
        }
        if((this.items.get(position) instanceof Invoice)) {
            return 1;
        }
        // Items of any other class get type -1, which onCreateViewHolder handles with a plain
        // PropositionViewHolder2 on the booking layout.
        return -1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommonUtilsKt.checkNotNullParameter(((PropositionViewHolder2)holder), "holder");
        List list = this.items;
        // The three style ints land in the parameters bind names propositionIndex,
        // availableMinutes and arrivalTimeSec.
        if(!list.isEmpty()) {
            ((PropositionViewHolder2)holder).bind(((InvoiceModel)list.get(position)), this.styleA, this.styleB, this.styleC);
            // Replaces the item's layout params after binding: width -2 (WRAP_CONTENT) and height
            // -1 (MATCH_PARENT), so cards size to their content across a full-height row.
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(-2, -1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonUtilsKt.checkNotNullParameter(parent, "parent");
        PropositionCarousel listener = this.listener;
        Context context = this.context;
        PropositionViewHolder2 holder;
        if(viewType == 0) {
            View container = LayoutInflater.from(context).inflate(2131493037, parent, false);
            CommonUtilsKt.checkNotNullExpression(container, "container");
            boolean showActions = this.showActions;
            holder = new PropositionViewHolder(container, listener, showActions);
        }
        else if(viewType == 1) {
            View container = LayoutInflater.from(context).inflate(2131493026, parent, false);
            CommonUtilsKt.checkNotNullExpression(container, "container");
            holder = new FixedLineHolder(container, listener);
        }
        else {
            View container = LayoutInflater.from(context).inflate(2131493037, parent, false);
            CommonUtilsKt.checkNotNullExpression(container, "container");
            holder = new PropositionViewHolder2(container, listener);
        }
        ArrayList holders = this.holders;
        // Only the first holders are recorded: with 3 items, a fourth holder created later is
        // returned but not added.
        if(holders.size() < this.items.size()) {
            holders.add(holder);
        }
        return holder;
    }
}
