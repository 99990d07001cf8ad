/*
 * Holds a polynomial whose coefficients are GF(2^m) elements stored as ints, and provides
 * arithmetic on coefficient arrays. Addition XORs coefficients one by one. Scaling multiplies each
 * coefficient by a field element modulo the field's polynomial, using Bouncy Castle's
 * PolynomialRingGF2, so field must be set first. add and multiplyByElement take and return raw
 * arrays and leave this object's coefficients unchanged.
 */
package algebra;

import crypto.gf2.BinaryFiniteField;

import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialRingGF2;

/**
 * Polynomial over GF(2^m) with small coefficients; coefficients[k] is the coefficient of x^k and
 * degree the index of the top non-zero one (-1 for the zero polynomial).
 */
public final class Polynomial {
    public BinaryFiniteField field;
    public int degree;
    public int[] coefficients;

    public Polynomial() {
    }

    public Polynomial(BinaryFiniteField field, int[] coefficients) {
        this.field = field;
        int d = degreeOf(coefficients);
        // Trailing zeros are cut off: {3,5,0} becomes {3,5} with degree 1, and an all-zero array
        // keeps a single zero slot with degree -1.
        int[] trimmed = new int[d == -1 ? 1 : d + 1];
        System.arraycopy(coefficients, 0, trimmed, 0, trimmed.length);
        this.coefficients = trimmed;
        updateDegree();
    }

    public static int degreeOf(int[] a) {
        int d = a.length - 1;
        while (d >= 0 && a[d] == 0) {
            d--;
        }
        return d;
    }

    public final void updateDegree() {
        this.degree = degreeOf(this.coefficients);
    }

    public final int coefficient(int i) {
        // An index above the degree or below zero reads as coefficient 0 instead of going out of
        // bounds.
        if (i < 0 || i > this.degree) {
            return 0;
        }
        return this.coefficients[i];
    }

    /**
     * The shorter array is XORed into a copy of the longer one, so the result has the longer
     * length and may keep zeros at the top.
     */
    public final int[] add(int[] a, int[] b) {
        int[] result;
        int[] addend;
        if (a.length < b.length) {
            result = b.clone();
            addend = a;
        } else {
            result = a.clone();
            addend = b;
        }
        for (int i = addend.length - 1; i >= 0; i--) {
            result[i] ^= addend[i];
        }
        return result;
    }

    public final int[] multiplyByElement(int[] a, int element) {
        int d = degreeOf(a);
        if (d == -1 || element == 0) {
            // A zero polynomial or a zero element gives the zero polynomial {0}.
            return new int[1];
        }
        if (element == 1) {
            return a.clone();
        }
        int[] result = new int[d + 1];
        for (int i = d; i >= 0; i--) {
            result[i] = PolynomialRingGF2.modMultiply(a[i], element, this.field.polynomial);
        }
        return result;
    }
}
