// Stand-in for the Firebase encoders API (ValueEncoder)
package encoding;

public interface ValueEncoder<T> extends encoders.ValueEncoder<T> {
}
