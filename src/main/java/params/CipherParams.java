package params;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.ParametersWithIV;

/** A key with an initialisation vector. */
public class CipherParams extends ParametersWithIV {
    public CipherParams(CipherParameters key, byte[] iv) {
        super(key, iv);
    }
}
