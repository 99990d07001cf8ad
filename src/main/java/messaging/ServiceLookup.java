/*
 * Asks the context for the NotificationManager by class and hands it back untyped, so callers must
 * cast.
 */
package messaging;

import android.app.NotificationManager;
import android.content.Context;

public final class ServiceLookup {
    private ServiceLookup() {
    }

    public static Object notificationManager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }
}
