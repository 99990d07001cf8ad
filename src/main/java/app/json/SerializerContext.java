package app.json;

/**
 * Settings of one JSON write: whether null map values are skipped, when keys are quoted and how
 * string text is escaped. The default quotes every key and escapes as JSON requires.
 */
public final class SerializerContext {
    /** Decides whether a map key must be written in quotes. */
    public interface KeyPolicy {
        boolean mustQuote(String key);
    }

    /** Appends text to sb with the characters JSON strings can't hold escaped. */
    public interface Escaper {
        void escape(StringBuilder sb, String text);
    }

    public static final KeyPolicy QUOTE_ALL = key -> true;

    public static final Escaper JSON_ESCAPER = (sb, text) -> {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20 || (c >= 0x7f && c <= 0x9f) || (c >= 0x2000 && c <= 0x20ff)) {
                        sb.append(String.format("\\u%04X", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
    };

    public boolean ignoreNull;
    public KeyPolicy keyPolicy = QUOTE_ALL;
    public Escaper escaper = JSON_ESCAPER;

    /** Writes s as a quoted, escaped JSON string, or null. */
    public void writeString(StringBuilder sb, String s) {
        if (s == null) {
            sb.append("null");
            return;
        }
        sb.append('"');
        escaper.escape(sb, s);
        sb.append('"');
    }
}
