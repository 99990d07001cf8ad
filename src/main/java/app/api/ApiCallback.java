/*
 * Turns OkHttp call results into calls on stored Kotlin function handlers, in one of three modes
 * fixed at construction. In modes 0 and 1 a 2xx body goes to a one-argument success handler as
 * text, and other outcomes become a (message, code, JSON or null) triple on a three-argument error
 * handler, with -1 as the code when no HTTP status applies. Mode 2 skips all parsing and hands the
 * raw call, with its exception or response, to two-argument handlers. Server-error text comes from
 * an Android string resource through the context held by Analytics, so that context must be set
 * before a 5xx arrives.
 */
package app.api;

import android.content.Context;
import kotlin.Function;
import app.account3.Analytics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import app.http.HttpCallback;
import okhttp3.Call;
import app.http.Response;
import app.http.ResponseBody;
import app.model.ErrorDetail;
import app.util.CommonUtilsKt;
import java.io.IOException;
import java.lang.ref.Reference;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiCallback implements HttpCallback {
    // 0 and 1 report a success body or an error; 1 also maps connectivity failures and "message" bodies; 2 forwards call and result as they are
    public final int mode;
    /**
     * Holds the Function1 success handler in modes 0 and 1, or the Function2 that receives
     * failures in mode 2; it is cast back to that type at each call.
     */
    public final Function onResponse;
    /**
     * Holds the Function3 error handler in modes 0 and 1, or the Function2 that receives responses
     * in mode 2.
     */
    public final Function onError;

    /**
     * Callers pick mode 0 or 1 here; both branches store the handlers unchanged, and only the mode
     * decides how onFailure and onResponse treat them.
     */
    public ApiCallback(Function1 callback, Function3 errorHandler, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.onResponse = callback;
            this.onError = errorHandler;
            return;
        }
        this.onResponse = callback;
        this.onError = errorHandler;
    }

    /**
     * Mode 2: the first handler gets (call, exception) from onFailure and the second gets (call,
     * response) from onResponse.
     */
    public ApiCallback(Function2 failureHandler, Function2 responseHandler) {
        this.mode = 2;
        this.onResponse = failureHandler;
        this.onError = responseHandler;
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        // -1 marks an error that has no HTTP status; it is boxed once so it can be passed as a
        // Function3 argument.
        Integer unknownCode = -1;
        switch (this.mode) {
            case 0:
                // Mode 0 reports every I/O failure as the exception's toString, with code -1 and
                // no JSON.
                CommonUtilsKt.checkNotNullParameter(call, "call");
                ((Function3) onError).invoke(exception.toString(), unknownCode, null);
                return;
            case 1:
                CommonUtilsKt.checkNotNullParameter(call, "call");
                // Only unknown-host and socket-timeout failures count as connectivity problems;
                // any other IOException is reported the same way as in mode 0.
                if (!(exception instanceof UnknownHostException) && !(exception instanceof SocketTimeoutException)) {
                    ((Function3) onError).invoke(exception.toString(), unknownCode, null);
                } else {
                    Function3 errorCallback = (Function3) onError;
                    Analytics analytics = Analytics.INSTANCE;
                    // Both the message and the code come from Analytics.connectionError();
                    // checkNotNull throws if the message is null, so the handler never gets a null
                    // message from this branch.
                    String message = Analytics.connectionError().message;
                    CommonUtilsKt.checkNotNull(message);
                    errorCallback.invoke(message, Analytics.connectionError().code, null);
                }
                return;
            default:
                ((Function2) onResponse).invoke(call, exception);
                return;
        }
    }

    /**
     * Status ranges are checked in this order: 200 to 206 is success, then 500 to 599 except 531, then 400 to
     * 431 or 531, then everything else. For example, 302 or 451 reach the last branch and report
     * the status line message with its code.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        Integer unknownCode = -1;
        String message = response.message;
        ResponseBody body = response.body;
        int code = response.code;
        switch (this.mode) {
            case 0:
                CommonUtilsKt.checkNotNullParameter(call, "call");
                // 207 is excluded, so success is 200 to 206 inclusive; the body must be non-null
                // and is read in full as text.
                if (200 <= code && code < 207) {
                    Function1 callback = (Function1) onResponse;
                    CommonUtilsKt.checkNotNull(body);
                    callback.invoke(body.string());
                } else {
                    if (500 <= code && code < 600 && code != 531) {
                        Function3 errorCallback = (Function3) onError;
                        Analytics analytics = Analytics.INSTANCE;
                        // Analytics keeps the context behind a reference: an unset reference
                        // throws, and a cleared one fails checkNotNull before the string lookup.
                        Reference contextReference = Analytics.context;
                        if (contextReference == null) {
                            CommonUtilsKt.throwUninitializedProperty("context");
                            throw null;
                        }
                        Object context = contextReference.get();
                        CommonUtilsKt.checkNotNull(context);
                        // The string resource is formatted with the status code as text, so a 503
                        // passes "503" as the format argument.
                        String string = ((Context) context).getString(2131886958, String.valueOf(code));
                        CommonUtilsKt.checkNotNullExpression(string, "Ralbetia.context.get()!!.ge\u2026default, code.toString())");
                        errorCallback.invoke(string, code, null);
                        return;
                    } else if (400 <= code && code < 432 || code == 531) {
                        try {
                            CommonUtilsKt.checkNotNull(body);
                            String bodyText = body.string();
                            JSONObject object = new JSONObject(bodyText);
                            JSONObject jsonObject = object.getJSONObject("detail");
                            CommonUtilsKt.checkNotNullExpression(jsonObject, "errorDetail");
                            // The handler gets the detail's own message and code rather than the
                            // HTTP status, and the whole parsed body as the third argument.
                            ErrorDetail errorDetail = new ErrorDetail(jsonObject);
                            ((Function3) onError).invoke(errorDetail.message, errorDetail.code, object);
                            return;
                        } catch (JSONException e) {
                            ((Function3) onError).invoke(e.toString(), unknownCode, null);
                            return;
                        }
                    }
                    // Any status outside the earlier ranges reports the HTTP status line's message
                    // together with the real status code.
                    Function3 errorCallback = (Function3) onError;
                    CommonUtilsKt.checkNotNullExpression(message, "response.message()");
                    errorCallback.invoke(message, code, null);
                }
                return;
            case 1:
                CommonUtilsKt.checkNotNullParameter(call, "call");
                if (200 <= code && code < 207) {
                    Function1 callback = (Function1) onResponse;
                    CommonUtilsKt.checkNotNull(body);
                    callback.invoke(body.string());
                } else {
                    if (500 <= code && code < 600 && code != 531) {
                        Function3 errorCallback = (Function3) onError;
                        Analytics analytics = Analytics.INSTANCE;
                        Reference contextReference = Analytics.context;
                        if (contextReference == null) {
                            CommonUtilsKt.throwUninitializedProperty("context");
                            throw null;
                        }
                        Object context = contextReference.get();
                        CommonUtilsKt.checkNotNull(context);
                        String string = ((Context) context).getString(2131886958, String.valueOf(code));
                        CommonUtilsKt.checkNotNullExpression(string, "Ralbetia.context.get()!!.ge\u2026default, code.toString())");
                        errorCallback.invoke(string, code, null);
                        return;
                    } else if (400 <= code && code < 432 || code == 531) {
                        try {
                            // Mode 1 delegates to handleErrorBody, which also accepts bodies that
                            // carry a "message" field or neither field; JSON errors such as an
                            // unparsable body land in the catch.
                            handleErrorBody(code, response);
                            return;
                        } catch (JSONException e) {
                            ((Function3) onError).invoke(e.toString(), unknownCode, null);
                            return;
                        }
                    }
                    Function3 errorCallback = (Function3) onError;
                    CommonUtilsKt.checkNotNullExpression(message, "response.message()");
                    errorCallback.invoke(message, code, null);
                }
                return;
            default:
                ((Function2) onError).invoke(call, response);
                return;
        }
    }

    /**
     * Fallback order is a non-null "detail" object, then a non-null "message", then an empty
     * message; the last two keep the HTTP status as the code. For example a 422 with
     * {"message":"Bad input"} gives ("Bad input", 422, body), while {} gives ("", 422, body). JSON
     * errors are thrown on to the caller.
     */
    public final void handleErrorBody(int code, Response response) throws JSONException {
        ResponseBody body = response.body;
        CommonUtilsKt.checkNotNull(body);
        String bodyText = body.string();
        JSONObject object = new JSONObject(bodyText);
        // isNull is true both for an absent key and for a JSON null, so "detail": null falls
        // through to the message check.
        boolean detailMissing = object.isNull("detail");
        if (!detailMissing) {
            JSONObject jsonObject = object.getJSONObject("detail");
            CommonUtilsKt.checkNotNullExpression(jsonObject, "errorDetail");
            ErrorDetail errorDetail = new ErrorDetail(jsonObject);
            ((Function3) onError).invoke(errorDetail.message, errorDetail.code, object);
        } else if (!object.isNull("message")) {
            // get().toString() turns a non-string message, such as a number, into text.
            String errorMessage = object.get("message").toString();
            ((Function3) onError).invoke(errorMessage, code, object);
        } else {
            ((Function3) onError).invoke("", code, object);
        }
    }
}
