/*
 * Works out once, at construction, whether data collection is on, and keeps the answer in an
 * AtomicBoolean. A value stored in shared preferences wins. Otherwise the application's manifest
 * meta-data is read, through a device-protected-storage context on API 24 and above. If neither
 * source gives a value, the flag stays true.
 */
package firebase.consent;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DataCollectionFlag {
    public final AtomicBoolean dataCollectionEnabled;

    public DataCollectionFlag(Context context, String preferencesName) {
        Context context2;
        // From API 24 the package lookup uses a device-protected-storage context, reusing the
        // given context when it already is one.
        if (Build.VERSION.SDK_INT >= 24) {
            if (ContextCompat.isDeviceProtectedStorage(context)) {
                context2 = context;
            } else if (Build.VERSION.SDK_INT >= 24) {
                context2 = ContextCompat.createDeviceProtectedStorageContext(context);
            } else {
                context2 = null;
            }
        } else {
            context2 = context;
        }

        // Preferences are opened on the original context, not context2, and the file name appends
        // preferencesName to a fixed prefix, so each name keeps its own setting.
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.google.firebase.common.prefs:" + preferencesName,
                Context.MODE_PRIVATE
        );
        boolean enabled = true;
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // If the package cannot be found, the exception is swallowed and the default of true
            // is kept.
            try {
                PackageManager pm = context2.getPackageManager();
                if (pm != null) {
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(
                            context2.getPackageName(),
                            PackageManager.GET_META_DATA
                    );
                    if (applicationInfo != null && applicationInfo.metaData != null
                            && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        dataCollectionEnabled = new AtomicBoolean(enabled);
    }
}
