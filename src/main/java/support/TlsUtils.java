package support;

import java.io.Closeable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Helpers shared by the HTTP internals: the default text charset and quiet closing.
 */
public final class TlsUtils {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    private TlsUtils() {
    }

    /**
     * Closes the resource, ignoring any checked exception; runtime exceptions are rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }
}
