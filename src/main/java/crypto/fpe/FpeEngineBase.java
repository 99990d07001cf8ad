/*
 * Base for engines built on a block cipher; calling its processBlock throws IllegalStateException.
 */
package crypto.fpe;

import org.bouncycastle.crypto.BlockCipher;

public abstract class FpeEngineBase {
    public FpeEngineBase(BlockCipher cipher) {
    }

    public final void processBlock(byte[] bArr, int i, byte[] bArr2, int i2) {
        throw new IllegalStateException("FPE engine not initialized");
    }
}
