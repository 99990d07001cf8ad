/*
 * Wraps a no-argument action as a coroutine body for launchCallback. create copies it with a new
 * continuation, and invoke builds such a copy and resumes it with Unit. invokeSuspend rethrows a
 * failed result; otherwise it runs the action once, without suspending, and returns Unit.
 */
package app.request;

import kotlin.coroutines.Continuation;
import app.coroutine.lambda.ArityLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import core.CoreUtils;

import kotlinx.coroutines.CoroutineScope;

public final class CallbackCoroutine
  extends ArityLambda
  implements Function2<Object, Object, Object>
{
  public final Function0 action;
  
  public CallbackCoroutine(Function0 action, Continuation continuation)
  {
    super(2, continuation);
    this.action = action;
  }
  
  @Override
  public final Continuation create(Object value, Continuation continuation)
  {
    return new CallbackCoroutine(action, continuation);
  }
  
  @Override
  public final Object invoke(Object scope, Object continuation)
  {
    return ((CallbackCoroutine)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
  }
  
  @Override
  public final Object invokeSuspend(Object result)
  {
    CoreUtils.throwOnFailure(result);
    action.invoke();
    return Unit.INSTANCE;
  }
}
