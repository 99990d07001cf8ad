package crypto.fpe;

import org.bouncycastle.crypto.d_2;

public abstract class FpeEngineBase {
    public FpeEngineBase(d_2 cipher) {
    }

    /**
     * Always throws IllegalStateException. Being final, it cannot be overridden.
     */
    public final void processBlock(byte[] bArr, int i, byte[] bArr2, int i2) {
        throw new IllegalStateException("FPE engine not initialized");
    }
}
