// Stand-in for Guava's Hashing.smearedHash
package app.codec;

public final class HashMixer {
    public static int smear(Object o) {
        int h = o == null ? 0 : o.hashCode();
        return 0x1b873593 * Integer.rotateLeft(h * 0xcc9e2d51, 15);
    }
}
