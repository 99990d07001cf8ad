package locale;

/** The default date style used by the date formatter. */
public final class LocaleDefaults {
    public static final int mode = java.text.DateFormat.MEDIUM;

    private LocaleDefaults() {
    }
}
