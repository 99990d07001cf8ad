package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

/**
 * The coroutine that launch starts at once: the library's standalone coroutine.
 */
public class v0_2 extends StandaloneCoroutine {
    public v0_2(CoroutineContext parentContext, boolean active) {
        super(parentContext, active);
    }
}
