package sparse;

/**
 * A mapping from integers to Objects.
 */
public final class SparseMap implements Cloneable {
    /**
     * Marks a removed slot. get treats it as absent, and put reuses such a slot in place instead
     * of shifting the arrays.
     */
    public static final Object DELETED = new Object();
    public int mSize;
    public int[] mKeys;
    public Object[] mValues;

    /**
     * Creates a new SparseMap containing no mappings.
     */
    public SparseMap() {
        // 10 ints need 40 bytes, which rounds to 64 - 12 = 52 bytes, or 13 ints. So the map starts
        // with room for 13 keys.
        int initialCapacity = idealIntArraySize(10);
        mKeys = new int[initialCapacity];
        mValues = new Object[initialCapacity];
    }

    /**
     * Puts a key/value pair into the array, optimizing for the case where
     * the key is greater than all existing keys in the array.
     */
    public void append(int key, Object value) {
        // Keys must stay in ascending order for the binary search. A key that is not above the
        // last one goes through put, which also replaces an equal key.
        if (mSize != 0 && key <= mKeys[mSize - 1]) {
            put(key, value);
            return;
        }

        if (mSize >= mKeys.length) {
            // Growth is rounded to the same byte steps. For example, 13 full slots need 14 ints,
            // or 56 bytes, which rounds to 116 bytes, or 29 slots.
            int n = idealIntArraySize(mSize + 1);

            int[] nkeys = new int[n];
            Object[] nvalues = new Object[n];

            System.arraycopy(mKeys, 0, nkeys, 0, mKeys.length);
            System.arraycopy(mValues, 0, nvalues, 0, mValues.length);

            mKeys = nkeys;
            mValues = nvalues;
        }

        mKeys[mSize] = key;
        mValues[mSize] = value;
        mSize = mSize + 1;
    }

    @Override
    public SparseMap clone() {
        try {
            SparseMap clone = (SparseMap) super.clone();
            // Both arrays are copied so the clone and the original never share storage. The value
            // objects themselves are shared.
            clone.mKeys = mKeys.clone();
            clone.mValues = mValues.clone();
            return clone;
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
    }

    /**
     * Gets the Object mapped from the specified key, or
     * <code>valueIfKeyNotFound</code> if no such mapping has been made.
     */
    public Object get(final int key, Integer valueIfKeyNotFound) {
        int i = ContainerHelpers.binarySearch(mSize, key, mKeys);

        if (i < 0 || mValues[i] == DELETED) {
            return valueIfKeyNotFound;
        } else {
            return mValues[i];
        }
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one.
     */
    public void put(int key, Object value) {
        int i = ContainerHelpers.binarySearch(mSize, key, mKeys);

        if (i >= 0) {
            mValues[i] = value;
        } else {
            // A negative result means the key is absent. Its complement is taken as the insertion
            // point that keeps the keys sorted.
            i = ~i;

            // A deleted slot at the insertion point already lies between the right neighbours, so
            // it can take the key without shifting anything.
            if (i < mSize && mValues[i] == DELETED) {
                mKeys[i] = key;
                mValues[i] = value;
                return;
            }

            if (mSize >= mKeys.length) {
                int n = idealIntArraySize(mSize + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(mKeys, 0, nkeys, 0, mKeys.length);
                System.arraycopy(mValues, 0, nvalues, 0, mValues.length);

                mKeys = nkeys;
                mValues = nvalues;
            }

            // Moves the tail one place to the right to open slot i. Nothing moves when inserting
            // at the end.
            if (mSize - i != 0) {
                System.arraycopy(mKeys, i, mKeys, i + 1, mSize - i);
                System.arraycopy(mValues, i, mValues, i + 1, mSize - i);
            }

            mKeys[i] = key;
            mValues[i] = value;
            mSize++;
        }
    }

    /**
     * Returns the number of key-value mappings that this SparseMap
     * currently stores.
     */
    public int size() {
        return mSize;
    }

    /**
     * Returns whether the specified key has a mapping in this
     * SparseMap.
     *
     * @return <code>true</code> if it exists, <code>false</code>
     *          otherwise.
     */
    public boolean containsKey(int key) {
        int index = ContainerHelpers.binarySearch(mSize, key, mKeys);

        return index >= 0;
    }

    /**
     * Computes the ideal size of an array containing the given number of bytes.
     */
    private int idealByteArraySize(int need) {
        for (int i = 4; i < 32; i++) {
            // Returns the first size of the form 2^i - 12 that fits, e.g. 40 gives 52. Larger
            // requests are returned unchanged.
            if (need <= (1 << i) - 12) {
                return (1 << i) - 12;
            }
        }

        return need;
    }

    /**
     * Computes the ideal size of an array containing the given number of ints.
     */
    private int idealIntArraySize(int need) {
        return this.idealByteArraySize(need * 4) / 4;
    }

    @Override
    public String toString() {
        if (size() <= 0) {
            return "{}";
        }

        // Reserves about 28 characters for each entry.
        StringBuilder buffer = new StringBuilder(mSize * 28);
        buffer.append('{');

        for (int i = 0; i < mSize; i++) {
            if (i > 0) {
                buffer.append(", ");
            }

            int key = mKeys[i];

            buffer.append(key);
            buffer.append('=');

            Object value = mValues[i];

            // A map that holds itself is printed as a marker, since appending it would call
            // toString without end.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }

        buffer.append('}');
        return buffer.toString();
    }
}
