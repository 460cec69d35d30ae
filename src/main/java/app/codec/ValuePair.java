/*
 * Immutable pair of a ValueKind and an Integer taken from a ValuesBuilder, compared and hashed
 * field by field with null-safe checks.
 */
package app.codec;

import java.util.Arrays;

import support.ValuesBuilder;

public final class ValuePair {
    public final ValueKind first;
    public final Integer second;

    public ValuePair(ValuesBuilder values) {
        this.first = (ValueKind) values.first;
        this.second = (Integer) values.second;
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ValuePair)) {
            return false;
        }
        ValuePair valuePair = (ValuePair) object;
        return Preconditions.equal(this.first, valuePair.first) && Preconditions.equal(this.second, valuePair.second) && Preconditions.equal(null, null) && Preconditions.equal(null, null);
    }

    public final int hashCode() {
        // The two null slots are constant, so the hash depends only on first and second, matching
        // what equals compares.
        return Arrays.hashCode(new Object[]{this.first, this.second, null, null});
    }
}
