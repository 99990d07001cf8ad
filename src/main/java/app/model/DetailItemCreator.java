/*
 * Rebuilds a Discount from a parcel: an id, a name, an external id, a public flag byte, a double
 * value, and a type string that DiscountTypes.fromString maps to a type.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

public final class DetailItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        Discount discount = new Discount();
        discount.discountId = parcel.readInt();
        String readString = parcel.readString();
        // A null name or external id becomes an empty string, so both fields always end up
        // non-null.
        if (readString == null) {
            readString = "";
        }
        discount.name = readString;

        String readString2 = parcel.readString();
        discount.externalId = readString2 != null ? readString2 : "";

        // Zero reads as false, and any other byte reads as true.
        discount.isPublic = parcel.readByte() != 0;
        discount.value = parcel.readDouble();
        String readString3 = parcel.readString();
        CommonUtilsKt.checkNotNullSimple(readString3);
        discount.discountType = DiscountTypes.fromString(readString3);
        return discount;
    }

    @Override
    public final Object[] newArray(int i) {
        return new Discount[i];
    }
}
