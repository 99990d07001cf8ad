/*
 * Rebuilds a SeatBooking from a parcel. It reads a JSON string, which is parsed into json when
 * non-null, then the id, the requested access and bike seat counts, and then the access and bike
 * flags as bytes. A malformed JSON string makes the JSONObject constructor throw, and that
 * exception leaves the method unchanged.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class FlagItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            SeatBooking accountChange = new SeatBooking();
            String readString = parcel.readString();
            if (readString != null) {
                accountChange.json = new JSONObject(readString);
            }
            accountChange.id = parcel.readInt();
            accountChange.requestedAccessSeats = parcel.readInt();
            accountChange.requestedBikeSeats = parcel.readInt();
            // The access flag is read before the bike flag, so swapping these reads would swap the
            // two values.
            accountChange.isAccess = parcel.readByte() != (byte) 0;
            accountChange.isBike = parcel.readByte() != (byte) 0;
            return accountChange;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new SeatBooking[i];
    }

    // Rethrows checked exceptions (e.g. JSONException) unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
