/*
 * Handles the two clicks of an invoice card, chosen by actionId. Action 0 folds or unfolds the
 * booking details list and flips its arrow icon. Any other action removes the applied promo code:
 * it logs the click, clears the promo offer on every booking, resets and shows the promo field,
 * and asks the activity to price the bookings again. The handler reads and writes state owned by
 * its InvoiceBinder and, when removing a code, by the listener activity.
 */
package app.invoice;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.account3.Analytics;
import app.model.Booking;
import app.promo.PromoCodePresenter;
import textfield.PromoFieldState;
import app.tracking.AnalyticsTracker;
import app.util.CommonUtilsKt;

import kotlin.collections.CollectionsKt;

import io.ralbetia.ralbetia_android_design_system_module.pui.editText.PUIPromoCodeField;
import io.ralbetia.padamvx.R;
import io.ralbetia.padamvx.payment.velbebex.VelbeBexActivity;

import java.util.Iterator;
import java.util.List;

public final class BookingClickHandler implements View.OnClickListener {
    public final int actionId;
    public final InvoiceBinder owner;

    public BookingClickHandler(InvoiceBinder invoiceBinder, int actionId) {
        this.actionId = actionId;
        this.owner = invoiceBinder;
    }

    @Override
    public final void onClick(View view) {
        int action = this.actionId;
        InvoiceBinder invoiceBinder = this.owner;
        // Only 0 has its own case. InvoiceBinder.bindPromoCode passes 1 for the clear icon, and
        // every non-zero value lands in the default branch.
        switch (action) {
            case 0:
                CommonUtilsKt.checkNotNullParameter(invoiceBinder, "this$0");
                // detailsExpanded holds the state from before this click: true hides the list and
                // shows the down arrow, and false shows the list with the up arrow.
                if (invoiceBinder.detailsExpanded) {
                    RecyclerView recyclerView = (RecyclerView) invoiceBinder.view.findViewById(R.id.recycler_bookings_details);
                    CommonUtilsKt.checkNotNullExpression(recyclerView, "view.recycler_bookings_details");
                    CommonUtilsKt.makeGone(recyclerView);
                    ((AppCompatTextView) invoiceBinder.view.findViewById(R.id.bt_details)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                } else {
                    RecyclerView recyclerView2 = (RecyclerView) invoiceBinder.view.findViewById(R.id.recycler_bookings_details);
                    CommonUtilsKt.checkNotNullExpression(recyclerView2, "view.recycler_bookings_details");
                    CommonUtilsKt.makeVisible(recyclerView2);
                    ((AppCompatTextView) invoiceBinder.view.findViewById(R.id.bt_details)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                }
                // The flag is flipped only after the views change, so it matches what is now on
                // screen and the next click reverses it.
                invoiceBinder.detailsExpanded = !invoiceBinder.detailsExpanded;
                return;
            default:
                CommonUtilsKt.checkNotNullParameter(invoiceBinder, "this$0");
                // This cast requires the binder's listener to be a VelbeBexActivity; any other
                // TicketListener throws ClassCastException here.
                VelbeBexActivity velbeBexActivity = (VelbeBexActivity) invoiceBinder.listener;
                velbeBexActivity.getClass();
                // Tracking is skipped when no tracker is set, but the promo reset below still
                // runs.
                AnalyticsTracker analyticsTracker = Analytics.userProfile;
                if (analyticsTracker != null) {
                    String string = velbeBexActivity.getString(R.string.DELETE_PROMO);
                    CommonUtilsKt.checkNotNullExpression(string, "getString(R.string.DELETE_PROMO)");
                    AnalyticsTracker.trackClickSimple(analyticsTracker, velbeBexActivity.trackingId, string);
                }
                // Offers are cleared on the list that the repricing call below reads again, so
                // that request sends bookings without a promo offer.
                List<Booking> propositionList = velbeBexActivity.getPropositionList();
                Iterator<Booking> it = propositionList.iterator();
                while (it.hasNext()) {
                    ((Booking) it.next()).promoOffer = null;
                }
                PromoCodePresenter promoCodePresenter = velbeBexActivity.promoCodeController;
                // Without a presenter the field is left as it is, but the applied code and the
                // prices are still reset.
                if (promoCodePresenter != null) {
                    View promoCodeLayout = promoCodePresenter.promoCodeField;
                    CommonUtilsKt.makeVisible(promoCodeLayout);
                    ((PUIPromoCodeField) promoCodeLayout.findViewById(R.id.promo_code_view)).setState(PromoFieldState.EMPTY);
                }
                velbeBexActivity.appliedPromoCode = null;
                // Reprices the current bookings with the activity's reduction items turned into an
                // ArrayList and null as the third argument, now that no code is applied.
                velbeBexActivity.requestPropositionPrices(velbeBexActivity.getPropositionList(), (java.util.ArrayList) CommonUtilsKt.toArrayListCopy(CollectionsKt.toList(velbeBexActivity.reductionItems)), null);
                return;
        }
    }
}
