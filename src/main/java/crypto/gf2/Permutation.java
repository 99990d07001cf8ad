/*
 * A permutation held as an int array, with a compact byte form: a 4-byte little-endian length n,
 * then each entry in the fewest bytes that can hold n - 1, low byte first. encode writes this
 * form, and the byte-array constructor reads it back and then checks that every value is in range
 * and unique. equals and hashCode compare the element arrays.
 */
package crypto.gf2;

import org.bouncycastle.pqc.legacy.math.linearalgebra.IntUtils;
import org.bouncycastle.pqc.legacy.math.linearalgebra.LittleEndianConversions;

import org.bouncycastle.util.Arrays;

public final class Permutation {
    /**
     * After decoding, holds each of 0 to n - 1 exactly once.
     */
    public final int[] elements;

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Permutation) && IntUtils.equals(this.elements, ((Permutation) obj).elements);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.elements);
    }

    @Override
    public final String toString() {
        int[] iArr = this.elements;
        // Needs at least one element, since it reads elements[0] first.
        String str = "[" + iArr[0];
        for (int i = 1; i < iArr.length; i++) {
            str = new StringBuilder(str).append(", ").append(iArr[i]).toString();
        }
        return str + "]";
    }

    public final byte[] encode() {
        int i;
        int i7;
        int[] iArr = this.elements;
        int length = iArr.length;
        int i2 = 0;
        // Entry width is the byte length of n - 1, at least 1: n of 1 or 2 gives 1 byte, while n =
        // 300 gives 2 bytes because 299 needs 9 bits.
        if (length - 1 == 0) {
            i = 1;
        } else {
            int i3 = length - 1;
            int i4 = 0;
            if (i3 < 0) {
                i3 = -i3;
            }
            while (i3 > 0) {
                i4++;
                i3 >>>= 8;
            }
            i = i4;
        }
        // 4 header bytes plus width * n; 300 entries take 4 + 600 bytes.
        byte[] bArr = new byte[((i * length) + 4)];
        LittleEndianConversions.I2OSP(length, bArr, 0);
        while (i2 < length) {
            int i5 = iArr[i2];
            int i6 = (i2 * i) + 4;
            for (i7 = i - 1; i7 >= 0; i7--) {
                // Byte k of a slot holds bits 8k to 8k + 7 of the entry.
                bArr[i6 + i7] = (byte) (i5 >>> (i7 << 3));
            }
            i2++;
        }
        return bArr;
    }

    public Permutation(byte[] bArr) {
        // Input no longer than the 4-byte header is rejected.
        if (bArr.length > 4) {
            int c = LittleEndianConversions.OS2IP(bArr, 0);
            // Recomputes the entry width from the stated length exactly as encode does.
            int i = c - 1;
            int i2 = GF2Constants.ZERO;
            int i3 = 1;
            if (i == 0) {
                i3 = 1;
            } else {
                int i4 = 0;
                if (i < 0) {
                    i = -i;
                }
                while (i > 0) {
                    i4++;
                    i >>>= 8;
                }
                i3 = i4;
            }
            // The total length must match the header exactly; any extra or missing byte is
            // rejected.
            if (bArr.length == (i3 * c) + 4) {
                this.elements = new int[c];
                for (int i5 = 0; i5 < c; i5++) {
                    int[] iArr = this.elements;
                    int i6 = (i5 * i3) + 4;
                    int i7 = 0;
                    for (int i8 = i3 - 1; i8 >= 0; i8--) {
                        // Masking with 255 stops bytes of 0x80 and above from sign-extending into
                        // higher bits.
                        i7 |= (bArr[i6 + i8] & 255) << (i8 * 8);
                    }
                    iArr[i5] = i7;
                }
                int[] iArr2 = this.elements;
                int length = iArr2.length;
                // Marks each value as seen; an out-of-range or repeated value throws, so decoding
                // succeeds only for a true permutation.
                boolean[] zArr2 = new boolean[length];
                int i9 = 0;
                while (true) {
                    if (i9 >= length) {
                        break;
                    }
                    int i10 = iArr2[i9];
                    if (i10 < 0 || i10 >= length || zArr2[i10]) {
                        throw new IllegalArgumentException("invalid encoding");
                    }
                    zArr2[i10] = true;
                    i9++;
                }
                return;
            }
            throw new IllegalArgumentException("invalid encoding");
        }
        throw new IllegalArgumentException("invalid encoding");
    }
}
