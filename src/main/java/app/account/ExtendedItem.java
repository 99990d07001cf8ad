/*
 * Holds a record with an id, its JSON data, an extras map and three text fields. It writes itself
 * to a Parcel as data, recordId, title, subtitle and summary, the order ExtendedItemCreator reads
 * them back. getJson, getId and getErrors expose data, recordId and extras.
 */
package app.account;

import android.os.Parcel;

import java.util.HashMap;

import org.json.JSONObject;

import app.json.JsonParcelable;
import app.util.CommonUtilsKt;

public final class ExtendedItem implements JsonParcelable {
    public static final ExtendedItemCreator CREATOR = new ExtendedItemCreator();
    /**
     * Stays -1 until it is set or read from a parcel.
     */
    public int recordId = -1;
    public JSONObject data = new JSONObject();
    /**
     * extras is never written to the parcel, so a rebuilt copy starts with an empty map.
     */
    public final HashMap extras = new HashMap();
    public String title = "";
    public String subtitle = "";
    public String summary = "";

    @Override
    public final JSONObject getJson() {
        return this.data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final int getId() {
        return this.recordId;
    }

    @Override
    public final HashMap getErrors() {
        return this.extras;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        // data.toString() always yields a string, so the reader gets JSON text here rather than
        // null.
        parcel.writeString(this.data.toString());
        parcel.writeInt(this.recordId);
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.summary);
    }
}
