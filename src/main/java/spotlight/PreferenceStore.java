/*
 * Records that a spotlight was shown by storing true under its preference key in a private
 * preferences file; apply queues the disk write and returns before it finishes.
 */
package spotlight;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which spotlights were shown, by their preference key.
 */
public final class PreferenceStore {
    public static final String PREFERENCES_NAME = "spotlight_preferences";
    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public final void markShown(String key) {
        preferences.edit().putBoolean(key, true).apply();
    }
}
