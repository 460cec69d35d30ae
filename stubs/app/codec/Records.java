// Stand-in for the ML Kit telemetry record types and their Firebase encoders (records here carry no fields)
package app.codec;

/** Encodes a record that carries no fields: nothing is written. One instance serves every such record. */
class RecordEncoder implements encoding.ValueEncoder {
    static final RecordEncoder INSTANCE = new RecordEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}

/**
 * Each subclass inherits the empty encode, so none of them writes any field.
 */
final class ImmutableConfigEncoder extends RecordEncoder {}
final class StatusRecordEncoder extends RecordEncoder {}
final class SettingRecordEncoder extends RecordEncoder {}
final class MetricRecordEncoder extends RecordEncoder {}
final class MeasureRecordEncoder extends RecordEncoder {}
final class ItemRecordEncoder extends RecordEncoder {}
final class GroupRecordEncoder extends RecordEncoder {}
final class DetailRecordEncoder extends RecordEncoder {}
final class PropertyRecordEncoder extends RecordEncoder {}
final class AttributeRecordEncoder extends RecordEncoder {}
final class ParameterRecordEncoder extends RecordEncoder {}
final class ResultRecordEncoder extends RecordEncoder {}
final class OutcomeRecordEncoder extends RecordEncoder {}
final class ValueRecordEncoder extends RecordEncoder {}
final class ValuePairEncoder extends RecordEncoder {}
final class RangeRecordEncoder extends RecordEncoder {}
final class WindowRecordEncoder extends RecordEncoder {}
final class SpanRecordEncoder extends RecordEncoder {}
final class SegmentRecordEncoder extends RecordEncoder {}
final class ChunkRecordEncoder extends RecordEncoder {}
final class BlockRecordEncoder extends RecordEncoder {}
final class SectionRecordEncoder extends RecordEncoder {}
final class NoOpKeyEncoder extends RecordEncoder {}
final class FooterRecordEncoder extends RecordEncoder {}
final class TagRecordEncoder extends RecordEncoder {}
final class NoteRecordEncoder extends RecordEncoder {}
final class TraceRecordEncoder extends RecordEncoder {}
final class OriginRecordEncoder extends RecordEncoder {}
final class TargetRecordEncoder extends RecordEncoder {}
final class SourceRecordEncoder extends RecordEncoder {}
final class ContextRecordEncoder extends RecordEncoder {}
final class ScopeRecordEncoder extends RecordEncoder {}
final class StageRecordEncoder extends RecordEncoder {}
final class StepRecordEncoder extends RecordEncoder {}
final class PhaseRecordEncoder extends RecordEncoder {}
final class TaskRecordEncoder extends RecordEncoder {}
final class JobRecordEncoder extends RecordEncoder {}
final class UnitRecordEncoder extends RecordEncoder {}
final class SlotRecordEncoder extends RecordEncoder {}
final class IndexRecordEncoder extends RecordEncoder {}
final class KeyRecordEncoder extends RecordEncoder {}
final class FlagRecordEncoder extends RecordEncoder {}
final class ModeRecordEncoder extends RecordEncoder {}
final class LevelRecordEncoder extends RecordEncoder {}
final class LimitRecordEncoder extends RecordEncoder {}
final class QuotaRecordEncoder extends RecordEncoder {}
final class RateRecordEncoder extends RecordEncoder {}
final class CountRecordEncoder extends RecordEncoder {}
final class TotalRecordEncoder extends RecordEncoder {}
final class AverageRecordEncoder extends RecordEncoder {}
final class PeakRecordEncoder extends RecordEncoder {}
final class DeltaRecordEncoder extends RecordEncoder {}
final class OffsetRecordEncoder extends RecordEncoder {}
final class SizeRecordEncoder extends RecordEncoder {}
final class ShapeRecordEncoder extends RecordEncoder {}
final class BoundsRecordEncoder extends RecordEncoder {}
final class PointRecordEncoder extends RecordEncoder {}
final class SessionRecordEncoder extends RecordEncoder {}
final class DeviceRecordEncoder extends RecordEncoder {}
final class ModelRecordEncoder extends RecordEncoder {}
final class ImageRecordEncoder extends RecordEncoder {}
final class FrameRecordEncoder extends RecordEncoder {}
final class StreamRecordEncoder extends RecordEncoder {}
final class RequestRecordEncoder extends RecordEncoder {}
final class ResponseRecordEncoder extends RecordEncoder {}
final class ErrorRecordEncoder extends RecordEncoder {}
final class LatencyRecordEncoder extends RecordEncoder {}
final class TimingRecordEncoder extends RecordEncoder {}
final class CounterRecordEncoder extends RecordEncoder {}
final class HistogramRecordEncoder extends RecordEncoder {}
final class SampleRecordEncoder extends RecordEncoder {}
final class EventRecordEncoder extends RecordEncoder {}
final class RegionRecordEncoder extends RecordEncoder {}
final class FeatureRecordEncoder extends RecordEncoder {}
final class OptionRecordEncoder extends RecordEncoder {}
final class SummaryRecordEncoder extends RecordEncoder {}
final class BatchRecordEncoder extends RecordEncoder {}
final class PayloadRecordEncoder extends RecordEncoder {}
final class CacheRecordEncoder extends RecordEncoder {}
final class ConfigRecordEncoder extends RecordEncoder {}
final class StateRecordEncoder extends RecordEncoder {}
final class VersionRecordEncoder extends RecordEncoder {}
final class PlatformRecordEncoder extends RecordEncoder {}
final class LogRecordEncoder extends RecordEncoder {}

final class StatusRecord {}
final class SettingRecord {}
final class MetricRecord {}
final class MeasureRecord {}
final class ItemRecord {}
final class GroupRecord {}
final class DetailRecord {}
final class PropertyRecord {}
final class AttributeRecord {}
final class ParameterRecord {}
final class ResultRecord {}
final class OutcomeRecord {}
final class ValueRecord {}
final class RangeRecord {}
final class WindowRecord {}
final class SpanRecord {}
final class SegmentRecord {}
final class ChunkRecord {}
final class BlockRecord {}
final class SectionRecord {}
final class HeaderRecord {}
final class FooterRecord {}
final class MarkerRecord {}
final class TagRecord {}
final class NoteRecord {}
final class TraceRecord {}
final class OriginRecord {}
final class TargetRecord {}
final class SourceRecord {}
final class ContextRecord {}
final class ScopeRecord {}
final class StageRecord {}
final class StepRecord {}
final class PhaseRecord {}
final class TaskRecord {}
final class JobRecord {}
final class UnitRecord {}
final class SlotRecord {}
final class IndexRecord {}
final class KeyRecord {}
final class FlagRecord {}
final class ModeRecord {}
final class LevelRecord {}
final class LimitRecord {}
final class QuotaRecord {}
final class RateRecord {}
final class CountRecord {}
final class TotalRecord {}
final class AverageRecord {}
final class PeakRecord {}
final class DeltaRecord {}
final class OffsetRecord {}
final class SizeRecord {}
final class ShapeRecord {}
final class BoundsRecord {}
final class PointRecord {}
final class VectorRecord {}
final class SessionRecord {}
final class DeviceRecord {}
final class ModelRecord {}
final class ImageRecord {}
final class FrameRecord {}
final class StreamRecord {}
final class RequestRecord {}
final class ResponseRecord {}
final class ErrorRecord {}
final class LatencyRecord {}
final class TimingRecord {}
final class CounterRecord {}
final class HistogramRecord {}
final class SampleRecord {}
final class EventRecord {}
final class LabelRecord {}
final class ScoreRecord {}
final class RegionRecord {}
final class FeatureRecord {}
final class OptionRecord {}
final class SummaryRecord {}
final class BatchRecord {}
final class PayloadRecord {}
final class CacheRecord {}
final class ConfigRecord {}
final class StateRecord {}
final class VersionRecord {}
final class PlatformRecord {}
final class LogRecord {}
final class ProtoMessageA {}
final class ProtoMessageB {}
final class ProtoMessageC {}
final class ProtoMessageD {}
final class ProtoMessageE {}
final class ProtoMessageF {}
final class ProtoMessageG {}
final class ProtoMessageH {}
final class ProtoMessageI {}
final class FaceMessageOne {}
final class FaceMessageTwo {}
final class FaceMessageThree {}
final class FaceMessageFour {}
final class FaceMessageFive {}
final class FaceMessageSix {}
final class ClockInfo {}
final class TicketInfo {}
final class PlatformInfo {}
final class RequestTypeInfo {}
final class NetworkInfo {}
final class ValueKind {}
