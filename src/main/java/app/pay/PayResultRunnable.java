/*
 * Runnable that reports a payment outcome to the page by loading a javascript: call on its web
 * view.
 */
package app.pay;

import androidx.annotation.NonNull;

import my.com.ralrevan.saraapp.PAGE_Webview;

public final class PayResultRunnable implements Runnable {

    public final PAGE_Webview page;
    public final int position;
    public final int code;
    public final String flag;

    /**
     * Reports the payment result to the page's JavaScript callback
     * @param flag Result flag from the payment app, or "fail" when it could not be reached
     */
    public PayResultRunnable(@NonNull PAGE_Webview page, String flag) {
        this.page = page;
        this.position = 0;
        // code is 1 only for the exact flag "fail"; any other flag, null included, gives 0, and
        // position is always 0.
        this.code = "fail".equals(flag) ? 1 : 0;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // For example, flag "fail" produces the call with arguments 0, 1 and 'fail'.
        page.webView.loadUrl("javascript:bsSarawakPayCallback(" + position + ", " + code + ", '" + flag + "')");
    }
}
