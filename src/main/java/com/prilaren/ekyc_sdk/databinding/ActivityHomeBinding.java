/*
 * Turns the activity_home layout into typed fields: both inflate overloads build the view tree and
 * pass it to bind, which finds the navHostFragmentContainor child by id and pairs it with the root
 * ConstraintLayout. Because the constructor is private, every instance comes from bind, so a
 * missing child throws rather than leaving a null field.
 */
package com.prilaren.ekyc_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.prilaren.ekyc_sdk.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView navHostFragmentContainor;

    private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView navHostFragmentContainor) {
        this.rootView = rootView;
        this.navHostFragmentContainor = navHostFragmentContainor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so bind always receives the
        // layout's own root and the parent only supplies layout params; a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing view is reported by its id.
        int id;
        // A successful lookup returns from inside this block, so the code after it runs only when
        // a break signals a missing view.
        missingId: {
            id = R.id.navHostFragmentContainor;
            FragmentContainerView navHostFragmentContainor = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (navHostFragmentContainor == null) {
                break missingId;
            }

            return new ActivityHomeBinding((ConstraintLayout) rootView, navHostFragmentContainor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
