/*
 * Does the same as PlainItemCreator. PromoOffer's parcel constructor does all the reading, and
 * this class only passes it the parcel and makes PromoOffer arrays.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

public final class SimpleItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        return new PromoOffer(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PromoOffer[i];
    }
}
