/*
 * Rebuilds an ApiResponse from a parcel in a fixed order: a JSON string, the id and code ints, a
 * message string, then a counted list of key/value string pairs put into its errors map. A string
 * field whose read comes back null keeps the value the new ApiResponse started with. Any
 * exception, including the checked JSONException from parsing, leaves the method unwrapped.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class CountedItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            ApiResponse apiResponse = new ApiResponse();
            String readString = parcel.readString();
            if (readString != null) {
                apiResponse.json = new JSONObject(readString);
            }
            apiResponse.id = parcel.readInt();
            apiResponse.code = parcel.readInt();
            String readString2 = parcel.readString();
            if (readString2 != null) {
                apiResponse.message = readString2;
            }
            // A count of zero or less skips the loop. Each pair is stored only when both its key
            // and its value are non-null.
            int readInt = parcel.readInt();
            for (int i = 0; i < readInt; i++) {
                String readString3 = parcel.readString();
                if (readString3 != null) {
                    String readString4 = parcel.readString();
                    if (readString4 != null) {
                        apiResponse.errors.put(readString3, readString4);
                    }
                }
            }
            return apiResponse;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new ApiResponse[i];
    }

    // Rethrows checked exceptions (e.g. JSONException) unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
