/*
 * Rebuilds an EmergencyContact from a parcel in a fixed order: a JSON string, then contact id,
 * name, email and phone, two flag bytes, a notify status string, and a counted list of key/value
 * pairs put into its errors map. Each string field is set only when its read is non-null, so a
 * null keeps the value the new object started with. EnumUtils.byValue looks the status string up
 * among all of ContactNotifyState's constants. Exceptions from parsing or reading leave the method
 * unchanged through sneakyThrow.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.base.AppStateType;
import app.util.EnumUtils;
import app.util.CommonUtilsKt;

public final class EnumItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            EmergencyContact emergencyContact = new EmergencyContact();
            String readString = parcel.readString();
            if (readString != null) {
                emergencyContact.json = new JSONObject(readString);
            }
            String readString2 = parcel.readString();
            if (readString2 != null) {
                emergencyContact.contactId = readString2;
            }
            String readString3 = parcel.readString();
            if (readString3 != null) {
                emergencyContact.name = readString3;
            }
            String readString4 = parcel.readString();
            if (readString4 != null) {
                emergencyContact.email = readString4;
            }
            String readString5 = parcel.readString();
            if (readString5 != null) {
                emergencyContact.phoneNumber = readString5;
            }
            // Each flag takes one byte: zero means false and any other value means true. The
            // emergency flag is read before the notify flag.
            emergencyContact.isEmergencyContact = parcel.readByte() != 0;
            emergencyContact.isNotifyContact = parcel.readByte() != 0;
            String readString6 = parcel.readString();
            if (readString6 != null) {
                // Casting to AppStateType[] hands the enum's constants to the shared lookup, and
                // its result is cast back to ContactNotifyState.
                emergencyContact.notifySubscriptionStatus = (ContactNotifyState) EnumUtils.byValue((AppStateType[]) ContactNotifyState.values(), readString6);
            }
            int readInt = parcel.readInt();
            for (int i = 0; i < readInt; i++) {
                String readString7 = parcel.readString();
                if (readString7 != null) {
                    String readString8 = parcel.readString();
                    if (readString8 != null) {
                        emergencyContact.errors.put(readString7, readString8);
                    }
                }
            }
            return emergencyContact;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new EmergencyContact[i];
    }

    // Rethrows checked exceptions (e.g. JSONException) unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
