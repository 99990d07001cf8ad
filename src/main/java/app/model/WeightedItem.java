/*
 * Holds a weighted entry with a label, a DiscountType source, a weight, a count, an id, a JSON
 * object and a string map, and writes it to a parcel for WeightedItemCreator. Its instance fields
 * have no initializers, so json, source, label and params start out null. writeToParcel
 * dereferences json, source and params, so these must be set before it is called.
 */
package app.model;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import app.json.JsonParcelable;
import app.util.CommonUtilsKt;

public final class WeightedItem implements JsonParcelable {

    public static final WeightedItemCreator CREATOR = new WeightedItemCreator();

    public int count;
    public HashMap<String, String> params;
    public JSONObject json;
    public int itemId;
    public DiscountType source;
    public String label;
    public double weight;

    @Override
    public JSONObject getJson() {
        return this.json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getId() {
        return this.itemId;
    }

    @Override
    public HashMap getErrors() {
        return this.params;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        // Write order: json text, id, label, the source's value string, weight, count, then the
        // params size and its pairs.
        parcel.writeString(this.json.toString());
        parcel.writeInt(this.itemId);
        parcel.writeString(this.label);
        parcel.writeString(this.source.getValue());
        parcel.writeDouble(this.weight);
        parcel.writeInt(this.count);
        HashMap entries = this.params;
        parcel.writeInt(entries.size());
        Set entrySet = entries.entrySet();
        Iterator iter = entrySet.iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry) iter.next();
            String key = entry.getKey();
            String value = entry.getValue();
            parcel.writeString(key);
            parcel.writeString(value);
        }
    }
}
