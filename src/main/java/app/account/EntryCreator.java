/*
 * Rebuilds an AreaInfo from a Parcel by reading, in order, a JSON string, an int id, an area name,
 * then the default latitude and longitude as doubles.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class EntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        AreaInfo item = new AreaInfo();

        try {
            String jsonString = parcel.readString();
            // A null string keeps the constructed JSON. A malformed one leaves the method through
            // sneakyThrow before any other field is read.
            if (jsonString != null) {
                item.json = new JSONObject(jsonString);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }

        int id = parcel.readInt();
        item.id = id;

        String areaName = parcel.readString();
        // A null name keeps AreaInfo's initial areaName.
        if (areaName != null) {
            item.areaName = areaName;
        }

        // Both coordinates are raw doubles with nothing to tell them apart, so latitude must be
        // read before longitude to match the write order.
        double defaultLatitude = parcel.readDouble();
        item.defaultLatitude = defaultLatitude;

        double defaultLongitude = parcel.readDouble();
        item.defaultLongitude = defaultLongitude;

        return item;
    }

    @Override
    public final Object[] newArray(int size) {
        return new AreaInfo[size];
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
