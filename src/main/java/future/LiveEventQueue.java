package future;

import java.util.concurrent.CompletableFuture;

/** The outcome of an operation: completed with its success, or failed with its error. */
public final class LiveEventQueue extends CompletableFuture<Object> {
    public final boolean fail(Throwable error) {
        return completeExceptionally(error);
    }
}
