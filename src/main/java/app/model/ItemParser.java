package app.model;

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

    public static String concat(String prefix, String text) {
        return prefix + text;
    }
}
