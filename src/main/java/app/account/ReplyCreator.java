/*
 * Rebuilds a RideOptions from a Parcel by reading a JSON string, an int id, three BaseConfig
 * parcelables (rateDriver, rateRide, voteForBusLines), and then a counted set of error key/value
 * pairs. Nested configs replace their fields only when non-null. A malformed JSON string leaves
 * the method through sneakyThrow.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class ReplyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        RideOptions item = new RideOptions();

        try {
            String jsonString = parcel.readString();
            if (jsonString != null) {
                item.json = new JSONObject(jsonString);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }

        int identifier = parcel.readInt();
        item.id = identifier;

        // The three configs share one type and differ only by position, so they must be read in
        // the same order they were written.
        BaseConfig rateDriver = parcel.readParcelable(BaseConfig.class.getClassLoader());
        if (rateDriver != null) {
            item.rateDriver = rateDriver;
        }

        BaseConfig rateRide = parcel.readParcelable(BaseConfig.class.getClassLoader());
        if (rateRide != null) {
            item.rateRide = rateRide;
        }

        BaseConfig voteForBusLines = parcel.readParcelable(BaseConfig.class.getClassLoader());
        if (voteForBusLines != null) {
            item.voteForBusLines = voteForBusLines;
        }

        // The count is followed by key/value string pairs, and a pair is kept only when both are
        // non-null. For example, a count of 1 with "k", "v" adds k→v to errors.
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
        return new RideOptions[size];
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original checked exception without declaring it.
        throw (T) thrown;
    }
}
