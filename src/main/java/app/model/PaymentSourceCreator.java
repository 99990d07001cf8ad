/*
 * Rebuilds a PaymentSource whose parcel layout depends on its type. A common part comes first:
 * JSON text, id, name, type string and default flag. Then come the fields of SEPA or of card
 * sources. The type string must be matched before the tail is read, because it decides which
 * fields come next. JSON parse failures leave through sneakyThrow unwrapped.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class PaymentSourceCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            PaymentSource source = new PaymentSource();
            String json = parcel.readString();
            if (json != null) {
                source.json = new JSONObject(json);
            }
            source.id = parcel.readInt();
            String name = parcel.readString();
            if (name != null) {
                source.name = name;
            }
            String typeValue = parcel.readString();
            // A null type string skips the match, so source.type keeps whatever the new
            // PaymentSource holds and that value chooses the tail branch.
            if (typeValue != null) {
                // Unknown values fall back to CARD
                PaymentSourceType paymentSourceType = PaymentSourceType.CARD;
                for (PaymentSourceType candidate : PaymentSourceType.values()) {
                    // Matching compares the enum's stored value: "sepa_debit" selects SEPA, and
                    // "card" or an unmatched string such as "x" ends as CARD.
                    if (CommonUtilsKt.areEqualNullable(candidate.value, typeValue)) {
                        paymentSourceType = candidate;
                        break;
                    }
                }
                source.type = paymentSourceType;
            }
            // The default flag is one byte; any non-zero value means true.
            source.isDefault = parcel.readByte() != 0;
            PaymentSourceType type = source.type;
            // A SEPA source carries four strings after the common part: bank code, branch code,
            // country and last4.
            if (type == PaymentSourceType.SEPA) {
                String bankCode = parcel.readString();
                if (bankCode != null) {
                    source.bankCode = bankCode;
                }
                String branchCode = parcel.readString();
                if (branchCode != null) {
                    source.branchCode = branchCode;
                }
                String country = parcel.readString();
                if (country != null) {
                    source.country = country;
                }
                String last4 = parcel.readString();
                if (last4 != null) {
                    source.last4 = last4;
                }
            } else if (type == PaymentSourceType.CARD) {
                String brand = parcel.readString();
                if (brand != null) {
                    source.brand = brand;
                }
                String last4 = parcel.readString();
                if (last4 != null) {
                    source.last4 = last4;
                }
                // The expiry values are read without a null check because ints cannot be null in a
                // parcel.
                source.expMonth = parcel.readInt();
                source.expYear = parcel.readInt();
            }
            return source;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new PaymentSource[i];
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
