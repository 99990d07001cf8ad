package analytics;

import app.tracking.AnalyticsNames;

/** The analytics screen names, by screen number. */
public final class AnalyticsScreens {
    private AnalyticsScreens() {
    }

    public static String getScreenName(int screen) {
        return AnalyticsNames.screenNameFor(screen);
    }
}
