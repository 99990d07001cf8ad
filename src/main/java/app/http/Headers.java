package app.http;

/**
 * The header list of a request being built (an OkHttp headers builder under the name the code
 * uses): {@link #checkHeader} refuses a name or value OkHttp would refuse, {@link #addHeader} adds
 * one line.
 */
public final class Headers {
    public final okhttp3.Headers.Builder builder = new okhttp3.Headers.Builder();

    /** Throws IllegalArgumentException for an empty name or a control character in either part. */
    public static void checkHeader(String name, String value) {
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c <= ' ' || c >= '\u007f') {
                throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in header name: " + name);
            }
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in " + name + " value");
            }
        }
    }

    public Headers addHeader(String name, String value) {
        checkHeader(name, value);
        builder.add(name, value);
        return this;
    }

    public okhttp3.Headers build() {
        return builder.build();
    }
}
