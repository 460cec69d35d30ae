/*
 * Overrides equals and hashCode on a final class that holds no fields.
 */
package app.collect;

public final class FaceKey {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
