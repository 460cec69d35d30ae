/*
 * Routes a view click to a static handler chosen by classId: 0 goes to HomeFragment's front-card
 * handler, and any other value goes to PassportFragment's capture handler.
 */
package com.prilaren.ekyc_sdk.kyc_flow.fragment.home;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.prilaren.ekyc_sdk.kyc_flow.fragment.passport.PassportFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int classId;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each branch casts the stored fragment, so the fragment must be the type its classId
        // expects or onClick throws ClassCastException.
        switch (this.classId) {
            case 0:
                HomeFragment.onFrontCardClick((HomeFragment) this.fragment, view);
                return;
            default:
                PassportFragment.handleCaptureClick((PassportFragment) this.fragment, view);
                return;
        }
    }
}
