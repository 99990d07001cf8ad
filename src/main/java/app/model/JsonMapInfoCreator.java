/*
 * Rebuilds a PromoMessage from a Parcel in a fixed read order: JSON string, int id, title,
 * message, cancel button title, URL button title, URL button link, image, then a count of
 * key/value pairs for the errors map. The order must mirror the writing side, because values are
 * read back by position only. The JSON, title, message and cancel title keep their constructed
 * values when the read string is null, whereas the two URL button fields and image are assigned
 * directly and can become null.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.CommonUtilsKt;

import org.json.JSONObject;

public final class JsonMapInfoCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            PromoMessage promoMessage = new PromoMessage();
            String readString = parcel.readString();
            if (readString != null) {
                promoMessage.json = new JSONObject(readString);
            }
            promoMessage.id = parcel.readInt();
            String readString2 = parcel.readString();
            if (readString2 != null) {
                promoMessage.title = readString2;
            }
            String readString3 = parcel.readString();
            if (readString3 != null) {
                promoMessage.message = readString3;
            }
            String readString4 = parcel.readString();
            if (readString4 != null) {
                promoMessage.cancelButtonTitle = readString4;
            }
            promoMessage.urlButtonTitle = parcel.readString();
            promoMessage.urlButtonLink = parcel.readString();
            promoMessage.image = parcel.readString();
            int readInt = parcel.readInt();
            // Adds each of readInt pairs to errors only when both key and value are non-null; a
            // count of zero reads nothing further.
            for (int i = 0; i < readInt; i++) {
                String readString5 = parcel.readString();
                if (readString5 != null) {
                    String readString6 = parcel.readString();
                    if (readString6 != null) {
                        promoMessage.errors.put(readString5, readString6);
                    }
                }
            }
            return promoMessage;
        } catch (Throwable th) {
            // Rethrows the checked JSONException raised by new JSONObject without wrapping it, as
            // the overridden method cannot declare it.
            throw rethrow(th);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new PromoMessage[i];
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
