package com.onesignal;

import android.util.Log;

/**
 * Stand-in for the OneSignal push SDK's logger and REST client object (under the name the app
 * calls), which can't be had here: errors go to the Android log under the tag "OneSignal".
 */
public class l_2 {
    /** Logs an error with its cause. */
    public static void f(String message, Throwable throwable) {
        Log.e("OneSignal", message, throwable);
    }
}
