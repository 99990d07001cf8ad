/*
 * Rebuilds a ContactInfo from a Parcel, reading in a fixed order a JSON string, an int id, first
 * name, phone number, then a count followed by key/value string pairs for the errors map. The
 * reads must follow the exact order of the writes, because a Parcel is a plain sequence of values.
 * A null string keeps whatever value the new ContactInfo already gave that field.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

import org.json.JSONObject;

public final class JsonBasicInfoCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            ContactInfo contactInfo = new ContactInfo();
            String readString = parcel.readString();
            if (readString != null) {
                contactInfo.json = new JSONObject(readString);
            }
            contactInfo.id = parcel.readInt();
            String readString2 = parcel.readString();
            if (readString2 != null) {
                contactInfo.firstName = readString2;
            }
            String readString3 = parcel.readString();
            if (readString3 != null) {
                contactInfo.phoneNumber = readString3;
            }
            int readInt = parcel.readInt();
            // A zero count adds nothing; each pair is put into errors only when key and value are
            // both non-null.
            for (int i = 0; i < readInt; i++) {
                String readString4 = parcel.readString();
                if (readString4 != null) {
                    String readString5 = parcel.readString();
                    if (readString5 != null) {
                        contactInfo.errors.put(readString4, readString5);
                    }
                }
            }
            return contactInfo;
        } catch (Throwable th) {
            // The checked JSONException from the JSONObject constructor escapes here unwrapped,
            // since the interface method declares no checked exceptions.
            throw rethrow(th);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ContactInfo[i];
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
