package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

/**
 * Delegates all reading to the BookingSettings parcel constructor, so field order is defined
 * there.
 */
public final class GroupCreator implements Parcelable.Creator {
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
