package org.bouncycastle.crypto;

import params.KeyParams;

/**
 * A raw key agreement: initialised with the private key, it gives its agreement size in bytes
 * (j) and writes the agreement with a public key into a buffer (a).
 */
public interface D_2 {
    void init(CipherParameters privateKey);

    int j();

    void a(KeyParams publicKey, byte[] output);
}
