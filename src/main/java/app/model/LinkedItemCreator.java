/*
 * Rebuilds a ReservationInfo from a parcel: a JSON string, the reservation id, origin and
 * destination PlaceLocation objects, and then the counted params pairs. A null string or a null
 * location leaves the field as the new object started it, so origin and destination are replaced
 * only when a location was read. Exceptions from parsing or reading, checked ones included, pass
 * out unchanged through sneakyThrow.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class LinkedItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            ReservationInfo reservationInfo = new ReservationInfo();
            String readString = parcel.readString();
            if (readString != null) {
                reservationInfo.json = new JSONObject(readString);
            }
            reservationInfo.reservationId = parcel.readInt();
            // Both locations use PlaceLocation's class loader. Origin is read before destination,
            // so the order they were written in decides which is which.
            PlaceLocation placeLocation = (PlaceLocation) parcel.readParcelable(PlaceLocation.class.getClassLoader());
            if (placeLocation != null) {
                reservationInfo.origin = placeLocation;
            }
            PlaceLocation placeLocation2 = (PlaceLocation) parcel.readParcelable(PlaceLocation.class.getClassLoader());
            if (placeLocation2 != null) {
                reservationInfo.destination = placeLocation2;
            }
            // The params count, then its pairs.
            int readInt = parcel.readInt();
            // A count of zero or less skips the loop. A pair with a null key or a null value is
            // not stored.
            for (int i = 0; i < readInt; i++) {
                String readString2 = parcel.readString();
                if (readString2 != null) {
                    String readString3 = parcel.readString();
                    if (readString3 != null) {
                        reservationInfo.params.put(readString2, readString3);
                    }
                }
            }
            return reservationInfo;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new ReservationInfo[i];
    }

    // Rethrows checked exceptions (e.g. JSONException) unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
