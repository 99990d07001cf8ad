package app.model;

import java.util.Date;

import org.joda.time.DateTime;

/** Int codes written as text in parcels, and small text joins. */
public final class ItemParser {
    private ItemParser() {
    }

    public static String format(int value) {
        return String.valueOf(value);
    }

    /** A null or unreadable text gives 0. */
    public static int parse(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A seat type id written as text (a view type); same rule as parse. */
    public static int parseType(String text) {
        return parse(text);
    }

    public static String appendAndBuild(StringBuilder builder, String text, char end) {
        builder.append(text);
        builder.append(end);
        return builder.toString();
    }

    /**
     * An ISO-8601 date-time text as a Date; an empty text gives the current time. Same rule as
     * DynamiteLoader.parseDate, which the models can't reach while that class is out of the build.
     */
    public static Date parseDate(String text) {
        return text.length() > 0 ? new Date(new DateTime(text).getMillis()) : new Date();
    }

    public static String concat(String prefix, String text) {
        return prefix + text;
    }

    /** The label of a transport mode with no label of its own: its code as text. */
    public static String modeLabel(int mode) {
        return String.valueOf(mode);
    }
}
