/*
 * Rebuilds an Item by reading the JSON string, record id, title and subtitle in the order
 * Item.writeToParcel writes them.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class ItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        Item item = new Item();

        // One try covers every read. A JSON parse failure is printed, and the item comes back with
        // its default id -1 and empty strings.
        try {
            String jsonString = parcel.readString();
            if (jsonString != null) {
                item.data = new JSONObject(jsonString);
            }

            int recordId = parcel.readInt();
            item.recordId = recordId;

            String title = parcel.readString();
            // A null string keeps the initial empty string.
            if (title != null) {
                item.title = title;
            }

            String subtitle = parcel.readString();
            if (subtitle != null) {
                item.subtitle = subtitle;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item;
    }

    @Override
    public final Object[] newArray(int size) {
        return new Item[size];
    }
}
