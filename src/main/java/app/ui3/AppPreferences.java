/*
 * Opens three private SharedPreferences files at construction, for general settings, tutorial
 * steps and popups, and hands out the general and tutorial stores. Two readers decode JSON arrays
 * of integers kept as strings in the general store, and they differ on failure.
 * getShownMarketingEvents returns null both when the key is absent and when the text doesn't
 * parse. getShownRidesToRate returns an empty list when the key is absent and throws the
 * JSONException unchecked.
 */
package app.ui3;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.core4.Storage;
import app.prefs.PreferenceSource;
import app.storage.KeyValueStore;
import app.util.CommonUtilsKt;

public final class AppPreferences implements Storage, PreferenceSource, KeyValueStore {

    public final SharedPreferences prefs;

    public final SharedPreferences tutoPrefs;

    public final SharedPreferences popupPrefs;

    public AppPreferences(final Context context) {
        CommonUtilsKt.checkNotNullParameter(context, "context");
        // Context.MODE_PRIVATE keeps each file readable only by this app.
        SharedPreferences sharedPreferences2 = context.getSharedPreferences("io.ralbetia.padamvx.SharedPreferences", Context.MODE_PRIVATE);
        CommonUtilsKt.checkNotNullExpression(sharedPreferences2, "context.getSharedPreferences(PREFS_FILENAME, 0)");
        this.prefs = sharedPreferences2;
        SharedPreferences sharedPreferences3 = context.getSharedPreferences("io.ralbetia.padamvx.TutoSharedPreferences", Context.MODE_PRIVATE);
        CommonUtilsKt.checkNotNullExpression(sharedPreferences3, "context.getSharedPrefere\u2026s(PREFS_TUTO_FILENAME, 0)");
        this.tutoPrefs = sharedPreferences3;
        SharedPreferences sharedPreferences4 = context.getSharedPreferences("io.ralbetia.padamvx.PopupSharedPreferences", Context.MODE_PRIVATE);
        CommonUtilsKt.checkNotNullExpression(sharedPreferences4, "context.getSharedPrefere\u2026(PREFS_POPUP_FILENAME, 0)");
        this.popupPrefs = sharedPreferences4;
    }

    public final ArrayList getShownMarketingEvents() {
        SharedPreferences prefs = this.prefs;
        // Stays null unless the key exists and every element parses; a stored empty array gives an
        // empty list, not null.
        ArrayList<Integer> result = null;
        final String string = prefs.getString("shown_marketing_events", null);
        final ArrayList<Integer> shown = new ArrayList<>();
        if (string != null) {
            try {
                // Stored text [3,7] gives a list holding 3 and 7; an element getInt can't read as
                // an int makes it throw.
                final JSONArray array = new JSONArray(string);
                int size = array.length();
                for (int n = 0; n < size; n++) {
                    shown.add(array.getInt(n));
                }
                result = shown;
            } catch (final JSONException e) {
                // A malformed stored value yields null
            }
        }
        return result;
    }

    public final ArrayList getShownRidesToRate() {
        try {
            final SharedPreferences prefs = this.prefs;
            final String string = prefs.getString("shown_ride_to_rate", null);
            final ArrayList<Integer> arrayList = new ArrayList<Integer>();
            // An absent key leaves the list empty rather than null.
            if (string != null) {
                final JSONArray array = new JSONArray(string);
                for (int size = array.length(), n = 0; n < size; ++n) {
                    arrayList.add(array.getInt(n));
                }
            }
            return arrayList;
        } catch (final Throwable t) {
            // JSONException is checked; rethrow lets it escape this method without a throws
            // clause.
            throw rethrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so no cast check happens and the original
        // throwable is thrown unchanged. The RuntimeException return type only lets callers write
        // throw rethrow(t); the method never returns.
        throw (T) thrown;
    }

    /** The general store, under the name Kotlin callers read ("preferences"). */
    public final SharedPreferences getPreferences() {
        return this.prefs;
    }

    /** An editor of the general store. */
    public final SharedPreferences.Editor edit() {
        // Changes made with the editor are stored only after the caller calls apply or commit on
        // it.
        return this.prefs.edit();
    }

    /** A string of the general store, or defaultValue when absent. */
    public final String getString(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    /** A boolean of the general store, or defaultValue when absent. */
    public final boolean getBoolean(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    /** The tutorial store, where the seen tutorial steps are kept. */
    public final SharedPreferences getSharedPreferences() {
        return this.tutoPrefs;
    }
}
