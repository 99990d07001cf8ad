/*
 * Holds the UTF-8 charset that the Base64 encoding and decoding use.
 */
package app.encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class CodecCharsets {
    public static final Charset UTF8 = StandardCharsets.UTF_8;
}
