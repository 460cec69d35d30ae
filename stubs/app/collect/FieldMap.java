// Stand-in for protobuf-lite's MapFieldLite / FieldSet
package app.collect;

import java.util.LinkedHashMap;

public final class FieldMap extends LinkedHashMap {
    /**
     * put and clear never check this flag here, while MapFieldLite's writes throw once it is
     * immutable.
     */
    public boolean mutable = true;

    public FieldMap mutableCopy() {
        FieldMap copy = new FieldMap();
        copy.putAll(this);
        return copy;
    }

    public void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    public void makeImmutable() {
        mutable = false;
    }

    @Override
    public FieldMap clone() {
        return mutableCopy();
    }
}
