package bytes;

import org.bouncycastle.util.Pack;

/** Big-endian reads and writes of ints and longs in byte arrays. */
public final class ByteUtil {
    private ByteUtil() {
    }

    public static int readInt(byte[] bytes, int offset) {
        return Pack.bigEndianToInt(bytes, offset);
    }

    public static void writeLong(int offset, long value, byte[] bytes) {
        Pack.longToBigEndian(value, bytes, offset);
    }
}
