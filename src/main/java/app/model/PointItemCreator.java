/*
 * Rebuilds a DiscountValue from a parcel: an int id, a nested Discount, then percent, quantity and
 * five price doubles in a fixed order. A null Discount keeps the value the new object started
 * with.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

public final class PointItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        DiscountValue discountDetail = new DiscountValue();
        discountDetail.id = parcel.readInt();
        Discount discount = (Discount) parcel.readParcelable(Discount.class.getClassLoader());
        if (discount != null) {
            discountDetail.discount = discount;
        }
        discountDetail.percent = parcel.readDouble();
        discountDetail.quantity = parcel.readInt();
        // Five doubles follow in this order: base price, tax rate, service fee, total price and
        // net price. Any shift in the order would mix these amounts up.
        discountDetail.basePrice = parcel.readDouble();
        discountDetail.taxRate = parcel.readDouble();
        discountDetail.serviceFee = parcel.readDouble();
        discountDetail.totalPrice = parcel.readDouble();
        discountDetail.netPrice = parcel.readDouble();
        return discountDetail;
    }

    @Override
    public final Object[] newArray(int i) {
        return new DiscountValue[i];
    }
}
