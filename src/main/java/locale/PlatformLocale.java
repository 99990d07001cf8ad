/*
 * Holds the java.util.Locale that LocaleWrapper reads its language tag from.
 */
package locale;

import java.util.Locale;

public final class PlatformLocale {
    public PlatformLocale(Locale locale) {
        this.locale = locale;
    }

    public final Locale locale;
}
