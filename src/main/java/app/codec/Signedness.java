/*
 * Three encoding constants; the ProtoField annotations built in these encoders all use DEFAULT.
 */
package app.codec;

public enum Signedness {
    DEFAULT,
    SIGNED,
    FIXED
}
