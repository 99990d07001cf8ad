/*
 * Rebuilds a PickupLocation from a parcel in the order JSON text, id, name, delivery-type key,
 * points, matching PickupLocation.writeToParcel. Null strings keep the defaults of the new object.
 * A JSON parse failure is rethrown unwrapped.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

import app.util.EnumUtils;
import app.util.CommonUtilsKt;

public final class PickupLocationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            PickupLocation location = new PickupLocation();
            String string = parcel.readString();
            if (string != null) {
                // Malformed text raises the checked JSONException, which the catch block rethrows
                // through sneakyThrow.
                location.json = new JSONObject(string);
            }
            location.id = parcel.readInt();
            String string2 = parcel.readString();
            if (string2 != null) {
                location.name = string2;
            }
            String string3 = parcel.readString();
            if (string3 != null) {
                // The key is matched against DeliveryType.values(); a null key leaves STANDARD.
                location.deliveryType = (DeliveryType) EnumUtils.fromKey(DeliveryType.values(), string3);
            }
            // points is final and freshly empty, so readTypedList fills it in place, leaving
            // exactly the written points.
            parcel.readTypedList(location.points, LatLng.CREATOR);
            return location;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new PickupLocation[i];
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
