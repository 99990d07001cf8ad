/*
 * Reads each field back in exactly the sequence WeightedItem writes it; one read out of step
 * shifts every later value.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.EnumUtils;

/**
 * Rebuilds a WeightedItem (a sponsor code) in write order: json, itemId, label, source value,
 * weight, count, then params as a count and key/value pairs.
 */
public final class WeightedItemCreator implements Parcelable.Creator<WeightedItem> {
    @Override
    public WeightedItem createFromParcel(Parcel parcel) {
        WeightedItem item = new WeightedItem();
        try {
            String json = parcel.readString();
            // A null string yields an empty object, while unparseable text fails the whole read
            // with IllegalStateException.
            item.json = json != null ? new JSONObject(json) : new JSONObject();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        item.itemId = parcel.readInt();
        item.label = parcel.readString();
        // The written string is turned back into its DiscountType through EnumUtils.fromValue.
        item.source = EnumUtils.fromValue(DiscountType.values(), parcel.readString());
        item.weight = parcel.readDouble();
        item.count = parcel.readInt();
        item.params = new HashMap();
        // The pair count is read first; a repeated key keeps its last value.
        int size = parcel.readInt();
        for (int i = 0; i < size; i++) {
            item.params.put(parcel.readString(), parcel.readString());
        }
        return item;
    }

    @Override
    public WeightedItem[] newArray(int size) {
        return new WeightedItem[size];
    }
}
