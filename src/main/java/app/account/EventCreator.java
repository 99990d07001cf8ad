/*
 * Rebuilds a Profile from a Parcel in this order: a payload JSON, a session id, four nested
 * parcelables (AppSettings, UserProfile, FeaturesInfo, RideOptions), an AppState stored by name, a
 * typed OptionField list, and counted string attributes. Nested values and the state replace
 * fields only when non-null. After everything is read, settings and customFields are pointed at
 * the same objects as account and tags.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.parcel.OptionField;
import app.util.CommonUtilsKt;
import app.util.EnumUtils;

public final class EventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        Profile item = new Profile();

        try {
            String jsonString = parcel.readString();
            if (jsonString != null) {
                item.payload = new JSONObject(jsonString);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }

        int sessionId = parcel.readInt();
        item.sessionId = sessionId;

        AppSettings header = parcel.readParcelable(AppSettings.class.getClassLoader());
        if (header != null) {
            item.header = header;
        }

        UserProfile account = parcel.readParcelable(UserProfile.class.getClassLoader());
        if (account != null) {
            item.account = account;
        }

        // Uses the class loader of the current status value's class.
        FeaturesInfo status = parcel.readParcelable(item.status.getClass().getClassLoader());
        if (status != null) {
            item.status = status;
        }

        RideOptions plan = parcel.readParcelable(RideOptions.class.getClassLoader());
        if (plan != null) {
            item.plan = plan;
        }

        // The state travels as its enum name and is mapped back through EnumUtils.lookup over
        // AppState.values(). A null name leaves syncState unchanged.
        String syncStateName = parcel.readString();
        if (syncStateName != null) {
            AppState syncState = (AppState) EnumUtils.lookup(AppState.values(), syncStateName);
            item.syncState = syncState;
        }

        // tags is assigned without a null check, so a null list in the parcel replaces the
        // existing value.
        List tags = parcel.createTypedArrayList(OptionField.CREATOR);
        item.tags = tags;

        int count = parcel.readInt();
        for (int i = 0; i < count; i++) {
            // Java evaluates arguments left to right, so the first string read is the key and the
            // second is the value. Unlike the error tails in the other creators, null strings are
            // stored as read.
            item.attributes.put(parcel.readString(), parcel.readString());
        }
        // These run last so they copy the values just read. settings and customFields then refer
        // to the same objects as account and tags.
        item.settings = item.account;
        item.customFields = item.tags;
        return item;
    }

    @Override
    public final Object[] newArray(int size) {
        return new Profile[size];
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
