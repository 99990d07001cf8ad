package app.proposition;

import app.model.Booking;
import app.model.Invoice;
import app.invoice.InvoiceModel;

/**
 * Selection callbacks, one per kind of proposition item.
 */
public interface PropositionListener {
    void onPlaceholderSelected(Booking arg1);

    void onPropositionSelected(InvoiceModel proposition);

    void onRideSelected(Invoice arg1);
}
