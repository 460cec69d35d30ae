/*
 * Shows a loading dialog with a text label that cannot be cancelled, and lets callers change that
 * text or dismiss it; an instance holds at most one dialog and label at a time.
 */
package com.prilaren.ekyc_sdk.kyc_flow.utility;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import com.prilaren.ekyc_sdk.R;

/**
 * Dialog for loading
 */
public class ShowLoader {

    private Context context;
    private Dialog dialog;
    private TextView txtLoading;

    public ShowLoader(Context context) {
        this.context = context;
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // The not-touchable flag set in showDialog is cleared from the window after
            // dismissing.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Each call dismisses the earlier dialog and builds a new one, and txtLoading then points at it.
     */
    public ShowLoader showDialog(String text) {
        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.progress);
        txtLoading = (TextView) dialog.findViewById(R.id.loadingText);
        txtLoading.setText(text);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // With FLAG_NOT_TOUCHABLE the dialog window takes no touch events; they go to the window
        // behind it.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return null;
    }

    public void updateText(String text) {
        // Does nothing until showDialog has run once.
        if (txtLoading != null)
            txtLoading.setText(text);
    }
}
