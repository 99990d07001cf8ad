package params;

import org.bouncycastle.crypto.CipherParameters;

/** A key with its user keying material (ukm). */
public class KeyPair implements CipherParameters {
    public final CipherParameters key;
    public final byte[] ukm;

    public KeyPair(CipherParameters key, byte[] ukm) {
        this.key = key;
        this.ukm = ukm;
    }
}
