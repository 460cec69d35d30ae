/*
 * Turns a TextInputLayout end icon into a show/hide switch for password text. initialize sets the
 * icon and its click handler, then registers two listeners. The attach listener makes the icon
 * visible and checkable and hooks textWatcher to the edit text. The change listener rehides the
 * text and unhooks the watcher. The click handler flips the edit text between
 * PasswordTransformationMethod and no transformation. The checked state is always derived from
 * hasPasswordTransformation, never stored.
 */
package com.google.android.material.textfield;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.R;
import com.google.android.material.internal.TextWatcherAdapter;

/**
 * Password visibility toggle for a TextInputLayout end icon. endIconView is kept checked exactly
 * when the text is shown in plain form.
 */
public final class PasswordToggleDelegate extends EndIconDelegate {
    /**
     * Resyncs the checked state before every text change, so it follows transformation changes
     * made outside the click listener.
     */
    public final TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            endIconView.setChecked(!hasPasswordTransformation(PasswordToggleDelegate.this));
        }
    };

    /**
     * Makes the end icon visible and checkable once an edit text is present, and syncs its checked
     * state.
     */
    public final TextInputLayout.OnEditTextAttachedListener onEditTextAttachedListener = new TextInputLayout.OnEditTextAttachedListener() {
        @Override
        public final void onEditTextAttached(TextInputLayout layout) {
            EditText editText = layout.getEditText();
            layout.setEndIconVisible(true);
            layout.setEndIconCheckable(true);
            endIconView.setChecked(!hasPasswordTransformation(PasswordToggleDelegate.this));
            // Removing first keeps a single registration of textWatcher when this runs more than
            // once for the same edit text.
            editText.removeTextChangedListener(textWatcher);
            editText.addTextChangedListener(textWatcher);
        }
    };

    /**
     * Undoes on the edit text what onEditTextAttachedListener set up there.
     */
    public final TextInputLayout.OnEndIconChangedListener onEndIconChangedListener = new TextInputLayout.OnEndIconChangedListener() {
        @Override
        public final void onEndIconChanged(TextInputLayout layout, int endIconMode) {
            EditText editText = layout.getEditText();
            // Only for the password toggle mode with an edit text: the text goes back to hidden,
            // and textWatcher is removed in a posted task, so the removal runs after this call
            // returns.
            if (editText != null && endIconMode == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editText.post(new Runnable() {
                    @Override
                    public final void run() {
                        // The task captures this editText, so it unhooks the watcher from the edit
                        // text seen at change time even if the layout gets another one later.
                        editText.removeTextChangedListener(textWatcher);
                    }
                });
            }
        }
    };

    // True while the edit text hides its content as a password.
    public static boolean hasPasswordTransformation(PasswordToggleDelegate delegate) {
        // Reads the layout's edit text on each call, so it follows an edit text attached after
        // initialize; no edit text counts as plain text.
        EditText editText = delegate.textInputLayout.getEditText();
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    @Override
    public final void initialize() {
        // The eye drawable and its content description come from Material resources.
        textInputLayout.setEndIconDrawable(AppCompatResources.getDrawable(context, R.drawable.design_password_eye));
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(R.string.password_toggle_content_description));
        textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A click before any edit text is attached does nothing.
                EditText editText = textInputLayout.getEditText();
                if (editText == null) {
                    return;
                }
                // Keep the cursor where it was after switching the transformation.
                int selectionEnd = editText.getSelectionEnd();
                // Hidden text becomes plain (null method); anything else becomes hidden.
                editText.setTransformationMethod(hasPasswordTransformation(PasswordToggleDelegate.this) ? null : PasswordTransformationMethod.getInstance());
                // getSelectionEnd is -1 when there is no selection, and restoring is skipped then.
                if (selectionEnd >= 0) {
                    // setSelection with one offset collapses a selection to a cursor: a selection
                    // from 2 to 5 leaves the cursor at 5.
                    editText.setSelection(selectionEnd);
                }
                // Re-applies the end icon's drawable state after the toggle.
                textInputLayout.refreshEndIconDrawableState();
            }
        });
        // Runs onEditTextAttachedListener at once when an edit text is already attached, besides
        // registering it.
        textInputLayout.addOnEditTextAttachedListener(this.onEditTextAttachedListener);
        // This listener is registered after the attach listener, so the attach step has already
        // run for a present edit text.
        textInputLayout.addOnEndIconChangedListener(this.onEndIconChangedListener);
        EditText editText = textInputLayout.getEditText();
        // Password input types start out hidden.
        if (editText != null && (editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public PasswordToggleDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout, 0);
    }
}
