/*
 * Null-checks the arguments of request and response logging calls: callType, url and detail or
 * response must be present, while label is never checked, and neither method does anything further
 * with its inputs.
 */
package app.logging;

import app.util.CommonUtilsKt;

import org.json.JSONObject;

public final class RequestLoggerKt {
    public static final void logRequest(String callType, String url, String label, String detail) {
        CommonUtilsKt.checkNotNullParameter(callType, "callType");
        CommonUtilsKt.checkNotNullParameter(url, "url");
        CommonUtilsKt.checkNotNullParameter(detail, "detail");
    }

    public static final void logResponse(String callType, String url, String label, JSONObject response) {
        CommonUtilsKt.checkNotNullParameter(callType, "callType");
        CommonUtilsKt.checkNotNullParameter(url, "url");
        CommonUtilsKt.checkNotNullParameter(response, "response");
    }
}
