/*
 * Builds a territory's booking settings from server JSON and passes them between components as a
 * Parcelable. The JSON constructor reads the int keys through readInt and the nested objects
 * through readObject. Both record a type mismatch in errors and fall back instead of throwing, and
 * each nested object is then handed to its own config class. writeToParcel writes fields in a
 * fixed order, nesting each config with writeParcelable, and the creator must read them in that
 * order. The ride-sheet getters read the stored JSON on each call, not parsed fields.
 */
package app.account;

import android.os.Parcel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonParcelable;

/**
 * A territory's booking settings: a few ints, two booking settings, two feature links and the
 * service settings. Missing or unreadable keys keep the defaults; a bad value is kept in errors.
 * Parcel layout (read back by SettingsCreator): json, id, state, priority, seats, settings,
 * defaultSettings, link, secondaryLink, serviceSettings, capacity, multiDateEnabled.
 */
public final class Booking implements JsonParcelable {
    public static final SettingsCreator CREATOR = new SettingsCreator();
    public final HashMap<String, String> errors = new HashMap<>();
    public JSONObject json = new JSONObject();
    public int id = -1;
    public int state;
    public int priority;
    public int seats = -1;
    public BookingSettings settings = new BookingSettings();
    public BookingSettings defaultSettings = new BookingSettings();
    public BaseConfig link = new BaseConfig();
    public BaseConfig secondaryLink = new BaseConfig();
    public ServiceSettings serviceSettings = new ServiceSettings();
    // Most seats one search may ask for, and whether a search may cover several days.
    public int capacity = -1;
    public boolean multiDateEnabled;

    public Booking() {
    }

    public Booking(JSONObject json) {
        // A null object leaves every field at its declared default, including the empty json and
        // id -1.
        if (json == null) {
            return;
        }
        this.json = json;
        // Each readInt passes the current value as the fallback. So {"seats":"many"} records an
        // error under "seats" and keeps -1, while a missing key keeps it with no error.
        id = readInt("id", id);
        state = readInt("state", state);
        priority = readInt("priority", priority);
        seats = readInt("seats", seats);
        settings = new BookingSettings(readObject("settings"));
        defaultSettings = new BookingSettings(readObject("default_settings"));
        // readObject yields null for a missing, null or non-object value, and BaseConfig(null)
        // then keeps enabled false.
        link = new BaseConfig(readObject("link"));
        secondaryLink = new BaseConfig(readObject("secondary_link"));
        serviceSettings = new ServiceSettings(readObject("service_settings"));
        capacity = readInt("capacity", capacity);
        try {
            // isNull short-circuits before getBoolean, so a missing or null key means false with
            // no error entry.
            multiDateEnabled = !json.isNull("multi_date_enabled") && json.getBoolean("multi_date_enabled");
        } catch (JSONException e) {
            errors.put("multi_date_enabled", e.toString());
        }
    }

    private int readInt(String key, int fallback) {
        try {
            return json.isNull(key) ? fallback : json.getInt(key);
        } catch (JSONException e) {
            errors.put(key, e.toString());
            return fallback;
        }
    }

    private JSONObject readObject(String key) {
        try {
            return json.isNull(key) ? null : json.getJSONObject(key);
        } catch (JSONException e) {
            errors.put(key, e.toString());
            return null;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(json.toString());
        parcel.writeInt(id);
        parcel.writeInt(state);
        parcel.writeInt(priority);
        parcel.writeInt(seats);
        // writeParcelable stores each config's class name before its fields, so the reader can
        // restore each nested object through that class's creator.
        parcel.writeParcelable(settings, flags);
        parcel.writeParcelable(defaultSettings, flags);
        parcel.writeParcelable(link, flags);
        parcel.writeParcelable(secondaryLink, flags);
        parcel.writeParcelable(serviceSettings, flags);
        parcel.writeInt(capacity);
        parcel.writeByte((byte) (multiDateEnabled ? 1 : 0));
    }

    // Read by the ride sheet: its "config" switch, the "comment_settings" switch and the "sheets" list.
    public BaseConfig getConfig() {
        // Each call builds a fresh BaseConfig. optJSONObject gives null when the key is missing or
        // not an object, which leaves the switch disabled.
        return new BaseConfig(json.optJSONObject("config"));
    }

    public BaseConfig getCommentSettings() {
        return new BaseConfig(json.optJSONObject("comment_settings"));
    }

    public java.util.ArrayList<String> getSheets() {
        java.util.ArrayList<String> sheets = new java.util.ArrayList<>();
        org.json.JSONArray array = json.optJSONArray("sheets");
        // A missing "sheets" array gives an empty list, and optString turns non-string entries
        // into their text, for example 3 into "3".
        for (int i = 0; array != null && i < array.length(); i++) {
            sheets.add(array.optString(i));
        }
        return sheets;
    }
}
