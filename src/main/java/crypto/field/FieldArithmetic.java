/*
 * Arithmetic modulo the 256-bit prime in fieldPrime, on eight 32-bit words read as unsigned, least
 * significant first. Products and squares go through Nat256 into a 16-word buffer. reduceWide
 * folds the high words into the low ones and passes its top carry to reduceCarry, which makes a
 * final conditional subtraction. addSmallConstant subtracts the prime by adding 2^256 minus the
 * prime and letting the top word wrap, while subtract adds the prime back after a borrow.
 */
package crypto.field;

import org.bouncycastle.math.raw.Nat256;

public abstract class FieldArithmetic {
    public static final int[] fieldPrime = {-1, -1, 0, -1, -1, -1, -1, -2};
    public static final int[] reductionTable = {1, 0, -2, 1, 1, -2, 0, 2, -2, -3, 3, -2, -1, -1, 0, -2};

    /**
     * With both inputs below the prime the sum is below twice the prime, so one subtraction
     * suffices.
     */
    public static void add(int[] x, int[] y, int[] z) {
        // The prime is subtracted on a nonzero result from Nat256.add. It is also subtracted when
        // Nat256.gte holds and the top word is 0xFFFFFFFE or more, the only top words at or above the
        // prime's.
        if (Nat256.add(x, y, z) != 0 || z[7] >>> 1 >= Integer.MAX_VALUE && Nat256.gte(z, fieldPrime)) {
            addSmallConstant(z);
        }
    }

    // Adds 2^256 - prime, i.e. subtracts the prime modulo 2^256.
    public static void addSmallConstant(int[] z) {
        // Adds the words +1, 0, -1, +1, 0, 0, 0, +1, whose value is 2^256 minus the prime; for z
        // equal to the prime every word ends as zero.
        long w0 = (z[0] & 4294967295L) + 1;
        z[0] = (int) w0;
        long carry = w0 >> 32;
        if (carry != 0) {
            long w1 = carry + (z[1] & 4294967295L);
            z[1] = (int) w1;
            carry = w1 >> 32;
        }
        long w2 = ((z[2] & 4294967295L) - 1) + carry;
        z[2] = (int) w2;
        long w3 = (w2 >> 32) + ((z[3] & 4294967295L) + 1);
        z[3] = (int) w3;
        long upperCarry = w3 >> 32;
        if (upperCarry != 0) {
            long w6 = upperCarry + (z[4] & 4294967295L);
            z[4] = (int) w6;
            long w7 = (w6 >> 32) + (z[5] & 4294967295L);
            z[5] = (int) w7;
            long w8 = (w7 >> 32) + (z[6] & 4294967295L);
            z[6] = (int) w8;
            upperCarry = w8 >> 32;
        }
        // Bits past 32 are dropped, so the sum is taken modulo 2^256, which turns adding 2^256
        // minus the prime into subtracting the prime.
        z[7] = (int) (upperCarry + (z[7] & 4294967295L) + 1);
    }

    // Returns -1 when all eight words are zero, otherwise 0.
    public static int isZeroMask(int[] x) {
        int bits = 0;
        for (int i = 0; i < 8; i++) {
            bits |= x[i];
        }
        // The shifted OR is zero only when bits is zero and is positive otherwise, so subtracting
        // 1 goes negative only for zero and the shift by 31 spreads that sign to -1. Dropping the
        // top bit keeps values such as 0x80000001 from reading as zero.
        return (((bits >>> 1) | (bits & 1)) - 1) >> 31;
    }

    /**
     * z is written only after the full product sits in a fresh buffer, so z may be the same array
     * as x or y.
     */
    public static void multiply(int[] x, int[] y, int[] z) {
        int[] product = new int[16];
        Nat256.mul(x, y, product);
        reduceWide(product, z);
    }

    // Folds a 16-word value into eight words modulo the prime.
    public static void reduceWide(int[] wide, int[] z) {
        // Since 2^256 is congruent to 2^256 minus the prime, each high word x8 to x15 enters the
        // low columns as fixed sums and differences. t0 to t4 are shared partial sums, and signed
        // columns let the differences go below zero.
        long x8 = wide[8] & 4294967295L;
        long x9 = wide[9] & 4294967295L;
        long x10 = wide[10] & 4294967295L;
        long x11 = wide[11] & 4294967295L;
        long x12 = wide[12] & 4294967295L;
        long x13 = wide[13] & 4294967295L;
        long x14 = wide[14] & 4294967295L;
        long x15 = wide[15] & 4294967295L;
        long t0 = x10 + x11;
        long t1 = x13 + x14;
        long t2 = t1 + (x15 << 1);
        long t3 = x8 + x9 + t1;
        long t4 = t0 + (x12 + x15) + t3;
        long c0 = (wide[0] & 4294967295L) + t4 + x13 + x14 + x15;
        z[0] = (int) c0;
        long c1 = (wide[1] & 4294967295L) + t4 - x8 + x14 + x15 + (c0 >> 32);
        z[1] = (int) c1;
        long c2 = (wide[2] & 4294967295L) - t3 + (c1 >> 32);
        z[2] = (int) c2;
        long c3 = (wide[3] & 4294967295L) + t4 - x9 - x10 + x13 + (c2 >> 32);
        z[3] = (int) c3;
        long c4 = (wide[4] & 4294967295L) + t4 - t0 - x8 + x14 + (c3 >> 32);
        z[4] = (int) c4;
        long c5 = (wide[5] & 4294967295L) + t2 + x10 + (c4 >> 32);
        z[5] = (int) c5;
        long c6 = (wide[6] & 4294967295L) + x11 + x14 + x15 + (c5 >> 32);
        z[6] = (int) c6;
        long c7 = (wide[7] & 4294967295L) + t4 + t2 + x12 + (c6 >> 32);
        z[7] = (int) c7;
        reduceCarry(z, (int) (c7 >> 32));
    }

    /**
     * Folds carryIn, read as unsigned, in as that many copies of 2^256 minus the prime, then
     * subtracts the prime once more if needed. For carryIn 1 and z zero, z ends as words 1, 0,
     * 0xFFFFFFFF, 0, 0, 0, 0, 1, which is 2^256 mod prime.
     */
    public static void reduceCarry(int[] z, int carryIn) {
        long carryOut;
        if (carryIn != 0) {
            long addend = carryIn & 4294967295L;
            long w0 = (z[0] & 4294967295L) + addend;
            z[0] = (int) w0;
            long carry = w0 >> 32;
            if (carry != 0) {
                long w1 = carry + (z[1] & 4294967295L);
                z[1] = (int) w1;
                carry = w1 >> 32;
            }
            long w2 = ((z[2] & 4294967295L) - addend) + carry;
            z[2] = (int) w2;
            long w3 = (w2 >> 32) + ((z[3] & 4294967295L) + addend);
            z[3] = (int) w3;
            long upperCarry = w3 >> 32;
            if (upperCarry != 0) {
                long w8 = upperCarry + (z[4] & 4294967295L);
                z[4] = (int) w8;
                long w9 = (w8 >> 32) + (z[5] & 4294967295L);
                z[5] = (int) w9;
                long w10 = (w9 >> 32) + (z[6] & 4294967295L);
                z[6] = (int) w10;
                upperCarry = w10 >> 32;
            }
            long w7 = addend + (4294967295L & z[7]) + upperCarry;
            z[7] = (int) w7;
            carryOut = w7 >> 32;
        } else {
            carryOut = 0;
        }
        if (carryOut != 0 || ((z[7] >>> 1) >= Integer.MAX_VALUE && Nat256.gte(z, fieldPrime))) {
            addSmallConstant(z);
        }
    }

    public static void square(int[] x, int[] z) {
        int[] product = new int[16];
        Nat256.square(x, product);
        reduceWide(product, z);
    }

    /**
     * Squares count times in sequence, so count 3 gives x^8. The count test comes after the first
     * reduction, so zero or a negative count still squares once.
     */
    public static void squareRepeated(int count, int[] x, int[] z) {
        int[] product = new int[16];
        Nat256.square(x, product);
        while (true) {
            reduceWide(product, z);
            count--;
            if (count <= 0) {
                return;
            } else {
                Nat256.square(z, product);
            }
        }
    }

    /**
     * On a nonzero result from Nat256.sub, the prime is added back. The word pattern {-1, 0, +1, -1,
     * 0, 0, 0, -1} is the negation of addSmallConstant's.
     */
    public static void subtract(int[] x, int[] y, int[] z) {
        // A nonzero return from Nat256.sub marks a borrow, leaving x - y + 2^256 in z; adding the
        // prime with the top word wrapping yields x - y + prime.
        if (Nat256.sub(x, y, z) != 0) {
            long w0 = (z[0] & 4294967295L) - 1;
            z[0] = (int) w0;
            long carry = w0 >> 32;
            if (carry != 0) {
                long w1 = carry + (z[1] & 4294967295L);
                z[1] = (int) w1;
                carry = w1 >> 32;
            }
            long w2 = (z[2] & 4294967295L) + 1 + carry;
            z[2] = (int) w2;
            long w3 = (w2 >> 32) + ((z[3] & 4294967295L) - 1);
            z[3] = (int) w3;
            long upperCarry = w3 >> 32;
            if (upperCarry != 0) {
                long w6 = upperCarry + (z[4] & 4294967295L);
                z[4] = (int) w6;
                long w7 = (w6 >> 32) + (z[5] & 4294967295L);
                z[5] = (int) w7;
                long w8 = (w7 >> 32) + (z[6] & 4294967295L);
                z[6] = (int) w8;
                upperCarry = w8 >> 32;
            }
            z[7] = (int) (upperCarry + (4294967295L & z[7]) - 1);
        }
    }
}
