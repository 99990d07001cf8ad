package io.sentry.cache;

import io.sentry.SentryOptions;

/** Stores and deletes the scope cache files through the library's CacheUtils. */
public final class a_2 {
    private a_2() {
    }

    public static void a(SentryOptions options, String dirName, String fileName) {
        CacheUtils.delete(options, dirName, fileName);
    }

    public static void c(SentryOptions options, Object entity, String dirName, String fileName) {
        CacheUtils.store(options, entity, dirName, fileName);
    }
}
