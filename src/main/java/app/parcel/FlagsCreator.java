/*
 * Rebuilds a Flags object from a Parcel in a fixed order: key, title, then three booleans each
 * stored as one byte. A null string leaves its field at the value a new Flags starts with.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

public final class FlagsCreator implements Parcelable.Creator<Flags> {
    @Override
    public Flags createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        Flags flags = new Flags();
        String readString = parcel.readString();
        if (readString != null) {
            flags.key = readString;
        }
        String readString2 = parcel.readString();
        if (readString2 != null) {
            flags.title = readString2;
        }
        // Any nonzero byte reads as true and zero reads as false.
        flags.enabled = parcel.readByte() != 0;
        flags.required = parcel.readByte() != 0;
        flags.visible = parcel.readByte() != 0;
        return flags;
    }

    @Override
    public Flags[] newArray(int size) {
        return new Flags[size];
    }
}
