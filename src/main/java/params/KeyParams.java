package params;

import org.bouncycastle.crypto.CipherParameters;

/** Base of the key parameters. */
public class KeyParams implements CipherParameters {
}
