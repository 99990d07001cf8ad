/*
 * Converts between Java strings and UTF-8 bytes. Decoding reports malformed or unmappable input as
 * a CodedException with code 1007 instead of replacing the bad characters, and it leaves the
 * buffer's position where it was.
 */
package app.text;

import app.error.CodedException;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 *  An utility class for UTF-8 string to byte sequence pair encoding/decoding.
 */
public abstract class Utf8Codec {

    public static final CodingErrorAction errorAction = CodingErrorAction.REPORT;

    public static String decode(ByteBuffer src) throws CodedException {
        CharsetDecoder decoder = Charset.forName("UTF8").newDecoder();
        decoder.onMalformedInput(errorAction);
        decoder.onUnmappableCharacter(errorAction);
        // mark and then reset put the position back after decode has consumed the buffer, so the
        // caller can read the same bytes again. When decoding fails, reset is skipped.
        try {
            ((Buffer) src).mark();
            String s = decoder.decode(src).toString();
            ((Buffer) src).reset();
            return s;
        } catch (CharacterCodingException ex) {
            throw new CodedException(1007, ex);
        }
    }

    public static byte[] encodeUtf8(String source) {
        try {
            // "UTF8" is a standard Java alias for UTF-8, which every Java platform supports.
            return source.getBytes("UTF8");
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
    }
}
