/*
 * LiveData observer that passes each ErrorModel it receives, together with the fragment it was
 * built for, to HomeFragment.onVideoUploadError.
 */
package com.prilaren.ekyc_sdk.kyc_flow.fragment.home;

import androidx.lifecycle.Observer;

import com.prilaren.ekyc_sdk.kyc_flow.fragment.error_model.ErrorModel;

/**
 * Hands a video upload error to the Home screen.
 */
public final class VideoUploadErrorObserver implements Observer<ErrorModel> {
    public final HomeFragment target;

    public VideoUploadErrorObserver(HomeFragment target) {
        this.target = target;
    }

    @Override
    public void onChanged(ErrorModel errorModel) {
        HomeFragment.onVideoUploadError(target, errorModel);
    }
}
