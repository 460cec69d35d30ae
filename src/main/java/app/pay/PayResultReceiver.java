/*
 * Turns the payment broadcast into a delayed callback on the web page by reading the state and
 * flag extras and posting a PayResultRunnable to the listener's web view after 150 ms.
 */
package app.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import my.com.ralrevan.saraapp.PAGE_Webview;

public final class PayResultReceiver extends BroadcastReceiver {
    public final PayServiceConnector owner;

    public PayResultReceiver(PayServiceConnector owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        View view;
        PayResultRunnable runnable;
        if (intent != null) {
            String result = intent.getStringExtra("flag");
            // A missing state extra reads as -1, so such broadcasts are dropped without any
            // callback.
            if (intent.getIntExtra("state", -1) == -1) {
                return;
            }
            // The owner's listener must be a PAGE_Webview, because the cast fails otherwise.
            PAGE_Webview page = (PAGE_Webview) owner.listener;
            view = page.webView;
            // The concatenation turns a missing flag into the text "null" rather than passing null
            // on.
            runnable = new PayResultRunnable(page, "" + result);
        } else {
            PAGE_Webview page = (PAGE_Webview) owner.listener;
            view = page.webView;
            runnable = new PayResultRunnable(page, "fail");
        }
        view.postDelayed(runnable, 150L);
    }
}
