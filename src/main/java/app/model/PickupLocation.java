/*
 * Pickup location record with id, name, delivery type and a list of points, implementing
 * JsonParcelable. writeToParcel writes the JSON text, id, name, delivery-type key and points.
 * PickupLocationCreator reads them back in that order. extras is not parcelled.
 */
package app.model;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import app.json.JsonParcelable;
import app.util.CommonUtilsKt;

public final class PickupLocation implements JsonParcelable {
    public static final PickupLocationCreator CREATOR = new PickupLocationCreator();
    public final HashMap extras = new HashMap<>();
    public int id = -1;
    public JSONObject json = new JSONObject();
    public String name = "";
    /**
     * Starts as STANDARD and is replaced only when a delivery-type key is read back.
     */
    public DeliveryType deliveryType = DeliveryType.STANDARD;
    public final ArrayList points = new ArrayList<>();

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
        parcel.writeString(this.json.toString());
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        // The enum travels as its key string, which EnumUtils.fromKey maps back on reading.
        parcel.writeString(this.deliveryType.getKey());
        // Points are LatLng values, which the creator reads with LatLng.CREATOR.
        parcel.writeTypedList(this.points);
    }
}
