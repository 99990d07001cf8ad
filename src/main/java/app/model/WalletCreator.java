/*
 * Rebuilds a Wallet from a parcel in the order JSON text, id, payment-source array, balance, then
 * a counted list of extras pairs, matching Wallet.writeToParcel. Checked exceptions from parsing
 * the JSON text escape unwrapped through sneakyThrow.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.collections.ArrayUtil;
import app.util.CommonUtilsKt;

public final class WalletCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            Wallet wallet = new Wallet();
            String string = parcel.readString();
            if (string != null) {
                wallet.json = new JSONObject(string);
            }
            wallet.id = parcel.readInt();
            // Sources come back as a typed array through PaymentSource.CREATOR and are turned into
            // a mutable list. A null array keeps the empty default list.
            PaymentSource[] paymentSourceArr = (PaymentSource[]) parcel.createTypedArray(PaymentSource.CREATOR);
            if (paymentSourceArr != null) {
                wallet.sources = ArrayUtil.toMutableList(paymentSourceArr);
            }
            wallet.balance = parcel.readDouble();
            // The count fixes how many pairs follow; a pair is stored only when both key and value
            // are non-null.
            int readInt = parcel.readInt();
            for (int i = 0; i < readInt; i++) {
                String key = parcel.readString();
                if (key != null) {
                    String value = parcel.readString();
                    if (value != null) {
                        wallet.extras.put(key, value);
                    }
                }
            }
            return wallet;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new Wallet[i];
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
