/*
 * Rebuilds a HomeOffice from a parcel: a JSON string, the id, the home and office PlaceLocation
 * objects, and then a counted list of key/value pairs put into its errors map. A null string or a
 * null location leaves the matching field as the new HomeOffice set it. Parsing a malformed JSON
 * string throws JSONException, which sneakyThrow passes out unwrapped.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class MapItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            HomeOffice homeOffice = new HomeOffice();
            String readString = parcel.readString();
            if (readString != null) {
                homeOffice.json = new JSONObject(readString);
            }
            homeOffice.id = parcel.readInt();
            // Home is read before office. Both are nested parcelables loaded with PlaceLocation's
            // class loader.
            ClassLoader classLoader = PlaceLocation.class.getClassLoader();
            PlaceLocation placeLocation = (PlaceLocation) parcel.readParcelable(classLoader);
            if (placeLocation != null) {
                homeOffice.home = placeLocation;
            }
            ClassLoader classLoader2 = PlaceLocation.class.getClassLoader();
            PlaceLocation placeLocation2 = (PlaceLocation) parcel.readParcelable(classLoader2);
            if (placeLocation2 != null) {
                homeOffice.office = placeLocation2;
            }
            // The count comes first. Each pass reads a key and then a value and stores them only
            // if both are non-null, so a count of zero reads nothing more.
            int readInt = parcel.readInt();
            for (int i = 0; i < readInt; i++) {
                String readString2 = parcel.readString();
                if (readString2 != null) {
                    String readString3 = parcel.readString();
                    if (readString3 != null) {
                        homeOffice.errors.put(readString2, readString3);
                    }
                }
            }
            return homeOffice;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new HomeOffice[i];
    }

    // Rethrows checked exceptions (e.g. JSONException) unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
