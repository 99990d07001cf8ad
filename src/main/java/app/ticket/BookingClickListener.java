/*
 * Handles clicks on booking views of a TicketCardView, where the int type decides which booking
 * data goes to which BookingActionListener callback. The owner card and booking are captured at
 * construction, so each click reports the booking given then. Several types do the same thing: 2
 * and 3, 4 and 8, 9 and 10, and 7 and the default branch each call the same callback with the same
 * argument.
 */
package app.ticket;

import android.view.View;

import app.account3.Analytics;
import app.model.Booking2;
import app.tracking.AnalyticsTracker;
import app.util.CommonUtilsKt;

public final class BookingClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values with no case, including negatives and anything above
     * 10, go to the default branch.
     */
    public final int type;
    public final TicketCardView owner;
    public final Booking2 booking;

    public BookingClickListener(TicketCardView owner, Booking2 booking, int type) {
        this.type = type;
        this.owner = owner;
        this.booking = booking;
    }

    @Override
    public void onClick(View view) {
        TicketCardView owner = this.owner;
        Booking2 booking = this.booking;
        switch (this.type) {
            case 0:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(booking, "$booking");
                // The types that pass a tag string also put the clicked view through the null
                // check, because its tag is read.
                CommonUtilsKt.checkNotNullExpression(view, "it");
                // getTagString turns the clicked view's tag into the string argument of the
                // callback.
                owner.listener.onCopyText(booking.getPickupNode(), CommonUtilsKt.getTagString(view));
                return;
            case 1:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(booking, "$booking");
                // Tracking is optional: when Analytics.userProfile is null the click goes
                // untracked, but onPaymentDetails still runs.
                AnalyticsTracker analyticsTracker = Analytics.userProfile;
                if (analyticsTracker != null) {
                    String string = owner.context.getString(2131886559);
                    // The tracked click carries the card's title, taken from
                    // AnalyticsNames.screenEventKey in its constructor, and a string from the
                    // card's context resources.
                    AnalyticsTracker.trackClickSimple(analyticsTracker, owner.title, string);
                }
                owner.listener.onPaymentDetails(booking);
                return;
            case 2:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(booking, "$booking");
                // Types 2 and 3 both send the destination position to onStopClicked.
                owner.listener.onStopClicked(booking.getDestinationPosition());
                return;
            case 3:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(booking, "$booking");
                owner.listener.onStopClicked(booking.getDestinationPosition());
                return;
            case 4:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(booking, "$booking");
                CommonUtilsKt.checkNotNullExpression(view, "it");
                owner.listener.onPhoneCopied(booking.getPickupNode(), CommonUtilsKt.getTagString(view));
                return;
            case 5:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(booking, "$booking");
                // This branch passes the whole booking rather than a node or position taken from
                // it.
                owner.listener.onShowTickets(booking);
                return;
            case 6:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(booking, "$booking");
                CommonUtilsKt.checkNotNullExpression(view, "it");
                owner.listener.onNoteChanged(booking, CommonUtilsKt.getTagString(view));
                return;
            case 7:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(booking, "$booking");
                CommonUtilsKt.checkNotNullExpression(view, "it");
                // Type 7 and the default branch send the dropoff node to onContactAction. The copy
                // branches use the pickup node instead.
                owner.listener.onContactAction(booking.getDropoffNode(), CommonUtilsKt.getTagString(view));
                return;
            case 8:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(booking, "$booking");
                CommonUtilsKt.checkNotNullExpression(view, "it");
                owner.listener.onPhoneCopied(booking.getPickupNode(), CommonUtilsKt.getTagString(view));
                return;
            case 9:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(booking, "$booking");
                // Types 9 and 10 send the departure position to onStopDetails, while types 2 and 3
                // send the destination position to onStopClicked.
                owner.listener.onStopDetails(booking.getDeparturePosition());
                return;
            case 10:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(booking, "$booking");
                owner.listener.onStopDetails(booking.getDeparturePosition());
                return;
            default:
                CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                CommonUtilsKt.checkNotNullParameter(booking, "$booking");
                CommonUtilsKt.checkNotNullExpression(view, "it");
                owner.listener.onContactAction(booking.getDropoffNode(), CommonUtilsKt.getTagString(view));
                return;
        }
    }
}
