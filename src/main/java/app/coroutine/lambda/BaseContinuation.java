package app.coroutine.lambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

/**
 * Base of the compiled suspend functions and lambdas: the standard library's continuation base,
 * whose resumeWith runs invokeSuspend and passes each result up the chain of completions.
 */
public abstract class BaseContinuation extends BaseContinuationImpl {

    public BaseContinuation(Continuation completion) {
        super(completion);
    }
}
