// Stand-in for Guava's compact hash map internals (CompactHashMap): open hashing over parallel arrays
package app.codec;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * table holds entry index + 1 per bucket (0 = empty); entries hold the hash bits above the mask
 * and the next entry index + 1 of the chain. The low five bits of metadata are log2 of the table
 * size, the rest count modifications in steps of 32.
 */
public abstract class CompactArrayMap extends AbstractMap {
    public Object table;
    public int[] entries;
    public Object[] keys;
    public Object[] values;
    public int metadata;
    public int size;

    /**
     * Always null in this stub and read by no method here, whereas Guava's CompactHashMap can
     * switch to a delegate map and then returns it.
     */
    public Map delegateOrNull() {
        return null;
    }

    public boolean needsAllocArrays() {
        return table == null;
    }

    public int indexOf(Object key) {
        if (needsAllocArrays()) {
            return -1;
        }
        int mask = (1 << (metadata & 31)) - 1;
        int hash = HashMixer.smear(key);
        int next = Preconditions.getTableEntry(hash & mask, table);
        while (next != 0) {
            int index = next - 1;
            if ((entries[index] & ~mask) == (hash & ~mask) && Preconditions.equal(key, keys[index])) {
                return index;
            }
            next = entries[index] & mask;
        }
        return -1;
    }

    @Override
    public Object get(Object key) {
        int index = indexOf(key);
        return index == -1 ? null : values[index];
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOf(key) != -1;
    }

    @Override
    public Object put(Object key, Object value) {
        if (needsAllocArrays()) {
            keys = new Object[4];
            values = new Object[4];
            entries = new int[4];
            rehash(4);
        }
        int index = indexOf(key);
        if (index != -1) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        index = size++;
        if (index == keys.length) {
            // Doubles the arrays in this stub, whereas Guava grows them by about half their
            // length.
            int capacity = Math.max(4, index * 2);
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
            entries = Arrays.copyOf(entries, capacity);
        }
        keys[index] = key;
        values[index] = value;
        int mask = (1 << (metadata & 31)) - 1;
        if (size > mask) {
            rehash(Preconditions.computeTableSize(mask));
        } else {
            // Links the new entry at the chain head here, whereas Guava's put appends it at the
            // chain's tail; lookups find the same entry either way.
            link(index, mask);
        }
        metadata += 32;
        return null;
    }

    // Puts entry index at the head of its bucket's chain.
    void link(int index, int mask) {
        int hash = HashMixer.smear(keys[index]);
        int bucket = hash & mask;
        entries[index] = (hash & ~mask) | Preconditions.getTableEntry(bucket, table);
        Preconditions.setTableEntry(bucket, table, index + 1);
    }

    void rehash(int tableSize) {
        table = Preconditions.newTable(tableSize);
        metadata = (metadata & ~31) | Integer.numberOfTrailingZeros(tableSize);
        for (int i = 0; i < size; i++) {
            link(i, tableSize - 1);
        }
    }

    @Override
    public Object remove(Object key) {
        if (needsAllocArrays()) {
            return null;
        }
        int mask = (1 << (metadata & 31)) - 1;
        int index = Preconditions.findIndex(key, null, mask, table, entries, keys, null);
        if (index == -1) {
            return null;
        }
        Object old = values[index];
        moveLastEntry(index, mask);
        size--;
        metadata += 32;
        return old;
    }

    /** Fills the unlinked slot dst with the last entry and relinks that entry there. */
    public void moveLastEntry(int dst, int mask) {
        int last = size - 1;
        if (dst < last) {
            keys[dst] = keys[last];
            values[dst] = values[last];
            entries[dst] = entries[last];
            int bucket = HashMixer.smear(keys[dst]) & mask;
            int next = Preconditions.getTableEntry(bucket, table);
            if (next == last + 1) {
                Preconditions.setTableEntry(bucket, table, dst + 1);
            } else {
                while ((entries[next - 1] & mask) != last + 1) {
                    next = entries[next - 1] & mask;
                }
                entries[next - 1] = (entries[next - 1] & ~mask) | (dst + 1);
            }
        }
        keys[last] = null;
        values[last] = null;
        entries[last] = 0;
    }

    @Override
    public void clear() {
        if (needsAllocArrays()) {
            return;
        }
        Arrays.fill(keys, null);
        Arrays.fill(values, null);
        Arrays.fill(entries, 0);
        size = 0;
        rehash(1 << (metadata & 31));
        metadata += 32;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Set keySet() {
        return new AbstractSet() {
            public Iterator iterator() {
                return new KeyIterator(CompactArrayMap.this);
            }

            public int size() {
                return size;
            }
        };
    }

    @Override
    public Collection values() {
        return new AbstractCollection() {
            public Iterator iterator() {
                return new ValueIterator(CompactArrayMap.this);
            }

            public int size() {
                return size;
            }
        };
    }
}
