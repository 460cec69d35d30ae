/*
 * Binds the progress layout, a LinearLayout root with a LottieAnimationView and a TextView, both
 * required. inflate builds the tree and passes its root to bind, which looks up animationView and
 * then loadingText, throwing a NullPointerException that names the first one missing.
 */
package com.prilaren.ekyc_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.prilaren.ekyc_sdk.R;

import androidx.viewbinding.ViewBindings;

public final class ProgressBinding {
    public final LottieAnimationView animationView;

    public final TextView loadingText;

    /**
     * Declared after the public fields, yet the constructor takes it first; the root is the
     * LinearLayout that bind receives.
     */
    private final LinearLayout rootView;

    private ProgressBinding(LinearLayout linearLayout, LottieAnimationView lottieAnimationView, TextView textView) {
        this.rootView = linearLayout;
        this.animationView = lottieAnimationView;
        this.loadingText = textView;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static ProgressBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true goes through addView and needs a non-null viewGroup; the inflater itself
     * is never told to attach.
     */
    public static ProgressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.progress, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ProgressBinding bind(View view) {
        int i = R.id.animationView;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
        if (lottieAnimationView != null) {
            i = R.id.loadingText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                return new ProgressBinding((LinearLayout) view, lottieAnimationView, textView);
            }
        }
        // If animationView is found but loadingText is not, i is R.id.loadingText and that name
        // ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public View getRoot() {
        return getRootView();
    }
}
