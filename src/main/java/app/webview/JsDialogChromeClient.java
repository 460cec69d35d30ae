/*
 * Replaces the WebView's built-in JavaScript alert and confirm dialogs with MessageDialog
 * fragments shown on the activity. Each button gets a listener that completes the JsResult. If
 * building or showing the dialog throws, the result is cancelled so the page is not left waiting.
 */
package app.webview;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.MessageDialog;
import my.com.ralrevan.saraapp.R;

public class JsDialogChromeClient extends WebChromeClient {

    public AppCompatActivity activity;

    public JsDialogChromeClient(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        try {
            MessageDialog alert = new MessageDialog();
            alert.message = message;
            alert.firstButtonText = activity.getString(R.string.SYSTEM_OK);
            alert.firstButtonListener = new OkListener(result);
            alert.show(activity.getSupportFragmentManager(), "");
        } catch (Exception e) {
            result.cancel();
        }
        // Returning true tells the WebView that the dialog is handled here, so it waits for the
        // JsResult instead of showing its own.
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        try {
            MessageDialog confirm = new MessageDialog();
            confirm.message = message;
            // Cancel is the first button and OK the second, and they call cancel() and confirm()
            // on the same result.
            confirm.firstButtonText = activity.getString(R.string.SYSTEM_CANCEL);
            confirm.firstButtonListener = new CancelListener(result);
            confirm.secondButtonText = activity.getString(R.string.SYSTEM_OK);
            confirm.secondButtonListener = new ConfirmListener(result);
            confirm.show(activity.getSupportFragmentManager(), "");
        } catch (Exception e) {
            result.cancel();
        }
        return true;
    }
}
