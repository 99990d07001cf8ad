package app.helpers;

import android.app.Activity;

/** Screen helpers for flows reached from links: closing a screen that has nothing to show. */
public final class EnumUtils {
    private EnumUtils() {
    }

    public static void closeScreen(Activity activity) {
        activity.finish();
    }
}
