package sparse;

final class ContainerHelpers {
    private ContainerHelpers() {
    }

    /**
     * Binary search over the first {@code size} entries of the ascending {@code keys}: the index of
     * {@code value}, or the bitwise complement of the index where it would be inserted.
     */
    static int binarySearch(int size, int value, int[] keys) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = keys[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
