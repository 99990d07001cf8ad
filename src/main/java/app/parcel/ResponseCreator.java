/*
 * Rebuilds a ResponseData from a Parcel in the same order ResponseData.writeToParcel writes it:
 * payload JSON, status code, title, detail. A null string keeps the default of the new
 * ResponseData. The headers map is not in the parcel, so it comes back as the empty map a new
 * instance creates. Checked exceptions escape through rethrow.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class ResponseCreator implements Parcelable.Creator<ResponseData> {
    @Override
    public ResponseData createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            ResponseData responseData = new ResponseData();
            String readString = parcel.readString();
            if (readString != null) {
                responseData.payload = new JSONObject(readString);
            }
            // The int sits between the JSON and the two strings, and reading it at any other point
            // would shift every later field.
            responseData.statusCode = parcel.readInt();
            String readString2 = parcel.readString();
            if (readString2 != null) {
                responseData.title = readString2;
            }
            String readString3 = parcel.readString();
            if (readString3 != null) {
                responseData.detail = readString3;
            }
            return responseData;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public ResponseData[] newArray(int size) {
        return new ResponseData[size];
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
