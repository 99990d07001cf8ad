package app.model;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.json.JsonParcelable;
import app.util.CommonUtilsKt;

/**
 * Shipping option with a priority and rate list. json and extras are not parcelled, so they come
 * back empty.
 */
public final class ShippingOption implements JsonParcelable {
    public static final ShippingOptionCreator CREATOR = new ShippingOptionCreator();
    public int priority;
    public HashMap extras = new HashMap<>();
    public JSONObject json = new JSONObject();
    public int id = -1;
    public String name = "";
    public String description = "";
    public List rates = new ArrayList<>();

    @Override
    public final HashMap getErrors() {
        return this.extras;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final int getId() {
        return this.id;
    }

    @Override
    public final JSONObject getJson() {
        return this.json;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        // The order must match ShippingOptionCreator: id, name, description, priority, rates.
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeInt(this.priority);
        // Elements must be SeatCategory, since the creator reads them back with
        // SeatCategory.CREATOR.
        parcel.writeTypedList(this.rates);
    }

    /** The JSON this option was read from (the same as json). */
    /** The JSON the option was read from, and the fields that failed to parse (name to error). */
    public final JSONObject getJsonSource() {
        return this.json;
    }

    public final void setJsonSource(JSONObject json) {
        this.json = json;
    }

    /** The fields that failed to parse, with their errors (the same map as getErrors). */
    public final HashMap getParseErrors() {
        return this.extras;
    }
}
