/*
 * Reads a SearchRequest back from a Parcel: first a JSON string, then a nested Flags parcelable,
 * and reads must follow the order in which they were written. A value that comes back null leaves
 * the matching field of the new SearchRequest at its initial value. Checked exceptions escape
 * unwrapped through rethrow.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class CompositeCreator implements Parcelable.Creator<SearchRequest> {
    @Override
    public SearchRequest createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            SearchRequest searchRequest = new SearchRequest();
            String readString = parcel.readString();
            if (readString != null) {
                searchRequest.json = new JSONObject(readString);
            }
            // Flags' class loader lets readParcelable find the nested type's CREATOR.
            Flags flags = (Flags) parcel.readParcelable(Flags.class.getClassLoader());
            if (flags != null) {
                searchRequest.flags = flags;
            }
            return searchRequest;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public SearchRequest[] newArray(int size) {
        return new SearchRequest[size];
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
