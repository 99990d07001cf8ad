package app.common;

/** Hash codes of packed values. */
public final class HashUtils {
    private HashUtils() {
    }

    /** The hash of a packed 64-bit value, as Long.hashCode. */
    public static int hashOf(long value) {
        return (int) (value ^ (value >>> 32));
    }
}
