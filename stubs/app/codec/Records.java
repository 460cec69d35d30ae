// Stand-in for the ML Kit telemetry record types and their Firebase encoders (records here carry no fields)
package app.codec;

/** Encodes a record that carries no fields: nothing is written. */
class RecordEncoder implements encoding.ValueEncoder {
    @Override
    public void encode(Object value, Object context) {
    }
}

final class StatusRecord {
}

final class SettingRecord {
}

final class MetricRecord {
}

final class MeasureRecord {
}

final class ItemRecord {
}

final class GroupRecord {
}

final class DetailRecord {
}

final class PropertyRecord {
}

final class AttributeRecord {
}

final class ParameterRecord {
}

final class ResultRecord {
}

final class OutcomeRecord {
}

final class ValueRecord {
}

final class RangeRecord {
}

final class WindowRecord {
}

final class SpanRecord {
}

final class SegmentRecord {
}

final class ChunkRecord {
}

final class BlockRecord {
}

final class SectionRecord {
}

final class HeaderRecord {
}

final class FooterRecord {
}

final class MarkerRecord {
}

final class TagRecord {
}

final class NoteRecord {
}

final class TraceRecord {
}

final class OriginRecord {
}

final class TargetRecord {
}

final class SourceRecord {
}

final class ContextRecord {
}

final class ScopeRecord {
}

final class StageRecord {
}

final class StepRecord {
}

final class PhaseRecord {
}

final class TaskRecord {
}

final class JobRecord {
}

final class UnitRecord {
}

final class SlotRecord {
}

final class IndexRecord {
}

final class KeyRecord {
}

final class FlagRecord {
}

final class ModeRecord {
}

final class LevelRecord {
}

final class LimitRecord {
}

final class QuotaRecord {
}

final class RateRecord {
}

final class CountRecord {
}

final class TotalRecord {
}

final class AverageRecord {
}

final class PeakRecord {
}

final class DeltaRecord {
}

final class OffsetRecord {
}

final class SizeRecord {
}

final class ShapeRecord {
}

final class BoundsRecord {
}

final class PointRecord {
}

final class VectorRecord {
}

final class SessionRecord {
}

final class DeviceRecord {
}

final class ModelRecord {
}

final class ImageRecord {
}

final class FrameRecord {
}

final class StreamRecord {
}

final class RequestRecord {
}

final class ResponseRecord {
}

final class ErrorRecord {
}

final class LatencyRecord {
}

final class TimingRecord {
}

final class CounterRecord {
}

final class HistogramRecord {
}

final class SampleRecord {
}

final class EventRecord {
}

final class LabelRecord {
}

final class ScoreRecord {
}

final class RegionRecord {
}

final class FeatureRecord {
}

final class OptionRecord {
}

final class SummaryRecord {
}

final class BatchRecord {
}

final class PayloadRecord {
}

final class CacheRecord {
}

final class ConfigRecord {
}

final class StateRecord {
}

final class VersionRecord {
}

final class PlatformRecord {
}

final class LogRecord {
}

final class ImmutableConfigEncoder extends RecordEncoder {
    static final ImmutableConfigEncoder INSTANCE = new ImmutableConfigEncoder();
}

final class StatusRecordEncoder extends RecordEncoder {
    static final StatusRecordEncoder INSTANCE = new StatusRecordEncoder();
}

final class SettingRecordEncoder extends RecordEncoder {
    static final SettingRecordEncoder INSTANCE = new SettingRecordEncoder();
}

final class MetricRecordEncoder extends RecordEncoder {
    static final MetricRecordEncoder INSTANCE = new MetricRecordEncoder();
}

final class MeasureRecordEncoder extends RecordEncoder {
    static final MeasureRecordEncoder INSTANCE = new MeasureRecordEncoder();
}

final class ItemRecordEncoder extends RecordEncoder {
    static final ItemRecordEncoder INSTANCE = new ItemRecordEncoder();
}

final class GroupRecordEncoder extends RecordEncoder {
    static final GroupRecordEncoder INSTANCE = new GroupRecordEncoder();
}

final class DetailRecordEncoder extends RecordEncoder {
    static final DetailRecordEncoder INSTANCE = new DetailRecordEncoder();
}

final class PropertyRecordEncoder extends RecordEncoder {
    static final PropertyRecordEncoder INSTANCE = new PropertyRecordEncoder();
}

final class AttributeRecordEncoder extends RecordEncoder {
    static final AttributeRecordEncoder INSTANCE = new AttributeRecordEncoder();
}

final class ParameterRecordEncoder extends RecordEncoder {
    static final ParameterRecordEncoder INSTANCE = new ParameterRecordEncoder();
}

final class ResultRecordEncoder extends RecordEncoder {
    static final ResultRecordEncoder INSTANCE = new ResultRecordEncoder();
}

final class OutcomeRecordEncoder extends RecordEncoder {
    static final OutcomeRecordEncoder INSTANCE = new OutcomeRecordEncoder();
}

final class ValueRecordEncoder extends RecordEncoder {
    static final ValueRecordEncoder INSTANCE = new ValueRecordEncoder();
}

final class ValuePairEncoder extends RecordEncoder {
    static final ValuePairEncoder INSTANCE = new ValuePairEncoder();
}

final class RangeRecordEncoder extends RecordEncoder {
    static final RangeRecordEncoder INSTANCE = new RangeRecordEncoder();
}

final class WindowRecordEncoder extends RecordEncoder {
    static final WindowRecordEncoder INSTANCE = new WindowRecordEncoder();
}

final class SpanRecordEncoder extends RecordEncoder {
    static final SpanRecordEncoder INSTANCE = new SpanRecordEncoder();
}

final class SegmentRecordEncoder extends RecordEncoder {
    static final SegmentRecordEncoder INSTANCE = new SegmentRecordEncoder();
}

final class ChunkRecordEncoder extends RecordEncoder {
    static final ChunkRecordEncoder INSTANCE = new ChunkRecordEncoder();
}

final class BlockRecordEncoder extends RecordEncoder {
    static final BlockRecordEncoder INSTANCE = new BlockRecordEncoder();
}

final class SectionRecordEncoder extends RecordEncoder {
    static final SectionRecordEncoder INSTANCE = new SectionRecordEncoder();
}

final class NoOpKeyEncoder extends RecordEncoder {
    static final NoOpKeyEncoder INSTANCE = new NoOpKeyEncoder();
}

final class FooterRecordEncoder extends RecordEncoder {
    static final FooterRecordEncoder INSTANCE = new FooterRecordEncoder();
}

final class TagRecordEncoder extends RecordEncoder {
    static final TagRecordEncoder INSTANCE = new TagRecordEncoder();
}

final class NoteRecordEncoder extends RecordEncoder {
    static final NoteRecordEncoder INSTANCE = new NoteRecordEncoder();
}

final class TraceRecordEncoder extends RecordEncoder {
    static final TraceRecordEncoder INSTANCE = new TraceRecordEncoder();
}

final class OriginRecordEncoder extends RecordEncoder {
    static final OriginRecordEncoder INSTANCE = new OriginRecordEncoder();
}

final class TargetRecordEncoder extends RecordEncoder {
    static final TargetRecordEncoder INSTANCE = new TargetRecordEncoder();
}

final class SourceRecordEncoder extends RecordEncoder {
    static final SourceRecordEncoder INSTANCE = new SourceRecordEncoder();
}

final class ContextRecordEncoder extends RecordEncoder {
    static final ContextRecordEncoder INSTANCE = new ContextRecordEncoder();
}

final class ScopeRecordEncoder extends RecordEncoder {
    static final ScopeRecordEncoder INSTANCE = new ScopeRecordEncoder();
}

final class StageRecordEncoder extends RecordEncoder {
    static final StageRecordEncoder INSTANCE = new StageRecordEncoder();
}

final class StepRecordEncoder extends RecordEncoder {
    static final StepRecordEncoder INSTANCE = new StepRecordEncoder();
}

final class PhaseRecordEncoder extends RecordEncoder {
    static final PhaseRecordEncoder INSTANCE = new PhaseRecordEncoder();
}

final class TaskRecordEncoder extends RecordEncoder {
    static final TaskRecordEncoder INSTANCE = new TaskRecordEncoder();
}

final class JobRecordEncoder extends RecordEncoder {
    static final JobRecordEncoder INSTANCE = new JobRecordEncoder();
}

final class UnitRecordEncoder extends RecordEncoder {
    static final UnitRecordEncoder INSTANCE = new UnitRecordEncoder();
}

final class SlotRecordEncoder extends RecordEncoder {
    static final SlotRecordEncoder INSTANCE = new SlotRecordEncoder();
}

final class IndexRecordEncoder extends RecordEncoder {
    static final IndexRecordEncoder INSTANCE = new IndexRecordEncoder();
}

final class KeyRecordEncoder extends RecordEncoder {
    static final KeyRecordEncoder INSTANCE = new KeyRecordEncoder();
}

final class FlagRecordEncoder extends RecordEncoder {
    static final FlagRecordEncoder INSTANCE = new FlagRecordEncoder();
}

final class ModeRecordEncoder extends RecordEncoder {
    static final ModeRecordEncoder INSTANCE = new ModeRecordEncoder();
}

final class LevelRecordEncoder extends RecordEncoder {
    static final LevelRecordEncoder INSTANCE = new LevelRecordEncoder();
}

final class LimitRecordEncoder extends RecordEncoder {
    static final LimitRecordEncoder INSTANCE = new LimitRecordEncoder();
}

final class QuotaRecordEncoder extends RecordEncoder {
    static final QuotaRecordEncoder INSTANCE = new QuotaRecordEncoder();
}

final class RateRecordEncoder extends RecordEncoder {
    static final RateRecordEncoder INSTANCE = new RateRecordEncoder();
}

final class CountRecordEncoder extends RecordEncoder {
    static final CountRecordEncoder INSTANCE = new CountRecordEncoder();
}

final class TotalRecordEncoder extends RecordEncoder {
    static final TotalRecordEncoder INSTANCE = new TotalRecordEncoder();
}

final class AverageRecordEncoder extends RecordEncoder {
    static final AverageRecordEncoder INSTANCE = new AverageRecordEncoder();
}

final class PeakRecordEncoder extends RecordEncoder {
    static final PeakRecordEncoder INSTANCE = new PeakRecordEncoder();
}

final class DeltaRecordEncoder extends RecordEncoder {
    static final DeltaRecordEncoder INSTANCE = new DeltaRecordEncoder();
}

final class OffsetRecordEncoder extends RecordEncoder {
    static final OffsetRecordEncoder INSTANCE = new OffsetRecordEncoder();
}

final class SizeRecordEncoder extends RecordEncoder {
    static final SizeRecordEncoder INSTANCE = new SizeRecordEncoder();
}

final class ShapeRecordEncoder extends RecordEncoder {
    static final ShapeRecordEncoder INSTANCE = new ShapeRecordEncoder();
}

final class BoundsRecordEncoder extends RecordEncoder {
    static final BoundsRecordEncoder INSTANCE = new BoundsRecordEncoder();
}

final class PointRecordEncoder extends RecordEncoder {
    static final PointRecordEncoder INSTANCE = new PointRecordEncoder();
}

final class SessionRecordEncoder extends RecordEncoder {
    static final SessionRecordEncoder INSTANCE = new SessionRecordEncoder();
}

final class DeviceRecordEncoder extends RecordEncoder {
    static final DeviceRecordEncoder INSTANCE = new DeviceRecordEncoder();
}

final class ModelRecordEncoder extends RecordEncoder {
    static final ModelRecordEncoder INSTANCE = new ModelRecordEncoder();
}

final class ImageRecordEncoder extends RecordEncoder {
    static final ImageRecordEncoder INSTANCE = new ImageRecordEncoder();
}

final class FrameRecordEncoder extends RecordEncoder {
    static final FrameRecordEncoder INSTANCE = new FrameRecordEncoder();
}

final class StreamRecordEncoder extends RecordEncoder {
    static final StreamRecordEncoder INSTANCE = new StreamRecordEncoder();
}

final class RequestRecordEncoder extends RecordEncoder {
    static final RequestRecordEncoder INSTANCE = new RequestRecordEncoder();
}

final class ResponseRecordEncoder extends RecordEncoder {
    static final ResponseRecordEncoder INSTANCE = new ResponseRecordEncoder();
}

final class ErrorRecordEncoder extends RecordEncoder {
    static final ErrorRecordEncoder INSTANCE = new ErrorRecordEncoder();
}

final class LatencyRecordEncoder extends RecordEncoder {
    static final LatencyRecordEncoder INSTANCE = new LatencyRecordEncoder();
}

final class TimingRecordEncoder extends RecordEncoder {
    static final TimingRecordEncoder INSTANCE = new TimingRecordEncoder();
}

final class CounterRecordEncoder extends RecordEncoder {
    static final CounterRecordEncoder INSTANCE = new CounterRecordEncoder();
}

final class HistogramRecordEncoder extends RecordEncoder {
    static final HistogramRecordEncoder INSTANCE = new HistogramRecordEncoder();
}

final class SampleRecordEncoder extends RecordEncoder {
    static final SampleRecordEncoder INSTANCE = new SampleRecordEncoder();
}

final class EventRecordEncoder extends RecordEncoder {
    static final EventRecordEncoder INSTANCE = new EventRecordEncoder();
}

final class RegionRecordEncoder extends RecordEncoder {
    static final RegionRecordEncoder INSTANCE = new RegionRecordEncoder();
}

final class FeatureRecordEncoder extends RecordEncoder {
    static final FeatureRecordEncoder INSTANCE = new FeatureRecordEncoder();
}

final class OptionRecordEncoder extends RecordEncoder {
    static final OptionRecordEncoder INSTANCE = new OptionRecordEncoder();
}

final class SummaryRecordEncoder extends RecordEncoder {
    static final SummaryRecordEncoder INSTANCE = new SummaryRecordEncoder();
}

final class BatchRecordEncoder extends RecordEncoder {
    static final BatchRecordEncoder INSTANCE = new BatchRecordEncoder();
}

final class PayloadRecordEncoder extends RecordEncoder {
    static final PayloadRecordEncoder INSTANCE = new PayloadRecordEncoder();
}

final class CacheRecordEncoder extends RecordEncoder {
    static final CacheRecordEncoder INSTANCE = new CacheRecordEncoder();
}

final class ConfigRecordEncoder extends RecordEncoder {
    static final ConfigRecordEncoder INSTANCE = new ConfigRecordEncoder();
}

final class StateRecordEncoder extends RecordEncoder {
    static final StateRecordEncoder INSTANCE = new StateRecordEncoder();
}

final class VersionRecordEncoder extends RecordEncoder {
    static final VersionRecordEncoder INSTANCE = new VersionRecordEncoder();
}

final class PlatformRecordEncoder extends RecordEncoder {
    static final PlatformRecordEncoder INSTANCE = new PlatformRecordEncoder();
}

final class LogRecordEncoder extends RecordEncoder {
    static final LogRecordEncoder INSTANCE = new LogRecordEncoder();
}

final class ProtoMessageA {
}

final class ProtoMessageB {
}

final class ProtoMessageC {
}

final class ProtoMessageD {
}

final class ProtoMessageE {
}

final class ProtoMessageF {
}

final class ProtoMessageG {
}

final class ProtoMessageH {
}

final class ProtoMessageI {
}

final class FaceMessageOne {
}

final class FaceMessageTwo {
}

final class FaceMessageThree {
}

final class FaceMessageFour {
}

final class FaceMessageFive {
}

final class FaceMessageSix {
}

final class ClockInfo {
}

final class TicketInfo {
}

final class PlatformInfo {
}

final class RequestTypeInfo {
}

final class NetworkInfo {
}

final class ValueKind {
}
