/*
 * Drives the map class l with forty string keys, a null key and colliding keys, keeping a
 * java.util.HashMap in step, then checks that both hold the same entries, compare equal with the
 * same hash code, and that f_2 shrinks after most entries go and after clear.
 */
package android.support.v4.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;

public class ArrayMapTest {
    // Keys that share one hash code but are not equal.
    static class Clash {
        final String name;

        Clash(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Clash && ((Clash) other).name.equals(name);
        }

        @Override
        public int hashCode() {
            // A fixed hash makes every Clash key collide, so only equals can tell them apart.
            return 7;
        }
    }

    @Test
    public void putGetRemoveWithEqualHashesGrowthAndShrinking() {
        l<Object, Integer> map = new l<Object, Integer>();
        HashMap<Object, Integer> expected = new HashMap<Object, Integer>();
        for (int i = 0; i < 40; i++) {
            map.put("k" + i, i);
            expected.put("k" + i, i);
        }
        assertEquals(40, map.size());
        assertEquals(40, map.f_2.length);
        assertEquals(Integer.valueOf(17), map.get("k17"));
        assertEquals(Integer.valueOf(17), map.put("k17", 170));
        map.put(null, -1);
        assertEquals(Integer.valueOf(-1), map.get(null));
        assertTrue(map.containsValue(170));

        // Removing the middle key of three colliding ones checks that its neighbours are still
        // found.
        map.put(new Clash("a"), 1);
        map.put(new Clash("b"), 2);
        map.put(new Clash("c"), 3);
        assertEquals(Integer.valueOf(2), map.remove(new Clash("b")));
        assertEquals(Integer.valueOf(1), map.get(new Clash("a")));
        assertEquals(Integer.valueOf(3), map.get(new Clash("c")));
        assertNull(map.get(new Clash("b")));

        // Undoes the extra keys and restores k17 to 17, so map and expected hold the same forty
        // entries again.
        map.remove(null);
        map.remove(new Clash("a"));
        map.remove(new Clash("c"));
        map.put("k17", 17);
        assertEquals(expected, new HashMap<Object, Integer>() {
            {
                for (int i = 0; i < map.size(); i++) put(map.b(i), map.c(i));
            }
        });
        // Equality and hash code are checked against the HashMap, not only contents read position
        // by position.
        assertTrue(map.equals(expected));
        assertEquals(expected.hashCode(), map.hashCode());

        // Removing k0 to k29 leaves k30 to k39, ten entries.
        for (int i = 0; i < 30; i++) map.remove("k" + i);
        assertEquals(10, map.size());
        assertTrue(map.f_2.length < 40);
        assertEquals(Integer.valueOf(35), map.get("k35"));
        assertFalse(map.containsKey("k3"));
        map.clear();
        assertTrue(map.isEmpty());
        // An identity check: after clear f_2 must be the very object c.a.
        assertSame(c.a, map.f_2);
    }
}
