/*
 * Continuation base that carries a coroutine context and lazily wraps itself with that context's
 * ContinuationInterceptor. intercepted() builds the wrapper once and caches it in a transient
 * field. releaseIntercepted() hands a built wrapper back to the same interceptor and then marks
 * the slot completed, so it belongs after intercepted().
 */
package app.coroutine.lambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.jvm.internal.CompletedContinuation;

import app.util.CommonUtilsKt;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class SuspendingContinuation
extends BaseContinuation {

    private final CoroutineContext _context;
    private transient Continuation intercepted;

    public SuspendingContinuation(Continuation continuation) {
        // The context is taken from the parent; with a null parent it stays null, and getContext()
        // passes it through checkNotNull.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = _context;
        CommonUtilsKt.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    public final Continuation intercepted() {
        Continuation continuation = intercepted;
        if (continuation == null) {
            // With no interceptor in the context the continuation itself is cached, so later calls
            // return this without another lookup.
            ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor)getContext().get(ContinuationInterceptor.Key);
            if (continuationInterceptor != null) {
                continuation = continuationInterceptor.interceptContinuation(this);
            } else {
                continuation = this;
            }
            intercepted = continuation;
        }
        return continuation;
    }

    /**
     * Only a wrapper built by intercepted() is released. Afterwards intercepted() returns
     * CompletedContinuation.INSTANCE rather than building a new one.
     */
    @Override
    public void releaseIntercepted() {
        Continuation continuation = intercepted;
        if (continuation != null && continuation != this) {
            Element element = getContext().get(ContinuationInterceptor.Key);
            // The interceptor is looked up again rather than kept, so it must still be in the
            // context that produced the wrapper.
            CommonUtilsKt.checkNotNull(element);
            ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor)element;
            continuationInterceptor.releaseInterceptedContinuation(continuation);
        }
        intercepted = CompletedContinuation.INSTANCE;
    }

    public SuspendingContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation);
        _context = coroutineContext;
    }
}
