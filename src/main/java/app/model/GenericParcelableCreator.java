/*
 * Hands the whole parcel to the SerializedInfo constructor, which does all the reading itself.
 * newArray supplies SerializedInfo arrays of the requested length.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.SerializedInfo;
import app.util.CommonUtilsKt;

/**
 * Creates {@link SerializedInfo} instances from a parcel.
 */
public final class GenericParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        return new SerializedInfo(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SerializedInfo[i];
    }
}
