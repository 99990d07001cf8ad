/*
 * Builds a bottom-sheet dialog in which the user sets passenger counts for flat fares and
 * discounts, and keeps those counts and its two adapters in step. The constructor shows a section,
 * with its own ReductionAdapter, only for a discount type that occurs in fareItems. Count changes
 * arrive through onItemChanged, which routes by discount type to one of two update methods. Each
 * update method sends an analytics event, writes the new count into the matching selectedFares
 * entry, recomputes the total and refreshes both adapters. Validate and cancel dismiss the dialog
 * and report to the listener.
 */
package app.velbebex.farselection;

import app.account3.Analytics;
import app.model.Discount;
import app.model.Discount2;
import app.tracking.AnalyticsNames;
import app.tracking.AnalyticsTracker;
import app.util.CommonUtilsKt;
import utils.ViewUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import equipment.EquipmentListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puicustomview.PUIBannerInformation;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview.PUITextviewTitle;
import io.ralbetia.ralbetia_android_design_system_module.puibutton.PUIButtonSecondary;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewTitlePage;
import io.ralbetia.padamvx.R;
import io.ralbetia.padamvx.payment.velbebex.VelbeBexActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Collectors;

public final class FareSelectionDialog implements EquipmentListener {
    public final BottomSheetDialog dialog;
    /**
     * Adapter for type-1 rows; stays null when fareItems has none, so every use checks for null.
     */
    public ReductionAdapter discountAdapter;
    /**
     * Passenger count the selection must reach; compared with totalSelected to set each adapter's
     * selectedReductionId.
     */
    public final int amountDue;
    public final View view;
    public final FareSelectionListener listener;
    public final List<Discount> fareItems;
    /**
     * Sum of passengersNumber over selectedFares, rebuilt from zero by recalculateTotal.
     */
    public int totalSelected;
    /**
     * Passed to both adapters and changed in place by the update methods, so the dialog and its
     * adapters read the same entries.
     */
    public final ArrayList<Discount2> selectedFares;
    public final String eventName;
    public final Context context;
    /**
     * Adapter for type-2 rows; null when fareItems has none.
     */
    public ReductionAdapter flatFareAdapter;

    public FareSelectionDialog(
            VelbeBexActivity context,
            ConstraintLayout parentLayout,
            ArrayList<Discount> fareItems,
            ArrayList<Discount2> selectedFares,
            int amountDue,
            VelbeBexActivity listener) {
        this.context = context;
        this.fareItems = fareItems;
        this.selectedFares = selectedFares;
        this.amountDue = amountDue;
        this.listener = listener;
        // Built once and reused for every analytics event the dialog sends.
        eventName = AnalyticsNames.viewEventKey(10);

        view = LayoutInflater.from(context)
                .inflate(R.layout.fare_selection, parentLayout, false);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);

        PUITextviewTitle title = view.findViewById(R.id.textView_title);
        title.setText(context.getString(R.string.TEXT_CHOOSE_DISCOUNT));

        PUIBannerInformation banner = view.findViewById(R.id.banner_info);
        banner.setBannerText(context.getString(R.string.TEXT_REQUEST_PROOF));

        ImageView closeImage = (ImageView) banner.getChildView(R.id.imageView_close_banner);
        // INVISIBLE hides the close icon but keeps its space in the banner.
        closeImage.setVisibility(View.INVISIBLE);

        // The loop only checks whether any type-2 item exists: the first one builds the whole
        // section from a filtered list, and the break stops later type-2 items from building it
        // again.
        if (!fareItems.isEmpty()) {
            for (Discount discount : fareItems) {
                // type 2: flat fares
                if (discount.discountType == 2) {
                    LinearLayout block = view.findViewById(R.id.block_flat_fares);
                    CommonUtilsKt.makeVisible(block);

                    PUITextviewTitlePage title1 = view.findViewById(R.id.textView_fares);
                    title1.setText(this.context.getString(R.string.TEXT_FLAT_FARE));

                    // Example: items of types [1, 2, 2] give a two-row flat-fare list, and the
                    // type-1 item goes to the discount section below.
                    List<Discount> flatFareItems = fareItems.stream()
                            .filter(f -> f.discountType == 2)
                            .collect(Collectors.toList());

                    flatFareAdapter = new ReductionAdapter(
                            this.context,
                            flatFareItems,
                            selectedFares,
                            amountDue,
                            this);

                    ((RecyclerView) view.findViewById(R.id.recycler_flat_fares))
                            .setLayoutManager(new LinearLayoutManager(null, 1, false));

                    RecyclerView recyclerView = view.findViewById(R.id.recycler_flat_fares);
                    ReductionAdapter adapter = flatFareAdapter;
                    recyclerView.setAdapter(adapter);
                    break;
                }
            }
        }

        // Same pattern for type 1; items of any other type get no section.
        for (Discount discount : fareItems) {
            // type 1: discounts
            if (discount.discountType == 1) {
                LinearLayout block = view.findViewById(R.id.block_discounts);
                CommonUtilsKt.makeVisible(block);

                PUITextviewTitlePage title1 = view.findViewById(R.id.textView_discounts);
                title1.setText(context.getString(R.string.TEXT_DISCOUNTS));

                List<Discount> discountItems = fareItems.stream()
                        .filter(f -> f.discountType == 1)
                        .collect(Collectors.toList());

                discountAdapter = new ReductionAdapter(
                        context,
                        discountItems,
                        this.selectedFares,
                        amountDue,
                        this
                );
                ((RecyclerView) view.findViewById(R.id.recycler_discounts)).setLayoutManager(new LinearLayoutManager(null, 1, false));
                RecyclerView recyclerView = view.findViewById(R.id.recycler_discounts);
                recyclerView.setAdapter(discountAdapter);
                break;
            }
        }

        PUIButtonPrimary validate = view.findViewById(R.id.button_validate);
        validate.setText(context.getString(R.string.TEXT_VALIDATE));
        // Both buttons dismiss the sheet first and then notify the listener; neither changes
        // selectedFares.
        validate.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onFareAbonValidation();
        });

        PUIButtonSecondary cancel = view.findViewById(R.id.button_cancel);
        cancel.setText(context.getString(R.string.TEXT_CANCEL));
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onFareAbonCancellation();
        });

        // Runs after both adapters exist, so their selectedReductionId reflects the counts passed
        // in.
        recalculateTotal();
    }

    /**
     * Example: amountDue 3 with counts 1 and 2 gives totalSelected 3, so each adapter's
     * selectedReductionId becomes 0; with counts 1 and 1 it is set to amountDue, 3.
     */
    public final void recalculateTotal() {
        totalSelected = 0;
        Iterator iterator = ViewUtils.toArrayList(selectedFares).iterator();
        while (iterator.hasNext()) {
            Discount2 discount = (Discount2) iterator.next();
            totalSelected += discount.passengersNumber;
        }
        // Both adapters get the same value; a null adapter, for a section that is not shown, is
        // skipped.
        if (discountAdapter != null) {
            if (totalSelected >= amountDue) {
                ReductionAdapter model = discountAdapter;
                model.selectedReductionId = 0;
            } else {
                ReductionAdapter model = discountAdapter;
                model.selectedReductionId = amountDue;
            }
        }

        ReductionAdapter adapter = flatFareAdapter;
        if (adapter != null) {
            if (totalSelected >= amountDue) {
                ReductionAdapter model = flatFareAdapter;
                model.selectedReductionId = 0;
            } else {
                ReductionAdapter model = flatFareAdapter;
                model.selectedReductionId = amountDue;
            }
        }
    }

    /**
     * viewType holds the discount id as a decimal string; Integer.parseInt throws
     * NumberFormatException when it is not a number.
     */
    public final void onFareAmountChanged(int amount, String viewType, String item) {
        HashMap analyticsData = new HashMap();
        analyticsData.put("Item", item);
        Iterator fareIterator = fareItems.iterator();
        while (fareIterator.hasNext()) {
            Discount discount = (Discount) fareIterator.next();
            // The first fareItems entry with this id supplies the analytics Type; the event is
            // skipped when Analytics.userProfile is null.
            if (discount.discountId == Integer.parseInt(viewType)) {
                analyticsData.put("Type", discount.name);
                AnalyticsTracker manager = Analytics.userProfile;
                if (manager != null) {
                    manager.dispatchEvent(eventName, 3, analyticsData);
                }
                Iterator fareSelectIterator = selectedFares.iterator();
                Discount2 discount2;
                boolean found = false;
                // Only the first selectedFares entry with a matching discountProfileId is updated;
                // if none matches, the method throws after the analytics event has already been
                // sent.
                while (fareSelectIterator.hasNext()) {
                    discount2 = (Discount2) fareSelectIterator.next();
                    if (discount2.discountProfileId == Integer.parseInt(viewType)) {
                        discount2.passengersNumber = amount;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }

                // The total is recomputed before the adapters refresh, so they redraw with the new
                // selectedReductionId.
                this.recalculateTotal();
                ReductionAdapter model = discountAdapter;
                if (model != null) {
                    // reductionInfos is pointed back at the same shared list, then
                    // notifyDataSetChanged redraws every row.
                    ArrayList<Discount2> fares = selectedFares;
                    model.reductionInfos = fares;
                    RecyclerView.Adapter adapter = discountAdapter;
                    adapter.notifyDataSetChanged();
                }

                ReductionAdapter adapter = flatFareAdapter;
                if (adapter != null) {
                    ArrayList<Discount2> fares = selectedFares;
                    adapter.reductionInfos = fares;
                    RecyclerView.Adapter selectionAdapter = flatFareAdapter;
                    selectionAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
        // Reached only when no fareItems entry has this id.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Same steps as onFareAmountChanged: analytics, count update, total, adapter refresh, with the
     * same exceptions for an unknown id.
     */
    public final void onDiscountAmountChanged(int amount, String viewType, String item) {
        HashMap data = new HashMap();
        data.put("Item", item);
        Iterator discountIterator = fareItems.iterator();
        while (discountIterator.hasNext()) {
            Discount discount = (Discount) discountIterator.next();
            if (discount.discountId == Integer.parseInt(viewType)) {
                data.put("Type", discount.name);
                AnalyticsTracker manager = Analytics.userProfile;
                if (manager != null) {
                    manager.dispatchEvent(eventName, 3, data);
                }

                Iterator selectDiscountIterator = selectedFares.iterator();
                boolean found = false;
                while (selectDiscountIterator.hasNext()) {
                    Discount2 discount2 = (Discount2) selectDiscountIterator.next();
                    if (discount2.discountProfileId == Integer.parseInt(viewType)) {
                        discount2.passengersNumber = amount;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }

                this.recalculateTotal();
                ReductionAdapter model = discountAdapter;
                if (model != null) {
                    ArrayList<Discount2> fares = selectedFares;
                    model.reductionInfos = fares;
                    RecyclerView.Adapter adapter = discountAdapter;
                    adapter.notifyDataSetChanged();
                }
                ReductionAdapter adapter1 = flatFareAdapter;
                if (adapter1 != null) {
                    ArrayList<Discount2> fares = selectedFares;
                    adapter1.reductionInfos = fares;
                    RecyclerView.Adapter selectionAdapter = flatFareAdapter;
                    selectionAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /** A counter row changed: a flat fare row (discount type 2) or a discount row. */
    @Override
    public final void onItemChanged(int quantity, String viewType, String itemName) {
        // An id that belongs to a type-2 entry goes to onFareAmountChanged; any other id,
        // including one missing from fareItems, goes to onDiscountAmountChanged, which throws if
        // the id is unknown.
        for (Discount discount : fareItems) {
            if (discount.discountId == Integer.parseInt(viewType) && discount.discountType == 2) {
                onFareAmountChanged(quantity, viewType, itemName);
                return;
            }
        }
        onDiscountAmountChanged(quantity, viewType, itemName);
    }

    @Override
    public final void onItemSelected(int quantity, String viewType, String itemName) {
        // A selection is handled exactly like a count change.
        onItemChanged(quantity, viewType, itemName);
    }
}
