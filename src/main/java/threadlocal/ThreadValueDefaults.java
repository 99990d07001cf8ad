/*
 * Shared empty ThreadValueMap, size zero, from which with() builds larger maps.
 */
package threadlocal;

public final class ThreadValueDefaults {
    public static final ThreadValueMap EMPTY = new ThreadValueMap(0, new long[0], new Object[0]);

    private ThreadValueDefaults() {
    }
}
