// Stand-in for the Firebase encoders API (AtProtobuf, the same builder as proto.TagBuilder)
package tag;

public final class TagBuilder extends proto.TagBuilder {
    public TagBuilder(int intEncoding) {
        super(intEncoding);
    }
}
