// Stand-in for protobuf-lite's Protobuf schema registry: a reflective schema that copies fields
package app.collect;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();

    public MessageSchema schemaFor(Class<?> type) {
        // A fresh schema is built on each call, while protobuf's registry caches one schema per
        // class.
        return new MessageSchema<Object>() {
            // The builders merge only into fresh messages, so every field of other is copied.
            public void mergeFrom(Object message, Object other) {
                try {
                    for (Class<?> c = type; c != ProtoMessage.class; c = c.getSuperclass()) {
                        for (Field f : c.getDeclaredFields()) {
                            if (!Modifier.isStatic(f.getModifiers())) {
                                f.setAccessible(true);
                                f.set(message, f.get(other));
                            }
                        }
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }

            // Does nothing here, while protobuf's schema makes the message's repeated, map and
            // unknown fields immutable.
            public void makeImmutable(Object message) {
            }

            public boolean isInitialized(Object message) {
                throw new UnsupportedOperationException();
            }

            public int getSerializedSize(Object message) {
                throw new UnsupportedOperationException();
            }

            public Object newInstance() {
                throw new UnsupportedOperationException();
            }

            public int computeHashCode(Object message) {
                throw new UnsupportedOperationException();
            }

            public boolean isEqual(Object message, Object other) {
                throw new UnsupportedOperationException();
            }

            public void mergeFromBytes(Object message, byte[] data, int offset, int limit, RegistryLite registers) {
                throw new UnsupportedOperationException();
            }

            public void writeTo(Object message, CodedOutput output) {
                throw new UnsupportedOperationException();
            }
        };
    }
}
