package engines;

import org.bouncycastle.crypto.engines.GOST28147Engine;

/** The GOST 28147-89 block cipher (8-byte blocks). */
public class BlockCipher extends GOST28147Engine {
    public int processBlock(int inOff, int outOff, byte[] in, byte[] out) {
        return processBlock(in, inOff, out, outOff);
    }
}
