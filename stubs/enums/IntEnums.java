// Stand-in for Google datatransport status enums held as ints
package enums;

public final class IntEnums {
    public static boolean equal(int a, int b) {
        return a == b;
    }

    public static int hash(int value) {
        return value;
    }
}
