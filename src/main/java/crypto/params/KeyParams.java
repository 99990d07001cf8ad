package crypto.params;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/**
 * Bouncy Castle's AsymmetricKeyParameter under the name the node classes use.
 */
public abstract class KeyParams extends AsymmetricKeyParameter {
    public KeyParams(boolean isPrivate) {
        super(isPrivate);
    }
}
