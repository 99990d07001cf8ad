/*
 * Static forwarders give Java callers the navigation helper; both methods pass their arguments
 * unchanged to the same navigate call.
 */
package navigation;

import java.util.HashMap;

import app.screen.NamedDestination;

/** Screen navigation from Java callers (the same as app.navigation.EnumUtils). */
public final class EnumUtils {
    private EnumUtils() {
    }

    public static void navigate(Object source, NamedDestination destination, HashMap extras) {
        app.navigation.EnumUtils.navigate(source, destination, extras);
    }

    /**
     * Behaves exactly like navigate, forwarding to the same call.
     */
    public static void navigateTo(Object source, NamedDestination destination, HashMap extras) {
        app.navigation.EnumUtils.navigate(source, destination, extras);
    }
}
