package crypto.params;

import org.bouncycastle.crypto.params.DSAKeyParameters;
import org.bouncycastle.crypto.params.DSAParameters;

/**
 * Bouncy Castle's DSAKeyParameters under the name the node classes use.
 */
public class DsaKey extends DSAKeyParameters {
    public DsaKey(boolean isPrivate, DSAParameters params) {
        super(isPrivate, params);
    }
}
