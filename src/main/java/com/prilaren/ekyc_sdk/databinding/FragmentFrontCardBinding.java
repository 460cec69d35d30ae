/*
 * Binds the fragment_front_card layout to the same three views as the back-card binding: inflate
 * builds the tree, and bind finds camera, cameraConstrain and imageCapture in that order under the
 * root LinearLayout. Any missing view stops bind with a NullPointerException carrying its resource
 * name, and the private constructor leaves bind as the only way to create an instance, so a
 * binding never holds a null view.
 */
package com.prilaren.ekyc_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prilaren.ekyc_sdk.R;
import com.otaliastudios.cameraview.CameraView;

import androidx.viewbinding.ViewBindings;

public final class FragmentFrontCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CameraView camera;

    @NonNull
    public final ConstraintLayout cameraConstrain;

    @NonNull
    public final ImageView imageCapture;

    private FragmentFrontCardBinding(@NonNull LinearLayout rootView, @NonNull CameraView camera,
            @NonNull ConstraintLayout cameraConstrain, @NonNull ImageView imageCapture) {
        this.rootView = rootView;
        this.camera = camera;
        this.cameraConstrain = cameraConstrain;
        this.imageCapture = imageCapture;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root typed as LinearLayout, the same object that was passed to bind.
        return rootView;
    }

    @NonNull
    public static FragmentFrontCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFrontCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is created detached; the optional attach below keeps bind working on the layout
        // root instead of on the parent.
        View root = inflater.inflate(R.layout.fragment_front_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFrontCardBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing view is reported by its id.
        int id;
        missingId: {
            id = R.id.camera;
            CameraView camera = (CameraView) ViewBindings.findChildViewById(rootView, id);
            if (camera == null) {
                break missingId;
            }

            id = R.id.cameraConstrain;
            ConstraintLayout cameraConstrain = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            // Reached only if camera was found; a missing camera has already jumped to the throw
            // with id still set to R.id.camera.
            if (cameraConstrain == null) {
                break missingId;
            }

            id = R.id.imageCapture;
            ImageView imageCapture = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageCapture == null) {
                break missingId;
            }

            // The rootView cast needs a LinearLayout root; another root type fails here with
            // ClassCastException even after all lookups succeeded.
            return new FragmentFrontCardBinding((LinearLayout) rootView, camera, cameraConstrain,
                    imageCapture);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
