/*
 * Builds a non-cancelable AlertDialog from public fields, which must be set before the fragment
 * creates its dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A message with one button (first) or two (first on the left, second on the right).
 */
public class MessageDialog extends DialogFragment {

    public String message;
    public String firstButtonText;
    public DialogInterface.OnClickListener firstButtonListener;
    public String secondButtonText;
    public DialogInterface.OnClickListener secondButtonListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is not cancelable, so back presses and outside taps leave it open and only a
        // button closes it.
        setCancelable(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setMessage(message);
        // secondButtonText picks the layout: null makes the first button the positive one, and its
        // listener may be null.
        if (secondButtonText == null) {
            builder.setPositiveButton(firstButtonText, firstButtonListener);
        } else {
            builder.setNegativeButton(firstButtonText, firstButtonListener);
            builder.setPositiveButton(secondButtonText, secondButtonListener);
        }
        return builder.create();
    }
}
