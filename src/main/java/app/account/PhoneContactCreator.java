/*
 * Rebuilds a PhoneContact from two parcel strings, the name first and then the number.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

public final class PhoneContactCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        // String.valueOf turns a null read into the text "null", so the constructor always
        // receives non-null strings.
        return new PhoneContact(String.valueOf(parcel.readString()), String.valueOf(parcel.readString()));
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneContact[size];
    }
}
