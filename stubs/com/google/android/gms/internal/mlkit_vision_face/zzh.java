// Stand-in for ML Kit face detection's internal parcelables (not served): detector settings
package com.google.android.gms.internal.mlkit_vision_face;

import android.os.Parcel;

public final class zzh {
    public final int mode;

    public zzh(int mode) {
        this.mode = mode;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mode);
    }
}
