package params;

import java.math.BigInteger;

/** A public key: y = a^x mod p. */
public class PublicKey extends DsaKey {
    public final BigInteger value;

    public PublicKey(BigInteger value, DomainParams params) {
        super(params);
        this.value = value;
    }
}
