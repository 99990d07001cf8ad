package app.coroutine.lambda;

import coroutines.Continuation;
import coroutines.ContinuationInterceptor;
import coroutines.CoroutineContext;
import coroutines.CoroutineElement;
import coroutines.InterceptorKey;

import app.util.CommonUtilsKt;

import kotlinx.coroutines.y_2;

public abstract class SuspendingContinuation
extends BaseContinuation {

    private final CoroutineContext _context;
    /**
     * Transient, so it is never serialized and starts null.
     */
    private transient Continuation intercepted;

    /**
     * The context comes from the completion. A null completion leaves it null, and getContext()
     * then fails its check.
     */
    public SuspendingContinuation(Continuation continuation) {
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = _context;
        CommonUtilsKt.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    /**
     * The lookup runs once and the result is cached. Without an interceptor the continuation is
     * used as is.
     */
    public final Continuation intercepted() {
        Continuation continuation = intercepted;
        if (continuation == null) {
            ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor)getContext().get(InterceptorKey.INSTANCE);
            if (continuationInterceptor != null) {
                y_2 dispatcher = (y_2)continuationInterceptor;
                continuation = new kotlinx.coroutines.internal.e_2(dispatcher, this);
            } else {
                continuation = this;
            }
            intercepted = continuation;
        }
        return continuation;
    }

    /**
     * Only a wrapper built by intercepted() is released. Afterwards intercepted() returns
     * Attachment.NONE rather than building a new one.
     */
    @Override
    public void releaseIntercepted() {
        Continuation continuation = intercepted;
        if (continuation != null && continuation != this) {
            CoroutineElement element = getContext().get(InterceptorKey.INSTANCE);
            // The interceptor must still be in the context when a wrapper exists.
            CommonUtilsKt.checkNotNull(element);
            ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor)element;
            ((kotlinx.coroutines.internal.e_2)continuation).j();
        }
        intercepted = Attachment.NONE;
    }

    public SuspendingContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation);
        _context = coroutineContext;
    }
}
