/*
 * Holds static helpers of three kinds: lookups that map small integer codes to fixed analytics
 * names, small string-building and hashing helpers, and shorthands that append to a StringBuilder
 * and register the resulting text with a Bouncy Castle ConfigurableProvider through addAlgorithm.
 * The name lookups feed AnalyticsTracker: eventTypeName chooses how an event label is built,
 * eventTypeLabel fills the "Event" entry and clickDataKey names extra click data. Lookups whose
 * default is throw null raise NullPointerException for an unknown code, while the "OrNull" and
 * month variants return the four-letter text "null" instead.
 */
package app.tracking;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import androidx.compose.runtime.ComposerImpl;
import app.types.IncompatibleType;
import java.util.HashMap;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public abstract class AnalyticsNames {
    /**
     * The builder's whole text after appending suffix becomes the registered value under key; the
     * builder keeps that text, so later appends continue from it.
     */
    public static void appendAndRegister(StringBuilder builder, String suffix, ConfigurableProvider provider, String key) {
        builder.append(suffix);
        provider.addAlgorithm(key, builder.toString());
    }

    /**
     * Here the built text is the registered key and value is its target; a fresh builder seeded
     * with next is returned, while the passed builder keeps the oid appended.
     */
    public static StringBuilder appendOidRegisterAndStart(StringBuilder builder, ASN1ObjectIdentifier oid, ConfigurableProvider provider, String value, String next) {
        builder.append(oid);
        provider.addAlgorithm(builder.toString(), value);
        return new StringBuilder().append(next);
    }

    /**
     * Registers like appendAndRegister, then returns a new builder that starts with next.
     */
    public static StringBuilder appendRegisterAndStart(StringBuilder builder, String suffix, ConfigurableProvider provider, String key, String next) {
        builder.append(suffix);
        provider.addAlgorithm(key, builder.toString());
        return new StringBuilder().append(next);
    }

    /**
     * Only codes 1 and 2 have names; any other code reaches throw null and raises
     * NullPointerException.
     */
    public static String userTypeName(int i) {
        switch (i) {
            case 1:
                return "CUSTOMER";
            case 2:
                return "DRIVER";
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 7 map to upper-case type names, e.g. 6 gives "REQUEST"; other codes raise
     * NullPointerException.
     */
    public static String eventTypeName(int i) {
        switch (i) {
            case 1:
                return "CLICK";
            case 2:
                return "APPEAR";
            case 3:
                return "SELECT";
            case 4:
                return "DRAG";
            case 5:
                return "SCROLL";
            case 6:
                return "REQUEST";
            case 7:
                return "RESPONSE";
            default:
                throw null;
        }
    }

    /**
     * An unknown code returns the text "null", not a null reference, so callers always get a
     * usable string.
     */
    public static String monthFilterName(int i) {
        switch (i) {
            case 1:
                return "PREVIOUS_MONTH";
            case 2:
                return "THIS_MONTH";
            case 3:
                return "NEXT_MONTH";
            default:
                return "null";
        }
    }

    /**
     * Same names as eventTypeName, but an unknown code returns the text "null" instead of
     * throwing.
     */
    public static String eventTypeNameOrNull(int i) {
        switch (i) {
            case 1:
                return "CLICK";
            case 2:
                return "APPEAR";
            case 3:
                return "SELECT";
            case 4:
                return "DRAG";
            case 5:
                return "SCROLL";
            case 6:
                return "REQUEST";
            case 7:
                return "RESPONSE";
            default:
                return "null";
        }
    }

    /**
     * Prefixes the screen name, e.g. 9 gives "screen_Wallet"; codes outside 1 to 28 throw from
     * screenNameFor.
     */
    public static final String screenEventKey(int i) {
        return "screen_".concat(screenNameFor(i));
    }

    /**
     * Prefixes the view name, e.g. 2 gives "view_Banner"; codes outside 1 to 11 throw from
     * viewNameFor.
     */
    public static final String viewEventKey(int i) {
        return "view_".concat(viewNameFor(i));
    }

    /**
     * Codes 1 to 28 each have one hyphenated screen name; other codes raise NullPointerException.
     */
    public static String screenNameFor(int i) {
        switch (i) {
            case 1:
                return "Sign-In";
            case 2:
                return "Sign-Up";
            case 3:
                return "Forgot-Password";
            case 4:
                return "Reset-Password";
            case 5:
                return "Validate-Phone";
            case 6:
                return "Home";
            case 7:
                return "Menu";
            case 8:
                return "About";
            case 9:
                return "Wallet";
            case 10:
                return "Account";
            case 11:
                return "Territory";
            case 12:
                return "Passengers";
            case 13:
                return "Personal-Items";
            case 14:
                return "Favorites-Settings";
            case 15:
                return "Date-Time";
            case 16:
                return "Search-Address";
            case 17:
                return "Search-Ride";
            case 18:
                return "Propositions";
            case 19:
                return "Multi-Date-Propositions";
            case 20:
                return "Payment";
            case 21:
                return "My-Bookings";
            case 22:
                return "Upcoming-Ride";
            case 23:
                return "Past-Ride";
            case 24:
                return "Cancelled-Ride";
            case 25:
                return "Add-Credit-Card";
            case 26:
                return "Edit-Credit-Card";
            case 27:
                return "Add-Credits";
            case 28:
                return "Add-Credits-Payment";
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 11 each have one hyphenated view name; other codes raise NullPointerException.
     */
    public static String viewNameFor(int i) {
        switch (i) {
            case 1:
                return "Custom-Popup";
            case 2:
                return "Banner";
            case 3:
                return "Native-Popup";
            case 4:
                return "Standard-Popup";
            case 5:
                return "Popup-Win-Credits";
            case 6:
                return "Card-Bus-Stop";
            case 7:
                return "Card-Rating";
            case 8:
                return "Menu-Edit-Ride";
            case 9:
                return "Card-Edit-Passengers-Ride";
            case 10:
                return "Card-Discount-Ticket";
            case 11:
                return "Comment-Driver";
            default:
                throw null;
        }
    }

    /**
     * Gives the data-map key for an extra click value; code 1 yields "Click", the same key
     * trackClickEvent uses for the field tag.
     */
    public static String clickDataKey(int i) {
        switch (i) {
            case 1:
                return "Click";
            case 2:
                return "Item";
            case 3:
                return "From";
            case 4:
                return "Type";
            case 5:
                return "Success";
            case 6:
                return "Error";
            default:
                throw null;
        }
    }

    /**
     * Capitalized form of the same seven types, stored under "Event" in every dispatched data map.
     */
    public static String eventTypeLabel(int i) {
        switch (i) {
            case 1:
                return "Click";
            case 2:
                return "Appear";
            case 3:
                return "Select";
            case 4:
                return "Drag";
            case 5:
                return "Scroll";
            case 6:
                return "Request";
            case 7:
                return "Response";
            default:
                throw null;
        }
    }

    /**
     * Uses the float's bit pattern, so 0.0f and -0.0f hash differently; int arithmetic wraps on
     * overflow. Example: floatHash(0.0f, 1, 31) is (0 + 1) * 31 = 31.
     */
    public static int floatHash(float value, int add, int multiplier) {
        return (Float.floatToIntBits(value) + add) * multiplier;
    }

    /**
     * Same scheme for strings: "a" has hashCode 97, so stringHash("a", 0, 31) is 3007.
     */
    public static int stringHash(String value, int add, int multiplier) {
        return (value.hashCode() + add) * multiplier;
    }

    /**
     * The oid is appended through its toString, and a null oid appends the text "null".
     */
    public static String concatOid(String prefix, ASN1ObjectIdentifier oid, String suffix) {
        return new StringBuilder(prefix).append(oid).append(suffix).toString();
    }

    /**
     * Returns the builder's whole text, including anything already in it, and leaves the builder
     * holding that text.
     */
    public static String appendIntAndBuild(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendStringsAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * The boolean is appended as "true" or "false", followed by the single char.
     */
    public static String appendBooleanCharAndBuild(StringBuilder builder, boolean value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The registration and the returned concatenation are independent; key and value are not part
     * of the result.
     */
    public static String registerAndConcat(ConfigurableProvider provider, String key, String value, String first, String second) {
        provider.addAlgorithm(key, value);
        return first + second;
    }

    /**
     * Same as appendOidRegisterAndStart except that new StringBuilder(next) throws on a null next,
     * where append writes "null".
     */
    public static StringBuilder appendOidRegisterAndRestart(StringBuilder builder, ASN1ObjectIdentifier oid, ConfigurableProvider provider, String value, String next) {
        builder.append(oid);
        provider.addAlgorithm(builder.toString(), value);
        return new StringBuilder(next);
    }

    /**
     * first and second are appended together as the value under key, and an empty builder is
     * returned for the next entry.
     */
    public static StringBuilder appendPairRegisterAndReset(StringBuilder builder, String first, String second, ConfigurableProvider provider, String key) {
        builder.append(first);
        builder.append(second);
        provider.addAlgorithm(key, builder.toString());
        return new StringBuilder();
    }

    /**
     * Uses the three-argument addAlgorithm, which also ties the registration to oid.
     */
    public static StringBuilder appendRegisterOidAndReset(StringBuilder builder, String suffix, ConfigurableProvider provider, String key, ASN1ObjectIdentifier oid) {
        builder.append(suffix);
        provider.addAlgorithm(key, oid, builder.toString());
        return new StringBuilder();
    }

    /**
     * The appended text is the registered key here and value is its target; the returned builder
     * starts with next.
     */
    public static StringBuilder appendRegisterAliasAndRestart(StringBuilder builder, String suffix, ConfigurableProvider provider, String value, String next) {
        builder.append(suffix);
        provider.addAlgorithm(builder.toString(), value);
        return new StringBuilder(next);
    }

    public static StringBuilder registerOidAndStart(ConfigurableProvider provider, String key, ASN1ObjectIdentifier oid, String value, String next) {
        provider.addAlgorithm(key, oid, value);
        return new StringBuilder().append(next);
    }

    public static StringBuilder registerAndRestart(ConfigurableProvider provider, String key, String value, String next) {
        provider.addAlgorithm(key, value);
        return new StringBuilder(next);
    }

    /**
     * If both keys are equal the map ends up with one entry holding secondValue.
     */
    public static HashMap mapOfTwo(String firstKey, String firstValue, String secondKey, String secondValue) {
        HashMap map = new HashMap<>();
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
        return map;
    }

    /**
     * Reports each of the four values to the composer in order; the booleans returned by changed
     * are not combined.
     */
    public static void recordChanges(ComposerImpl composer, boolean first, boolean second, boolean third, boolean fourth) {
        composer.changed(first);
        composer.changed(second);
        composer.changed(third);
        composer.changed(fourth);
    }

    /**
     * A null value passes; any non-null value throws ClassCastException.
     */
    public static void failCastIfPresent(IncompatibleType value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Throws ClassCastException for every input, null included.
     */
    public static void failCast(Object value) {
        throw new ClassCastException();
    }

    public static void registerOidConcat(String prefix, String suffix, ConfigurableProvider provider, String key, ASN1ObjectIdentifier oid) {
        // The value is prefix and suffix joined, registered under key together with oid.
        provider.addAlgorithm(key, oid, prefix + suffix);
    }

    public static void appendOidAndRegister(StringBuilder builder, ASN1ObjectIdentifier oid, ConfigurableProvider provider, String value) {
        builder.append(oid);
        provider.addAlgorithm(builder.toString(), value);
    }

    public static void appendPairAndRegister(StringBuilder builder, String first, String second, ConfigurableProvider provider, String key) {
        builder.append(first);
        builder.append(second);
        provider.addAlgorithm(key, builder.toString());
    }

    /** The appear-event name of screen i (the same as screenEventKey), e.g. 6 gives "screen_Home". */
    public static String screen(int i) {
        return screenEventKey(i);
    }

    /** A screen's event name, under the name the phone validation uses (the same as screenEventKey). */
    public static String nameOf(int i) {
        return screenEventKey(i);
    }

    /** The appear-event name of view i (the same as viewEventKey), e.g. 3 gives "view_Native-Popup". */
    public static String event(int i) {
        return viewEventKey(i);
    }

    /** Appends both strings to builder and returns the whole text (the same as appendStringsAndBuild). */
    public static String concat(StringBuilder builder, String first, String second) {
        return appendStringsAndBuild(builder, first, second);
    }

    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        return appendStringsAndBuild(builder, first, second);
    }

    /** Packs x into the high 32 bits and y into the low 32 bits of one long (an offset or size). */
    public static long packOffset(int x, int y) {
        // The mask keeps a negative y from filling the high half with ones: x = 1 and y = -1 give
        // 0x00000001FFFFFFFF.
        return ((long) x << 32) | (y & 0xffffffffL);
    }
}
