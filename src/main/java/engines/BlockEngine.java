package engines;

import org.bouncycastle.crypto.engines.AESEngine;

/** The AES block engine. */
public class BlockEngine extends AESEngine {
}
