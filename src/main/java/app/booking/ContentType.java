package app.booking;

/** Content types of the request bodies the API client sends. */
public final class ContentType {
    public static final String JSON_CHARSET_UTF8 = "application/json; charset=utf-8";

    private ContentType() {
    }
}
