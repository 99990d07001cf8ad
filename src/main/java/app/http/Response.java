package app.http;

/**
 * An HTTP response as the callbacks read it: status code, status message and body (null when
 * the response had none).
 */
public final class Response {
    public final int code;
    public final String message;
    public final ResponseBody body;

    public Response(int code, String message, ResponseBody body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    /** Copies status and body text from an okhttp response, consuming its body. */
    public static Response from(okhttp3.Response response) throws java.io.IOException {
        okhttp3.ResponseBody body = response.body();
        return new Response(response.code(), response.message(), body == null ? null : new ResponseBody(body.string()));
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
