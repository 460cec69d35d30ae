/*
 * Unit tests for CompactHashMap and its key, value and entry views, for ListBackedMultimap through
 * its backingMap and totalSize fields, and for MapValuesCollection. filled(n) builds the shared
 * fixture, so expected values follow from keys "k0" to "k(n-1)" mapped to the integers 0 to n-1.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.AbstractMap.SimpleEntry;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class CompactMapTest {
    private static CompactHashMap filled(int n) {
        CompactHashMap map = new CompactHashMap();
        for (int i = 0; i < n; i++) {
            map.put("k" + i, i);
        }
        return map;
    }

    @Test
    public void mapKeepsEveryEntryAcrossResizesAndRemovals() {
        // 300 entries plus a null key, which must count like any other key, give 301.
        CompactHashMap map = filled(300);
        map.put(null, "null key");
        assertEquals(301, map.size());
        // put returns the value it replaced: k7 held 7.
        assertEquals(7, map.put("k7", 70));
        for (int i = 0; i < 300; i += 2) {
            // Removing each even key returns its value, 150 removals in all; k7 is odd, so it
            // keeps 70.
            assertEquals(i == 0 ? 0 : i, map.remove("k" + i));
        }
        // A second removal of k0 finds nothing and returns null.
        assertNull(map.remove("k0"));
        // 301 minus 150 leaves the 150 odd keys plus the null key.
        assertEquals(151, map.size());
        assertEquals(70, map.get("k7"));
        for (int i = 1; i < 300; i += 2) {
            assertEquals(i == 7 ? 70 : i, map.get("k" + i));
        }
        assertEquals("null key", map.get(null));
        map.clear();
        assertTrue(map.isEmpty());
        assertFalse(map.containsKey("k1"));
    }

    @Test
    public void entrySetMatchesKeyAndValueTogether() {
        CompactHashMap map = filled(3);
        Set<Map.Entry> entries = map.entrySet();
        // contains needs both key and value to match: k1 with 2 is absent, and a bare key is not
        // an entry.
        assertTrue(entries.contains(new SimpleEntry<>("k1", 1)));
        assertFalse(entries.contains(new SimpleEntry<>("k1", 2)));
        assertFalse(entries.contains("k1"));
        // remove follows the same rule, so a mismatched value leaves k1 alone while the exact pair
        // removes it from the map itself.
        assertFalse(entries.remove(new SimpleEntry<>("k1", 2)));
        assertTrue(entries.remove(new SimpleEntry<>("k1", 1)));
        assertEquals(2, map.size());
        assertFalse(map.containsKey("k1"));
        assertEquals(2, map.get("k2"));
        // Removing from the entry view of an empty map returns false rather than throwing.
        assertFalse(new CompactHashMap().entrySet().remove(new SimpleEntry<>("k1", 1)));
    }

    @Test
    public void viewIteratorsVisitAllRemoveThroughAndFailFast() {
        CompactHashMap map = filled(10);
        Set<Object> seen = new HashSet<>();
        // Calls get during the walk and removes through the iterator: even values 0, 2, 4, 6 and 8
        // go, and 1, 3, 5, 7 and 9 stay.
        for (Iterator it = map.keySet().iterator(); it.hasNext(); ) {
            Object key = it.next();
            seen.add(key);
            if (((Integer) map.get(key)) % 2 == 0) {
                it.remove();
            }
        }
        // All ten keys are seen exactly once even though half were removed during the walk.
        assertEquals(10, seen.size());
        assertEquals(new HashSet<>(Arrays.asList(1, 3, 5, 7, 9)), new HashSet<>(map.values()));

        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // setValue on an iterated entry writes into the map, so k3 becomes -3.
            entry.setValue(-((Integer) entry.getValue()));
        }
        assertEquals(-3, map.get("k3"));

        Iterator values = map.values().iterator();
        values.next();
        // The value iterator's remove deletes the current entry, taking the size from 5 to 4; a
        // second remove without another next is refused.
        values.remove();
        assertThrows(IllegalStateException.class, values::remove);
        assertEquals(4, map.size());
        map.put("new", 0);
        // A new key added after the iterator was made makes its next call fail.
        assertThrows(ConcurrentModificationException.class, values::next);
    }

    @Test
    public void listMultimapAddsKeyWithFirstValueAndDropsItWithLast() {
        ListBackedMultimap multimap = new ListBackedMultimap(new CompactHashMap());
        // Asking for a key's values gives a live view without adding the key to backingMap.
        Collection values = multimap.getValues("k");
        assertFalse(multimap.backingMap.containsKey("k"));
        values.add("x");
        values.add("y");
        assertEquals(Arrays.asList("x", "y"), multimap.backingMap.get("k"));
        // totalSize counts values across all keys.
        assertEquals(2, multimap.totalSize);

        Iterator it = values.iterator();
        it.next();
        it.remove();
        it.next();
        it.remove();
        assertEquals(0, multimap.totalSize);
        // Removing the last value through the iterator drops the key and brings totalSize back to
        // 0.
        assertFalse(multimap.backingMap.containsKey("k"));
    }

    @Test
    public void multimapIteratorFailsWhenAnotherViewReplacedItsList() {
        ListBackedMultimap multimap = new ListBackedMultimap(new CompactHashMap());
        // stale is taken while k has no list, so its iterator starts with none.
        Collection stale = multimap.getValues("k");
        Iterator it = stale.iterator();
        multimap.getValues("k").add(5);
        // Adding through a second view creates the list that k lacked, so the first iterator fails
        // on its next hasNext.
        assertThrows(ConcurrentModificationException.class, it::hasNext);
        // The view itself looks the list up again, so reading stale afresh shows the added 5.
        assertEquals(Arrays.asList(5), Arrays.asList(stale.toArray()));
    }

    @Test
    public void valuesCollectionRemovesTheFirstMatchingEntry() {
        CompactHashMap map = filled(3);
        // Two keys, k1 and again, now both hold 1.
        map.put("again", 1);
        MapValuesCollection values = new MapValuesCollection<>(map);
        // remove drops only one matching entry: the size goes from 4 to 3, and 1 is still present.
        assertTrue(values.remove(1));
        assertEquals(3, map.size());
        assertTrue(values.contains(1));
        // removeAll takes the remaining 1 and the 2, returns true because the map changed, and
        // leaves only k0's 0.
        assertTrue(values.removeAll(Arrays.asList(1, 2)));
        assertEquals(Arrays.asList(0), Arrays.asList(values.toArray()));
    }
}
