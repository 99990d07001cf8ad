/*
 * This is the Parcelable.Creator held in SerializedInfo.CREATOR. It builds each instance through
 * the SerializedInfo(Parcel) constructor and sizes arrays for the framework.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

public final class SerializedInfoCreator implements Parcelable.Creator<SerializedInfo> {
    @Override
    public SerializedInfo createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        return new SerializedInfo(parcel);
    }

    @Override
    public SerializedInfo[] newArray(int i) {
        return new SerializedInfo[i];
    }
}
