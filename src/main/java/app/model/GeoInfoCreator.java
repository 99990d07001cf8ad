/*
 * Rebuilds a PlaceLocation from a Parcel by reading values in a fixed order: a JSON string,
 * address, name, longitude, latitude, place id, then a count followed by key/value string pairs
 * for the errors map. A Parcel carries no field names, so this read order has to match the order
 * the values were written. A null string leaves its field as the new PlaceLocation already holds
 * it, except placeId, which is assigned directly and may end up null.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

import org.json.JSONObject;

public final class GeoInfoCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            PlaceLocation placeLocation = new PlaceLocation();
            String readString = parcel.readString();
            if (readString != null) {
                placeLocation.json = new JSONObject(readString);
            }
            String readString2 = parcel.readString();
            if (readString2 != null) {
                placeLocation.address = readString2;
            }
            String readString3 = parcel.readString();
            if (readString3 != null) {
                placeLocation.name = readString3;
            }
            placeLocation.longitude = parcel.readDouble();
            placeLocation.latitude = parcel.readDouble();
            placeLocation.placeId = parcel.readString();
            int readInt = parcel.readInt();
            // Reads readInt key/value pairs; a pair is stored only when both strings are non-null,
            // and a count of zero leaves the map as constructed.
            for (int i = 0; i < readInt; i++) {
                String readString4 = parcel.readString();
                if (readString4 != null) {
                    String readString5 = parcel.readString();
                    if (readString5 != null) {
                        placeLocation.errors.put(readString4, readString5);
                    }
                }
            }
            return placeLocation;
        } catch (Throwable th) {
            // JSONObject's constructor throws the checked JSONException, which this overriding
            // method cannot declare, so rethrow passes it on unwrapped.
            throw rethrow(th);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Returns an array of the requested length holding only nulls, as Parcelable.Creator
        // expects.
        return new PlaceLocation[i];
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
