/*
 * Creates a ReferralConfig by handing the parcel to its Parcel constructor, which does all the
 * reading. newArray returns a ReferralConfig array of the requested size.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

public final class TaskCreatorFour implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        return new ReferralConfig(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ReferralConfig[size];
    }
}
