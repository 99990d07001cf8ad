/*
 * Rebuilds a FeaturesInfo from a Parcel in a fixed order: a JSON string, an int id, two BaseConfig
 * parcelables, two flag bytes, four more BaseConfig parcelables, then a counted set of error
 * key/value pairs. Each nested config is read with BaseConfig's class loader and stored as read,
 * null included. A malformed JSON string leaves the method as the original JSONException through
 * sneakyThrow.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class AttachmentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        FeaturesInfo item = new FeaturesInfo();

        try {
            String jsonString = parcel.readString();
            if (jsonString != null) {
                item.json = new JSONObject(jsonString);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }

        int id = parcel.readInt();
        item.id = id;

        // The six BaseConfig reads differ only by position, so each field gets whichever value
        // sits at its place in the parcel, and reordering them would swap configs.
        BaseConfig firstConfig = parcel.readParcelable(BaseConfig.class.getClassLoader());
        item.firstConfig = firstConfig;

        BaseConfig secondConfig = parcel.readParcelable(BaseConfig.class.getClassLoader());
        item.secondConfig = secondConfig;

        // Each flag is a single byte where any nonzero value means true: 1 gives true and 0 gives
        // false.
        Byte enabled = parcel.readByte();
        item.enabled = enabled != 0;

        Byte visible = parcel.readByte();
        item.visible = visible != 0;

        BaseConfig thirdConfig = parcel.readParcelable(BaseConfig.class.getClassLoader());
        item.thirdConfig = thirdConfig;

        BaseConfig fourthConfig = parcel.readParcelable(BaseConfig.class.getClassLoader());
        item.fourthConfig = fourthConfig;

        BaseConfig fifthConfig = parcel.readParcelable(BaseConfig.class.getClassLoader());
        item.fifthConfig = fifthConfig;

        BaseConfig sixthConfig = parcel.readParcelable(BaseConfig.class.getClassLoader());
        item.sixthConfig = sixthConfig;

        // The error tail is a count and then key/value pairs, and a pair is kept only when both
        // strings are non-null. A count of 0 adds nothing.
        int count = parcel.readInt();
        for (int i = 0; i < count; i++) {
            String errorKey = parcel.readString();
            if (errorKey != null) {
                String errorValue = parcel.readString();
                if (errorValue != null) {
                    item.errors.put(errorKey, errorValue);
                }
            }
        }

        return item;
    }

    @Override
    public final Object[] newArray(int size) {
        return new FeaturesInfo[size];
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the JSONException is rethrown as is without a throws
        // clause on createFromParcel.
        throw (T) thrown;
    }
}
