// Stand-in for Guava's MoreObjects.ToStringHelper.UnconditionalValueHolder
package app.codec;

public final class PrimitiveValue extends NamedValue {
}
