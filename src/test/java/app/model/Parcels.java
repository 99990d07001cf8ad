package app.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes a model to a Parcel and reads it back with a creator, as Android does between screens. */
public final class Parcels {
    private Parcels() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T roundTrip(Parcelable model, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            model.writeToParcel(parcel, 0);
            int written = parcel.dataPosition();
            parcel.setDataPosition(0);
            T copy = (T) creator.createFromParcel(parcel);
            // A reader that takes less or more than the writer wrote is out of step with it.
            assertEquals("bytes read", written, parcel.dataPosition());
            return copy;
        } finally {
            parcel.recycle();
        }
    }
}
