package deviceinfo;

import android.content.SharedPreferences;

import app.account3.Analytics;

import java.util.UUID;

/**
 * This installation's identity: a random identifier made on first use and kept in the user
 * preferences (key "device_identifier").
 */
public final class DeviceInfo {
    private static DeviceInfo instance;

    public final String identifier;

    public DeviceInfo(String identifier) {
        this.identifier = identifier;
    }

    public static synchronized DeviceInfo get() {
        if (instance == null) {
            SharedPreferences storage = Analytics.userStorage;
            String identifier = storage.getString("device_identifier", null);
            if (identifier == null) {
                identifier = UUID.randomUUID().toString();
                storage.edit().putString("device_identifier", identifier).apply();
            }
            instance = new DeviceInfo(identifier);
        }
        return instance;
    }
}
