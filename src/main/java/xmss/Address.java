package xmss;

import java.nio.ByteBuffer;

/** A one-time-signature hash address (type 0), 32 bytes when encoded. */
public final class Address {
    public final int layer;
    public final long tree;
    public final int otsIndex;
    public final int chain;
    public final int hashStep;
    public final int keyAndMask;

    public Address(AddressBuilder builder) {
        this.layer = builder.layer;
        this.tree = builder.tree;
        this.otsIndex = builder.otsIndex;
        this.chain = builder.chain;
        this.hashStep = builder.hashStep;
        this.keyAndMask = builder.keyAndMask;
    }

    /** layer, tree, type 0, OTS index, chain, hash step and key-and-mask, big-endian. */
    public byte[] toBytes() {
        return ByteBuffer.allocate(32).putInt(layer).putLong(tree).putInt(0).putInt(otsIndex)
                .putInt(chain).putInt(hashStep).putInt(keyAndMask).array();
    }
}
