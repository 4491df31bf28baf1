/*
 * Keeps a map in two parallel arrays: f_2 holds each key's hash code in sorted order and g holds
 * the matching keys and values, with h counting the live entries. A lookup takes a position from
 * c.a over the first h hashes, then checks neighbouring slots with the same hash for an equal key.
 * A miss returns the complement of the slot where the key belongs, which put turns back into an
 * insert position. put and d shift both arrays together to keep that order, and grow or shrink
 * them through e. The static pools lend and take back arrays sized for 4 or 8 entries, guarded by
 * a lock on a.class.
 */
package android.support.v4.b;

import java.util.Map;

public class l<K, V> {
    // Cache of spare arrays for capacity 8, chained through element 0.
    static Object[] d;
    /**
     * Number of arrays currently chained in pool d; the release method stops adding once this
     * reaches 10.
     */
    static int e;
    // Interleaved keys and values: key at 2*i, value at 2*i+1.
    Object[] g;
    // Sorted hash codes of the keys.
    int[] f_2;
    // Cache of spare arrays for capacity 4, chained through element 0.
    static Object[] b;
    /**
     * Number of arrays currently chained in pool b, capped at 10 the same way as e.
     */
    static int c_2;
    /**
     * Count of live entries; only the first h slots of f_2 and the first 2*h slots of g hold data.
     */
    int h;

    /**
     * Returns the entry index of key, or a negative value whose complement is the insert position.
     * It returns -1 (that is ~0) straight away when the map is empty. Example: hashes [3,5,5,9], a
     * missing key with hash 5, and c.a giving 1: the forward scan stops at 3 and the backward scan
     * at 0, so the result is ~3 and put inserts after the run of 5s.
     */
    int a(Object key, int hash) {
        int end = this.h;
        if (end == 0) {
            return -1;
        }
        int index = c.a(this.f_2, end, hash);
        // A negative index from c.a is returned unchanged, and put takes its complement as the
        // insert position.
        if (index < 0 || key.equals(this.g[index << 1])) {
            return index;
        }
        // Walks forward through the run of equal hashes; if nothing matches, end2 stops just past
        // the run and becomes the insert position.
        int end2 = index + 1;
        while (end2 < end && this.f_2[end2] == hash) {
            if (key.equals(this.g[end2 << 1])) {
                return end2;
            }
            end2++;
        }
        // The run can also extend below index, so it is walked backward too.
        int i = index - 1;
        while (i >= 0 && this.f_2[i] == hash) {
            if (key.equals(this.g[i << 1])) {
                return i;
            }
            i--;
        }
        return ~end2;
    }

    /**
     * Does the same search for the null key, which is stored with hash 0 and matched by null in
     * the key slot instead of by equals.
     */
    int a() {
        int end = this.h;
        if (end == 0) {
            return -1;
        }
        int index = c.a(this.f_2, end, 0);
        if (index < 0 || this.g[index << 1] == null) {
            return index;
        }
        int end2 = index + 1;
        while (end2 < end && this.f_2[end2] == 0) {
            if (this.g[end2 << 1] == null) {
                return end2;
            }
            end2++;
        }
        int i = index - 1;
        while (i >= 0 && this.f_2[i] == 0) {
            if (this.g[i << 1] == null) {
                return i;
            }
            i--;
        }
        return ~end2;
    }

    // Takes arrays from the caches when the size is 4 or 8, else allocates new ones.
    private void e(int size) {
        // A pooled array has the next pooled array in element 0 and its own hash array in element
        // 1. Both are read, then cleared so the new map starts with empty first key and value
        // slots.
        if (size == 8) {
            synchronized (a.class) {
                if (d != null) {
                    Object[] array2 = d;
                    this.g = array2;
                    d = (Object[]) array2[0];
                    this.f_2 = (int[]) array2[1];
                    array2[1] = null;
                    array2[0] = null;
                    e--;
                    return;
                }
            }
        } else if (size == 4) {
            synchronized (a.class) {
                if (b != null) {
                    Object[] array3 = b;
                    this.g = array3;
                    b = (Object[]) array3[0];
                    this.f_2 = (int[]) array3[1];
                    array3[1] = null;
                    array3[0] = null;
                    c_2--;
                    return;
                }
            }
        }
        // Other sizes, or an empty pool, get fresh arrays; g is twice as long because each entry
        // uses a key slot and a value slot.
        this.f_2 = new int[size];
        this.g = new Object[(size << 1)];
    }

    // Returns arrays of size 4 or 8 to the caches, keeping at most 10 of each.
    private static void a(int[] hashes2, Object[] array2, int size) {
        // The pool is chosen by the length of the hash array, not by size; arrays of any other
        // length are not kept.
        if (hashes2.length == 8) {
            synchronized (a.class) {
                if (e < 10) {
                    array2[0] = d;
                    array2[1] = hashes2;
                    // Clears the key and value slots from 2 up to 2*size-1 so a pooled array holds
                    // no entries; slots 0 and 1 are then taken by the link and the hash array.
                    for (int i = (size << 1) - 1; i >= 2; i--) {
                        array2[i] = null;
                    }
                    d = array2;
                    e++;
                }
            }
        } else if (hashes2.length == 4) {
            synchronized (a.class) {
                if (c_2 < 10) {
                    array2[0] = b;
                    array2[1] = hashes2;
                    for (int i2 = (size << 1) - 1; i2 >= 2; i2--) {
                        array2[i2] = null;
                    }
                    b = array2;
                    c_2++;
                }
            }
        }
    }

    /**
     * Starts with c.a and c.c as its arrays and no entries; e is not called until space is needed.
     */
    public l() {
        this.f_2 = c.a;
        this.g = c.c;
        this.h = 0;
    }

    /**
     * A capacity of 0 behaves like the no-argument constructor; any other value goes through e,
     * which can reuse pooled arrays when it is 4 or 8.
     */
    public l(int capacity) {
        if (capacity == 0) {
            this.f_2 = c.a;
            this.g = c.c;
        } else {
            e(capacity);
        }
        this.h = 0;
    }

    /**
     * Offers the arrays to the pools before swapping in c.a and c.c; an already empty map is left
     * as it is.
     */
    public void clear() {
        if (this.h != 0) {
            a(this.f_2, this.g, this.h);
            this.f_2 = c.a;
            this.g = c.c;
            this.h = 0;
        }
    }

    /**
     * Grows only when f_2 is shorter than minimumCapacity. The old arrays are saved before e
     * replaces the fields, the h live entries are copied across, and the old arrays are then
     * offered to the pools.
     */
    public void a(int minimumCapacity) {
        if (this.f_2.length < minimumCapacity) {
            int[] ohashes = this.f_2;
            Object[] oarray = this.g;
            e(minimumCapacity);
            if (this.h > 0) {
                System.arraycopy(ohashes, 0, this.f_2, 0, this.h);
                System.arraycopy(oarray, 0, this.g, 0, this.h << 1);
            }
            a(ohashes, oarray, this.h);
        }
    }

    public boolean containsKey(Object key) {
        return a(key) >= 0;
    }

    /**
     * Sends null keys to the hash-0 search because null has no hashCode.
     */
    public int a(Object key) {
        return key == null ? a() : a(key, key.hashCode());
    }

    /**
     * Scans the value slots, which sit at the odd positions of g, and returns the entry index of
     * the first match or -1. For example, a match at g slot 5 gives entry 2. This is linear in h,
     * unlike key lookup.
     */
    int b(Object value) {
        int end = this.h * 2;
        Object[] array2 = this.g;
        if (value == null) {
            for (int i = 1; i < end; i += 2) {
                if (array2[i] == null) {
                    return i >> 1;
                }
            }
        } else {
            for (int i2 = 1; i2 < end; i2 += 2) {
                if (value.equals(array2[i2])) {
                    return i2 >> 1;
                }
            }
        }
        return -1;
    }

    public boolean containsValue(Object value) {
        return b(value) >= 0;
    }

    public V get(Object key) {
        int index = a(key);
        // Gives null both for a missing key and for a key stored with a null value.
        return index >= 0 ? (V) this.g[(index << 1) + 1] : null;
    }

    /**
     * index is an entry position from 0 to h-1; its key sits at g[2*index].
     */
    public K b(int index) {
        return (K) this.g[index << 1];
    }

    public V c(int index) {
        return (V) this.g[(index << 1) + 1];
    }

    /**
     * Replaces the value of entry index in place and returns the previous one; the key and the
     * order do not change.
     */
    public V a(int index, V value) {
        int index2 = (index << 1) + 1;
        V old = (V) this.g[index2];
        this.g[index2] = value;
        return old;
    }

    public boolean isEmpty() {
        return this.h <= 0;
    }

    public V put(K key, V value) {
        int index;
        int hash;
        if (key == null) {
            index = a();
            hash = 0;
        } else {
            hash = key.hashCode();
            index = a(key, hash);
        }
        // An existing key keeps its slot, and only its value is replaced and the old one returned.
        if (index >= 0) {
            int index2 = (index << 1) + 1;
            V old = (V) this.g[index2];
            this.g[index2] = value;
            return old;
        }
        // index ^ -1 is the same as ~index, so this recovers the insert position encoded by the
        // lookup.
        int index3 = index ^ -1;
        // When the arrays are full, the new capacity is 4 below 4 entries, 8 from 4 to 7, and 1.5
        // times h from 8 on. For example, h=8 gives 12 and h=12 gives 18.
        if (this.h >= this.f_2.length) {
            int n = 4;
            if (this.h >= 8) {
                n = this.h + (this.h >> 1);
            } else if (this.h >= 4) {
                n = 8;
            }
            int[] ohashes = this.f_2;
            Object[] oarray = this.g;
            e(n);
            if (this.f_2.length > 0) {
                System.arraycopy(ohashes, 0, this.f_2, 0, ohashes.length);
                System.arraycopy(oarray, 0, this.g, 0, oarray.length);
            }
            // The old arrays are offered to the pools only after their contents have been copied
            // out.
            a(ohashes, oarray, this.h);
        }
        // Shifts the entries from index3 up by one slot in both arrays. For example, with h=3 and
        // index3=1, entries 1 and 2 move to 2 and 3.
        if (index3 < this.h) {
            System.arraycopy(this.f_2, index3, this.f_2, index3 + 1, this.h - index3);
            System.arraycopy(this.g, index3 << 1, this.g, (index3 + 1) << 1, (this.h - index3) << 1);
        }
        this.f_2[index3] = hash;
        this.g[index3 << 1] = key;
        this.g[(index3 << 1) + 1] = value;
        this.h++;
        return null;
    }

    public V remove(Object key) {
        int index = a(key);
        return index >= 0 ? d(index) : null;
    }

    /**
     * Removes the entry at index and returns its value. Removing the last entry releases the
     * arrays to the pools and resets the map to c.a and c.c.
     */
    public V d(int index) {
        V old = (V) this.g[(index << 1) + 1];
        if (this.h <= 1) {
            a(this.f_2, this.g, this.h);
            this.f_2 = c.a;
            this.g = c.c;
            this.h = 0;
        } else if (this.f_2.length <= 8 || this.h >= this.f_2.length / 3) {
            this.h--;
            if (index < this.h) {
                System.arraycopy(this.f_2, index + 1, this.f_2, index, this.h - index);
                System.arraycopy(this.g, (index + 1) << 1, this.g, index << 1, (this.h - index) << 1);
            }
            this.g[this.h << 1] = null;
            this.g[(this.h << 1) + 1] = null;
        } else {
            // Shrinks to 8, or to 1.5 times h when h is above 8. For example, with capacity 30 and
            // h=9, 9 is below 10, so n=13; h then drops to 8 and both halves are copied around
            // index.
            int n = 8;
            if (this.h > 8) {
                n = this.h + (this.h >> 1);
            }
            int[] ohashes = this.f_2;
            Object[] oarray = this.g;
            e(n);
            this.h--;
            // Copies the entries before index and then the entries after it, so the removed entry
            // is skipped.
            if (index > 0) {
                System.arraycopy(ohashes, 0, this.f_2, 0, index);
                System.arraycopy(oarray, 0, this.g, 0, index << 1);
            }
            if (index < this.h) {
                System.arraycopy(ohashes, index + 1, this.f_2, index, this.h - index);
                System.arraycopy(oarray, (index + 1) << 1, this.g, index << 1, (this.h - index) << 1);
            }
        }
        return old;
    }

    public int size() {
        return this.h;
    }

    /**
     * Equal to any Map with the same size in which every key maps to an equal value. A null value
     * also needs containsKey to tell a missing key from a null value. A NullPointerException or
     * ClassCastException raised by the other map counts as unequal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof Map) {
            Map<?, ?> map = (Map) object;
            if (size() != map.size()) {
                return false;
            }
            int i = 0;
            while (i < this.h) {
                try {
                    K key = b(i);
                    V mine = c(i);
                    Object theirs = map.get(key);
                    if (mine == null) {
                        if (theirs != null || !map.containsKey(key)) {
                            return false;
                        }
                    } else if (!mine.equals(theirs)) {
                        return false;
                    }
                    i++;
                } catch (NullPointerException e) {
                    return false;
                } catch (ClassCastException e2) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Adds keyHash ^ valueHash over all entries, using the stored hash, which is 0 for a null key.
     * v steps through the odd value slots of g alongside i.
     */
    @Override
    public int hashCode() {
        int[] hashes2 = this.f_2;
        Object[] array2 = this.g;
        int result = 0;
        int i = 0;
        int v = 1;
        int s = this.h;
        while (i < s) {
            Object value = array2[v];
            result += hashes2[i] ^ (value == null ? 0 : value.hashCode());
            i++;
            v += 2;
        }
        return result;
    }

    /**
     * Prints entries as {k=v, k=v}; a key or value that is this map itself is shown as (this Map),
     * so the map does not print itself recursively.
     */
    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder buffer = new StringBuilder(this.h * 28);
        buffer.append('{');
        for (int i = 0; i < this.h; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            K key = b(i);
            if (key != this) {
                buffer.append(key);
            } else {
                buffer.append("(this Map)");
            }
            buffer.append('=');
            V value = c(i);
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
