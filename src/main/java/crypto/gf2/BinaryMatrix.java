/*
 * Dense matrix over GF(2) stored row by row, each row packed into 32-bit words with column j at
 * bit j mod 32 of word j / 32. encode and the byte-array constructor mirror each other: an 8-byte
 * little-endian header of row and column counts, then ceil(columns / 8) bytes per row. The copy
 * constructor duplicates each row array, and equals, hashCode and toString all walk the same
 * packed layout.
 */
package crypto.gf2;

import java.lang.reflect.Array;

import org.bouncycastle.pqc.legacy.math.linearalgebra.IntUtils;
import org.bouncycastle.pqc.legacy.math.linearalgebra.LittleEndianConversions;

import org.bouncycastle.util.Arrays;

public final class BinaryMatrix {
    /**
     * When columns is not a multiple of 32, only the low columns mod 32 bits of a row's last word
     * are used.
     */
    public int columns;
    public int[][] data;
    public int rows;
    /**
     * Words per row, ceil(columns / 32); 40 columns take 2 words.
     */
    public int wordsPerRow;

    public final byte[] encode() {
        int i = this.columns;
        int i2 = this.rows;
        // 8 header bytes plus ceil(columns / 8) bytes per row; 3 rows of 40 columns need 8 + 3 * 5
        // = 23 bytes.
        byte[] bArr = new byte[((((i + 7) >>> 3) * i2) + 8)];
        LittleEndianConversions.I2OSP(i2, bArr, 0);
        LittleEndianConversions.I2OSP(this.columns, bArr, 4);
        // Full words are written whole, then the columns mod 32 leftover bits follow a byte at a
        // time; 40 columns give one word and one byte per row.
        int i3 = i >>> 5;
        int i4 = i & 31;
        int i5 = 8;
        for (int i6 = 0; i6 < i2; i6++) {
            int i7 = 0;
            int[][] iArr;
            while (true) {
                iArr = this.data;
                if (i7 >= i3) {
                    break;
                }
                LittleEndianConversions.I2OSP(iArr[i6][i7], bArr, i5);
                i7++;
                i5 += 4;
            }
            int i8 = 0;
            while (i8 < i4) {
                // Each pass writes the next 8 bits of the partial word, low byte first, so 8
                // leftover columns emit 1 byte and 9 emit 2.
                bArr[i5] = (byte) ((iArr[i6][i3] >>> i8) & 255);
                i8 += 8;
                i5++;
            }
        }
        return bArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BinaryMatrix)) {
            return false;
        }
        BinaryMatrix binaryMatrix = (BinaryMatrix) obj;
        int i = binaryMatrix.rows;
        int i2 = this.rows;
        // Row count, column count and words per row must all match before rows are compared word
        // by word.
        if (i2 != i || this.columns != binaryMatrix.columns || this.wordsPerRow != binaryMatrix.wordsPerRow) {
            return false;
        }
        for (int i3 = 0; i3 < i2; i3++) {
            if (!IntUtils.equals(this.data[i3], binaryMatrix.data[i3])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the three dimensions, then each row's array hash, using the multiplier 31.
        int i = (((this.rows * 31) + this.columns) * 31) + this.wordsPerRow;
        for (int i3 = 0; i3 < this.rows; i3++) {
            i = (i * 31) + Arrays.hashCode(this.data[i3]);
        }
        return i;
    }

    @Override
    public final String toString() {
        // Full words print as 32 digits, lowest bit first, then only the used bits of the last
        // word; when columns is a multiple of 32 every word goes through the first loop and the
        // trailing loop prints nothing.
        int i = this.columns & 31;
        int i2 = i == 0 ? this.wordsPerRow : this.wordsPerRow - 1;
        StringBuffer stringBuffer = new StringBuffer();
        for (int i3 = 0; i3 < this.rows; i3++) {
            stringBuffer.append(i3 + ": ");
            int i4 = 0;
            int[][] iArr;
            while (true) {
                iArr = this.data;
                if (i4 >= i2) {
                    break;
                }
                int i5 = iArr[i3][i4];
                for (int i6 = 0; i6 < 32; i6++) {
                    stringBuffer.append(((byte) ((i5 >>> i6) & 1)) == 0 ? '0' : '1');
                }
                stringBuffer.append(' ');
                i4++;
            }
            int i7 = iArr[i3][this.wordsPerRow - 1];
            for (int i8 = 0; i8 < i; i8++) {
                stringBuffer.append(((byte) ((i7 >>> i8) & 1)) == 0 ? '0' : '1');
            }
            stringBuffer.append('\n');
        }
        return stringBuffer.toString();
    }

    /**
     * Needs at least the 8-byte header plus one data byte; malformed input throws
     * ArithmeticException.
     */
    public BinaryMatrix(byte[] bArr) {
        if (bArr.length >= 9) {
            int c = LittleEndianConversions.OS2IP(bArr, 0);
            this.rows = c;
            int c2 = LittleEndianConversions.OS2IP(bArr, 4);
            this.columns = c2;
            // Rows must be positive and the body must be exactly rows * ceil(columns / 8) bytes; 2
            // rows of 12 columns need 4 body bytes.
            if (c <= 0 || ((((c2 + 7) >>> 3) * c) != bArr.length - 8)) {
                throw new ArithmeticException("given array is not an encoded matrix over GF(2)");
            }
            this.wordsPerRow = (c2 + 31) >>> 5;
            // Starts all zero, which the XOR below relies on to build the partial last word.
            this.data = (int[][]) Array.newInstance(Integer.TYPE, new int[]{c, this.wordsPerRow});
            int i2 = c2 >> 5;
            int i3 = c2 & 31;
            int i4 = 8;
            for (int i5 = 0; i5 < c; i5++) {
                int i6 = 0;
                while (true) {
                    int[][] iArr = this.data;
                    if (i6 >= i2) {
                        break;
                    }
                    iArr[i5][i6] = LittleEndianConversions.OS2IP(bArr, i4);
                    i6++;
                    i4 += 4;
                }
                int i7 = 0;
                while (i7 < i3) {
                    int[] iArr2 = this.data[i5];
                    // Byte k of the partial word is XORed in at bit 8k, matching the order encode
                    // wrote it in.
                    iArr2[i2] = (((255 & bArr[i4]) << i7) ^ iArr2[i2]);
                    i7 += 8;
                    i4++;
                }
            }
            return;
        }
        throw new ArithmeticException("given array is not an encoded matrix over GF(2)");
    }

    /**
     * Copies each row array, so later changes to this matrix's rows don't reach the source.
     */
    public BinaryMatrix(BinaryMatrix binaryMatrix) {
        this.columns = binaryMatrix.columns;
        this.rows = binaryMatrix.rows;
        this.wordsPerRow = binaryMatrix.wordsPerRow;
        this.data = new int[binaryMatrix.data.length][];
        int i = 0;
        while (true) {
            int[][] iArr = this.data;
            if (i < iArr.length) {
                int[] iArr2 = binaryMatrix.data[i];
                int[] iArr3 = new int[iArr2.length];
                System.arraycopy(iArr2, 0, iArr3, 0, iArr2.length);
                iArr[i] = iArr3;
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * Leaves the counts zero and data null.
     */
    public BinaryMatrix() {
    }
}
