package app.config;

/**
 * Default flags the date formatting and row binding code reads first: all 0, no option set.
 */
public final class Defaults {
    public static final int VALUE = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_BASE = 0;
    public static final int defaultValue = 0;
    public static final int value = 0;

    private Defaults() {
    }
}
