/*
 * Holds Base64 text and decodes it on demand; toBytes and toBigInteger both work from the stored
 * string. Equality and hash use that string alone, so texts that decode to the same bytes, such as
 * with and without padding, are still unequal. toBytes reads the UTF-8 bytes of the text and maps
 * each character to a 6-bit value. It skips characters that map negative and turns each group of
 * up to four values into up to three bytes.
 */
package app.encoding;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Arrays;

import app.codec.Checks;

public class Base64Value implements Serializable {
    public final String value;

    /**
     * Null is refused, so value is never null and hashCode can use it directly.
     */
    public Base64Value(String string) {
        if (string == null) {
            throw new IllegalArgumentException("The Base64 value must not be null");
        }
        this.value = string;
    }

    public final byte[] toBytes() {
        String text = this.value;
        byte[] result;
        if (text != null && !text.isEmpty()) {
            byte[] input = text.getBytes(CodecCharsets.UTF8);
            int inputLength = input.length;
            // Upper bound of decoded bytes at six bits per character: 7 characters give 42 >> 3 =
            // 5 bytes.
            long byteCount = inputLength * 6L >> 3;
            int intExact = (int) byteCount;
            if (intExact != byteCount) {
                throw new IllegalArgumentException(byteCount + " cannot be cast to int without changing its value.");
            }
            byte[] output = new byte[intExact];
            int inPos = 0;
            int outPos = 0;
            while (inPos < input.length) {
                int sextets = 0;
                int bits = 0;
                // A group ends after four accepted sextets or at the end of input; skipped
                // characters don't count towards the four.
                while (sextets < 4 && inPos < inputLength) {
                    byte ch = input[inPos++];
                    // Branch-free lookup of the sextet; negative when the character is outside the alphabet
                    int upper = Checks.gteMask(ch, 64) & Checks.ltMask(ch, 91);
                    int lower = Checks.gteMask(ch, 96) & Checks.ltMask(ch, 123);
                    int digit = Checks.gteMask(ch, 47) & Checks.ltMask(ch, 58);
                    int plusOrMinus = Checks.eqMask(ch, 45) | Checks.eqMask(ch, 43);
                    int slashOrUnderscore = Checks.eqMask(ch, 95) | Checks.eqMask(ch, 47);
                    int sextet = Checks.selectMask(upper, ch - 65, 0)
                            | Checks.selectMask(lower, ch - 71, 0)
                            | Checks.selectMask(digit, ch + 4, 0)
                            | Checks.selectMask(plusOrMinus, 62, 0)
                            | Checks.selectMask(slashOrUnderscore, 63, 0)
                            | Checks.selectMask(upper | lower | digit | plusOrMinus | slashOrUnderscore, 0, -1);
                    if (sextet >= 0) {
                        // The first sextet of a group lands at bits 18..23, the fourth at bits
                        // 0..5.
                        bits |= sextet << 18 - sextets * 6;
                        sextets++;
                    }
                }
                // Two sextets yield one byte, three yield two and four yield three; a lone final
                // sextet yields nothing. Each cast keeps the low eight bits of its shift.
                if (sextets >= 2) {
                    output[outPos++] = (byte) (bits >> 16);
                    if (sextets >= 3) {
                        output[outPos++] = (byte) (bits >> 8);
                        if (sextets >= 4) {
                            output[outPos++] = (byte) bits;
                        }
                    }
                }
            }
            // Trims the buffer to the bytes written, which is fewer than the bound when characters
            // were skipped or the last group was short.
            result = Arrays.copyOf(output, outPos);
        } else {
            result = new byte[0];
        }
        return result;
    }

    public final BigInteger toBigInteger() {
        // Signum 1 reads the bytes as an unsigned big-endian magnitude, so the result is never
        // negative; empty text gives zero.
        return new BigInteger(1, this.toBytes());
    }

    public boolean equals(Object object) {
        if (object instanceof Base64Value && this.toString().equals(object.toString())) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return this.value;
    }
}
