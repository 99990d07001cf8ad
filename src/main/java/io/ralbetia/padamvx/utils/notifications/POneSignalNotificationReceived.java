/*
 * Receives remote OneSignal notifications with an empty handler, so the event is neither read nor
 * changed here.
 */
package io.ralbetia.padamvx.utils.notifications;

import android.content.Context;

import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

public final class POneSignalNotificationReceived implements OneSignal.OSRemoteNotificationReceivedHandler {
	@Override
	public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) {
	}
}
