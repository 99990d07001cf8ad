/*
 * Callback contract that TicketCardView keeps as its listener field. The card's click listeners
 * call these methods with the booking, stop, node or invoice tied to the tapped view, and pass
 * that view's tag string where a method takes one.
 */
package app.ticket;

import app.model.Booking2;
import app.model.Invoice;
import app.model.NavNode;
import app.model.PlaceLocation;

public interface BookingActionListener {
    void onPaymentDetails(Booking2 booking);

    void onStopClicked(PlaceLocation placeLocation);

    void onStopDetails(PlaceLocation placeLocation);

    void onDismiss();

    void onHelp();

    void onSupport();

    void onSendComment(String text, String tag);

    void onPhoneCopied(NavNode navNode, String tag);

    void onRefresh();

    void onNoteChanged(Booking2 booking, String tag);

    void onContactAction(NavNode navNode, String tag);

    void onCopyText(NavNode navNode, String tag);

    void onShowTickets(Booking2 booking);

    void onProposalSelected(Invoice invoice);

    void onClose();

    void onRetry();
}
