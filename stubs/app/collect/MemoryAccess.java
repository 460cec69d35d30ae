// Stand-in for protobuf-lite's UnsafeUtil (object fields by offset)
package app.collect;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public final class MemoryAccess {
    static final Unsafe UNSAFE;

    static {
        try {
            Field f = Unsafe.class.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            UNSAFE = (Unsafe) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static Object getObject(Object target, long offset) {
        return UNSAFE.getObject(target, offset);
    }

    /**
     * Offset comes before target here, the reverse of UnsafeUtil.putObject(target, offset, value).
     */
    public static void putObject(long offset, Object target, Object value) {
        UNSAFE.putObject(target, offset, value);
    }
}
