package app.booking;

/** How a request body is encoded, with the content type sent for it. */
public enum BodyFormat {
    JSON(ContentType.JSON_CHARSET_UTF8),
    FORM(BookingClient.X_WWW_FORM_URL_ENCODED);

    public final String contentType;

    BodyFormat(String contentType) {
        this.contentType = contentType;
    }
}
