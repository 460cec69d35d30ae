/*
 * LiveData observer that forwards each bitmap it receives, with the fragment it was made for, to
 * HomeFragment.onBackCardResult.
 */
package com.prilaren.ekyc_sdk.kyc_flow.fragment.home;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

/**
 * Hands the back card bitmap of the HomeViewModel to the Home screen.
 */
public final class BackCardObserver implements Observer<Bitmap> {
    public final HomeFragment target;

    public BackCardObserver(HomeFragment target) {
        this.target = target;
    }

    @Override
    public void onChanged(Bitmap bitmap) {
        HomeFragment.onBackCardResult(target, bitmap);
    }
}
