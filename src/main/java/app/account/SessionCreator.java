/*
 * Rebuilds a Territory from a Parcel, mixing parceled fields with state derived again from the
 * JSON. The read order is a JSON string (whose "features" object builds settings), an int id, a
 * key, a tag list, the Booking, ServiceInfo, AreaInfo and FeatureFlags parcelables, then
 * ItemSettings extras and a counted set of error pairs. features is built from the JSON's
 * "payment" object rather than read. A malformed JSON string leaves the method through
 * sneakyThrow.
 */
package app.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.ItemSettings;
import app.util.CommonUtilsKt;

public final class SessionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CommonUtilsKt.checkNotNullParameter(parcel, "parcel");
        Territory item = new Territory();

        try {
            String jsonString = parcel.readString();
            if (jsonString != null) {
                item.json = new JSONObject(jsonString);
                JSONObject features = item.json.optJSONObject("features");
                // A missing "features" object falls back to an empty JSONObject, so settings is
                // built whenever a JSON string is present. A null string keeps the constructed
                // settings.
                item.settings = new app.model.TerritoryFeatures(features != null ? features : new JSONObject());
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }

        int id = parcel.readInt();
        item.id = id;

        String key = parcel.readString();
        if (key != null) {
            item.key = key;
        }

        // A null list keeps the constructed tags.
        ArrayList<String> tags = parcel.createStringArrayList();
        if (tags != null) {
            item.tags = tags;
        }

        // Each nested parcelable is read with its own class's loader and replaces the field only
        // when non-null.
        Booking booking = parcel.readParcelable(Booking.class.getClassLoader());
        if (booking != null) {
            item.booking = booking;
        }

        ServiceInfo zoneInfos = parcel.readParcelable(ServiceInfo.class.getClassLoader());
        if (zoneInfos != null) {
            item.zoneInfos = zoneInfos;
        }

        AreaInfo geography = parcel.readParcelable(AreaInfo.class.getClassLoader());
        if (geography != null) {
            item.geography = geography;
        }

        FeatureFlags payment = parcel.readParcelable(FeatureFlags.class.getClassLoader());
        if (payment != null) {
            item.payment = payment;
        }
        // The wallet switch is not parceled; it is read again from the json's "payment" object.
        item.features = new TerritoryFeatures(new BaseConfig(item.json.optJSONObject("payment")));

        // extras is assigned without a null check, so a null in the parcel replaces the existing
        // value.
        ItemSettings extras = parcel.readParcelable(ItemSettings.class.getClassLoader());
        item.extras = extras;

        // The count is followed by key/value string pairs, and only pairs with both strings
        // non-null are stored. A count of 0 adds nothing.
        int count = parcel.readInt();
        for (int i = 0; i < count; i++) {
            String errorKey = parcel.readString();
            if (errorKey != null) {
                String errorValue = parcel.readString();
                if (errorValue != null) {
                    item.errors.put(errorKey, errorValue);
                }
            }
        }

        return item;
    }

    @Override
    public final Object[] newArray(int size) {
        return new Territory[size];
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the JSONException as is without a throws clause.
        throw (T) thrown;
    }
}
