package com.prilaren.ekyc_sdk.kyc_flow.fragment.home;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

/**
 * Hands the front card bitmap of the HomeViewModel to the Home screen; kind is kept as the callers
 * pass it, and target must be a HomeFragment.
 */
public final class FrontCardObserver implements Observer<Bitmap> {
    public final int kind;
    public final Object target;

    public FrontCardObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Bitmap bitmap) {
        HomeFragment.onFrontCardResult((HomeFragment) target, bitmap);
    }
}
