/*
 * Rebuilds SerializedInfo objects from a Parcel by handing all reading to the
 * SerializedInfo(Parcel) constructor. It also sizes the arrays the Parcelable framework asks for.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

public final class AltSerializedInfoCreator implements Parcelable.Creator<SerializedInfo> {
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
