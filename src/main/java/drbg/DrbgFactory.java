package drbg;

import org.bouncycastle.crypto.prng.EntropySource;
import org.bouncycastle.crypto.prng.drbg.SP80090DRBG;

/** Builds a DRBG over an entropy source. */
public interface DrbgFactory {
    SP80090DRBG generate(EntropySource entropySource);

    String getAlgorithm();
}
