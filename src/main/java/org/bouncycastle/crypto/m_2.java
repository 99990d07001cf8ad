package org.bouncycastle.crypto;

import java.math.BigInteger;

/**
 * A DSA-style signer that exposes its group order: b signs a message into (r, s), f verifies
 * (r, s) against a message.
 */
public interface m_2 {
    void init(boolean forSigning, CipherParameters parameters);

    BigInteger getOrder();

    BigInteger[] b(byte[] message);

    boolean f(BigInteger r, BigInteger s, byte[] message);
}
