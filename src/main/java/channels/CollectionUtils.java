/*
 * Exposes the kotlinx.coroutines Channel.Factory companion as a static field for Java callers.
 */
package channels;

import kotlinx.coroutines.channels.Channel;

/** The channel factory object. */
public final class CollectionUtils {
    public static final Channel.Factory INSTANCE = Channel.Factory;

    private CollectionUtils() {
    }
}
