package params;

import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;

/** Key, MAC size in bits, nonce and associated text of an AEAD cipher. */
public class AeadParams extends AEADParameters {
    public AeadParams(KeyParameter key, int macSize, byte[] nonce, byte[] associatedText) {
        super(key, macSize, nonce, associatedText);
    }
}
