// Stand-in for ML Kit face detection's internal parcelables (not served): a face landmark (type, x, y)
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzlx {
    public static final Parcelable.Creator<zzlx> CREATOR = new Parcelable.Creator<zzlx>() {
        public zzlx createFromParcel(Parcel parcel) {
            return new zzlx(parcel.readInt(), parcel.readFloat(), parcel.readFloat());
        }

        public zzlx[] newArray(int size) {
            return new zzlx[size];
        }
    };

    public final int type;
    public final float x;
    public final float y;

    public zzlx(int type, float x, float y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }
}
