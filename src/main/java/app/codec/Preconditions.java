/*
 * Static helpers plus a Transformer and an encoder registry. Index checks validate ranges and
 * build messages with lenientFormat; equal is the null-safe comparison other classes here rely on;
 * configure registers the record encoders with a Configurator; getInstance looks up loggers in a
 * lazily created KeyedCache under the class lock. The rest serve a chained hash table with compact
 * bucket arrays: newTable picks the array width, getTableEntry and setTableEntry read and write it
 * unsigned, and findIndex unlinks entries from chains kept in an entries array.
 */
package app.codec;

import com.google.android.datatransport.Transformer;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import registry.Configurator;
import visionutil.KeyedCache;
import visionutil.LoggingOptionsBuilder;

public final class Preconditions implements Transformer {

    public static void checkIndex(int index, int size) {
        // Valid range is 0 <= index < size. Index 5 with size 3 reports "index (5) must be less
        // than size (3)"; index -1 reports "index (-1) must not be negative".
        if (index < 0 || index >= size) {
            String description;
            if (index < 0) {
                description = lenientFormat("%s (%s) must not be negative", "index", index);
            } else if (size < 0) {
                throw new IllegalArgumentException(android.support.v4.media.c_2.d(26, "negative size: ", size));
            } else {
                description = lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(description);
        }
    }

    /**
     * Builds the message for a failed position check and returns it, except for a negative size,
     * which raises IllegalArgumentException; desc names the bad value, such as "start index".
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return lenientFormat("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException(android.support.v4.media.c_2.d(26, "negative size: ", size));
        } else {
            return lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    public static void checkPositionIndex(int index, int size) {
        // A position index may equal size, as an end or insertion point: with size 3, index 3
        // passes and index 4 fails with "index (4) must not be greater than size (3)".
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
        }
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // Accepts 0 <= start <= end <= size. The message blames start if it lies outside 0..size,
        // else end if it does, else their order: start 2, end 1, size 5 gives "end index (1) must
        // not be less than start index (2)".
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size ? (end >= 0 && end <= size ? lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)) : badPositionIndex(end, size, "end index")) : badPositionIndex(start, size, "start index"));
        }
    }

    /**
     * Two nulls are equal, a null first argument against a non-null is not, and otherwise
     * a.equals(b) decides.
     */
    public static boolean equal(@CheckForNull Object a, @CheckForNull Object b) {
        if (a == b) {
            return true;
        }
        if (a == null) {
            return false;
        }
        return a.equals(b);
    }

    public static final Preconditions INSTANCE = new Preconditions();

    public static final Preconditions ALTERNATE_INSTANCE = new Preconditions();

    // Registers the encoder of every record type.
    public void configure(Configurator builder) {
        // Reading each encoder's INSTANCE triggers that class's static initializer if it has not
        // yet run, creating the instance and its field descriptors.
        builder.register(ImmutableConfig.class, ImmutableConfigEncoder.INSTANCE);
        builder.register(StatusRecord.class, StatusRecordEncoder.INSTANCE);
        builder.register(SettingRecord.class, SettingRecordEncoder.INSTANCE);
        builder.register(MetricRecord.class, MetricRecordEncoder.INSTANCE);
        builder.register(MeasureRecord.class, MeasureRecordEncoder.INSTANCE);
        builder.register(ItemRecord.class, ItemRecordEncoder.INSTANCE);
        builder.register(GroupRecord.class, GroupRecordEncoder.INSTANCE);
        builder.register(DetailRecord.class, DetailRecordEncoder.INSTANCE);
        builder.register(PropertyRecord.class, PropertyRecordEncoder.INSTANCE);
        builder.register(AttributeRecord.class, AttributeRecordEncoder.INSTANCE);
        builder.register(ParameterRecord.class, ParameterRecordEncoder.INSTANCE);
        builder.register(ResultRecord.class, ResultRecordEncoder.INSTANCE);
        builder.register(OutcomeRecord.class, OutcomeRecordEncoder.INSTANCE);
        builder.register(ValueRecord.class, ValueRecordEncoder.INSTANCE);
        builder.register(ValuePair.class, ValuePairEncoder.INSTANCE);
        builder.register(RangeRecord.class, RangeRecordEncoder.INSTANCE);
        builder.register(WindowRecord.class, WindowRecordEncoder.INSTANCE);
        builder.register(SpanRecord.class, SpanRecordEncoder.INSTANCE);
        builder.register(SegmentRecord.class, SegmentRecordEncoder.INSTANCE);
        builder.register(ChunkRecord.class, ChunkRecordEncoder.INSTANCE);
        builder.register(BlockRecord.class, BlockRecordEncoder.INSTANCE);
        builder.register(SectionRecord.class, SectionRecordEncoder.INSTANCE);
        builder.register(HeaderRecord.class, HeaderRecordEncoder.INSTANCE);
        builder.register(NoOpKey.class, NoOpKeyEncoder.INSTANCE);
        builder.register(FooterRecord.class, FooterRecordEncoder.INSTANCE);
        builder.register(MarkerRecord.class, MarkerRecordEncoder.INSTANCE);
        builder.register(TagRecord.class, TagRecordEncoder.INSTANCE);
        builder.register(NoteRecord.class, NoteRecordEncoder.INSTANCE);
        builder.register(TraceRecord.class, TraceRecordEncoder.INSTANCE);
        builder.register(OriginRecord.class, OriginRecordEncoder.INSTANCE);
        builder.register(TargetRecord.class, TargetRecordEncoder.INSTANCE);
        builder.register(SourceRecord.class, SourceRecordEncoder.INSTANCE);
        builder.register(ContextRecord.class, ContextRecordEncoder.INSTANCE);
        builder.register(ScopeRecord.class, ScopeRecordEncoder.INSTANCE);
        builder.register(StageRecord.class, StageRecordEncoder.INSTANCE);
        builder.register(StepRecord.class, StepRecordEncoder.INSTANCE);
        builder.register(PhaseRecord.class, PhaseRecordEncoder.INSTANCE);
        builder.register(TaskRecord.class, TaskRecordEncoder.INSTANCE);
        builder.register(JobRecord.class, JobRecordEncoder.INSTANCE);
        builder.register(UnitRecord.class, UnitRecordEncoder.INSTANCE);
        builder.register(SlotRecord.class, SlotRecordEncoder.INSTANCE);
        builder.register(IndexRecord.class, IndexRecordEncoder.INSTANCE);
        builder.register(KeyRecord.class, KeyRecordEncoder.INSTANCE);
        builder.register(FlagRecord.class, FlagRecordEncoder.INSTANCE);
        builder.register(ModeRecord.class, ModeRecordEncoder.INSTANCE);
        builder.register(LevelRecord.class, LevelRecordEncoder.INSTANCE);
        builder.register(LimitRecord.class, LimitRecordEncoder.INSTANCE);
        builder.register(QuotaRecord.class, QuotaRecordEncoder.INSTANCE);
        builder.register(RateRecord.class, RateRecordEncoder.INSTANCE);
        builder.register(CountRecord.class, CountRecordEncoder.INSTANCE);
        builder.register(TotalRecord.class, TotalRecordEncoder.INSTANCE);
        builder.register(AverageRecord.class, AverageRecordEncoder.INSTANCE);
        builder.register(PeakRecord.class, PeakRecordEncoder.INSTANCE);
        builder.register(DeltaRecord.class, DeltaRecordEncoder.INSTANCE);
        builder.register(OffsetRecord.class, OffsetRecordEncoder.INSTANCE);
        builder.register(SizeRecord.class, SizeRecordEncoder.INSTANCE);
        builder.register(ShapeRecord.class, ShapeRecordEncoder.INSTANCE);
        builder.register(BoundsRecord.class, BoundsRecordEncoder.INSTANCE);
        builder.register(PointRecord.class, PointRecordEncoder.INSTANCE);
        builder.register(VectorRecord.class, VectorRecordEncoder.INSTANCE);
        builder.register(SessionRecord.class, SessionRecordEncoder.INSTANCE);
        builder.register(DeviceRecord.class, DeviceRecordEncoder.INSTANCE);
        builder.register(ModelRecord.class, ModelRecordEncoder.INSTANCE);
        builder.register(ImageRecord.class, ImageRecordEncoder.INSTANCE);
        builder.register(FrameRecord.class, FrameRecordEncoder.INSTANCE);
        builder.register(StreamRecord.class, StreamRecordEncoder.INSTANCE);
        builder.register(RequestRecord.class, RequestRecordEncoder.INSTANCE);
        builder.register(ResponseRecord.class, ResponseRecordEncoder.INSTANCE);
        builder.register(ErrorRecord.class, ErrorRecordEncoder.INSTANCE);
        builder.register(LatencyRecord.class, LatencyRecordEncoder.INSTANCE);
        builder.register(TimingRecord.class, TimingRecordEncoder.INSTANCE);
        builder.register(CounterRecord.class, CounterRecordEncoder.INSTANCE);
        builder.register(HistogramRecord.class, HistogramRecordEncoder.INSTANCE);
        builder.register(SampleRecord.class, SampleRecordEncoder.INSTANCE);
        builder.register(EventRecord.class, EventRecordEncoder.INSTANCE);
        builder.register(LabelRecord.class, LabelRecordEncoder.INSTANCE);
        builder.register(ScoreRecord.class, ScoreRecordEncoder.INSTANCE);
        builder.register(RegionRecord.class, RegionRecordEncoder.INSTANCE);
        builder.register(FeatureRecord.class, FeatureRecordEncoder.INSTANCE);
        builder.register(OptionRecord.class, OptionRecordEncoder.INSTANCE);
        builder.register(SummaryRecord.class, SummaryRecordEncoder.INSTANCE);
        builder.register(BatchRecord.class, BatchRecordEncoder.INSTANCE);
        builder.register(PayloadRecord.class, PayloadRecordEncoder.INSTANCE);
        builder.register(CacheRecord.class, CacheRecordEncoder.INSTANCE);
        builder.register(ConfigRecord.class, ConfigRecordEncoder.INSTANCE);
        builder.register(StateRecord.class, StateRecordEncoder.INSTANCE);
        builder.register(VersionRecord.class, VersionRecordEncoder.INSTANCE);
        builder.register(PlatformRecord.class, PlatformRecordEncoder.INSTANCE);
        builder.register(LogRecord.class, LogRecordEncoder.INSTANCE);
    }

    @Override
    public Object apply(Object o) {
        // Byte arrays pass through unchanged; any other input fails with ClassCastException.
        return (byte[]) o;
    }

    /**
     * Created lazily by getInstance while holding the Preconditions class lock.
     */
    public static KeyedCache instanceCache;

    public static String lenientFormat(@CheckForNull String str, @CheckForNull Object... objArr) {
        int length;
        Object obj;
        int argIndex = 0;
        int i2 = 0;
        while (true) {
            // First pass turns every argument into a String in place, writing the results back
            // into objArr, so an array passed directly by a caller is changed. A null becomes
            // "null"; a toString that throws is logged as a warning and replaced by
            // <ClassName@hexIdentityHash threw ExceptionClassName>.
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
                    logger.logp(level, "com.google.common.base.Strings", "lenientToString", valueOf.length() != 0 ? "Exception during lenientFormat for ".concat(valueOf) : new String("Exception during lenientFormat for "), e);
                    String name2 = e.getClass().getName();
                    StringBuilder sb2 = new StringBuilder(String.valueOf(objectId).length() + 9 + name2.length());
                    android.support.v4.media.c_2.h(sb2, "<", objectId, " threw ", name2);
                    obj = sb2.append(">").toString();
                }
            }
            objArr[i2] = obj;
            i2++;
        }
        // Reserves 16 characters per argument on top of the template length as a starting
        // capacity.
        StringBuilder sb3 = new StringBuilder(length * 16 + str.length());
        int size = 0;
        while (true) {
            length = objArr.length;
            if (argIndex >= length) {
                break;
            }
            // Each %s is filled from the next argument in turn; the loop stops when arguments or
            // placeholders run out, and surplus placeholders stay as literal text, so ("%s and
            // %s", 1) yields "1 and %s".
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
        // Leftover arguments are appended in brackets: ("x=%s", 1, 2, 3) yields "x=1 [2, 3]".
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

    public static LibraryLogger getInstance(String str) {
        LibraryLogger logger;
        // The builder work and the cache access both run under the class lock; the inner
        // synchronized block re-enters the lock this thread already holds.
        synchronized (Preconditions.class) {
            LoggingOptionsBuilder builder = new LoggingOptionsBuilder();
            // A null name ends in NullPointerException("Null libraryName"); otherwise the name is
            // set with enabled TRUE and mode 1 before build.
            if (str != null) {
                builder.libraryName = str;
                builder.enabled = Boolean.TRUE;
                builder.mode = 1;
                LoggingOptions options = builder.build();
                synchronized (Preconditions.class) {
                    if (instanceCache == null) {
                        instanceCache = new KeyedCache(2);
                    }
                    // The built options object is the cache key, and whatever instanceCache.get
                    // returns for it is cast to LibraryLogger.
                    logger = (LibraryLogger) instanceCache.get(options);
                }
                return logger;
            }
            throw new NullPointerException("Null libraryName");
        }
    }

    public static Object newTable(int size) {
        // Size must be a power of two from 2 to 2^30, since highestOneBit(size) == size holds only
        // for powers of two. The narrowest element type is chosen: 256 gives byte[256], 512 gives
        // short[512], 131072 gives int[131072].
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

    public static int computeTableSize(int size) {
        // Multiplies size + 1 by 4 below 32 and by 2 from 32 up: 10 gives 44, 31 gives 128, 32
        // gives 66.
        return (size + 1) * (size < 32 ? 4 : 2);
    }

    public static boolean removeAll(Set set, Collection collection) {
        collection.getClass();
        if (collection instanceof MultisetView) {
            // A MultisetView is replaced by its elementSet() before a strategy is chosen.
            collection = ((MultisetView) collection).elementSet();
        }
        // Iterates the cheaper side: a non-Set argument, or a Set no larger than set, is walked
        // with set.remove per element; a larger Set is probed with contains for each element of
        // set, so a 3-element set against a 1000-element Set costs 3 lookups.
        if (!(collection instanceof Set) || collection.size() <= set.size()) {
            boolean removed = false;
            for (Object element : collection) {
                // The |= keeps looping after the first hit so every element is tried, and the
                // result is true if any removal changed the set.
                removed |= set.remove(element);
            }
            return removed;
        }
        Iterator it = set.iterator();
        boolean modified = false;
        while (it.hasNext()) {
            if (collection.contains(it.next())) {
                // Removal goes through the iterator so the ongoing iteration over set stays valid.
                it.remove();
                modified = true;
            }
        }
        return modified;
    }

    // Unlinks the matching entry from its bucket chain and returns its index, or -1 if there is none.
    public static int findIndex(@NullableDecl Object key, @NullableDecl Object value, int mask, Object table, int[] entries, Object[] keys, @NullableDecl Object[] values) {
        // The smeared hash is split by mask: its low bits pick the bucket and its high bits form
        // the prefix stored in each entry. With mask 7 and hash 0x2B, the bucket is 3 and the
        // prefix 0x28.
        int hash = HashMixer.smear(key);
        int tableIndex = hash & mask;
        int next = getTableEntry(tableIndex, table);
        // Table slots and chain links hold an entry index plus one, so 0 marks an empty bucket or
        // the end of a chain.
        if (next == 0) {
            return -1;
        }
        int hashPrefixMask = ~mask;
        int hashPrefix = hash & hashPrefixMask;
        int lastEntryIndex = -1;
        while (true) {
            int entryIndex = next - 1;
            // Each entries value packs the hash prefix in the bits outside mask and the next link
            // in the bits inside it.
            int entry = entries[entryIndex];
            // The stored prefix is compared first as a cheap filter; when values is null only the
            // key must match, otherwise the value must too, both via the null-safe equal.
            if ((entry & hashPrefixMask) == hashPrefix && Preconditions.equal(key, keys[entryIndex])
                    && (values == null || Preconditions.equal(value, values[entryIndex]))) {
                int newNext = entry & mask;
                // A match at the chain head is unlinked by pointing the bucket slot at its
                // successor; otherwise the previous entry's link bits are replaced while its
                // prefix bits are kept.
                if (lastEntryIndex == -1) {
                    setTableEntry(tableIndex, table, newNext);
                } else {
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
     * Values are read unsigned, so a byte table yields 0..255 and a short table 0..65535; a stored
     * byte -56 reads back as 200.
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

    /**
     * Narrowing casts keep the low 8 or 16 bits, which getTableEntry reads back unsigned: 200 is
     * stored in a byte table as -56.
     */
    public static void setTableEntry(int index, Object obj, int i3) {
        if (obj instanceof byte[]) {
            ((byte[]) obj)[index] = (byte) i3;
        } else if (obj instanceof short[]) {
            ((short[]) obj)[index] = (short) i3;
        } else {
            ((int[]) obj)[index] = i3;
        }
    }
}
