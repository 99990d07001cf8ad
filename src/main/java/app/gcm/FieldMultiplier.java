package app.gcm;

/** Multiplies field elements by a fixed element H, from a table precomputed for H. */
public interface FieldMultiplier {
    void precomputeTable(long[] h);

    void multiplyField(long[] z);
}
