// Stand-in for Google datatransport Encoding
package transport;

public record PayloadEncoding(String name) {
}
