package app.account;

import android.os.Parcel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonParcelable;

/**
 * A feature setting read from the server: its raw JSON, id and enabled flag. Parcel layout (read
 * back by LinkCreator): json text, id, enabled byte.
 */
public class BaseConfig implements JsonParcelable {
    public static final LinkCreator CREATOR = new LinkCreator();
    public JSONObject json = new JSONObject();
    public int id = -1;
    public boolean enabled;
    public final HashMap<String, String> errors = new HashMap<>();

    public BaseConfig() {
    }

    /** Reads "enabled"; a null object keeps the defaults, a bad value is kept in errors. */
    public BaseConfig(JSONObject json) {
        if (json == null) {
            return;
        }
        this.json = json;
        try {
            if (!json.isNull("enabled")) {
                enabled = json.getBoolean("enabled");
            }
        } catch (JSONException e) {
            errors.put("enabled", e.toString());
        }
    }

    @Override
    public JSONObject getJson() {
        return json;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public HashMap<String, String> getErrors() {
        return errors;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(json.toString());
        parcel.writeInt(id);
        parcel.writeByte((byte) (enabled ? 1 : 0));
    }

    /** A restriction setting is in force when it is enabled. */
    public boolean isRestricted() {
        return enabled;
    }

    /** A feature setting (the user settings' "territory", read by the sign-up form) is available when enabled. */
    public boolean isFeatureAvailable() {
        return enabled;
    }
}
