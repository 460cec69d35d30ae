package app.codec;

import javax.annotation.CheckForNull;

import registry.Configurator;
import transport.PayloadTransform;

public final class Preconditions implements PayloadTransform {

    /**
     * Valid indexes are 0 to size - 1. For example, size 3 accepts 0, 1 and 2.
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String description;
            // The negative index is reported first, so checkIndex(-1, -5) names the index rather
            // than the size.
            if (index < 0) {
                description = Preconditions2.lenientFormat("%s (%s) must not be negative", "index", index);
            } else if (size < 0) {
                // A negative size throws IllegalArgumentException instead of
                // IndexOutOfBoundsException.
                throw new IllegalArgumentException(android.support.v4.media.c_2.d(26, "negative size: ", size));
            } else {
                description = Preconditions2.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(description);
        }
    }

    /**
     * Builds the message only and is called only for an index already out of range. When index and
     * size are both non-negative, it assumes index > size.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return Preconditions2.lenientFormat("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException(android.support.v4.media.c_2.d(26, "negative size: ", size));
        } else {
            return Preconditions2.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    /**
     * Unlike checkIndex, index may equal size. For example, size 3 accepts 0 to 3.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
        }
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            // Messages are chosen in this order: a bad start, then a bad end, then end before
            // start. For example, (2, 1, 5) reports "end index (1) must not be less than start
            // index (2)", and (0, 6, 5) reports "end index (6) must not be greater than size (5)".
            throw new IndexOutOfBoundsException(start >= 0 && start <= size ? (end >= 0 && end <= size ? Preconditions2.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)) : badPositionIndex(end, size, "end index")) : badPositionIndex(start, size, "start index"));
        }
    }

    /**
     * Null-safe equality. Two nulls are equal, and null never equals a non-null value. Otherwise
     * a's equals decides, so the result follows a's rules, not b's.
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

    /**
     * The class has no fields, so both instances behave the same.
     */
    public static final Preconditions INSTANCE = new Preconditions();

    public static final Preconditions ALTERNATE_INSTANCE = new Preconditions();

    // Registers the encoder of every record type.
    public void configure(Configurator builder) {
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
        return (byte[]) o;
    }
}
