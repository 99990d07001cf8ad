package app.booking;

/** Content type of form-encoded request bodies (the OAuth token request). */
public final class BookingClient {
    public static final String X_WWW_FORM_URL_ENCODED = "application/x-www-form-urlencoded";

    private BookingClient() {
    }
}
