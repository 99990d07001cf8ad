package io.sentry;

/** State shared by the cache-file cleanup: a per-thread slot and the staleness cutoff. */
public final class J0_2 {
    public static final ThreadLocal a = new ThreadLocal();
    /** Files last modified before this time (ms since epoch) are stale: one day before start. */
    public static final long e = System.currentTimeMillis() - 24L * 60 * 60 * 1000;
}
