/*
 * Key class registered in Preconditions.configure with its own NoOpKeyEncoder.
 */
package app.codec;

public final class NoOpKey {

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
