/*
 * Keeps one nullable token string in shared preferences under a fixed key.
 */
package app.cache.bridge

import android.content.SharedPreferences

/** Keeps one token in shared preferences under [key]. */
class TokenStore(private val preferences: SharedPreferences, private val key: String) {
    val token: String?
        get() = preferences.getString(key, null)

    companion object {
        @JvmStatic
        fun saveToken(store: TokenStore, token: String?) {
            // Saving null removes the key, so token reads back null; apply writes asynchronously.
            store.preferences.edit().putString(store.key, token).apply()
        }
    }
}
