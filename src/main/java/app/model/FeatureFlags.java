/*
 * Model implementing JsonParcelable with a name, an id, JSON and two maps. writeToParcel writes
 * the JSON text, the name and the enabled map as a count followed by key and flag pairs. getErrors
 * hands out the flags map, not enabled.
 */
package app.model;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import app.json.JsonParcelable;
import app.util.CommonUtilsKt;

public final class FeatureFlags implements JsonParcelable {
    public static final FeatureFlagsCreator CREATOR = new FeatureFlagsCreator();
    /**
     * Maps String keys to Boolean values; writeToParcel casts each entry to those types.
     */
    public HashMap enabled;
    public HashMap flags;
    public int id;
    public JSONObject json;
    public String name;

    @Override
    public final JSONObject getJson() {
        return this.json;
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
    public final HashMap getErrors() {
        return this.flags;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.json.toString());
        parcel.writeString(this.name);
        // The size goes ahead of the entries so that a reader knows how many pairs to read.
        parcel.writeInt(this.enabled.size());
        for (Map.Entry entry : (Set<Map.Entry>) this.enabled.entrySet()) {
            String str = (String) entry.getKey();
            // Each Boolean travels as a single byte, 1 for true and 0 for false.
            int booleanValue = ((Boolean) entry.getValue()).booleanValue() ? 1 : 0;
            parcel.writeString(str);
            parcel.writeByte((byte) booleanValue);
        }
    }
}
