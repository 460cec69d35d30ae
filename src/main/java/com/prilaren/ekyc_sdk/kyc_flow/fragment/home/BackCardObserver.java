package com.prilaren.ekyc_sdk.kyc_flow.fragment.home;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

/**
 * Hands the back card bitmap of the HomeViewModel to the Home screen; kind is kept as the callers
 * pass it, and target must be a HomeFragment.
 */
public final class BackCardObserver implements Observer<Bitmap> {
    public final int kind;
    public final Object target;

    public BackCardObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Bitmap bitmap) {
        HomeFragment.onBackCardResult((HomeFragment) target, bitmap);
    }
}
