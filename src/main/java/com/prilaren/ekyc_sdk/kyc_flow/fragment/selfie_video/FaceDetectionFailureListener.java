/*
 * Forwards each face detection failure to the static SelfieVideoFragment.onDetectionFailure; it
 * keeps no fragment reference.
 */
package com.prilaren.ekyc_sdk.kyc_flow.fragment.selfie_video;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Face detection failure listener: hands the failure to the selfie screen.
 */
public final class FaceDetectionFailureListener implements OnFailureListener {

    @Override
    public void onFailure(Exception e) {
        SelfieVideoFragment.onDetectionFailure(e);
    }
}
