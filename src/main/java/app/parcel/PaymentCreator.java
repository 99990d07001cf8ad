/*
 * Rebuilds a SelectOption from a Parcel by reading a JSON string, the key, the display text and an
 * int order in that fixed sequence. Checked exceptions, such as a JSONException from malformed
 * text, escape unwrapped through rethrow.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class PaymentCreator implements Parcelable.Creator<SelectOption> {
    @Override
    public SelectOption createFromParcel(Parcel parcel) {
        try {
            CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
            SelectOption selectOption = new SelectOption();
            // The first string is parsed as JSON directly, so a parse failure ends
            // createFromParcel at this step.
            selectOption.json = new JSONObject(parcel.readString());
            String readString = parcel.readString();
            if (readString != null) {
                selectOption.key = readString;
            }
            String readString2 = parcel.readString();
            if (readString2 != null) {
                selectOption.display = readString2;
            }
            // The order is read as a plain int, so it keeps whatever value was written, zero or
            // negative included.
            selectOption.order = parcel.readInt();
            return selectOption;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public SelectOption[] newArray(int size) {
        return new SelectOption[size];
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
