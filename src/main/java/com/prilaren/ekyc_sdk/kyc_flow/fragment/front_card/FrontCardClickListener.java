/*
 * Routes a click by its integer action: 0 casts the held fragment to FrontCardFragment and starts
 * its capture flow, and any other value casts it to HomeFragment and calls its submit handler.
 */
package com.prilaren.ekyc_sdk.kyc_flow.fragment.front_card;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.prilaren.ekyc_sdk.kyc_flow.fragment.home.HomeFragment;

public final class FrontCardClickListener implements View.OnClickListener {
    public final int action;
    @NonNull
    public final Fragment fragment;

    public FrontCardClickListener(@NonNull Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                FrontCardFragment.handleImageCaptureClick(((FrontCardFragment)fragment), view);
                break;
            // Every action other than 0 lands here, so the fragment must then be a HomeFragment or
            // the cast throws when clicked.
            default:
                HomeFragment.onSubmitClick(((HomeFragment)fragment), view);
                break;
        }
    }
}
