/*
 * A Runnable that, when run, delivers a stored error message, code and response to a
 * three-argument failure callback; the callback and message must be non-null at that point, while
 * the response may be null.
 */
package app.request;

import kotlin.jvm.functions.Function3;
import app.util.CommonUtilsKt;

import org.json.JSONObject;

public final class FailureNotifier
  implements Runnable
{
  public final Function3 failure;
  public final String error;
  public final int code;
  public final JSONObject response;
  
  public FailureNotifier(Function3 failure, String error, int code, JSONObject response)
  {
    this.failure = failure;
    this.error = error;
    this.code = code;
    this.response = response;
  }
  
  @Override
  public final void run()
  {
    Function3 failure = this.failure;
    CommonUtilsKt.checkNotNullParameter(failure, "$failure");
    String error = this.error;
    CommonUtilsKt.checkNotNullParameter(error, "$error");
    failure.invoke(error, code, response);
  }
}
