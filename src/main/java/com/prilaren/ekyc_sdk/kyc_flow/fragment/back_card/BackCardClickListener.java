/*
 * Routes a click to one of two fragments by its integer action: 0 casts the held fragment to
 * BackCardFragment and starts its capture flow, and any other value casts it to HomeFragment and
 * calls its back-card handler.
 */
package com.prilaren.ekyc_sdk.kyc_flow.fragment.back_card;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.prilaren.ekyc_sdk.kyc_flow.fragment.home.HomeFragment;

public final class BackCardClickListener implements View.OnClickListener {
    public final int action;
    @NonNull
    public final Fragment fragment;

    public BackCardClickListener(@NonNull Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                BackCardFragment.handleImageCaptureClick(((BackCardFragment)fragment), view);
                break;
            // Every action other than 0 ends here, so the held fragment must then be a
            // HomeFragment or the cast throws at click time.
            default:
                HomeFragment.onBackCardClick(((HomeFragment)fragment), view);
                break;
        }
    }
}
