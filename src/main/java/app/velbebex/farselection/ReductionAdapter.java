/*
 * RecyclerView adapter with one row per Discount in reductions. onCreateViewHolder inflates the
 * row layout and builds a ReductionViewHolder that keeps the adapter's current reductionInfos list
 * and listener. onBindViewHolder sets the row's name and looks up the passenger count of the first
 * Discount2 whose discountProfileId equals the row's discountId. It then hides the not-available
 * text, shows the plus/minus layout and builds a DataHolder over that layout with the selected id,
 * the count, the discount id as a string and the listener. The row count depends only on
 * reductions; reductionInfos and selectedReductionId only change what each row shows.
 */
package app.velbebex.farselection;

import app.core3.DataHolder;
import app.model.Discount;
import app.model.Discount2;
import app.util.CommonUtilsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import equipment.EquipmentListener;

public final class ReductionAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final EquipmentListener listener;
    public final List<Discount> reductions;
    /**
     * Handed by reference to each holder when it is created, so reassigning this field later does
     * not reach holders that already exist.
     */
    public List<Discount2> reductionInfos;
    /**
     * Read at bind time, so a new value shows only in rows bound after the change.
     */
    public int selectedReductionId;

    /** The rows of [reductions] (any list), with the shared selections. */
    public ReductionAdapter(Context ctx, List<Discount> reductions, ArrayList<Discount2> infos, int selectedId, EquipmentListener eqListener) {
        // Copies the caller's list into a new ArrayList, so later changes to the caller's list do
        // not alter the rows; a null list fails here with a NullPointerException.
        this(ctx, new ArrayList<>(reductions), infos, selectedId, eqListener);
    }

    /**
     * Passes context, infos and listener to the null checks but not reductions; a null list given
     * here is only caught when getItemCount calls size().
     */
    public ReductionAdapter(
            Context ctx,
            ArrayList<Discount> reductions,
            ArrayList<Discount2> infos,
            int selectedId,
            EquipmentListener eqListener) {
        super();
        CommonUtilsKt.checkNotNullParameter(ctx, "context");
        CommonUtilsKt.checkNotNullParameter(infos, "reductionInfos");
        CommonUtilsKt.checkNotNullParameter(eqListener, "listener");
        this.context = ctx;
        this.reductions = reductions;
        this.reductionInfos = infos;
        this.selectedReductionId = selectedId;
        this.listener = eqListener;
    }

    @Override
    public int getItemCount() {
        // Only reductions sets the row count; rows exist even when reductionInfos has no entry for
        // them.
        return reductions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonUtilsKt.checkNotNullParameter(parent, "parent");
        Context context = this.context;
        LayoutInflater from = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout's own params are used.
        View inflate = from.inflate(2131493041, parent, false);
        CommonUtilsKt.checkNotNullExpression(
                inflate, "view");
        // Each holder gets the reductionInfos reference current at creation time, not a copy.
        return new ReductionViewHolder(
                context,
                inflate,
                this.reductionInfos,
                this.listener);
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ReductionViewHolder
        // instances.
        ReductionViewHolder reductionViewHolder = (ReductionViewHolder) holder;
        CommonUtilsKt.checkNotNullParameter(
                reductionViewHolder, "holder");
        Discount reduction =
                (Discount) this.reductions.get(position);
        int selectedId = this.selectedReductionId;
        CommonUtilsKt.checkNotNullParameter(reduction, "reduction");
        View view =
                reductionViewHolder.view;
        ((TextView) view.findViewById(2131297845))
                .setText(reduction.name);
        int discountId =
                reduction.discountId;
        // Uses the holder's list, captured when the holder was created, rather than the adapter's
        // field.
        Iterable infos =
                reductionViewHolder.reductionsInfo;

        // Passenger count of the first matching reduction info, 0 when none matches.
        int passengersNumber = 0;
        // An empty Collection skips both passes and leaves the count at 0; an Iterable that is not
        // a Collection is always searched.
        if (!(infos instanceof Collection) || !((Collection) infos).isEmpty()) {
            boolean matches = false;
            Iterator it = infos.iterator();
            while (it.hasNext()) {
                if (((Discount2) it.next()).discountProfileId == discountId) {
                    matches = true;
                    break;
                }
            }
            if (matches) {
                // The second pass returns the first entry that matches; for example, profile ids
                // [3, 5, 5] with discountId 5 give the passenger count of the entry at index 1.
                Iterator matchIterator = infos.iterator();
                Discount2 info;
                do {
                    if (!matchIterator.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    info = (Discount2) matchIterator.next();
                } while (info.discountProfileId != discountId);
                passengersNumber = info.passengersNumber;
            }
        }
        TextView textView = (TextView) view.findViewById(2131297798);
        CommonUtilsKt.checkNotNullExpression(
                textView,
                "container.tv_not_available");
        // Every bound row hides this text and shows the plus/minus layout below, whatever its
        // passenger count.
        CommonUtilsKt.makeGone(textView);
        LinearLayout linearLayout =
                (LinearLayout)
                        view.findViewById(2131297928);
        CommonUtilsKt.checkNotNullExpression(
                linearLayout,
                "container.view_plus_or_minus_reduction_schemes");
        CommonUtilsKt.makeVisible(linearLayout);
        // Same id as the layout just made visible, so it is the same view; it becomes the
        // container given to DataHolder.
        LinearLayout schemesLayout =
                (LinearLayout)
                        view.findViewById(2131297928);
        CommonUtilsKt.checkNotNullExpression(
                schemesLayout,
                "container.view_plus_or_minus_reduction_schemes");
        String discountKey = String.valueOf(reduction.discountId);
        EquipmentListener holderListener = reductionViewHolder.listener;
        Context context = reductionViewHolder.context;
        // The instance is not stored, so anything it does to schemesLayout must happen inside its
        // constructor; the third argument is always 0.
        new DataHolder(
                context,
                schemesLayout,
                0,
                selectedId,
                passengersNumber,
                discountKey,
                holderListener);
    }
}
