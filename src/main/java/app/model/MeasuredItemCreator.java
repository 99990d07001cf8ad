/*
 * Rebuilds a GeoPoint from a parcel: a JSON string, an int id, then latitude and longitude as
 * doubles, in that order. A null JSON string leaves the starting json field in place, and a
 * malformed one throws JSONException, which sneakyThrow passes out unwrapped.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class MeasuredItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            GeoPoint mapItem = new GeoPoint();
            String readString = parcel.readString();
            if (readString != null) {
                mapItem.json = new JSONObject(readString);
            }
            mapItem.id = parcel.readInt();
            // Latitude is read before longitude, so reversing these reads would swap the
            // coordinates.
            mapItem.lat = parcel.readDouble();
            mapItem.lng = parcel.readDouble();
            return mapItem;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new GeoPoint[i];
    }

    // Rethrows checked exceptions (e.g. JSONException) unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
