/*
 * Represents GF(2^m) as a degree m plus a field polynomial packed into an int, where bit k is the
 * coefficient of x^k. The byte constructor decodes the polynomial little-endian, tests it for
 * irreducibility, and only then sets the degree. inverse, isElement, equals and toString all work
 * from these two values, and polynomial multiplication and remainders come from the library's
 * GF(2) helpers.
 */
package crypto.gf2;

import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialRingGF2;

public final class BinaryFiniteField {
    /**
     * Stays 0 until the polynomial passes the irreducibility test in the constructor.
     */
    public int degree;
    public final int polynomial;

    // Inverse as i^(2^degree - 2), computed by square-and-multiply
    public final int inverse(int i) {
        int i2 = 1;
        // The multiplicative group has 2^m - 1 elements, so a^(2^m - 2) is a^-1 for nonzero a;
        // degree 3 gives exponent 6.
        int i3 = (1 << this.degree) - 2;
        int i4 = this.polynomial;
        // Degree 1 gives exponent 0, so 1 is returned before the element is even checked.
        if (i3 == 0) {
            return 1;
        }
        // 0 has no inverse and is returned as 0.
        if (i == 0) {
            return 0;
        }
        if (i == 1) {
            return 1;
        }
        if (i3 < 0) {
            i = inverse(i);
            i3 = -i3;
        }
        // Scans the exponent from its low bit: i5 holds i^(2^k) at step k and is multiplied into
        // i2 when bit k is set; exponent 6 = 110b multiplies in i^2 and i^4 to give i^6.
        for (int i5 = i; i3 != 0; i5 = PolynomialRingGF2.modMultiply(i5, i5, i4)) {
            if (((byte) (i3 & 1)) == 1) {
                i2 = PolynomialRingGF2.modMultiply(i2, i5, i4);
            }
            i3 = (int) (((long) i3) >>> 1);
        }
        return i2;
    }

    /**
     * Degree 31 accepts every non-negative int, because 1 << 31 would be negative; otherwise valid
     * elements are 0 to 2^degree - 1, e.g. 0 to 255 for degree 8.
     */
    public final boolean isElement(int i) {
        int i2 = this.degree;
        if (i2 == 31) {
            return i >= 0;
        }
        if (i < 0 || i >= (1 << i2)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only when degree and polynomial both match; hashCode uses just the polynomial,
        // which equal fields always share.
        return (obj instanceof BinaryFiniteField) && this.degree == ((BinaryFiniteField) obj).degree && this.polynomial == ((BinaryFiniteField) obj).polynomial;
    }

    @Override
    public final int hashCode() {
        return this.polynomial;
    }

    @Override
    public final String toString() {
        int i = this.polynomial;
        String str;
        StringBuilder sb = new StringBuilder("Finite Field GF(2^");
        sb.append(this.degree);
        sb.append(") = GF(2)[X]/<");
        // Terms are written from the constant upward: polynomial 11 (1011b) gives "1+x^1+x^3".
        if (i == 0) {
            str = "0";
        } else {
            if (((byte) (i & 1)) == 1) {
                str = "1";
            } else {
                str = "";
            }
            int i2 = ((int) (((long) i) >>> 1));
            int i3 = 1;
            while (i2 != 0) {
                if (((byte) (i2 & 1)) == 1) {
                    str = str + "+x^" + i3;
                }
                i2 = (int) (((long) i2) >>> 1);
                i3++;
            }
        }
        return sb.append(str).append("> ").toString();
    }

    public BinaryFiniteField(byte[] bArr) {
        this.degree = 0;
        // Exactly four bytes are accepted, read little-endian, so bytes 0x0B,0,0,0 give polynomial
        // 11.
        if (bArr.length == 4) {
            int i = bArr[0] & 255;
            int i2 = ((bArr[1] & 255) << 8) | i;
            int i3 = ((bArr[2] & 255) << 16) | i2;
            int i4 = ((bArr[3] & 255) << 24) | i3;
            this.polynomial = i4;
            // i5 starts as the polynomial x, bit pattern 2, and is squared once per round.
            int i5 = 2;
            // A zero polynomial skips the test and falls through to the exception below.
            if (i4 != 0) {
                // The field polynomial must be irreducible
                int i6 = PolynomialRingGF2.degree(i4) >>> 1;
                boolean irreducible = true;
                for (int i7 = 0; i7 < i6; i7++) {
                    i5 = PolynomialRingGF2.modMultiply(i5, i5, i4);
                    int i8 = i5 ^ 2;
                    int i9 = i4;
                    // Polynomial Euclid: when the remainder reaches 0, i8 holds the gcd.
                    while (i9 != 0) {
                        int i10 = PolynomialRingGF2.remainder(i8, i9);
                        i8 = i9;
                        i9 = i10;
                    }
                    if (i8 != 1) {
                        irreducible = false;
                        break;
                    }
                }
                if (irreducible) {
                    // The degree is set only once every round has found a gcd of 1.
                    this.degree = PolynomialRingGF2.degree(this.polynomial);
                    return;
                }
            }
            throw new IllegalArgumentException("byte array is not an encoded finite field");
        }
        throw new IllegalArgumentException("byte array is not an encoded finite field");
    }
}
