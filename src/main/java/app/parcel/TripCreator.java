/*
 * Rebuilds a SearchResponse from a Parcel by reading a JSON string, then a typed list of
 * OptionField entries, then a nested SearchRequest, in that order. Checked exceptions from parsing
 * escape unwrapped through rethrow.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class TripCreator implements Parcelable.Creator<SearchResponse> {
    @Override
    public SearchResponse createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            SearchResponse searchResponse = new SearchResponse();
            String readString = parcel.readString();
            if (readString != null) {
                searchResponse.json = new JSONObject(readString);
            }
            // createTypedArrayList reads a count and then each element with OptionField.CREATOR. A
            // count below zero in the parcel gives null instead of a list.
            searchResponse.users = parcel.createTypedArrayList(OptionField.CREATOR);
            // The result is assigned without a null check, so a null parcelable in the parcel
            // leaves searchRequest null.
            searchResponse.searchRequest = (SearchRequest) parcel.readParcelable(SearchRequest.class.getClassLoader());
            return searchResponse;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public SearchResponse[] newArray(int size) {
        return new SearchResponse[size];
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
