package org.bouncycastle.crypto;

/**
 * A key wrapper: initialised for wrapping or unwrapping, it wraps (e) and unwraps (i) the first
 * length bytes of its input.
 */
public interface H_2 {
    void init(boolean forWrapping, CipherParameters parameters);

    String getAlgorithmName();

    byte[] e(byte[] input, int length);

    byte[] i(byte[] input, int length) throws InvalidCipherTextException;
}
