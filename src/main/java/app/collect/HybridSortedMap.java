/*
 * Keeps a sorted map whose smallest keys sit in a sorted list of at most arrayCapacity entries,
 * searched by binary search, while larger keys spill into a TreeMap. put and removeAt keep the
 * list full before anything reaches the overflow, and they keep every overflow key above every
 * list key. Inserting below the list's top evicts its last entry to the overflow, and removing
 * from the list pulls the overflow's first entry back. Both stores start as shared empty
 * collections and are swapped for real ones on first write. freeze makes put, remove, clear and
 * removeAt throw through checkMutable.
 */
package app.collect;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class HybridSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {

	public static final int ORIGIN = 0;

	/**
	 * Maximum list length; with 0, binarySearch returns -1, so position 0 is already at capacity
	 * and every put goes to the overflow.
	 */
	public final int arrayCapacity;
	
	public List<ArrayEntry> entries;
	
	public Map<K, V> overflow;
	
	/**
	 * Descending view of the overflow once sortedOverflow creates the TreeMap, so it follows the
	 * overflow's later changes.
	 */
	public Map<K, V> reverseOverflow;

	public boolean frozen;

	public volatile EntrySetView entrySetView;

	@Override
	public final boolean containsKey(Object key) {
		@SuppressWarnings("unchecked")
		K k = (K) key;
		// A miss in the list still needs the overflow check, because keys above the list's top
		// live there.
		return binarySearch(k) >= ORIGIN || overflow.containsKey(k);
	}
	
	@Override
	public final boolean equals(Object object) {

		if (this == object) {
			return true;
		} else if (!(object instanceof HybridSortedMap)) {
			return super.equals(object);
		}
		
		@SuppressWarnings("unchecked")
		HybridSortedMap<K, V> that = (HybridSortedMap<K, V>) object;
		
		final int size = this.size();

		if (size != that.size()) {
			return false;
		}
		
		final int arraySize = this.arraySize();
		
		// Equal sizes with a different split mean the same mappings can sit in different stores,
		// so comparison falls back to entry-set equality.
		if (arraySize != that.arraySize()) {
			return this.entrySet().equals(that.entrySet());
		}
		
		// With the same split, both lists are sorted, so comparing entries position by position is
		// enough.
		for (int index = 0; index < arraySize; ++index) {
			if (!this.entryAt(index).equals(that.entryAt(index))) {
				return false;
			}
		}
			
		if (arraySize != size) {
			return this.overflow.equals(that.overflow);
		}
		
		return true;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public final V get(Object key) {
		
		K k = (K) key;
		
		final int index = binarySearch(k);
		
		return (index >= ORIGIN) ? (V) entries.get(index).value : overflow.get(k);
    }
	
	@Override
	public final int hashCode() {
		// Adds each list entry's hash and, when the overflow is non-empty, the overflow map's own
		// hash.
		int result = ORIGIN;
		for (
				int index = ORIGIN;
						index < arraySize();
						++index) {
			result += entries.get(index).hashCode();
		}
		if (overflow.size() > ORIGIN) {
			result += overflow.hashCode();
		}
		return result;
	}

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final V put(K key, V value) {
    	
		checkMutable();
		
		final int index = binarySearch(key);
		
		if (index >= ORIGIN) {
			return (V) entries.get(index).setValue(value);
		}
    	
		checkMutable();
		
		// The first insert into the list replaces the immutable empty list with an ArrayList sized
		// to the capacity.
		if (entries.isEmpty() && !(entries instanceof ArrayList)) {
			entries = new ArrayList<>(arrayCapacity);
		}
		
		// Decodes the insertion point; for keys [10,20,30], searching 25 gives -3, so position is
		// 2.
		int position = -(index + 1);
		
		// A position at or past capacity means the list is full and the key exceeds every list
		// key; with capacity 3 and [10,20,30], key 40 gives position 3.
		if (position >= arrayCapacity) {
			return sortedOverflow().put(key, value);
		}
		
		// The array is full: its last entry moves to the overflow map.
		if (arraySize() == arrayCapacity) {
			// For example, with capacity 3 and [10,20,30], putting 15 moves 30 to the overflow and
			// the list becomes [10,15,20].
			ArrayEntry replaced = entries.remove(arrayCapacity - 1);
			((Map) sortedOverflow()).put(replaced.key, replaced.value);
		}

    	entries.add(position, new ArrayEntry(this, key, value));
    	
		return null;
    }
    
    @Override
    public final V remove(Object key) {
    	
		checkMutable();
		
		@SuppressWarnings("unchecked")
    	K k = (K) key;

    	final int index = binarySearch(k);
    	
    	// Removing from the list goes through removeAt so the list is refilled; an empty overflow
    	// returns null without calling remove on it.
    	return (index >= ORIGIN)
				? removeAt(index)
    			: overflow.isEmpty()
    					? null
    					: overflow.remove(k);
    }
    
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Set<java.util.Map.Entry<K, V>> entrySet() {
        // Created on the first entrySet call and reused afterwards.
        if (entrySetView == null) {
            entrySetView = new EntrySetView(this);
        }
        return (Set<java.util.Map.Entry<K, V>>) (Set) entrySetView;
    }
    
    @Override
    public final void clear() {
		checkMutable();
		if (!entries.isEmpty()) {
			entries.clear();
		}
		if (!overflow.isEmpty()) {
			overflow.clear();
		}
    }

    @Override
    public final int size() {
    	return arraySize() + overflow.size();
    }

	public HybridSortedMap(int arrayCapacity) {
		this.arrayCapacity = arrayCapacity;
		// Shared immutable empties until the first write, when put and sortedOverflow swap in an
		// ArrayList and a TreeMap.
		this.entries = Collections.<ArrayEntry>emptyList();
		this.overflow = Collections.<K, V>emptyMap();
		this.reverseOverflow = Collections.<K, V>emptyMap();
	}

	// Returns the index of the key, or -(insertion point + 1) when it is not in the array.
	@SuppressWarnings("unchecked")
	public final int binarySearch(K key) {
		
		int floor = ORIGIN;
		int ceil = arraySize() - 1;
		
		if (ceil >= ORIGIN) {
			final int comparison = key.compareTo((K) entries.get(ceil).key);
			if (comparison > ORIGIN) {
				// Checking the last entry first means appending in ascending order costs one
				// comparison; -(ceil + 2) encodes insertion point ceil + 1, the list size.
				return -(ceil + 2);
			} else if (comparison == ORIGIN) {
				return ceil;
			}
		}
		
		while (floor <= ceil) {
	        final int mid = (floor + ceil) / 2;
            final ArrayEntry entry = entries.get(mid);
	        final int comparison = key.compareTo((K) entry.key);
	        if (comparison < ORIGIN) {
	        	ceil = mid - 1;
	        } else if (comparison > ORIGIN) {
	            floor = mid + 1;
            } else {
                return mid;
            }
        }
		// floor is where the key would be inserted; for [10,20,30] and 25 the loop ends with floor
		// 2, giving -3.
		return -(floor + 1);
	}
	
	@SuppressWarnings("unchecked")
	public final V removeAt(int index) {
		checkMutable();
		V removed = (V) entries.remove(index).value;
    	if (!overflow.isEmpty()) {
    		// The overflow's smallest key exceeds every remaining list key, so appending it keeps
    		// the list sorted and back at full length.
    		final Iterator<Entry<K, V>> entries = sortedOverflow().entrySet().iterator();
    		final Entry<K, V> overflowEntry = entries.next();
    		this.entries.add(new ArrayEntry(this, overflowEntry.getKey(), overflowEntry.getValue()));
    		entries.remove();
    	}
		return removed;
	}	
	
    @SuppressWarnings("unchecked")
	public final SortedMap<K, V> sortedOverflow() {
        checkMutable();
        // Creates the TreeMap only while overflow is still the initial empty map, and checkMutable
        // makes this throw once frozen.
        if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
			overflow = (Map<K, V>) new TreeMap<K, V>();
			reverseOverflow = ((TreeMap<K, V>) overflow).descendingMap();
        }
        return (SortedMap<K, V>) overflow;
    }
    
	public void freeze() {
		if (!frozen) {
			// Wraps both overflow maps read-only; the list itself is not wrapped, so mutators
			// depend on checkMutable, and the frozen flag makes this run once.
			overflow = overflow.isEmpty()
					? Collections.<K, V>emptyMap()
					: Collections.<K, V>unmodifiableMap(overflow);
			reverseOverflow = reverseOverflow.isEmpty()
					? Collections.<K, V>emptyMap()
					: Collections.<K, V>unmodifiableMap(reverseOverflow);
			frozen = true;
		}
	}
	   
	@SuppressWarnings("unchecked")
	public final Map.Entry<K, V> entryAt(int index) {
		return entries.get(index);
	}
	
	public final int arraySize() {
		return entries.size();
	}
	
	@SuppressWarnings({"unchecked", "rawtypes"})
	public final Iterable<Map.Entry<K, V>> overflowEntries() {
		// An empty overflow yields an empty list; otherwise it returns the overflow's live entry
		// set, in ascending key order for the TreeMap.
		return overflow.isEmpty()
				? Collections.<Map.Entry<K, V>>emptyList()
				: overflow.entrySet();	
	}
	
	public final void checkMutable() {
		if (frozen) {
			throw new UnsupportedOperationException();
		}
	}
}
