/*
 * Static helpers that turn arrays into lists and copy array ranges.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Array helpers. */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    public static List asList(Object[] array) {
        // A fixed-size view backed by the array: writes show through, and add or remove throws.
        return Arrays.asList(array);
    }

    public static List toList(Object[] array) {
        // A new ArrayList copies the elements, so it grows independently of the array.
        return new ArrayList(Arrays.asList(array));
    }

    public static ArrayList toMutableList(Object[] array) {
        return new ArrayList(Arrays.asList(array));
    }

    /** Copies source[start, end) into destination at destinationOffset (the arrays may be one). */
    public static void copyRange(int destinationOffset, int start, Object source, Object destination, int end) {
        System.arraycopy(source, start, destination, destinationOffset, end - start);
    }
}
