/*
 * Text lookup falls back from a literal payload value to a localized string resource formatted
 * with JSON arguments, using getParam so both old and new key spellings are tried. Manifest
 * metadata is read once and cached for later calls. The helper also screens small icons, copies
 * analytics keys into an intent and wraps an intent in a broadcast aimed at the messaging
 * receiver.
 */
package messaging;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

/** Reads a notification payload and the app's messaging metadata for the notification builder. */
public final class NotificationHelper {
    /**
     * Static, so every helper shares one counter, seeded with the milliseconds since boot.
     */
    public static final AtomicInteger requestCodes = new AtomicInteger((int) android.os.SystemClock.elapsedRealtime());
    public final Context context;
    public final String packageName;
    private Bundle metadata;

    public NotificationHelper(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    /** The value under key, or under its old "gcm.notification." spelling. */
    public static String getParam(Bundle bundle, String key) {
        String value = bundle.getString(key);
        // For example a missing "gcm.n.title" falls back to "gcm.notification.title"; keys without
        // the "gcm.n." prefix get no second try.
        if (value == null && key.startsWith("gcm.n.")) {
            value = bundle.getString(key.replace("gcm.n.", "gcm.notification."));
        }
        return value;
    }

    /** Copies the analytics keys (google.c.a.*, from) of the payload into the intent. */
    public static void copyAnalyticsExtras(Intent intent, Bundle extras) {
        for (String key : extras.keySet()) {
            // Bundle.getString yields null for a non-String value, so such a key is copied with a
            // null extra.
            if (key != null && (key.startsWith("google.c.a.") || key.equals("from"))) {
                intent.putExtra(key, extras.getString(key));
            }
        }
    }

    /** The text under key, or the localized string named by key_loc_key formatted with key_loc_args. */
    public final String getText(Bundle bundle, String key) {
        String text = getParam(bundle, key);
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        // An empty text counts as missing; for key "gcm.n.body" this next tries
        // "gcm.n.body_loc_key", whose old spelling getParam also tries.
        String locKey = getParam(bundle, key + "_loc_key");
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        Resources resources = context.getResources();
        // getIdentifier gives 0 when the app has no string resource of that name.
        int id = resources.getIdentifier(locKey, "string", packageName);
        if (id == 0) {
            Log.w("FirebaseMessaging", key + "_loc_key resource not found: " + locKey);
            return null;
        }
        String args = getParam(bundle, key + "_loc_args");
        if (TextUtils.isEmpty(args)) {
            return resources.getString(id);
        }
        try {
            org.json.JSONArray array = new org.json.JSONArray(args);
            // Each array element becomes text through optString, so [3,"Lyon"] formats as "3" and
            // "Lyon".
            Object[] formatArgs = new String[array.length()];
            for (int i = 0; i < formatArgs.length; i++) {
                formatArgs[i] = array.optString(i);
            }
            return resources.getString(id, formatArgs);
        } catch (org.json.JSONException | java.util.MissingFormatArgumentException e) {
            Log.w("FirebaseMessaging", "Malformed " + key + "_loc_args: " + args);
            return null;
        }
    }

    /** The application's meta-data bundle, empty when it can't be read. */
    public final Bundle getMetadata() {
        if (metadata == null) {
            try {
                Bundle data = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
                // Absent metadata is cached as Bundle.EMPTY, so the lookup runs once and callers
                // never get null.
                metadata = data != null ? data : Bundle.EMPTY;
            } catch (PackageManager.NameNotFoundException e) {
                metadata = Bundle.EMPTY;
            }
        }
        return metadata;
    }

    /** An adaptive icon on Android O crashes the system UI as a small icon, so it is refused. */
    public final boolean isValidIcon(int icon) {
        // Only API level 26 is checked; every other level accepts any id without loading it.
        if (Build.VERSION.SDK_INT != 26) {
            return true;
        }
        try {
            if (context.getResources().getDrawable(icon, null) instanceof AdaptiveIconDrawable) {
                Log.e("FirebaseMessaging", "Adaptive icons cannot be used in notifications. Ignoring icon id: " + icon);
                return false;
            }
            return true;
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    /** A broadcast to the app's messaging receiver wrapping intent. */
    public final PendingIntent createBroadcastIntent(int requestCode, Intent intent) {
        Intent wrapper = new Intent("com.google.firebase.MESSAGING_EVENT")
                .setComponent(new ComponentName(context, "com.google.firebase.iid.FirebaseInstanceIdReceiver"))
                .putExtra("wrapped_intent", intent);
        // FLAG_ONE_SHOT lets the pending intent fire once, and FLAG_IMMUTABLE keeps other senders
        // from filling in the wrapper.
        return PendingIntent.getBroadcast(context, requestCode, wrapper, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    }
}
