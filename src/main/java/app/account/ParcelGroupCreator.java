/*
 * Creates a BookingSettings by handing the parcel to its Parcel constructor, which does all the
 * reading. newArray supplies typed arrays of the requested size.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

public final class ParcelGroupCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        return new BookingSettings(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BookingSettings[size];
    }
}
