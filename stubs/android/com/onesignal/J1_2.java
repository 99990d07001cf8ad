package com.onesignal;

/**
 * Stand-in for the OneSignal push SDK's REST response handler (under the name the app calls),
 * which can't be had here: told of each REST call's success or failure.
 */
public interface J1_2 {
    void onSuccess(String response);

    void onFailure(int statusCode, String response, Throwable throwable);
}
