// Stand-in for the gms internal parcel helper class
package app.codec;

public final class ParcelHelper {
    public static final int marker = 0;
}
