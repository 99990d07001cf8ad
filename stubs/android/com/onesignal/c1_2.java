package com.onesignal;

/**
 * Stand-in for the OneSignal push SDK's wrapping REST handler (under the name the app calls),
 * which can't be had here: logs a failure through the client's logger, then passes the outcome on
 * to the caller's handler (if any). kind is kept as given.
 */
public final class c1_2 implements J1_2 {
    public final l_2 client;
    public final int kind;
    public final J1_2 handler;

    public c1_2(l_2 client, int kind, J1_2 handler) {
        this.client = client;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void onSuccess(String response) {
        if (handler != null) {
            handler.onSuccess(response);
        }
    }

    @Override
    public void onFailure(int statusCode, String response, Throwable throwable) {
        l_2.f("Sending outcome failed: " + statusCode + " " + response, throwable);
        if (handler != null) {
            handler.onFailure(statusCode, response, throwable);
        }
    }
}
