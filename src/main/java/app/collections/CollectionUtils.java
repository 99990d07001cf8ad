package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

/**
 * Collection helpers (first, last, plus, reversed, size hints) and the packed-colour helpers
 * the layer code calls (a colour is a 64-bit value with its sRGB ARGB in the high 32 bits).
 */
public final class CollectionUtils {
    public static final CollectionUtils INSTANCE = new CollectionUtils();
    /** Stability marker read by hashCode callers; 0 means stable. */
    public static int stable;

    private CollectionUtils() {
    }

    public static Object first(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static Object last(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    /** A new list: the elements of first, then those of second. */
    public static ArrayList plus(Collection first, Iterable second) {
        ArrayList result = new ArrayList(first);
        for (Object item : second) {
            result.add(item);
        }
        return result;
    }

    public static List reversed(Iterable items) {
        ArrayList result = toMutableList(items);
        Collections.reverse(result);
        return result;
    }

    public static ArrayList toMutableList(Iterable items) {
        ArrayList result = new ArrayList();
        for (Object item : items) {
            result.add(item);
        }
        return result;
    }

    /** The size of a collection, or 10 for any other iterable. */
    public static int sizeOrDefault(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }

    public static float alphaOf(long color) {
        return ((color >>> 56) & 0xff) / 255f;
    }

    public static long withAlpha(long color, float alpha) {
        long a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return (color & 0x00ffffffffffffffL) | (a << 56);
    }

    public static boolean isSameColor(long first, long second) {
        return first == second;
    }

    public static String colorToString(long color) {
        return String.format(Locale.ROOT, "Color(%s, %s, %s, %s, sRGB IEC61966-2.1)",
                ((color >>> 48) & 0xff) / 255f, ((color >>> 40) & 0xff) / 255f,
                ((color >>> 32) & 0xff) / 255f, alphaOf(color));
    }
}
