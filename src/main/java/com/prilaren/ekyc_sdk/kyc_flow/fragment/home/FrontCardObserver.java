/*
 * LiveData observer that forwards each bitmap it receives, with the fragment it was made for, to
 * HomeFragment.onFrontCardResult.
 */
package com.prilaren.ekyc_sdk.kyc_flow.fragment.home;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

/**
 * Hands the front card bitmap of the HomeViewModel to the Home screen.
 */
public final class FrontCardObserver implements Observer<Bitmap> {
    public final HomeFragment target;

    public FrontCardObserver(HomeFragment target) {
        this.target = target;
    }

    @Override
    public void onChanged(Bitmap bitmap) {
        HomeFragment.onFrontCardResult(target, bitmap);
    }
}
