package android.support.v4.b;

/**
 * Stand-in for the support library's container helpers that the array map {@code l} uses: the
 * shared empty arrays and the binary search over its sorted hashes.
 */
class c {
    static final int[] a = new int[0];
    static final Object[] c = new Object[0];

    /**
     * Binary search for hash among the first size entries of hashes; when absent, returns the
     * complement of the index where it would be inserted.
     */
    static int a(int[] hashes, int size, int hash) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if (hashes[mid] < hash) {
                lo = mid + 1;
            } else if (hashes[mid] > hash) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
