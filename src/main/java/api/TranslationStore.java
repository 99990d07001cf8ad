package api;

import android.content.SharedPreferences;

import meta.PropertyRef;

/** Preferences of the over-the-air translations: version per locale hash and the last update time. */
public final class TranslationStore {
    public static final PropertyRef[] properties = {new PropertyRef("lastUpdate")};

    public final SharedPreferences preferences;
    public final StringPreference lastUpdate;

    public TranslationStore(SharedPreferences preferences) {
        this.preferences = preferences;
        this.lastUpdate = new StringPreference(preferences, "last_update");
    }

    /** A string kept in the preferences under one key. */
    public static final class StringPreference {
        private final SharedPreferences preferences;
        private final String key;

        public StringPreference(SharedPreferences preferences, String key) {
            this.preferences = preferences;
            this.key = key;
        }

        public String getValue(PropertyRef property) {
            return preferences.getString(key, null);
        }

        public void setValue(PropertyRef property, String value) {
            preferences.edit().putString(key, value).apply();
        }
    }
}
