/*
 * Rebuilds a PromoOffer by handing the whole parcel to the PromoOffer constructor that takes a
 * parcel and does all the reading. It also makes PromoOffer arrays.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

public final class PlainItemCreator implements Parcelable.Creator {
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
