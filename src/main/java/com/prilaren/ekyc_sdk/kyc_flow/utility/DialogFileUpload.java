/*
 * Shows an untitled progress dialog for file uploads that the user cannot dismiss. The caller
 * creates it once, calls showDialog, then feeds updateDialogData as files progress and finally
 * calls dismiss.
 */
package com.prilaren.ekyc_sdk.kyc_flow.utility;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.ViewGroup;

import com.prilaren.ekyc_sdk.databinding.DialogFileUploadProgressBinding;

public class DialogFileUpload {

    private Dialog dialog;

    private DialogFileUploadProgressBinding dialogFileUploadProgressBinding;

    public DialogFileUpload(Context context) {
        dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, or Dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFileUploadProgressBinding = DialogFileUploadProgressBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(dialogFileUploadProgressBinding.getRoot());
        dialog.setCancelable(false);
    }

    public void showDialog() {
        // The layout is applied on every show, making the dialog full width and only as tall as
        // its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * count is shown as given, and progress goes straight to the bar, whose range comes from the
     * layout.
     */
    public void updateDialogData(String count, int progress) {
        dialogFileUploadProgressBinding.textFileCount.setText(count);
        dialogFileUploadProgressBinding.progress.setProgress(progress);
    }
}
