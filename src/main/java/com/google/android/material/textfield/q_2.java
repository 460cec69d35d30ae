package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.R;
import com.google.android.material.internal.TextWatcherAdapter;

import app.drawable.AppCompatResources;

/**
 * Password visibility toggle for a TextInputLayout end icon. c is kept checked exactly when the
 * text is shown in plain form.
 */
public final class q_2 extends m_2 {
    /**
     * Resyncs the checked state before every text change, so it follows transformation changes
     * made outside the click listener.
     */
    public final TextWatcherAdapter d_4 = new TextWatcherAdapter() {
        @Override
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            q_2.this.c.setChecked(!q_2.d(q_2.this));
        }
    };

    /**
     * Makes the end icon visible and checkable once an edit text is present, and syncs its checked
     * state.
     */
    public final TextInputLayout.OnEditTextAttachedListener e = new TextInputLayout.OnEditTextAttachedListener() {
        @Override
        public final void onEditTextAttached(TextInputLayout layout) {
            EditText editText = layout.getEditText();
            layout.setEndIconVisible(true);
            layout.setEndIconCheckable(true);
            q_2.this.c.setChecked(!q_2.d(q_2.this));
            // Removing first keeps a single registration of d_4 when this runs more than once for
            // the same edit text.
            editText.removeTextChangedListener(q_2.this.d_4);
            editText.addTextChangedListener(q_2.this.d_4);
        }
    };

    public final TextInputLayout.OnEndIconChangedListener f = new TextInputLayout.OnEndIconChangedListener() {
        @Override
        public final void onEndIconChanged(TextInputLayout layout, int endIconMode) {
            EditText editText = layout.getEditText();
            // Only for mode 1 with an edit text: the text goes back to hidden, and d_4 is removed
            // in a posted task, so the removal runs after this call returns.
            if (editText != null && endIconMode == 1) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editText.post(new Runnable() {
                    @Override
                    public final void run() {
                        editText.removeTextChangedListener(q_2.this.d_4);
                    }
                });
            }
        }
    };

    // True while the edit text hides its content as a password.
    public static boolean d(q_2 delegate) {
        EditText editText = delegate.a.getEditText();
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    @Override
    public final void a() {
        a.setEndIconDrawable(AppCompatResources.getDrawable(b, R.drawable.design_password_eye));
        TextInputLayout descriptionLayout = a;
        descriptionLayout.setEndIconContentDescription(descriptionLayout.getResources().getText(R.string.password_toggle_content_description));
        a.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText editText = q_2.this.a.getEditText();
                if (editText == null) {
                    return;
                }
                // Keep the cursor where it was after switching the transformation.
                int selectionEnd = editText.getSelectionEnd();
                // Hidden text becomes plain (null method); anything else becomes hidden.
                editText.setTransformationMethod(q_2.d(q_2.this) ? null : PasswordTransformationMethod.getInstance());
                // getSelectionEnd is -1 when there is no selection, and restoring is skipped then.
                if (selectionEnd >= 0) {
                    editText.setSelection(selectionEnd);
                }
                TextInputLayout toggledLayout = q_2.this.a;
                toggledLayout.refreshEndIconDrawableState();
            }
        });
        TextInputLayout listenerLayout = a;
        // Runs e at once when an edit text is already attached, besides registering it.
        listenerLayout.addOnEditTextAttachedListener(this.e);
        TextInputLayout iconLayout = a;
        iconLayout.addOnEndIconChangedListener(this.f);
        EditText editText = a.getEditText();
        // Password input types start out hidden.
        if (editText != null && (editText.getInputType() == 16 || editText.getInputType() == 128 || editText.getInputType() == 144 || editText.getInputType() == 224)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public q_2(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }
}
