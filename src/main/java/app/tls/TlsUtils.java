package app.tls;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;
import okio.Source;

public final class TlsUtils {
    private TlsUtils() {
    }

    /**
     * Reads the rest of source and drops it, giving up after timeout. Returns true when the end of
     * the source was reached in time.
     */
    public static boolean awaitQuietly(Source source, int timeout, TimeUnit unit) throws IOException {
        return Util.discard(source, timeout, unit);
    }
}
