/*
 * Three JUnit tests put int keys and values into m and compare what comes back by key, by position
 * and as text, after replacement, removal and reinsertion, growth from capacity 2, cloning and
 * self-reference.
 */
package android.support.v4.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SparseMapTest {
    @Test
    public void mapsIntKeysToValuesInKeyOrder() {
        m map = new m();
        map.b(30, "c");
        map.b(10, "a");
        map.b(20, "b");
        // A second value for 20 is expected to replace the first, so the count stays 3 and "B" is
        // read back.
        map.b(20, "B");
        assertEquals(3, map.b());
        assertEquals("B", map.a(20));
        assertEquals("none", map.a(40, "none"));
        // Position 0 holds the smallest key, 10, though 30 went in first; position 2 holds 30's
        // value.
        assertEquals(10, map.d(0));
        assertEquals("c", map.e(2));
        assertEquals(1, map.f(20));
        assertTrue(map.f(25) < 0);
        assertEquals("{10=a, 20=B, 30=c}", map.toString());
        map.c();
        assertEquals(0, map.b());
        assertEquals("{}", map.toString());
    }

    @Test
    public void removalMarksSlotsThatReadsByPositionCompact() {
        m map = new m();
        for (int key = 1; key <= 5; key++) {
            map.b(key, "v" + key);
        }
        // Key 2 is removed twice by b and key 4 once by c; the second removal of 2 must not fail.
        map.b(2);
        map.c(4);
        map.b(2);
        assertNull(map.a(2));
        // A key put back into its own marked slot takes it again.
        map.b(4, "back");
        assertEquals(4, map.b());
        // With 2 gone, positions skip it: position 1 is key 3, position 2 holds 4's new value, and
        // key 5 is at position 3.
        assertEquals(3, map.d(1));
        assertEquals("back", map.e(2));
        assertEquals(3, map.f(5));
        assertEquals("{1=v1, 3=v3, 4=back, 5=v5}", map.toString());
    }

    @Test
    public void growsPastItsCapacityAndClonesApart() {
        m map = new m(2);
        for (int key = 100; key > 0; key--) {
            map.b(key, key);
        }
        map.b(50);
        map.b(200, 200);
        // 100 keys, less 50, plus 200, leaves 100.
        assertEquals(100, map.b());
        assertEquals(200, map.a(200));
        // Changes to the copy must not reach map: 1 and 100 keep their values there while the copy
        // has 99 keys.
        m copy = map.a();
        copy.b(1, "changed");
        copy.b(100);
        assertEquals(1, map.a(1));
        assertEquals(100, map.a(100));
        assertEquals(99, copy.b());
        m self = new m(0);
        self.b(1, self);
        assertEquals("{1=(this Map)}", self.toString());
    }
}
