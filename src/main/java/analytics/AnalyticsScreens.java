package analytics;

import app.tracking.AnalyticsNames;

/** The analytics screen names, by screen number. */
public final class AnalyticsScreens {
    private AnalyticsScreens() {
    }

    public static String getScreenName(int screen) {
        return AnalyticsNames.screenNameFor(screen);
    }

    /** A screen's event name (the same as AnalyticsNames.nameOf). */
    public static String nameOf(int screen) {
        return AnalyticsNames.nameOf(screen);
    }
}
