package app.prefs

import android.content.SharedPreferences

/** A store backed by shared preferences. */
interface PreferencesStorage {
    val preferences: SharedPreferences
}
