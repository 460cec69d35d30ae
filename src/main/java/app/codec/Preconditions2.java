package app.codec;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import visionutil.KeyedCache;
import visionutil.LoggingOptionsBuilder;

public final class Preconditions2 {
    public static KeyedCache instanceCache;

    /**
     * Replaces each %s in str with the next argument in order and appends leftover arguments in
     * square brackets. Example: ("a%sb", 1, 2) gives "a1b [2]". objArr is overwritten with the
     * string forms. A null str or objArr throws NullPointerException.
     */
    public static String lenientFormat(@CheckForNull String str, @CheckForNull Object... objArr) {
        int length;
        Object obj;
        int argIndex = 0;
        int i2 = 0;
        while (true) {
            length = objArr.length;
            if (i2 >= length) {
                break;
            }
            Object obj2 = objArr[i2];
            if (obj2 == null) {
                obj = "null";
            } else {
                try {
                    obj = obj2.toString();
                } catch (Exception e) {
                    String name = obj2.getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(obj2));
                    String objectId = new StringBuilder(name.length() + 1 + String.valueOf(hexString).length()).append(name).append('@').append(hexString).toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    String valueOf = String.valueOf(objectId);
                    logger.logp(level, "com.google.common.base.Strings", "lenientToString", valueOf.length() != 0 ? "Exception during lenientFormat for ".concat(valueOf) : new String("Exception during lenientFormat for "), (Throwable) e);
                    String name2 = e.getClass().getName();
                    StringBuilder sb2 = new StringBuilder(String.valueOf(objectId).length() + 9 + name2.length());
                    android.support.v4.media.c_2.h(sb2, "<", objectId, " threw ", name2);
                    obj = sb2.append(">").toString();
                }
            }
            objArr[i2] = obj;
            i2++;
        }
        // Capacity guess of 16 characters per argument plus the template length.
        StringBuilder sb3 = new StringBuilder(length * 16 + str.length());
        int size = 0;
        while (true) {
            length = objArr.length;
            if (argIndex >= length) {
                break;
            }
            // Only the exact two-character %s counts; other % sequences are copied unchanged.
            int placeholder = str.indexOf("%s", size);
            if (placeholder == -1) {
                break;
            }
            sb3.append(str, size, placeholder);
            sb3.append(objArr[argIndex]);
            size = placeholder + 2;
            argIndex++;
        }
        sb3.append(str, size, str.length());
        // Reached only when there are more arguments than placeholders.
        if (argIndex < length) {
            sb3.append(" [");
            sb3.append(objArr[argIndex]);
            int i4 = argIndex + 1;
            while (true) {
                Object[] objArr2 = objArr;
                if (i4 >= objArr2.length) {
                    break;
                }
                sb3.append(", ");
                sb3.append(objArr2[i4]);
                i4++;
            }
            sb3.append(']');
        }
        return sb3.toString();
    }

    /**
     * Returns the cached logger for these options, creating the cache on first use under the class
     * lock. A null name throws NullPointerException with "Null libraryName".
     */
    public static LibraryLogger getInstance(String str) {
        LibraryLogger logger;
        synchronized (Preconditions2.class) {
            LoggingOptionsBuilder builder = new LoggingOptionsBuilder();
            if (str != null) {
                builder.libraryName = str;
                builder.enabled = Boolean.TRUE;
                builder.mode = 1;
                LoggingOptions options = builder.build();
                synchronized (Preconditions2.class) {
                    if (instanceCache == null) {
                        instanceCache = new KeyedCache(2);
                    }
                    logger = (LibraryLogger) instanceCache.get(options);
                }
                return logger;
            }
            throw new NullPointerException("Null libraryName");
        }
    }

    /**
     * Picks the narrowest array whose unsigned entries can hold the slot values: byte up to 256
     * slots, short up to 65536, int beyond. size must be a power of two from 2 to 2^30, else
     * IllegalArgumentException.
     */
    public static Object newTable(int size) {
        if (size >= 2 && size <= 1073741824 && Integer.highestOneBit(size) == size) {
            if (size <= 256) {
                return new byte[size];
            }
            if (size <= 65536) {
                return new short[size];
            }
            return new int[size];
        }
        throw new IllegalArgumentException(android.support.v4.media.c_2.d(52, "must be power of 2 between 2^1 and 2^30: ", size));
    }

    /**
     * Example: 10 gives (10+1)*4 = 44, while 32 gives (32+1)*2 = 66.
     */
    public static int computeTableSize(int size) {
        return (size + 1) * (size < 32 ? 4 : 2);
    }

    /**
     * Removes every element of collection from set and reports whether set changed. It iterates
     * the argument unless the argument is a Set larger than set; in that case it walks set and
     * asks contains.
     */
    public static boolean removeAll(Set set, Collection collection) {
        // Throws NullPointerException early on a null collection.
        collection.getClass();
        if (collection instanceof MultisetView) {
            collection = ((MultisetView) collection).elementSet();
        }
        if (!(collection instanceof Set) || collection.size() <= set.size()) {
            boolean removed = false;
            for (Object element : collection) {
                removed |= set.remove(element);
            }
            return removed;
        }
        Iterator it = set.iterator();
        boolean modified = false;
        while (it.hasNext()) {
            if (collection.contains(it.next())) {
                it.remove();
                modified = true;
            }
        }
        return modified;
    }

    // Unlinks the matching entry from its bucket chain and returns its index, or -1 if there is none.
    public static int findIndex(@NullableDecl Object obj, @NullableDecl Object obj2, int mask, Object table, int[] entries, Object[] keys, @NullableDecl Object[] values) {
        // Low hash bits pick the bucket. The high bits are kept in each entry next to its link, so
        // most mismatches are rejected before equals. Example: mask 0xF and hash 0x1234 give
        // bucket 4 and prefix 0x1230.
        int hash = HashMixer.smear(obj);
        int tableIndex = hash & mask;
        // Table slots and links hold entry index plus one, so 0 means an empty bucket or the end
        // of a chain.
        int next = getTableEntry(tableIndex, table);
        if (next == 0) {
            return -1;
        }
        int hashPrefixMask = ~mask;
        int hashPrefix = hash & hashPrefixMask;
        int lastEntryIndex = -1;
        while (true) {
            int entryIndex = next - 1;
            int entry = entries[entryIndex];
            // A null values array matches on the key alone; otherwise key and value must both
            // match.
            if ((entry & hashPrefixMask) == hashPrefix && Preconditions.equal(obj, keys[entryIndex])
                    && (values == null || Preconditions.equal(obj2, values[entryIndex]))) {
                int newNext = entry & mask;
                if (lastEntryIndex == -1) {
                    setTableEntry(tableIndex, table, newNext);
                } else {
                    // Replaces only the predecessor's link bits and keeps its hash prefix.
                    entries[lastEntryIndex] = (newNext & mask) | (entries[lastEntryIndex] & hashPrefixMask);
                }
                return entryIndex;
            }
            next = entry & mask;
            if (next == 0) {
                return -1;
            }
            lastEntryIndex = entryIndex;
        }
    }

    /**
     * Byte and short slots are read unsigned, giving ranges 0 to 255 and 0 to 65535.
     */
    public static int getTableEntry(int index, Object obj) {
        if (obj instanceof byte[]) {
            return ((byte[]) obj)[index] & 0xff;
        }
        if (obj instanceof short[]) {
            return ((short[]) obj)[index] & 65535;
        }
        return ((int[]) obj)[index];
    }

    public static void setTableEntry(int index, Object obj, int i3) {
        // Values are cut to 8 or 16 bits to match the table type; getTableEntry reads them back
        // unsigned.
        if (obj instanceof byte[]) {
            ((byte[]) obj)[index] = (byte) i3;
        } else if (obj instanceof short[]) {
            ((short[]) obj)[index] = (short) i3;
        } else {
            ((int[]) obj)[index] = i3;
        }
    }
}
