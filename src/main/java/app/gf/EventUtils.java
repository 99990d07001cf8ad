package app.gf;

import org.bouncycastle.crypto.modes.kgcm.KGCMUtil_512;

/** 512-bit field elements as eight longs: copying and adding (XOR). */
public final class EventUtils {
    private EventUtils() {
    }

    public static void copy(long[] x, long[] z) {
        KGCMUtil_512.copy(x, z);
    }

    public static void xor(long[] x, long[] y, long[] z) {
        KGCMUtil_512.add(x, y, z);
    }
}
