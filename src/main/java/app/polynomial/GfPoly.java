/*
 * Keeps a GF(929) coefficient array in normalised form, worked out once in the constructor; the
 * field is only stored beside it.
 */
package app.polynomial;

import app.galois.Gf929Arithmetic;

/**
 * A polynomial over GF(929), coefficients from the highest power down. Leading zero coefficients
 * are dropped, so the zero polynomial is {0}.
 */
public final class GfPoly {
    public final Gf929Arithmetic field;
    public final int[] coefficients;

    public GfPoly(Gf929Arithmetic field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // Strips leading zeros: for {0, 0, 5, 3}, firstNonZero stops at 2 and the copy is {5, 3};
        // for {0, 0}, every entry is zero and the result is {0}.
        if (length > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[length - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            // A single coefficient, or a nonzero leading one, keeps the caller's array itself,
            // with no copy.
            this.coefficients = coefficients;
        }
    }
}
