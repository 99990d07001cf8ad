package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rebuilds FeatureFlags in write order: json, name, then the count of enabled entries and each
 * key with its byte (1 true, 0 false). flags is not parcelled and comes back empty.
 */
public final class FeatureFlagsCreator implements Parcelable.Creator<FeatureFlags> {
    @Override
    public FeatureFlags createFromParcel(Parcel parcel) {
        FeatureFlags item = new FeatureFlags();
        try {
            String json = parcel.readString();
            item.json = json != null ? new JSONObject(json) : new JSONObject();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        item.name = parcel.readString();
        item.enabled = new HashMap();
        item.flags = new HashMap();
        int count = parcel.readInt();
        for (int i = 0; i < count; i++) {
            String key = parcel.readString();
            item.enabled.put(key, parcel.readByte() != 0);
        }
        return item;
    }

    @Override
    public FeatureFlags[] newArray(int size) {
        return new FeatureFlags[size];
    }
}
