package routing;

import java.util.HashMap;

import app.screen.NamedDestination;

/** Screen navigation from the sign-up flow: opens a destination with optional extras. */
public final class EnumUtils {
    private EnumUtils() {
    }

    public static void openDestination(Object source, NamedDestination destination, HashMap extras) {
        NavigationKt.navigate(source, destination, extras);
    }
}
