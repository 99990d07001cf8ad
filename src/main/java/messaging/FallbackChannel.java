package messaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The channel used when neither the payload nor the manifest names one that exists. */
public final class FallbackChannel {
    public static final String ID = "fcm_fallback_notification_channel";

    private FallbackChannel() {
    }

    public static NotificationChannel find(NotificationManager manager) {
        return manager.getNotificationChannel(ID);
    }

    /** Nothing to prepare: channels exist from Android O on, which the caller has checked. */
    public static void prepare() {
    }

    public static NotificationChannel create(String label) {
        return new NotificationChannel(ID, label, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
