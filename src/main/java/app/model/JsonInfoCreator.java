/*
 * Rebuilds a RatingFeedback from a Parcel, reading in sequence a JSON string, driver rating,
 * service rating, cancellation reason and comment. Since a Parcel holds values without names, this
 * sequence must match the one used when writing. Null strings leave the JSON and the two text
 * fields at the values the new RatingFeedback started with; the two ratings are always read as
 * ints.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

import org.json.JSONObject;

public final class JsonInfoCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            RatingFeedback ratingFeedback = new RatingFeedback();
            String readString = parcel.readString();
            if (readString != null) {
                ratingFeedback.json = new JSONObject(readString);
            }
            ratingFeedback.driverRating = parcel.readInt();
            ratingFeedback.serviceRating = parcel.readInt();
            String readString2 = parcel.readString();
            if (readString2 != null) {
                ratingFeedback.cancellationReason = readString2;
            }
            String readString3 = parcel.readString();
            if (readString3 != null) {
                ratingFeedback.comment = readString3;
            }
            return ratingFeedback;
        } catch (Throwable th) {
            // Lets the checked JSONException thrown while parsing the JSON string leave
            // createFromParcel without being wrapped.
            throw rethrow(th);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new RatingFeedback[i];
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
