package app.proposition;

import app.model.Booking;
import app.model.Invoice;
import app.invoice.InvoiceModel;

/**
 * Selection callbacks, one per kind of proposition item, and the booking of the selected one.
 */
public interface PropositionListener {
    void onPlaceholderSelected(Booking arg1);

    void onPropositionSelected(InvoiceModel proposition);

    void onRideSelected(Invoice arg1);

    /** The book button of the selected proposition was tapped; contentDescription labels it. Screens that book nothing keep the default. */
    default void onPropositionBooked(InvoiceModel proposition, String contentDescription) {
    }
}
