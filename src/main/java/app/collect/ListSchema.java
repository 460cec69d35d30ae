/*
 * Handles list-typed message fields located by a raw offset, read and written through
 * MemoryAccess. makeImmutableAt either swaps the field for a read-only form or freezes it in
 * place. mergeListsAt appends another message's list at the same offset, after first replacing
 * read-only or frozen targets with writable lists that have room for both.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListSchema extends ListSchemaBase {
    /**
     * Runtime class of a JDK unmodifiable list; a field already of this class is treated as
     * read-only and left alone.
     */
    public static final Class<?> UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    @Override
    public final void makeImmutableAt(Object message, long offset) {
        List list = (List) MemoryAccess.getObject(message, offset);
        List readOnly;
        // A lazy view supplies its own read-only form, which is then stored back at the offset.
        if (list instanceof UnmodifiableListView) {
            readOnly = ((UnmodifiableListView) list).asReadOnly();
        } else {
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
                return;
            }
            // Proto lists are frozen in place instead of being wrapped.
            if (list instanceof IndexedList && list instanceof ProtoList) {
                ProtoList protoList = (ProtoList) list;
                if (protoList.isMutable()) {
                    protoList.makeImmutable();
                }
                return;
            }
            // Any other list is wrapped, so the field holds an unmodifiable view over the same
            // elements.
            readOnly = Collections.unmodifiableList(list);
        }
        MemoryAccess.putObject(offset, message, readOnly);
    }

    @Override
    public final void mergeListsAt(long offset, Object message, Object other) {
        List source = (List) MemoryAccess.getObject(other, offset);
        int size = source.size();
        List target = (List) MemoryAccess.getObject(message, offset);
        // An empty target is swapped for a new list sized for the source, of a kind matching the
        // old target.
        if (target.isEmpty()) {
            if (target instanceof UnmodifiableListView) {
                target = new LazyArrayList(size);
            } else if (target instanceof IndexedList && target instanceof ProtoList) {
                target = ((ProtoList) target).copyWithCapacity(size);
            } else {
                target = new ArrayList<>(size);
            }
            MemoryAccess.putObject(offset, message, target);
        } else {
            // Replace read-only or frozen lists with writable copies that have room for the source.
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(target.getClass())) {
                ArrayList arrayCopy = new ArrayList<>(target.size() + size);
                arrayCopy.addAll(target);
                target = arrayCopy;
                MemoryAccess.putObject(offset, message, target);
            } else if (!(target instanceof ReadOnlyLazyList)) {
                ProtoList protoList;
                if (target instanceof IndexedList && target instanceof ProtoList && !(protoList = (ProtoList) target).isMutable()) {
                    target = protoList.copyWithCapacity(target.size() + size);
                    MemoryAccess.putObject(offset, message, target);
                }
            } else {
                LazyArrayList lazyCopy = new LazyArrayList(target.size() + size);
                ReadOnlyLazyList readOnly = (ReadOnlyLazyList) target;
                lazyCopy.addAll(lazyCopy.size(), readOnly);
                target = lazyCopy;
                MemoryAccess.putObject(offset, message, target);
            }
        }
        // Worked cases: with an empty target and a source of 3, targetSize is 0, so the field is
        // set to the source list itself; with a target of 2 and a source of 3, the target gains
        // the 3 to hold 5; an empty source leaves the target as stored.
        int targetSize = target.size();
        int sourceSize = source.size();
        if (targetSize > 0 && sourceSize > 0) {
            target.addAll(source);
        }
        MemoryAccess.putObject(offset, message, targetSize > 0 ? target : source);
    }
}
