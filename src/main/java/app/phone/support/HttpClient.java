package app.phone.support;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.booking.BodyFormat;
import kotlin.jvm.functions.Function2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's HTTP client for calls outside its own backend (places, geocoding, walking router).
 * Those services are reached by fixed https hosts; when outsideHostsBase is set (from the
 * "outside.hosts.base" system property, or by the app's settings), a request to one of
 * OUTSIDE_HOSTS goes instead to outsideHostsBase + "/" + host + the original path and query, so a
 * local server can answer for them.
 */
public final class HttpClient {
    public static final String[] OUTSIDE_HOSTS = {"maps.googleapis.com", "routing.openstreetmap.de"};
    public static volatile String outsideHostsBase = System.getProperty("outside.hosts.base");
    public static final OkHttpClient client = new OkHttpClient();

    private HttpClient() {
    }

    /** The URL a request to this address goes to, after the outside-hosts setting. */
    public static String route(String url) {
        String base = outsideHostsBase;
        HttpUrl parsed = HttpUrl.parse(url);
        if (base == null || base.isEmpty() || parsed == null) {
            return url;
        }
        for (String host : OUTSIDE_HOSTS) {
            if (host.equals(parsed.host())) {
                String query = parsed.encodedQuery();
                return base + "/" + host + parsed.encodedPath() + (query == null ? "" : "?" + query);
            }
        }
        return url;
    }

    /**
     * Posts body, encoded as format says, to the URL and headers of request (an
     * app.holder.MultiStateHolder); onResponse gets (call, response), onFailure (call, IOException),
     * on the client's thread. The work is app.request.ApiClient.post's, reached by name because
     * that class is built after this one.
     */
    public static void execute(BodyFormat format, Object request, Map body, Function2 onResponse, Function2 onFailure) {
        try {
            Class<?> holder = Class.forName("app.holder.MultiStateHolder");
            Class.forName("app.request.ApiClient")
                    .getMethod("post", String.class, holder, Map.class, Function2.class, Function2.class)
                    .invoke(null, format.contentType, request, body, onResponse, onFailure);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends a GET on OkHttp's own threads; callback hears the response or the failure there.
     * timeoutMs bounds the connection and each read.
     */
    public static Call get(String url, long timeoutMs, Callback callback) {
        OkHttpClient timed = client.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
        Call call = timed.newCall(new Request.Builder().url(route(url)).get().build());
        call.enqueue(callback);
        return call;
    }

    /** Which client this is, for the stores that keep one (the instance-ID store passes 15). */
    public int kind;

    public HttpClient(int kind) {
        this.kind = kind;
    }
}
