/*
 * Encodes bytes to Base64 text and wraps it as a Base64Value, whose equality is by text. encode
 * reads the input three bytes at a time and writes four characters per group. It then writes one
 * or two leftover bytes as two or three characters, with no '=' padding. Checks.sextetToChar turns
 * each 6-bit value into an output byte, and those bytes are decoded as UTF-8 into the stored
 * string.
 */
package app.encoding;

import java.nio.charset.Charset;

import app.codec.Checks;

public final class Base64Encoder extends Base64Value {
    public Base64Encoder(String string) {
        super(string);
    }

    public static Base64Encoder encode(byte[] bytes) {
        int outLength;
        int remainder;
        String string;
        // A null array is treated like an empty one and gives an empty string.
        int length = bytes != null ? bytes.length : 0;
        if (length == 0) {
            remainder = 0;
            outLength = 0;
        } else {
            remainder = length % 3;
            // Four characters per full group, plus remainder + 1 for a tail: 5 bytes give 4 + 3 =
            // 7 characters, and 4 bytes give 4 + 2 = 6.
            outLength = (length / 3 << 2) + (remainder != 0 ? remainder + 1 : 0);
        }
        int fullLength = length - remainder;
        byte[] encoded = new byte[outLength];
        int inPos = 0;
        int outPos = 0;
        while (inPos < fullLength) {
            // Packs three bytes big-endian into 24 bits; & 255 strips the sign extension of each
            // byte.
            int bits = (bytes[inPos] & 255) << 16 | (bytes[inPos + 1] & 255) << 8 | bytes[inPos + 2] & 255;
            encoded[outPos] = Checks.sextetToChar(bits >>> 18 & 63);
            encoded[outPos + 1] = Checks.sextetToChar(bits >>> 12 & 63);
            encoded[outPos + 2] = Checks.sextetToChar(bits >>> 6 & 63);
            encoded[outPos + 3] = Checks.sextetToChar(bits & 63);
            inPos += 3;
            outPos += 4;
        }
        // Trailing bytes are written without padding
        if (remainder > 0) {
            // Aligns the tail so its bits fill sextets from the top, with zeros below. A single
            // byte b sits at bits 10..17, giving b's top six bits, then its low two bits followed
            // by four zeros. A second byte sits at bits 2..9.
            int bits = (bytes[fullLength] & 255) << 10 | (remainder == 2 ? (bytes[length - 1] & 255) << 2 : 0);
            if (remainder == 2) {
                encoded[outLength - 3] = Checks.sextetToChar(bits >> 12);
                encoded[outLength - 2] = Checks.sextetToChar(bits >>> 6 & 63);
                encoded[outLength - 1] = Checks.sextetToChar(bits & 63);
            } else {
                encoded[outLength - 2] = Checks.sextetToChar(bits >> 12);
                encoded[outLength - 1] = Checks.sextetToChar(bits >>> 6 & 63);
            }
        }
        if (outLength == 0) {
            string = "";
        } else {
            Charset UTF8 = CodecCharsets.UTF8;
            string = new String(encoded, UTF8);
        }
        return new Base64Encoder(string);
    }

    /**
     * Keeps null as null instead of letting the constructor reject it.
     */
    public static Base64Encoder fromNullable(String string) {
        if (string == null) {
            return null;
        }
        return new Base64Encoder(string);
    }

    /**
     * Equal to any Base64Value holding the same text.
     */
    public boolean equals(Object object) {
        // Matches the inherited hashCode, which hashes the same text.
        if (object instanceof Base64Value && this.toString().equals(object.toString())) {
            return true;
        }
        return false;
    }
}
