package app.model;

import org.json.JSONObject;

/**
 * The error a request reports: a message and a code. From a server body, both are read from its
 * "detail" object ("message", "code"); a missing code reads as -1.
 */
public final class ErrorDetail {
    public final String message;
    public final int code;

    public ErrorDetail(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public ErrorDetail(JSONObject detail) {
        this(detail.optString("message", ""), detail.optInt("code", -1));
    }
}
