/*
 * Wraps a PlatformLocale and gives it value semantics based on the BCP 47 language tag of its
 * java.util.Locale. Equality, hash code and string form all come from languageTag(), so two
 * wrappers whose locales yield the same tag are interchangeable as map or set keys.
 */
package locale;

import static app.util.CommonUtilsKt.areEqualNullable;
import static app.util.CommonUtilsKt.checkNotNullExpression;
import static app.util.CommonUtilsKt.checkNotNullParameter;

public final class LocaleWrapper {
    public LocaleWrapper(PlatformLocale platformLocale) {
        super();
        checkNotNullParameter(platformLocale, "platformLocale");
        this.platformLocale = platformLocale;
    }

    public final PlatformLocale platformLocale;

    public final String languageTag() {
        String languageTag = platformLocale.locale.toLanguageTag();
        checkNotNullExpression(languageTag, "javaLocale.toLanguageTag()");
        return languageTag;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null || !(other instanceof LocaleWrapper)) {
            return false;
        } else if (this == other) {
            return true;
        } else {
            // Compares tags rather than Locale objects, so wrappers of two distinct Locale
            // instances that both yield "en-US" are equal.
            return areEqualNullable(languageTag(), ((LocaleWrapper) other).languageTag());
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same tag that equals compares, so equal wrappers always share a hash code.
        return languageTag().hashCode();
    }

    @Override
    public final String toString() {
        return languageTag();
    }
}
