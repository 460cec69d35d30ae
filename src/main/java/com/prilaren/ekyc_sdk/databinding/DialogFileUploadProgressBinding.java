/*
 * Binds the dialog_file_upload_progress layout: inflate builds it, and bind looks up a Lottie
 * animation view, a RoundCornerProgressBar and a TextView by id under the root LinearLayout. The
 * three lookups run in a fixed order and stop at the first miss, so callers get either a binding
 * with every field set or a NullPointerException.
 */
package com.prilaren.ekyc_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.prilaren.ekyc_sdk.R;

import androidx.viewbinding.ViewBindings;

public final class DialogFileUploadProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Fields are public and final so callers reach the views directly; bind never passes null for
     * them.
     */
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final RoundCornerProgressBar progress;

    @NonNull
    public final TextView textFileCount;

    private DialogFileUploadProgressBinding(@NonNull LinearLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull RoundCornerProgressBar progress,
            @NonNull TextView textFileCount) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.progress = progress;
        this.textFileCount = textFileCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFileUploadProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFileUploadProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; attaching is done by addView below, so the inflated
        // view itself, not the parent, goes to bind.
        View root = inflater.inflate(R.layout.dialog_file_upload_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFileUploadProgressBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing view is reported by its id.
        int id;
        missingId: {
            id = R.id.animationView;
            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            // If both animationView and progress were missing, the break above has already fired,
            // so only the first missing id in this order ends up in the message.
            id = R.id.progress;
            RoundCornerProgressBar progress = (RoundCornerProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.textFileCount;
            TextView textFileCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textFileCount == null) {
                break missingId;
            }

            // Reaching this line means all three lookups succeeded; the cast assumes the layout
            // root is a LinearLayout.
            return new DialogFileUploadProgressBinding((LinearLayout) rootView, animationView, progress, textFileCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
