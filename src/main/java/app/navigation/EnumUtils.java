package app.navigation;

import android.app.Activity;

import java.util.HashMap;

import app.screen.NamedDestination;
import routing.NavigationKt;

/** Screen navigation from Java callers. */
public final class EnumUtils {
    private EnumUtils() {
    }

    public static void navigate(Object source, NamedDestination destination, HashMap extras) {
        NavigationKt.navigate(source, destination, extras);
    }

    /** Starts the activity again so it shows the state after a flow ended. */
    public static void reload(Activity activity) {
        activity.recreate();
    }
}
