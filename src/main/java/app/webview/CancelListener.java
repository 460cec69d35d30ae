/*
 * Dialog button handler that cancels the pending JavaScript dialog result, so the page sees the
 * dialog as cancelled, and then closes the dialog.
 */
package app.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class CancelListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    public CancelListener(JsResult result) {
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        result.cancel();
        dialog.dismiss();
    }
}
