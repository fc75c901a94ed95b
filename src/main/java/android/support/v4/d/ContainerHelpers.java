package android.support.v4.d;

/**
 * Array helpers for m.
 */
class ContainerHelpers {
    static final int[] EMPTY_INTS = new int[0];
    static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * An array size of at least the one asked for.
     */
    static int idealSize(int size) {
        return Math.max(size, 4);
    }

    /**
     * Binary search of the first size keys. Gives the key's index, or the bitwise complement of
     * its insertion point when it is absent.
     */
    static int binarySearch(int[] keys, int size, int key) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (keys[mid] < key) {
                low = mid + 1;
            } else if (keys[mid] > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }
}
