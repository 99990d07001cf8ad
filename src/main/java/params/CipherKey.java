/*
 * Wraps raw key bytes as a Bouncy Castle KeyParameter for initialising a cipher.
 */
package params;

import org.bouncycastle.crypto.params.KeyParameter;

/** Raw key bytes. */
public class CipherKey extends KeyParameter {
    public CipherKey(byte[] key) {
        super(key);
    }
}
