package com.prilaren.ekyc_sdk.kyc_flow.fragment.selfie_video;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.face.Face;

import java.util.List;

/**
 * Face detection success listener: hands the faces found to the selfie screen; target must be a
 * SelfieVideoFragment.
 */
public final class FaceDetectionSuccessListener implements OnSuccessListener<List<Face>> {
    public final int kind;
    public final Object target;

    public FaceDetectionSuccessListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(List<Face> faces) {
        SelfieVideoFragment.onFacesDetected((SelfieVideoFragment) target, faces);
    }
}
