/*
 * Holds a list entry with a bitmap thumbnail, title and subtitle strings, an id, a JSON object and
 * a string map, and parcels it for BitmapItemCreator. Only the id, the thumbnail and the subtitle
 * go into a parcel, in that order.
 */
package app.model;

import android.graphics.Bitmap;
import android.os.Parcel;

import java.util.HashMap;

import org.json.JSONObject;

import app.json.JsonParcelable;
import app.util.CommonUtilsKt;

public final class BitmapItem implements JsonParcelable {

    public static final BitmapItemCreator CREATOR = new BitmapItemCreator();

    /**
     * Starts at -1 until a caller or the creator sets it; getId returns it as it is.
     */
    public int itemId = -1;
    public final HashMap params = new HashMap();
    public Bitmap thumbnail;
    public String title = "";
    public String subtitle = "";
    public JSONObject json = new JSONObject();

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
        // The write order of int, parcelable and string must match the reads in BitmapItemCreator.
        parcel.writeInt(this.itemId);
        parcel.writeParcelable(this.thumbnail, i);
        parcel.writeString(this.subtitle);
    }
}
