package network;

/** The HTTP client the app state hands out for requests to a full URL. */
public interface HttpClient {
}
