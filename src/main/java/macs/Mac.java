package macs;

import org.bouncycastle.crypto.macs.GOST28147Mac;

/** The GOST 28147-89 MAC (4 bytes). */
public class Mac extends GOST28147Mac {
    public final int macSize = getMacSize();
}
