package com.onesignal;

import org.json.JSONObject;

/**
 * Stand-in for the OneSignal push SDK's received-notification event, which can't be had here: it
 * carries the notification's JSON payload as given.
 */
public final class OSNotificationReceivedEvent {
    private final JSONObject notification;

    public OSNotificationReceivedEvent(JSONObject notification) {
        this.notification = notification;
    }

    public JSONObject getNotification() {
        return notification;
    }
}
