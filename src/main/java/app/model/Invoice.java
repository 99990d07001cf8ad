/*
 * Model of one transit trip behind the invoice interface: end stops, departure and arrival times,
 * and a list of TransitLeg legs. The query methods treat legs whose mode is 1 apart from the rest.
 * getRegularItems and findFirstRegularItem skip those legs. The two find...Value methods return
 * the duration of the last or the first of them. writeToParcel writes id, both stops, both dates,
 * version and the legs in a fixed order that a reader must follow.
 */
package app.model;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import app.collections.CollectionUtils;
import app.invoice.InvoiceModel;
import app.util.CommonUtilsKt;

public final class Invoice implements InvoiceModel {
    public static final EmergencyContactCreator CREATOR = new EmergencyContactCreator();

    /**
     * Stays -1 when the JSON has no numeric "id", because optInt falls back to -1.
     */
    public int invoiceId = -1;
    public JSONObject json = new JSONObject();
    public final HashMap metadata = new HashMap<>();
    public NavNode billingAddress = new NavNode();
    public NavNode shippingAddress = new NavNode();
    public Date createdDate = new Date();
    public Date dueDate = new Date();
    /**
     * Not set by the JSON constructor, so it is -1 unless assigned elsewhere; it is still written
     * to the parcel.
     */
    public int version = -1;
    /**
     * Holds TransitLeg objects; every query method casts each element to TransitLeg.
     */
    public ArrayList items = new ArrayList<>();

    public Invoice() {
    }

    /**
     * A fixed-line trip as the fixed-line search answers it: the departure stop and time (billing
     * address, created date), the arrival stop and time (shipping address, due date) and its legs.
     */
    public Invoice(JSONObject json) {
        this.json = json;
        this.invoiceId = json.optInt("id", -1);
        // optJSONObject yields null for a missing or non-object "departure_stop", so an empty
        // JSONObject is substituted and NavNode always receives an object.
        this.billingAddress = new NavNode(json.optJSONObject("departure_stop") != null ? json.optJSONObject("departure_stop") : new JSONObject());
        this.shippingAddress = new NavNode(json.optJSONObject("arrival_stop") != null ? json.optJSONObject("arrival_stop") : new JSONObject());
        this.createdDate = ItemParser.parseDate(json.optString("departure_datetime"));
        this.dueDate = ItemParser.parseDate(json.optString("arrival_datetime"));
        org.json.JSONArray legs = json.optJSONArray("legs");
        // A missing "legs" array gives null and the loop is skipped, leaving items empty.
        for (int i = 0; legs != null && i < legs.length(); i++) {
            this.items.add(new TransitLeg(legs.optJSONObject(i)));
        }
    }

    @Override
    public final NavNode getBillingAddress() {
        return this.billingAddress;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final HashMap getErrors() {
        return this.metadata;
    }

    /**
     * Reads from the legs, not from the top-level departure stop held in billingAddress.
     */
    public final NavNode getFirstItemBillingAddress() {
        TransitLeg item = (TransitLeg) CollectionUtils.first(items);
        return item.departureStop;
    }

    @Override
    public final Date getDueDate() {
        return this.dueDate;
    }

    @Override
    public final JSONObject getJson() {
        return this.json;
    }

    public final NavNode getLastItemBillingAddress() {
        TransitLeg item = (TransitLeg) CollectionUtils.last(items);
        return item.arrivalStop;
    }

    /**
     * Builds a new list on each call and keeps leg order. For example, legs with modes 1, 2, 1, 3
     * give the two legs with modes 2 and 3.
     */
    public final ArrayList getRegularItems() {
        ArrayList arrayList = new ArrayList<>();
        for (Object obj : this.items) {
            if (((TransitLeg) obj).mode != 1) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    @Override
    public final NavNode getShippingAddress() {
        return this.shippingAddress;
    }

    /**
     * Returns null when the list is empty or every leg has mode 1.
     */
    public final TransitLeg findFirstRegularItem() {
        for (Object obj : this.items) {
            TransitLeg leg = (TransitLeg) obj;
            if (leg.mode != 1) {
                return leg;
            }
        }
        return null;
    }

    // Searches from the last item backwards
    public final Integer findFirstItemValue() {
        TransitLeg transitLeg = null;
        Iterator it = CollectionUtils.reversed(this.items).iterator();
        while (it.hasNext()) {
            TransitLeg next = (TransitLeg) it.next();
            if (next.mode == 1) {
                transitLeg = next;
                break;
            }
        }
        if (transitLeg != null) {
            return transitLeg.durationMinutes;
        }
        return null;
    }

    /**
     * Same search from the front: with modes 1 (10 min), 2, 1 (25 min) it returns 10.
     */
    public final Integer findFirstItemValueFromList() {
        TransitLeg transitLeg = null;
        for (Object obj : this.items) {
            TransitLeg leg = (TransitLeg) obj;
            if (leg.mode == 1) {
                transitLeg = leg;
                break;
            }
        }
        if (transitLeg != null) {
            return transitLeg.durationMinutes;
        }
        return null;
    }

    @Override
    public final int getId() {
        return this.invoiceId;
    }

    @Override
    public final Date getCreatedDate() {
        return this.createdDate;
    }

    /**
     * The dates go in as Serializable objects and the legs as a typed list, so a reader must use
     * the matching read calls in this same order.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.invoiceId);
        parcel.writeParcelable(this.billingAddress, i);
        parcel.writeParcelable(this.shippingAddress, i);
        parcel.writeSerializable(this.createdDate);
        parcel.writeSerializable(this.dueDate);
        parcel.writeInt(this.version);
        parcel.writeTypedList(this.items);
    }
}
