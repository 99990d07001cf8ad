/*
 * Rebuilds an Invoice2 from a parcel. The reads come in this order: JSON text, id, two double
 * amounts, invoice string, promo offer, card string, payment-mode key, a counted map of error
 * strings and a typed array of discount values. Each nullable read overwrites its field only when
 * a value came back, so a null keeps the default of the new Invoice2. Checked exceptions from
 * parsing the JSON text are rethrown unwrapped by sneakyThrow.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.collections.ArrayUtil;
import app.util.EnumUtils;
import app.util.CommonUtilsKt;

public final class MerchantCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            Invoice2 result = new Invoice2();
            String string = parcel.readString();
            if (string != null) {
                // Malformed text makes JSONObject throw the checked JSONException, which the catch
                // block passes on.
                result.json = new JSONObject(string);
            }
            result.id = parcel.readInt();
            result.initialAmount = parcel.readDouble();
            result.amount = parcel.readDouble();
            String string2 = parcel.readString();
            if (string2 != null) {
                result.invoice = string2;
            }
            PromoOffer promoOffer = (PromoOffer) parcel.readParcelable(PromoOffer.class.getClassLoader());
            if (promoOffer != null) {
                result.promoCode = promoOffer;
            }
            String string3 = parcel.readString();
            if (string3 != null) {
                result.usedCreditCard = string3;
            }
            String string4 = parcel.readString();
            if (string4 != null) {
                // The mode travels as its string key and is matched back against
                // PaymentMode.values() by EnumUtils.fromKey.
                result.mode = (PaymentMode) EnumUtils.fromKey(PaymentMode.values(), string4);
            }
            // The count read here fixes how many pairs follow; a pair is stored only when both key
            // and value are non-null.
            int readInt = parcel.readInt();
            for (int i = 0; i < readInt; i++) {
                String key = parcel.readString();
                if (key != null) {
                    String value = parcel.readString();
                    if (value != null) {
                        result.errors.put(key, value);
                    }
                }
            }
            // createTypedArray returns null when a null array was written; in that case
            // paymentDiscountValues keeps its default.
            DiscountValue[] discountValueArr = (DiscountValue[]) parcel.createTypedArray(DiscountValue.CREATOR);
            if (discountValueArr != null) {
                result.paymentDiscountValues = ArrayUtil.toMutableList(discountValueArr);
            }
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new Invoice2[i];
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
