/*
 * Holds the constant ZERO, which Permutation's byte-array constructor reads.
 */
package crypto.gf2;

import java.math.BigInteger;

public abstract class GF2Constants {
    public static final int ZERO = 0;

    static {
        BigInteger.valueOf(0);
        BigInteger.valueOf(1);
        BigInteger.valueOf(2);
        BigInteger.valueOf(4);
    }
}
