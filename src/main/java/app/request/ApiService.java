package app.request;

/**
 * The request client the app state holds: ApiClient builds the URLs and headers and sends the
 * requests.
 */
public interface ApiService {
}
