package app.invoice;

import android.os.Parcelable;

import app.model.NavNode;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * A ride proposition as the search screens show it, on demand or on a fixed line: its departure
 * and arrival stops and times.
 */
public interface InvoiceModel extends Parcelable {
    int getId();

    JSONObject getJson();

    HashMap getMetadata();

    /** The departure stop. */
    NavNode getBillingAddress();

    /** The arrival stop. */
    NavNode getShippingAddress();

    /** The departure time. */
    Date getCreatedDate();

    /** The arrival time. */
    Date getDueDate();
}
