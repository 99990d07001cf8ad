package app.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The preferences where the tutorials remember which of them were shown.
 */
class SharedPreferencesStorage(context: Context) {
    @JvmField val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    companion object {
        const val PREFERENCES_NAME = "tutorials"
    }
}
