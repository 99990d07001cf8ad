package app.http;

import java.io.IOException;

/**
 * Receives the outcome of one HTTP call: a transport failure or the server's response.
 */
public interface HttpCallback {
    void onFailure(okhttp3.Call call, IOException exception);

    void onResponse(okhttp3.Call call, Response response);
}
