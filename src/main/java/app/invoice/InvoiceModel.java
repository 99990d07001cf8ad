package app.invoice;

import java.util.Date;

import app.json.JsonParcelable;
import app.model.NavNode;

/**
 * A priced journey offer: where it starts and ends (billing and shipping address), and its
 * departure and arrival dates (created and due date). The pickup and drop-off names read the same
 * values.
 */
public interface InvoiceModel extends JsonParcelable {
    NavNode getBillingAddress();

    NavNode getShippingAddress();

    Date getCreatedDate();

    Date getDueDate();

    default NavNode pickupNode() {
        return getBillingAddress();
    }

    default Date pickupTime() {
        return getCreatedDate();
    }

    default NavNode dropoffNode() {
        return getShippingAddress();
    }

    default Date dropoffTime() {
        return getDueDate();
    }
}
