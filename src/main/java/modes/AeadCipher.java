package modes;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.modes.GCMBlockCipher;

/** GCM over a block cipher. */
public class AeadCipher extends GCMBlockCipher {
    public AeadCipher(BlockCipher cipher) {
        super(cipher);
    }
}
