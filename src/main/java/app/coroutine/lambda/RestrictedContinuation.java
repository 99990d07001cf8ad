/*
 * Continuation base for restricted suspension. Its context is always EmptyCoroutineContext, and
 * the constructor refuses a parent running in any other context.
 */
package app.coroutine.lambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class RestrictedContinuation
extends BaseContinuation {

    public RestrictedContinuation(Continuation continuation) {
        super(continuation);
        // A null parent is allowed.
        if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
