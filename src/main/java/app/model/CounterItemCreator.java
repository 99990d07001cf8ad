/*
 * Rebuilds a Discount2 by reading three ints from a parcel: its id, its profile id and its
 * passenger count. They are read in that order, so they must have been written in that order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

public final class CounterItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        Discount2 discountItem = new Discount2();
        discountItem.id = parcel.readInt();
        discountItem.discountProfileId = parcel.readInt();
        discountItem.passengersNumber = parcel.readInt();
        return discountItem;
    }

    @Override
    public final Object[] newArray(int i) {
        return new Discount2[i];
    }
}
