package app.request;

import app.booking.ErrorCallback;
import app.booking.HttpMethod;
import app.compose2.ResponseHandler;
import app.logging.RequestLoggerKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Success side of sendRequest: parses the body text (an object, an array for list endpoints, or
 * an empty object for an empty body), logs it, and runs the success callback through
 * launchCallback. A body that is not JSON goes to the error callback with code -1.
 */
public final class RequestSuccessHandler implements Function1 {
    public final ApiClient client;
    public final CoroutineDispatcher scope;
    public final HttpMethod method;
    public final String url;
    public final Map body;
    public final ResponseHandler onSuccess;
    public final ErrorCallback onError;

    public RequestSuccessHandler(ApiClient client, CoroutineDispatcher scope, HttpMethod method, String url, Map body, ResponseHandler onSuccess, ErrorCallback onError) {
        this.client = client;
        this.scope = scope;
        this.method = method;
        this.url = url;
        this.body = body;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public Object invoke(Object text) {
        String bodyText = text == null ? "" : ((String) text).trim();
        final Object parsed;
        try {
            if (bodyText.isEmpty()) {
                parsed = new JSONObject();
            } else if (bodyText.startsWith("[")) {
                parsed = new JSONArray(bodyText);
            } else {
                parsed = new JSONObject(bodyText);
            }
        } catch (final JSONException e) {
            ApiClient.launchCallback(client, scope, () -> {
                onError.invoke(e.toString(), -1, null);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }
        if (client.logger != null && parsed instanceof JSONObject) {
            RequestLoggerKt.logResponse(method.name(), url, String.valueOf(body), (JSONObject) parsed);
        }
        ApiClient.launchCallback(client, scope, () -> {
            onSuccess.invoke(parsed);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
