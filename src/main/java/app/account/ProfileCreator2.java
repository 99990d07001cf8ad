/*
 * Rebuilds a UserProfile from a Parcel by reading its values in a fixed order: the JSON string,
 * the id, the login type name, one BaseConfig, the user id type name, the error pairs and the time
 * zone id. Any null read keeps that field's default, so the writer must use the same order and
 * types, or every later read is shifted. A JSONException from the JSON text is rethrown unchecked
 * through sneakyThrow, because createFromParcel cannot declare a checked exception.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CommonUtilsKt;

import app.util.EnumUtils;

public final class ProfileCreator2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Only the JSONObject constructor can throw JSONException here, and only when the first
        // string is not valid JSON.
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            UserProfile userProfile = new UserProfile();
            String json = parcel.readString();
            // A null string keeps the profile's default JSON object.
            if (json != null) {
                userProfile.json = new JSONObject(json);
            }
            userProfile.id = parcel.readInt();
            String loginType = parcel.readString();
            // The enum is found from the name string, so renaming a LoginType constant breaks
            // profiles that were already written.
            if (loginType != null) {
                userProfile.loginType = (LoginType) EnumUtils.fromName(LoginType.values(), loginType);
            }
            BaseConfig baseConfig = (BaseConfig) parcel.readParcelable(BaseConfig.class.getClassLoader());
            // The single BaseConfig is stored in both privateLastName and territory, so both
            // fields refer to the same object.
            if (baseConfig != null) {
                userProfile.privateLastName = baseConfig;
                userProfile.territory = baseConfig;
            }
            String userIdType = parcel.readString();
            if (userIdType != null) {
                userProfile.userIdType = (UserIdType) EnumUtils.fromName(UserIdType.values(), userIdType);
            }
            // The errors count and pairs, then the time zone id.
            int count = parcel.readInt();
            // Each entry is read as a key string and then a value string. A null value drops that
            // pair, and a count of zero or less reads no pairs.
            for (int i = 0; i < count; i++) {
                String key = parcel.readString();
                if (key != null) {
                    String value = parcel.readString();
                    if (value != null) {
                        userProfile.errors.put(key, value);
                    }
                }
            }
            String timezoneId = parcel.readString();
            // An empty or null id keeps the default zone. TimeZone.getTimeZone gives GMT for an id
            // it does not know, so an unknown id never leaves timeZone null.
            if (timezoneId != null && !timezoneId.isEmpty()) {
                userProfile.timezoneId = timezoneId;
                TimeZone timeZone = TimeZone.getTimeZone(timezoneId);
                CommonUtilsKt.checkNotNullExpressionValue(timeZone, "getTimeZone(idTimeZone)");
                userProfile.timeZone = timeZone;
            }
            return userProfile;
        } catch (JSONException e) {
            // The throw only satisfies the compiler; sneakyThrow itself throws the original
            // JSONException.
            throw sneakyThrow(e);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Sized for the Parcelable array protocol; every slot starts as null.
        return new UserProfile[i];
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, and T is inferred as RuntimeException at the call
        // site, so the checked exception passes without a throws clause.
        throw (T) throwable;
    }
}
