package utils;

import java.util.ArrayList;
import java.util.Collection;

/** Collection helpers of the fare selection. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** A new list holding the items of [items], in order. */
    public static <T> ArrayList<T> toArrayList(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }
}
