/*
 * Reads a PaymentConfig back in exactly the order PaymentConfig.writeToParcel writes it: id, ttl,
 * type text, retries, delay, maxSize, enabled byte, timeout. Fields outside the parcel keep the
 * defaults of the new object.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

public final class PaymentConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        PaymentConfig config = new PaymentConfig();
        config.id = parcel.readInt();
        config.ttl = parcel.readInt();
        String string = parcel.readString();
        if (string != null) {
            if (config.type == 0) {
                throw null;
            }
            // The type comes back from text through ItemParser.parse; a null string leaves the
            // default code 1.
            config.type = ItemParser.parse(string);
        }
        config.retries = parcel.readInt();
        config.delay = parcel.readInt();
        config.maxSize = parcel.readInt();
        // Any non-zero byte counts as enabled.
        config.enabled = parcel.readByte() != 0;
        config.timeout = parcel.readInt();
        return config;
    }

    @Override
    public final Object[] newArray(int i) {
        return new PaymentConfig[i];
    }
}
