// Stand-in for ML Kit face detection's internal parcelables (not served): a face contour point (type, x, y)
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzlm {
    public static final Parcelable.Creator<zzlm> CREATOR = new Parcelable.Creator<zzlm>() {
        public zzlm createFromParcel(Parcel parcel) {
            return new zzlm(parcel.readInt(), parcel.readFloat(), parcel.readFloat());
        }

        public zzlm[] newArray(int size) {
            return new zzlm[size];
        }
    };

    public final int type;
    public final float x;
    public final float y;

    public zzlm(int type, float x, float y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }
}
