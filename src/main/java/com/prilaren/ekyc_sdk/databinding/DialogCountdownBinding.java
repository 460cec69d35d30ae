/*
 * Connects the dialog_countdown layout to typed fields: inflate builds the views, and bind finds
 * the countdown TextSwitcher by id under the root LinearLayout. Instances come only from bind,
 * which throws on a missing child, so neither field is ever null.
 */
package com.prilaren.ekyc_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilaren.ekyc_sdk.R;

import androidx.viewbinding.ViewBindings;

public final class DialogCountdownBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextSwitcher countdown;

    private DialogCountdownBinding(@NonNull LinearLayout rootView,
            @NonNull TextSwitcher countdown) {
        this.rootView = rootView;
        this.countdown = countdown;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCountdownBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so LayoutInflater ignores the root's layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCountdownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_countdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCountdownBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing view is reported by its id.
        int id;
        missingId: {
            id = R.id.countdown;
            TextSwitcher countdown = (TextSwitcher) ViewBindings.findChildViewById(rootView, id);
            if (countdown == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type makes
            // bind fail with ClassCastException.
            return new DialogCountdownBinding((LinearLayout) rootView, countdown);
        }
        // getResourceName gives the full package:type/name form of the id, so the message names
        // exactly which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
