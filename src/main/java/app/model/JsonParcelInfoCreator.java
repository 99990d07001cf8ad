/*
 * Rebuilds a Vehicle from a Parcel: a JSON string, int id, brand, color, model and plate, then a
 * nested ContactInfo for the driver, and finally a count of key/value pairs for the extras map.
 * The values come back by position, so the read order must match the write order, including where
 * the nested parcelable sits. Null strings and a null driver leave those fields as the new Vehicle
 * set them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

import org.json.JSONObject;

public final class JsonParcelInfoCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            Vehicle vehicle = new Vehicle();
            String readString = parcel.readString();
            if (readString != null) {
                vehicle.json = new JSONObject(readString);
            }
            vehicle.id = parcel.readInt();
            String readString2 = parcel.readString();
            if (readString2 != null) {
                vehicle.brand = readString2;
            }
            String readString3 = parcel.readString();
            if (readString3 != null) {
                vehicle.color = readString3;
            }
            String readString4 = parcel.readString();
            if (readString4 != null) {
                vehicle.model = readString4;
            }
            String readString5 = parcel.readString();
            if (readString5 != null) {
                vehicle.plate = readString5;
            }
            // Uses ContactInfo's class loader so the nested parcelable's class can be resolved;
            // the stored driver is then rebuilt by that class's own Parcelable.Creator.
            ContactInfo contactInfo = (ContactInfo) parcel.readParcelable(ContactInfo.class.getClassLoader());
            if (contactInfo != null) {
                vehicle.driver = contactInfo;
            }
            int readInt = parcel.readInt();
            // Each of readInt pairs goes into extras only when both key and value are non-null; a
            // zero count adds nothing.
            for (int i = 0; i < readInt; i++) {
                String readString6 = parcel.readString();
                if (readString6 != null) {
                    String readString7 = parcel.readString();
                    if (readString7 != null) {
                        vehicle.extras.put(readString6, readString7);
                    }
                }
            }
            return vehicle;
        } catch (Throwable th) {
            // The checked JSONException from parsing the JSON string is rethrown unwrapped, since
            // this override declares no checked exceptions.
            throw rethrow(th);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new Vehicle[i];
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
