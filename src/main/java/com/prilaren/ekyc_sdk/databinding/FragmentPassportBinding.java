/*
 * Binds the fragment_passport layout, a LinearLayout root holding a CameraView, a ConstraintLayout
 * and an ImageView, each of them required. inflate builds the tree and passes its root to bind,
 * which finds the three views in that order and throws a NullPointerException naming the first one
 * missing.
 */
package com.prilaren.ekyc_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilaren.ekyc_sdk.R;
import com.otaliastudios.cameraview.CameraView;

import androidx.viewbinding.ViewBindings;

public final class FragmentPassportBinding {
    private final LinearLayout rootView;

    /**
     * CameraView from the otaliastudios cameraview library; the binding only holds the reference
     * and starts or configures nothing.
     */
    public final CameraView camera;

    public final ConstraintLayout cameraConstrain;

    public final ImageView imageCapture;

    private FragmentPassportBinding(LinearLayout linearLayout, CameraView cameraView, ConstraintLayout constraintLayout, ImageView imageView) {
        this.rootView = linearLayout;
        this.camera = cameraView;
        this.cameraConstrain = constraintLayout;
        this.imageCapture = imageView;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static FragmentPassportBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attaches only through addView when attachToParent is true, and that path then needs a
     * non-null viewGroup.
     */
    public static FragmentPassportBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_passport, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * view must be a LinearLayout root; otherwise the cast at construction fails with
     * ClassCastException, and only after all three lookups succeed.
     */
    public static FragmentPassportBinding bind(View view) {
        int i = R.id.camera;
        CameraView cameraView = (CameraView) ViewBindings.findChildViewById(view, i);
        if (cameraView != null) {
            i = R.id.cameraConstrain;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout != null) {
                i = R.id.imageCapture;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    return new FragmentPassportBinding((LinearLayout) view, cameraView, constraintLayout, imageView);
                }
            }
        }
        // If camera and cameraConstrain are found but imageCapture is not, i is R.id.imageCapture
        // and the message names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public View getRoot() {
        return getRootView();
    }
}
