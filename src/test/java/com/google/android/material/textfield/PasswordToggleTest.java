/*
 * Under Robolectric, wraps a password field in a TextInputLayout and attaches
 * PasswordToggleDelegate. The test checks that the end icon shows with its content description,
 * and that clicking it switches between masked and plain text without moving the cursor. It also
 * checks that the icon's checked state catches up, at the next text change, with a transformation
 * set from outside. The views are built in a Material theme context, which Material components
 * require.
 */
package com.google.android.material.textfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordToggleTest {
    @Test
    public void endIconTogglesPasswordVisibilityAndKeepsTheCursor() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);
        TextInputLayout layout = new TextInputLayout(context);
        // Built from the layout's context, so it shares the wrapped Material theme.
        EditText editText = new TextInputEditText(layout.getContext());
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(editText);
        editText.setText("secret");

        PasswordToggleDelegate toggle = new PasswordToggleDelegate(layout);
        toggle.initialize();
        // The cursor is put at 3, inside the six-character text, so a toggle that moved the
        // selection to the start or the end would be caught.
        editText.setSelection(3);
        assertTrue(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(layout.isEndIconVisible());
        assertEquals(context.getText(R.string.password_toggle_content_description), layout.getEndIconContentDescription());

        toggle.endIconView.performClick();
        // A null transformation method means the text is shown in plain.
        assertNull(editText.getTransformationMethod());
        assertEquals(3, editText.getSelectionEnd());

        toggle.endIconView.performClick();
        assertTrue(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, editText.getSelectionEnd());

        // The checked state follows a change made outside the toggle at the next edit.
        editText.setTransformationMethod(null);
        // The append is only the trigger; the icon is read right after, once the text-change
        // handling has run on this thread.
        editText.append("!");
        assertTrue(toggle.endIconView.isChecked());
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editText.append("?");
        assertFalse(toggle.endIconView.isChecked());
    }
}
