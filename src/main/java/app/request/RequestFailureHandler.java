/*
 * Captures the request's client, dispatcher, method, URL and body when it is built, so a later
 * failure can be reported with them. invoke logs the failure, then passes the three values on to
 * onError through launchCallback.
 */
package app.request;

import app.booking.ErrorCallback;
import app.booking.HttpMethod;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineDispatcher;

import org.json.JSONObject;

/**
 * Failure side of sendRequest: logs the failed call and runs the error callback (message, code,
 * error body) through launchCallback.
 */
public final class RequestFailureHandler implements Function3 {
    public final ApiClient client;
    public final CoroutineDispatcher scope;
    public final HttpMethod method;
    public final String url;
    public final Map body;
    public final ErrorCallback onError;

    public RequestFailureHandler(ApiClient client, CoroutineDispatcher scope, HttpMethod method, String url, Map body, ErrorCallback onError) {
        this.client = client;
        this.scope = scope;
        this.method = method;
        this.url = url;
        this.body = body;
        this.onError = onError;
    }

    @Override
    public Object invoke(Object message, Object code, Object response) {
        // String.valueOf means a null message or code is logged as "null".
        if (client.logger != null) {
            app.logging.RequestLoggerKt.logRequest(method.name(), url, String.valueOf(code), String.valueOf(message));
        }
        // The values are cast outside the lambda so it captures typed finals; code must be a
        // non-null Integer, since unboxing null throws.
        final String text = (String) message;
        final int status = (Integer) code;
        final JSONObject json = (JSONObject) response;
        ApiClient.launchCallback(client, scope, () -> {
            onError.invoke(text, status, json);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
