package app.headers;

/**
 * Request headers under construction, kept in an okhttp Headers.Builder.
 */
public final class Headers {
    public final okhttp3.Headers.Builder builder = new okhttp3.Headers.Builder();

    /** Throws IllegalArgumentException for an empty name or control characters, as okhttp does. */
    public static void checkNameAndValue(String name, String value) {
        new okhttp3.Headers.Builder().add(name, value);
    }

    /** The same check, under the name the PayPal request uses. */
    public static void checkHeader(String name, String value) {
        checkNameAndValue(name, value);
    }

    /** Adds one header line, refusing what okhttp refuses. */
    public Headers addHeader(String name, String value) {
        builder.add(name, value);
        return this;
    }

    /** Adds the header without validating its value. */
    public Headers addLenient(String name, String value) {
        builder.addUnsafeNonAscii(name, value);
        return this;
    }

    public Headers set(String name, String value) {
        builder.set(name, value);
        return this;
    }

    public String get(String name) {
        return builder.get(name);
    }

    public okhttp3.Headers build() {
        return builder.build();
    }
}
