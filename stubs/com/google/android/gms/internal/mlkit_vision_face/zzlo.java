// Stand-in for ML Kit face detection's internal parcelables (not served): detector options read from a parcel
package com.google.android.gms.internal.mlkit_vision_face;

public final class zzlo {
    public zzlo(int a, int b, int c, int d, long e) {
    }
}
