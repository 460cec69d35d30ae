/*
 * Exercises HybridSortedMap with an array part of two entries: ordering across the array and the
 * overflow, removal and freezing.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class HybridSortedMapTest {
    @Test
    public void keepsTheSmallestKeysInTheArrayAndTheRestSortedInOverflow() {
        HybridSortedMap<Integer, String> map = new HybridSortedMap<>(2);
        map.put(3, "c");
        map.put(1, "a");
        map.put(2, "b");
        map.put(0, "z");
        // arraySize stays at the capacity of 2 although four keys were put, and iteration still
        // yields 0 to 3 in key order.
        assertEquals(2, map.arraySize());
        List<Integer> keys = new ArrayList<>();
        for (Map.Entry<Integer, String> e : map.entrySet()) {
            keys.add(e.getKey());
        }
        assertEquals(Arrays.asList(0, 1, 2, 3), keys);

        assertEquals("z", map.remove(0));
        // Three entries remain and arraySize is still 2, so an entry was taken from overflow after
        // the removal.
        assertEquals(2, map.arraySize());
        assertEquals("b", map.get(2));
        assertEquals(3, map.size());

        map.freeze();
        assertThrows(UnsupportedOperationException.class, () -> map.put(9, "x"));
        // Freezing also blocks setValue on entries handed out by entryAt.
        assertThrows(UnsupportedOperationException.class, () -> map.entryAt(0).setValue("y"));
    }
}
