/*
 * Models GF(size), where size is a power of two built from a primitive polynomial, and multiplies
 * and inverts through precomputed exponent and log tables. The constructor fills expTable with
 * successive powers of 2 and logTable as its inverse, so each later operation is a few lookups.
 * zeroPoly and onePoly are the constant polynomials over this field.
 */
package galois;

import polynomial.GfPoly;

public final class GaloisField {

    public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1);
    public static final GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1);
    public static final GaloisField FIELD_64 = new GaloisField(0x43, 64, 1);
    public static final GaloisField FIELD_16 = new GaloisField(0x13, 16, 1);
    public static final GaloisField FIELD_256_ZERO_BASE = new GaloisField(0x11D, 256, 0);
    public static final GaloisField FIELD_256 = new GaloisField(0x12D, 256, 1);

    public static final GaloisField QR_FIELD = FIELD_256_ZERO_BASE;
    public static final GaloisField AZTEC_FIELD = FIELD_64;

    public final int[] expTable;
    public final int[] logTable;
    public final GfPoly zeroPoly;
    public final GfPoly onePoly;
    public final int primitive;
    public final int size;
    public final int generatorBase;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;

        expTable = new int[size];
        
        int lfsrState = 1;
        int tableSize = size;

        // Powers of the generator, reduced by the primitive polynomial
        for (int index = 0; index < tableSize; index++) {
            expTable[index] = lfsrState;

            lfsrState <<= 1;

            // Reaching size means a term of degree log2(size) has appeared, and the XOR removes
            // it. For example, in GF(16) 8<<1 is 16, and 16^0x13 is 3.
            if (lfsrState >= tableSize) {
                lfsrState = (lfsrState ^ primitive) & (tableSize - 1);
            }
        }

        logTable = new int[size];

        // Logarithm table is the inverse of the exponent table
        for (int index = 0; index < size - 1; index++) {
            logTable[expTable[index]] = index;
        }
        
        zeroPoly = new GfPoly(this, new int[]{0});
        onePoly = new GfPoly(this, new int[]{1});
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // This computes 2^(size-1-log a). For example, in GF(16) a=2 has log 1, which gives
        // expTable[14].
        return expTable[size - logTable[a] - 1];
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        
        int logSum = logTable[a] + logTable[b];

        // Logs add modulo size-1. For example, in GF(16) logs 10 and 8 give 18 % 15 = 3, which is
        // 8.
        return expTable[logSum % (size - 1)];
    }
    
    @Override
    public final String toString() {
        return new StringBuilder("GF(0x")
                .append(Integer.toHexString(primitive))
                .append(',').append(size).append(')').toString();
    }
}
