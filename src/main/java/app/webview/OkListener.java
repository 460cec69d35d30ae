/*
 * Button handler for a JavaScript alert that confirms the pending result, which lets the page's
 * alert() call return, and then closes the dialog.
 */
package app.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class OkListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    public OkListener(JsResult result) {
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        result.confirm();
        dialog.dismiss();
    }
}
