/*
 * Calls the page's bsCheckConnectionCallback JavaScript function with a position, a code and a
 * message whenever this runnable is run.
 */
package app.webview;

import androidx.annotation.NonNull;

import my.com.ralrevan.saraapp.PAGE_Webview;

public final class ConnectionCallbackRunnable implements Runnable {

    public final PAGE_Webview page;
    public final int position;
    public final int code;
    public final String message;

    /**
     * Reports the connection state to the page's JavaScript callback
     * @param code Result code passed to the callback
     * @param message Message passed to the callback
     */
    public ConnectionCallbackRunnable(@NonNull PAGE_Webview page, int code, String message) {
        this.page = page;
        // The position is always 0 for this callback.
        this.position = 0;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        // The message is placed between single quotes unchanged, so the script receives it as a
        // string literal, and a null message arrives as 'null'.
        page.webView.loadUrl("javascript:bsCheckConnectionCallback(" + position + ", " + code + ", '" + message + "')");
    }
}
