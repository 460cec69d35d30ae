// Stand-in for ML Kit face detection's internal parcelables (not served): one detected face
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.graphics.Rect;

import java.util.List;

public final class zzlq {
    public final int trackingId;
    public final Rect bounds;

    public zzlq(int trackingId, Rect bounds, float x, float y, float z, float extra, float leftEye, float rightEye, float smile, List<zzlx> landmarks, List<zzlm> contours) {
        this.trackingId = trackingId;
        this.bounds = bounds;
    }
}
