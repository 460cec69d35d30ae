/*
 * Exposes a CompactHashMap's key-value pairs as a live Set whose reads and removals act on that
 * map. Every method except size and clear first asks the map for a delegate map and forwards to
 * that map's entry set when there is one. Otherwise it works on the map's own arrays, size and
 * metadata, and matches an entry only when key and value both agree.
 */
package app.codec;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class EntrySetView extends AbstractSet<Map.Entry> {
   /**
    * This is the view's only state, so later changes to the map show through the view at once.
    */
   public final CompactHashMap backingMap;

   public EntrySetView(CompactHashMap compactHashMap) {
      this.backingMap = compactHashMap;
   }

   @Override
   public final void clear() {
      this.backingMap.clear();
   }

   @Override
   public final boolean contains(@NullableDecl Object candidate) {
      Map delegate = this.backingMap.delegateOrNull();
      if(delegate != null) {
         return delegate.entrySet().contains(candidate);
      } else if(candidate instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry)candidate;
         CompactHashMap map = this.backingMap;
         int index = map.indexOf(entry.getKey());
         // indexOf gives -1 for an absent key. A present key still fails unless the value at the
         // same index equals the entry's value, so (k, v2) is not contained when k maps to v1.
         return index != -1 && Preconditions.equal(this.backingMap.values[index], entry.getValue());
      } else {
         return false;
      }
   }

   @Override
   public final Iterator<Map.Entry> iterator() {
      CompactHashMap map = this.backingMap;
      Map delegate = map.delegateOrNull();
      return delegate != null?delegate.entrySet().iterator():new EntryIterator(map);
   }

   @Override
   public final boolean remove(@NullableDecl Object candidate) {
      Map delegate = this.backingMap.delegateOrNull();
      if(delegate != null) {
         return delegate.entrySet().remove(candidate);
      } else if(candidate instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry)candidate;
         // While the map reports that it still needs its arrays allocated, there is nothing to
         // remove and the arrays below are never read.
         if(this.backingMap.needsAllocArrays()) {
            return false;
         } else {
            // The low five bits of the metadata hold the table size's power of two.
            int tableSize = 1 << (this.backingMap.metadata & 31);
            CompactHashMap map = this.backingMap;
            // The mask is tableSize - 1; for example, low bits 4 give 16 slots and mask 15.
            // findIndex matches key and value together and gives -1 when that pair is absent.
            int index = Preconditions.findIndex(entry.getKey(), entry.getValue(), tableSize - 1, map.table, map.entries, map.keys, map.values);
            if(index == -1) {
               return false;
            } else {
               // moveLastEntry runs while size still counts the removed entry, and the size drop
               // comes after it.
               this.backingMap.moveLastEntry(index, tableSize - 1);
               CompactHashMap owner = this.backingMap;
               --owner.size;
               // Adding 32 advances the bits above the low five and leaves the table-size bits
               // alone: metadata 36 (low bits 4) becomes 68, still low bits 4.
               owner.metadata += 32;
               return true;
            }
         }
      } else {
         return false;
      }
   }

   @Override
   public final int size() {
      return this.backingMap.size();
   }
}
