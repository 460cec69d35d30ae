// Stand-in for Guava's MoreObjects.ToStringHelper.ValueHolder
package app.codec;

public class NamedValue {
    public String name;
    public Object value;
    public NamedValue next;
}
