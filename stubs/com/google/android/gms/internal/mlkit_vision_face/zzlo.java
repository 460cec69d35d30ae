// Stand-in for ML Kit face detection's internal parcelables (not served): detector options read from a parcel
package com.google.android.gms.internal.mlkit_vision_face;

public final class zzlo {
    public final int a;
    public final int b;
    public final int c;
    public final int d;
    public final long e;

    public zzlo(int a, int b, int c, int d, long e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
