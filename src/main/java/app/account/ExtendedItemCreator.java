/*
 * Reads an ExtendedItem back in the order ExtendedItem.writeToParcel writes it: JSON string,
 * record id, title, subtitle, summary.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class ExtendedItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        ExtendedItem item = new ExtendedItem();

        // The whole read sits in one try. If the JSON fails to parse, the error is printed and the
        // item is returned with its defaults, and the remaining fields are left unread.
        try {
            String jsonString = parcel.readString();
            if (jsonString != null) {
                item.data = new JSONObject(jsonString);
            }

            int recordId = parcel.readInt();
            item.recordId = recordId;

            String title = parcel.readString();
            // A null string keeps the field's initial empty string. The same holds for subtitle
            // and summary.
            if (title != null) {
                item.title = title;
            }

            String subtitle = parcel.readString();
            if (subtitle != null) {
                item.subtitle = subtitle;
            }

            String summary = parcel.readString();
            if (summary != null) {
                item.summary = summary;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item;
    }

    @Override
    public final Object[] newArray(int size) {
        return new ExtendedItem[size];
    }
}
