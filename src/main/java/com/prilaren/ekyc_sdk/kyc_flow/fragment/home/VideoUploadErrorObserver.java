package com.prilaren.ekyc_sdk.kyc_flow.fragment.home;

import androidx.lifecycle.Observer;

import com.prilaren.ekyc_sdk.kyc_flow.fragment.error_model.ErrorModel;

/**
 * Hands a video upload error to the Home screen; target must be a HomeFragment.
 */
public final class VideoUploadErrorObserver implements Observer<ErrorModel> {
    public final int kind;
    public final Object target;

    public VideoUploadErrorObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(ErrorModel errorModel) {
        HomeFragment.onVideoUploadError((HomeFragment) target, errorModel);
    }
}
