/*
 * Represents polynomials over a Galois field of characteristic two: the constructor normalises the
 * coefficient array, and evaluation, addition and scalar multiplication build on that normal form
 * with field multiplication and XOR.
 */
package polynomial;

import galois.GaloisField;

/**
 * Polynomial over a GaloisField, coefficients from the highest power down. Leading zero
 * coefficients are dropped, so the zero polynomial is {0}.
 */
public final class GfPoly {
    public final GaloisField field;
    public final int[] coefficients;

    public GfPoly(GaloisField field, int[] coefficients) {
        // An empty array has no normal form, so it is rejected rather than taken as zero.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // Strips leading zeros: {0,0,3,1} becomes {3,1} of degree 1, and an all-zero array such as
        // {0,0} becomes {0}; an array that already starts non-zero is kept as passed.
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
            this.coefficients = coefficients;
        }
    }

    public final int getDegree() {
        return coefficients.length - 1;
    }

    /**
     * Relies on the normal form, where only the zero polynomial has a zero leading coefficient.
     */
    public final boolean isZero() {
        return coefficients[0] == 0;
    }

    // Coefficient of x^degree.
    public final int getCoefficient(int degree) {
        // Indexed from the end because the highest power comes first; for {3,1}, degree 0 gives 1.
        return coefficients[coefficients.length - 1 - degree];
    }

    // Horner's rule; field addition is XOR.
    public final int evaluateAt(int a) {
        // At zero only the constant term survives, so the loop is skipped.
        if (a == 0) {
            return getCoefficient(0);
        }
        int result = coefficients[0];
        for (int i = 1; i < coefficients.length; i++) {
            result = field.multiply(a, result) ^ coefficients[i];
        }
        return result;
    }

    public final GfPoly addOrSubtract(GfPoly other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // A zero operand short-circuits, returning the other polynomial itself.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smaller = coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            int[] temp = smaller;
            smaller = larger;
            larger = temp;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        // Terms present only in the longer polynomial are copied unchanged and the aligned lower
        // terms are XORed: {1,2,3} + {2,3} gives {1,0,0}.
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        // The constructor drops leading terms that cancel, so {2,3} + {2,1} gives {2}.
        return new GfPoly(field, sum);
    }

    public final GfPoly multiply(int scalar) {
        // Scalars 0 and 1 return the field's zero polynomial or this one without allocating.
        if (scalar == 0) {
            return field.zeroPoly;
        }
        if (scalar == 1) {
            return this;
        }
        int[] product = new int[coefficients.length];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new GfPoly(field, product);
    }
}
