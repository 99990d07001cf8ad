package app.invoice;

import java.util.Date;

import app.json.JsonParcelable;
import app.model.NavNode;

/** A priced journey offer: where it starts and ends, and its two dates. */
public interface InvoiceModel extends JsonParcelable {
    NavNode getBillingAddress();

    NavNode getShippingAddress();

    Date getCreatedDate();

    Date getDueDate();
}
