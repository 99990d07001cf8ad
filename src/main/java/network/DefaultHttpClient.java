package network;

import java.util.Map;

import app.booking.HttpMethod;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The HTTP client over the app's API client: a request to a full URL (or to an API function when
 * url is null), answered on the main thread.
 */
public class DefaultHttpClient implements HttpClient {
    public final app.request.ApiClient client;

    public DefaultHttpClient(app.request.ApiClient client) {
        this.client = client;
    }

    public final void sendRequest(HttpMethod method, String functionName, Map queryParams, Map body, boolean withTerritory,
                                  String url, Function1 onSuccess, Function2 onError) {
        this.client.sendRequestOnHandler(method, functionName, queryParams, body, withTerritory, url, onSuccess, onError);
    }
}
