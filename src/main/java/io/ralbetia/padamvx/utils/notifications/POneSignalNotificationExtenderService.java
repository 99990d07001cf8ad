/*
 * Handles remote notifications delivered by the OneSignal SDK by checking that the received event
 * and its notification are present, and does nothing else with either of them.
 */
package io.ralbetia.padamvx.utils.notifications;

import android.content.Context;

import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import java.util.Objects;

public final class POneSignalNotificationExtenderService implements OneSignal.OSRemoteNotificationReceivedHandler {
    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) {
        // Fails fast when the event or its notification is missing
        Objects.requireNonNull(notificationReceivedEvent);
        Objects.requireNonNull(notificationReceivedEvent.getNotification());
    }
}
