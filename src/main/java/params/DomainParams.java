package params;

import org.bouncycastle.crypto.CipherParameters;

import java.math.BigInteger;

/** Discrete-log domain: prime p, subgroup order q and generator a. */
public class DomainParams implements CipherParameters {
    public final BigInteger prime;
    public final BigInteger order;
    public final BigInteger generator;

    public DomainParams(BigInteger prime, BigInteger order, BigInteger generator) {
        this.prime = prime;
        this.order = order;
        this.generator = generator;
    }
}
