package app.text;

import kotlin.jvm.functions.Function2;

/**
 * Small string helpers the compiled Kotlin code calls: parameter checks and builders.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** Throws when the int-backed enum parameter is unset (0). */
    public static void checkEventType(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: method " + name);
        }
    }

    /** A builder holding prefix followed by separator, ready for more appends. */
    public static StringBuilder appendSeparator(String prefix, String separator) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(separator);
        return builder;
    }

    /** Checks value is not null, then hands message and code to callback. */
    public static void getText(String value, String name, int code, Function2 callback, String message) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: method " + name);
        }
        callback.invoke(message, code);
    }
}
