package app.cache.bridge;

/**
 * Whether a chosen time bounds departure or arrival; labelKey names its display label.
 */
public enum TimeRestriction {
    DEPARTURE("LABEL_TIME_RESTRICTION_DEPARTURE"),
    ARRIVAL("LABEL_TIME_RESTRICTION_ARRIVAL");

    public final String labelKey;

    TimeRestriction(String str) {
        this.labelKey = str;
    }
}
