/*
 * LocaleBundle is a value object holding an environment, a distribution, a default locale and an
 * optional custom locale code. The constructor resolves the effective locale and a locale code
 * string, and sets up a lazily computed locale hash. Equality and hashing use only the four
 * constructor inputs. copy rebuilds a bundle, using a bitmask to choose which locale fields to
 * keep.
 */
package app.context;

import app.tracking.AnalyticsNames;

import app.ui.style.AndroidUtils;

import app.util.CommonUtilsKt;

import kotlin.LazyKt;

import app.compose2.DispatchThunk;

import kotlin.Lazy;

import java.util.Locale;

import text.ranges.StringExtensions;

import kotlin.text.StringsKt;

public final class LocaleBundle {
    public final String environment;
    public final String distribution;
    public final Locale defaultLocale;

    public final String customLocaleCode;

    public final Lazy localeHashLazy;

    public final Locale locale;
    public final String localeCode;

    /**
     * The first call computes the hash through the lazy value, and later calls reuse the result.
     */
    public final String getLocaleHash() {
        return (String) localeHashLazy.getValue();
    }

    /**
     * In bitmask i, bit 4 keeps the bundle's default locale and bit 8 keeps its custom code, and
     * otherwise the passed argument is used. environment and distribution are always copied. For
     * example, i = 12 keeps both locale fields, while i = 4 keeps the default locale but takes the
     * customLocaleCode argument.
     */
    public static LocaleBundle copy(LocaleBundle bundle, Locale defaultLocale, String customLocaleCode, int i) {
        String environment = bundle.environment;
        String distribution = bundle.distribution;

        if ((i & 4) != 0) {
            defaultLocale = bundle.defaultLocale;

        }

        String code = (i & 8) != 0 ? bundle.customLocaleCode : customLocaleCode;

        bundle.getClass();
        CommonUtilsKt.checkNotNullParameter(environment, "environment");
        CommonUtilsKt.checkNotNullParameter(distribution, "distribution");
        CommonUtilsKt.checkNotNullParameter(defaultLocale, "defaultLocale");

        return new LocaleBundle(environment, distribution, defaultLocale, code);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocaleBundle)) {
            return false;
        }
        LocaleBundle other = (LocaleBundle) o;
        if (!CommonUtilsKt.areEqual(this.environment, other.environment)) {
            return false;
        }
        if (!CommonUtilsKt.areEqual(this.distribution, other.distribution)) {
            return false;
        }
        if (!CommonUtilsKt.areEqual(this.defaultLocale, other.defaultLocale)) {
            return false;
        }
        return CommonUtilsKt.areEqual(this.customLocaleCode, other.customLocaleCode);
    }

    @Override
    public final int hashCode() {
        // The fields are combined in declaration order with multiplier 31, and a null custom code
        // contributes 0.
        int result = this.environment.hashCode() * 31;
        int distributionHash = AnalyticsNames.stringHash(this.distribution, result, 31);
        result = (this.defaultLocale.hashCode() + distributionHash) * 31;
        String str = this.customLocaleCode;
        return result + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "LocaleBundle(environment=" + this.environment + ", distribution=" + this.distribution + ", defaultLocale=" + this.defaultLocale + ", customLocaleCode=" + this.customLocaleCode + ')';
    }

    public LocaleBundle(String environment, String distribution, Locale defaultLocale, String customLocaleCode) {
        this.environment = environment;
        this.distribution = distribution;
        this.defaultLocale = defaultLocale;
        this.customLocaleCode = customLocaleCode;

        Locale resolved = defaultLocale;
        // If the custom code does not parse, the default locale is used as locale, but localeCode
        // still keeps the raw custom code.
        if (customLocaleCode != null) {
            Locale parsed = AndroidUtils.parseLocale(customLocaleCode);
            if (parsed != null) {
                resolved = parsed;
            }
        }

        this.locale = resolved;

        String code = customLocaleCode;
        // Without a custom code, the locale code comes from the resolved locale's toString form.
        if (code == null) {
            code = resolved.toString();

            CommonUtilsKt.checkNotNullExpressionValue(code, "locale.toString()");
            // A locale string with a script part is turned into language-script-region
            if (StringExtensions.containsChar(code, '#')) {
                // Example: "sr_RS_#Latn" splits on underscores into sr, RS and #Latn and becomes
                // "sr-Latn-RS", where drop removes the leading '#'.
                String[] parts = (String[]) StringExtensions.split(code, new String[]{"_"}).toArray(new String[0]);

                switch (parts.length) {
                    case 1:
                        code = parts[0];
                        break;
                    case 2:
                        code = parts[0] + "-" + parts[1];
                        break;
                    default:
                        code = parts[0] + "-" + StringsKt.drop(parts[2], 1) + "-" + parts[1];
                        break;
                }
            }
        }

        this.localeCode = code;
        // The hash is computed only on the first getLocaleHash call, by a DispatchThunk with
        // selector 24 that holds this bundle.
        this.localeHashLazy = LazyKt.lazy(new DispatchThunk(24, this));
    }
}
