/*
 * Rebuilds a PaymentOption from a parcel in the order id, label, minAmount, maxAmount, frequency
 * text, matching PaymentOption.writeToParcel. Newly created arrays are typed PaymentOption.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

public final class PaymentOptionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        PaymentOption option = new PaymentOption();
        option.id = parcel.readInt();
        String string = parcel.readString();
        if (string != null) {
            option.label = string;
        }
        option.minAmount = parcel.readInt();
        option.maxAmount = parcel.readInt();
        String string2 = parcel.readString();
        if (string2 != null) {
            if (option.frequency == 0) {
                throw null;
            }
            // A null frequency string keeps the default code 1; otherwise ItemParser.parse turns
            // the text back into the int.
            option.frequency = ItemParser.parse(string2);
        }
        return option;
    }

    @Override
    public final Object[] newArray(int i) {
        return new PaymentOption[i];
    }
}
