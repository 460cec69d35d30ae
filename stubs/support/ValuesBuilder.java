// Stand-in for an AutoValue builder of two values
package support;

public final class ValuesBuilder {
    public Object first;
    public Object second;
}
