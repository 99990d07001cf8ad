package app.cache.bridge;

/**
 * Whether a chosen time bounds departure or arrival; labelKey names its display label.
 */
public enum TimeRestriction {
    DEPARTURE("LABEL_TIME_RESTRICTION_DEPARTURE"),
    ARRIVAL("LABEL_TIME_RESTRICTION_ARRIVAL");

    /** The names the booking-change screen uses: a pickup from, a dropoff until the time. */
    public static final TimeRestriction PICKUP_FROM = DEPARTURE;
    public static final TimeRestriction DROPOFF_UNTIL = ARRIVAL;

    public final String labelKey;

    TimeRestriction(String str) {
        this.labelKey = str;
    }
}
