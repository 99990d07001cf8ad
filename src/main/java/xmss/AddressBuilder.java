package xmss;

/** The fields of a one-time-signature hash address, set before building an Address. */
public final class AddressBuilder {
    public int layer;
    public long tree;
    public int otsIndex;
    public int chain;
    public int hashStep;
    public int keyAndMask;
}
