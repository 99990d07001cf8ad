package app.collections;

/** Small list helpers. */
public final class ListUtils {
    private ListUtils() {
    }
}
