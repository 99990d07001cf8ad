package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The switches of a search request's custom field: key, title, enabled, required, visible.
 * Missing keys keep the defaults. Parcel layout (read back by FlagsCreator): key, title, then the
 * three flags as bytes.
 */
public final class Flags implements Parcelable {
    public static final FlagsCreator CREATOR = new FlagsCreator();
    public String key = "";
    public String title = "";
    public boolean enabled;
    public boolean required;
    public boolean visible = true;

    public Flags() {
    }

    public Flags(JSONObject json) {
        if (json == null) {
            return;
        }
        key = json.optString("key", key);
        title = json.optString("title", title);
        enabled = json.optBoolean("enabled", enabled);
        required = json.optBoolean("required", required);
        visible = json.optBoolean("visible", visible);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(key);
        parcel.writeString(title);
        parcel.writeByte((byte) (enabled ? 1 : 0));
        parcel.writeByte((byte) (required ? 1 : 0));
        parcel.writeByte((byte) (visible ? 1 : 0));
    }
}
