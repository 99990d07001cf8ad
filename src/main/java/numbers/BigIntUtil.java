package numbers;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.util.BigIntegers;

/** Random big integers. */
public final class BigIntUtil {
    private BigIntUtil() {
    }

    /** A uniformly random non-negative integer below 2^bitLength. */
    public static BigInteger randomBits(int bitLength, SecureRandom random) {
        return BigIntegers.createRandomBigInteger(bitLength, random);
    }
}
