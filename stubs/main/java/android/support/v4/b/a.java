package android.support.v4.b;

/**
 * Stand-in for the support library class that the array map {@code l} only uses as the lock of
 * its shared array pools.
 */
class a {
}
