package com.onesignal;

import org.json.JSONObject;

/**
 * Stand-in for the OneSignal push SDK's REST client (under the name the app calls), which can't be
 * had here: no push server exists, so every POST fails at once with a message saying so.
 */
public final class v1_2 {
    public static final String UNAVAILABLE = "push service not available";

    private v1_2() {
    }

    /** POSTs json to the push service's path. */
    public static void L(String path, JSONObject json, J1_2 handler) {
        handler.onFailure(0, UNAVAILABLE + " (POST " + path + ")", null);
    }
}
