// Stand-in for Google datatransport Transformer
package transport;

public interface PayloadTransform {
    Object apply(Object o);
}
