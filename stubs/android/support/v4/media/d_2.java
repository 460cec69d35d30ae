// Stand-in for compiler-outlined string and map helpers
package android.support.v4.media;

public final class d_2 {
    public static StringBuilder c(String text) {
        return new StringBuilder(text);
    }
}
