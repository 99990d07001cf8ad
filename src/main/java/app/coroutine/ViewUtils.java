package app.coroutine;

import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine context helpers for launching: the added context's elements replace the base's
 * elements of the same key.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static CoroutineContext mergeContexts(CoroutineContext base, CoroutineContext added, boolean isNewCoroutine) {
        return base.plus(added);
    }
}
