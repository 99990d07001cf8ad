package app.booking;

/**
 * The HTTP methods the API client sends.
 */
public enum HttpMethod {
    GET,
    POST,
    PATCH,
    DELETE
}
