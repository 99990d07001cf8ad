package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK, which can't be had here: no push server exists, so no
 * notification ever arrives. It only holds the handler type the app's notification services
 * implement; tests may build an {@link OSNotificationReceivedEvent} and call a handler directly.
 */
public final class OneSignal {
    private OneSignal() {
    }

    /** Called when a remote notification arrives. */
    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
    }
}
