package params;

import java.security.SecureRandom;

import org.bouncycastle.crypto.CipherParameters;

/** Parameters together with the random source to use with them. */
public class KeyParamsWithRandom implements CipherParameters {
    public final CipherParameters parameters;
    public final SecureRandom random;

    public KeyParamsWithRandom(CipherParameters parameters, SecureRandom random) {
        this.parameters = parameters;
        this.random = random;
    }
}
