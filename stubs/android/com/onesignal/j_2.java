package com.onesignal;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Stand-in for the OneSignal push SDK's permission helper (under the name the app calls), which
 * can't be had here: asks the platform for the permissions with request code 1, the code the
 * caller's onRequestPermissionsResult handles.
 */
public final class j_2 {
    private j_2() {
    }

    public static void w(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 1);
    }
}
