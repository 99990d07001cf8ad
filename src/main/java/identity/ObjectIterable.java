/*
 * Keeps a set of objects compared by reference, sorted by identity hash so that lookup is a binary
 * search. Add and remove shift the array to keep that order. Objects with equal hashes sit next to
 * each other in no set order.
 */
package identity;

import java.util.Arrays;

/** A set compared by identity, kept in an array ordered by identity hash. */
public final class ObjectIterable {
    public Object[] values = new Object[16];
    public int size;

    public final boolean add(Object value) {
        int index = find(value);
        if (index >= 0) {
            return false;
        }
        // A miss from find comes back as -(insertion point + 1), so -3 decodes to index 2.
        int insert = -(index + 1);
        // When the array is full its capacity doubles, so 16 slots become 32.
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        System.arraycopy(values, insert, values, insert + 1, size - insert);
        values[insert] = value;
        size++;
        return true;
    }

    public final boolean remove(Object value) {
        int index = find(value);
        if (index < 0) {
            return false;
        }
        System.arraycopy(values, index + 1, values, index, size - index - 1);
        values[--size] = null;
        return true;
    }

    public final boolean contains(Object value) {
        return find(value) >= 0;
    }

    private int find(Object value) {
        int hash = System.identityHashCode(value);
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midHash = System.identityHashCode(values[mid]);
            if (midHash < hash) {
                low = mid + 1;
            } else if (midHash > hash) {
                high = mid - 1;
            } else {
                // Distinct objects can share an identity hash, so the search scans both ways from
                // mid for the exact reference.
                for (int i = mid; i >= 0 && System.identityHashCode(values[i]) == hash; i--) {
                    if (values[i] == value) {
                        return i;
                    }
                }
                for (int i = mid + 1; i < size && System.identityHashCode(values[i]) == hash; i++) {
                    if (values[i] == value) {
                        return i;
                    }
                }
                // The hash matched but the object is absent; inserting at mid keeps equal hashes
                // together.
                return -(mid + 1);
            }
        }
        return -(low + 1);
    }
}
