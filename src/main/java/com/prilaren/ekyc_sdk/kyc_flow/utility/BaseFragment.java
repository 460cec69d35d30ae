/*
 * Fragment counterpart of BaseActivity, with alert, loader and snackbar helpers plus a version
 * label read from the host package. The loader is created in onViewCreated, so showLoader and
 * dismissLoader work only once the view exists, not from onCreate.
 */
package com.prilaren.ekyc_sdk.kyc_flow.utility;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class BaseFragment extends Fragment {

    private ShowLoader showLoader;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The loader is bound to the hosting activity, not to the fragment's view.
        showLoader = new ShowLoader(getActivity());
    }

    public void alert(String title, String msg) {
        // requireContext throws IllegalStateException if the fragment is not attached to an
        // activity.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", (dialog, which) -> {
        });
        builder.create().show();
    }

    public void showLoader(String txt) {
        showLoader.showDialog(txt);
    }

    public void dismissLoader() {
        showLoader.dismissDialog();
    }

    public void showSnakeBar(String msg, View v) {
        Snackbar snackbar = Snackbar.make(v,msg, Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(getResources().getColor(android.R.color.holo_red_light));
        snackbar.show();
    }

    /**
     * Reads versionName for the package of the hosting activity, which is the host app's own
     * package, and prefixes it with "v ".
     */
    public String getSDKVersion() {
        PackageManager manager = getContext().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return "v ".concat(info.versionName);
    }

}
