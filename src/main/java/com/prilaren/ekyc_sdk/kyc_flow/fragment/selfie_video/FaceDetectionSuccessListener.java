/*
 * Forwards the list of faces from each successful detection task, with the fragment it was built
 * for, to SelfieVideoFragment.onFacesDetected.
 */
package com.prilaren.ekyc_sdk.kyc_flow.fragment.selfie_video;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.face.Face;

import java.util.List;

/**
 * Face detection success listener: hands the faces found to the selfie screen.
 */
public final class FaceDetectionSuccessListener implements OnSuccessListener<List<Face>> {
    public final SelfieVideoFragment target;

    public FaceDetectionSuccessListener(SelfieVideoFragment target) {
        this.target = target;
    }

    @Override
    public void onSuccess(List<Face> faces) {
        SelfieVideoFragment.onFacesDetected(target, faces);
    }
}
