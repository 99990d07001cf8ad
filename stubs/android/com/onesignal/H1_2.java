package com.onesignal;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the OneSignal push SDK's main entry (under the name the app calls), which can't be
 * had here: no push server exists. User tags are kept in memory ({@link #tags}, readable by
 * tests) and the push-permission prompt is only recorded ({@link #permissionPrompted}).
 */
public final class H1_2 {
    /** The user tags sent so far, by key. */
    public static final Map<String, String> tags = new LinkedHashMap<>();
    /** Set once the app has asked for the push permission prompt. */
    public static volatile boolean permissionPrompted;

    private H1_2() {
    }

    /** Deletes the tag with this key. */
    public static synchronized void g(String key) {
        tags.remove(key);
    }

    /** Sends (sets) the tag key to value. */
    public static synchronized void P(String key, String value) {
        tags.put(key, value);
    }

    /** Asks for the push permission; there is no push service here, so the request is only recorded. */
    public static void I(boolean fallbackToSettings, Object handler) {
        permissionPrompted = true;
    }
}
