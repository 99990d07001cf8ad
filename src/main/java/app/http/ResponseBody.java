package app.http;

/** The body of an HTTP response, read as text. */
public final class ResponseBody {
    public final String text;

    public ResponseBody(String text) {
        this.text = text;
    }

    public String string() {
        return text;
    }
}
