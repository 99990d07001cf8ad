package app.model;

import java.util.Locale;

/**
 * Traveller (passenger) types: their ids 1 to 6 and names, as parcels, counters and the
 * "LABEL_" + name string resources use them. Type 6 (access) counts against the special maximum.
 */
public final class ItemParser {
    public static final String[] TYPE_NAMES = {"STANDARD", "ADULT", "CHILD", "BABY", "TEEN", "ACCESS"};

    private ItemParser() {
    }

    /** The type's name, e.g. 2 gives "ADULT"; an unknown id gives "STANDARD". */
    public static String getTypeName(int type) {
        return type >= 1 && type <= TYPE_NAMES.length ? TYPE_NAMES[type - 1] : TYPE_NAMES[0];
    }

    /** The id of a type name, in any case; an unknown name gives 1 (standard). */
    public static int parseType(String name) {
        if (name != null) {
            String upper = name.toUpperCase(Locale.ROOT);
            for (int i = 0; i < TYPE_NAMES.length; i++) {
                if (TYPE_NAMES[i].equals(upper)) {
                    return i + 1;
                }
            }
        }
        return 1;
    }

    /** The type as written to a parcel. */
    public static String format(int type) {
        return getTypeName(type);
    }

    /** The type read back from a parcel. */
    public static int parse(String name) {
        return parseType(name);
    }
}
