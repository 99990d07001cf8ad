package app.requestcache;

import java.util.HashMap;

/** Keeps the last response body of each request URL for the life of the process. */
public final class RequestCacheDatabase {
    public final HashMap<String, String> responses = new HashMap<>();

    public String get(String url) {
        return responses.get(url);
    }

    public void put(String url, String body) {
        responses.put(url, body);
    }
}
