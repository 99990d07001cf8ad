package app.compat;

/**
 * The lock that ResourcesCompat-style lookups read before resolving.
 */
public final class ResourceCompat {
    public static final Object lock = new Object();
}
