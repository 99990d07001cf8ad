/*
 * Rebuilds a BaseConfig from a Parcel by reading a JSON string, an int id, and a flag byte where
 * any nonzero value means enabled.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class LinkCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        BaseConfig item = new BaseConfig();

        // If the JSON fails to parse, the error is printed and the id and flag are left unread at
        // their constructed values.
        try {
            String jsonString = parcel.readString();
            if (jsonString != null) {
                item.json = new JSONObject(jsonString);
            }

            int id = parcel.readInt();
            item.id = id;

            boolean enabled = parcel.readByte() != 0;
            item.enabled = enabled;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item;
    }

    @Override
    public final Object[] newArray(int size) {
        return new BaseConfig[size];
    }
}
