/*
 * Rebuilds a ShippingOption from a parcel in the order id, name, description, priority, rates,
 * matching ShippingOption.writeToParcel. Null strings keep the empty-string defaults.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.collections.CollectionUtils;
import app.util.CommonUtilsKt;

public final class ShippingOptionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        ShippingOption option = new ShippingOption();
        option.id = parcel.readInt();
        String string = parcel.readString();
        if (string != null) {
            option.name = string;
        }
        String string2 = parcel.readString();
        if (string2 != null) {
            option.description = string2;
        }
        option.priority = parcel.readInt();
        // Rates are read as SeatCategory objects; a null list leaves the empty default rates list
        // in place.
        ArrayList arrayList = parcel.createTypedArrayList(SeatCategory.CREATOR);
        if (arrayList != null) {
            option.rates = CollectionUtils.toMutableList(arrayList);
        }
        return option;
    }

    @Override
    public final Object[] newArray(int i) {
        return new ShippingOption[i];
    }
}
