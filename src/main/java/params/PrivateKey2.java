/*
 * Holds a discrete-log private exponent x together with the domain it belongs to.
 */
package params;

import java.math.BigInteger;

/** A private key x. */
public class PrivateKey2 extends DsaKey {
    public final BigInteger value;

    public PrivateKey2(BigInteger value, DomainParams params) {
        super(params);
        this.value = value;
    }
}
