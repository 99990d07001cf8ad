/*
 * One click handler serves several TicketCardView buttons, and the int type given at construction
 * picks the action. Types 0, 1, 3 and 4 forward to a callback on the owner's
 * BookingActionListener. Type 2 opens the current territory's external link URL in the owner's
 * context instead. Any other value, negatives included, falls through to onClose.
 */
package app.ticket;

import android.view.View;

import app.config.ResourceIds;
import app.core4.TerritoryManager;
import app.resources.AppUtils;
import app.util.CommonUtilsKt;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * TicketCardView.setupBuyTickets passes 3, so the buy-tickets button calls onDismiss.
     */
    public final int type;
    public final TicketCardView owner;

    public ActionClickListener(TicketCardView owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        TicketCardView owner = this.owner;
        switch (this.type) {
            case 0:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                owner.listener.onSupport();
                return;

            case 1:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                owner.listener.onHelp();
                return;

            case 2:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                int cachedAppId = ResourceIds.value;
                // The URL is read from the global current territory when the click happens, not
                // when the listener is built.
                String url = TerritoryManager.currentTerritory.settings.externalLink.url;
                AppUtils.openLink(owner.context, url);
                return;

            case 3:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                owner.listener.onDismiss();
                return;

            case 4:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                owner.listener.onRetry();
                return;

            default:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                owner.listener.onClose();
                return;
        }
    }
}
