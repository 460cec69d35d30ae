/*
 * Binds the img_dialog_countdown layout, a ConstraintLayout root with one required TextSwitcher.
 * inflate builds the tree, and bind either returns both references or throws a
 * NullPointerException naming imgcountdown.
 */
package com.prilaren.ekyc_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prilaren.ekyc_sdk.R;

import androidx.viewbinding.ViewBindings;

public final class ImgDialogCountdownBinding {
    private final ConstraintLayout rootView;

    public final TextSwitcher imgcountdown;

    private ImgDialogCountdownBinding(ConstraintLayout constraintLayout, TextSwitcher textSwitcher) {
        this.rootView = constraintLayout;
        this.imgcountdown = textSwitcher;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static ImgDialogCountdownBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attaches by addView only when attachToParent is true, and that branch needs a non-null
     * viewGroup; bind runs after it, so a failed lookup leaves the view attached.
     */
    public static ImgDialogCountdownBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.img_dialog_countdown, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ImgDialogCountdownBinding bind(View view) {
        int i = R.id.imgcountdown;
        TextSwitcher textSwitcher = (TextSwitcher) ViewBindings.findChildViewById(view, i);
        if (textSwitcher != null) {
            // A root that is not a ConstraintLayout fails this cast with ClassCastException after
            // the lookup has succeeded.
            return new ImgDialogCountdownBinding((ConstraintLayout) view, textSwitcher);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public View getRoot() {
        return getRootView();
    }
}
