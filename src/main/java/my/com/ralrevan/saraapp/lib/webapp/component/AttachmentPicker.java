/*
 * Shows a list dialog of the three OPTIONS and passes the tapped label to the listener; Cancel
 * closes the dialog without calling it.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import my.com.ralrevan.saraapp.R;

/**
 * The choice of what to attach: an image, a video or an audio recording.
 */
public final class AttachmentPicker {

    public interface PickerListener {
        /** Called with "Image", "Video" or "Audio". */
        void onOptionSelected(String option);
    }

    public static final String[] OPTIONS = {"Image", "Video", "Audio"};

    public static AlertDialog show(Context context, PickerListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle("Attachment")
                .setItems(OPTIONS, (dialog, which) -> listener.onOptionSelected(OPTIONS[which]))
                .setNegativeButton(R.string.SYSTEM_CANCEL, null)
                .show();
    }
}
