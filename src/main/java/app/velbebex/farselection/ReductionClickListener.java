/*
 * Handles clicks for a FareSelectionDialog, choosing what to do from actionType. Value 0 applies
 * the dialog's selected fares to the activity acting as the dialog's listener and requests new
 * proposition prices. Any other value only closes the dialog. Both paths log a click with the
 * dialog's eventName and the view's tag string when Analytics.userProfile is non-null, dismiss the
 * dialog, and then log a screen-appear event.
 */
package app.velbebex.farselection;

import android.view.View;

import app.account3.Analytics;
import app.tracking.AnalyticsNames;
import app.tracking.AnalyticsTracker;
import app.util.CommonUtilsKt;

import io.ralbetia.padamvx.payment.velbebex.VelbeBexActivity;

import java.util.ArrayList;

import views.ViewUtils;

public final class ReductionClickListener implements View.OnClickListener {
    /**
     * 0 selects the apply path; every other value falls into the close-only default branch.
     */
    public final int actionType;
    public final FareSelectionDialog owner;

    public ReductionClickListener(FareSelectionDialog fareSelectionDialog, int actionType) {
        this.actionType = actionType;
        this.owner = fareSelectionDialog;
    }

    public final void onClick(View view) {
        AnalyticsTracker analyticsTracker;
        int type = this.actionType;
        FareSelectionDialog fareSelectionDialog = this.owner;
        switch (type) {
            case 0:
                CommonUtilsKt.checkNotNullParameter(
                        fareSelectionDialog, "this$0");
                // With no tracker, logging is skipped but the fares are still applied and the
                // dialog still closes.
                AnalyticsTracker applyTracker = Analytics.userProfile;
                if (applyTracker != null) {
                    CommonUtilsKt.checkNotNullExpression(
                            view, "it");
                    AnalyticsTracker.trackClickSimple(
                            applyTracker,
                            fareSelectionDialog.eventName,
                            CommonUtilsKt.getTagString(
                                    view));
                }
                // The dialog's listener must be a VelbeBexActivity, or the cast throws.
                VelbeBexActivity velbeBexActivity =
                        (VelbeBexActivity) fareSelectionDialog.listener;
                velbeBexActivity.getClass();
                ArrayList arrayList =
                        fareSelectionDialog.selectedFares;
                CommonUtilsKt.checkNotNullParameter(
                        arrayList, "reductionsInfo");
                // This must come before the price request, because the next statement reads
                // reductionItems back from the activity.
                velbeBexActivity.reductionItems =
                        ViewUtils.toMutableList(CommonUtilsKt.toArrayListCopy(arrayList));
                // Passes the activity's proposition list, the fares stored on the line before, and
                // the promo code already applied.
                velbeBexActivity.requestPropositionPrices(
                        velbeBexActivity.getPropositionList(),
                        CommonUtilsKt.toArrayListCopy(
                                ViewUtils.toList(velbeBexActivity.reductionItems)),
                        velbeBexActivity.appliedPromoCode);
                // The dialog is dismissed only after its selectedFares have been handed to the
                // activity.
                fareSelectionDialog.dialog.dismiss();
                // Analytics.userProfile is read again, not reused from above, so the appear event
                // uses whatever tracker is set at this point.
                analyticsTracker = Analytics.userProfile;
                if (analyticsTracker != null) {
                    AnalyticsTracker.trackAppearEvent(
                            analyticsTracker,
                            AnalyticsNames.screenEventKey(20));
                    return;
                }
                return;
            // Closing this way leaves the activity's reductionItems and prices unchanged.
            default:
                CommonUtilsKt.checkNotNullParameter(fareSelectionDialog, "this$0");
                AnalyticsTracker closeTracker = Analytics.userProfile;
                if (closeTracker != null) {
                    CommonUtilsKt.checkNotNullExpression(
                            view, "it");
                    AnalyticsTracker.trackClickSimple(
                            closeTracker,
                            fareSelectionDialog.eventName,
                            CommonUtilsKt.getTagString(
                                    view));
                }
                fareSelectionDialog.dialog.dismiss();
                analyticsTracker = Analytics.userProfile;
                if (analyticsTracker != null) {
                    AnalyticsTracker.trackAppearEvent(
                            analyticsTracker,
                            AnalyticsNames.screenEventKey(20));
                    return;
                }
                return;
        }
    }
}
