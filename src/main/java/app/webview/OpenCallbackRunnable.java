/*
 * Reports the outcome of an open request to the page by calling bsOpenWithCallback with position
 * 0, the code and the success flag.
 */
package app.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import my.com.ralrevan.saraapp.PAGE_Webview;

public final class OpenCallbackRunnable implements Runnable {

    public final PAGE_Webview page;
    public final int position;
    public final int code;
    public final Boolean success;

    /**
     * Reports the result of an open request to the page's JavaScript callback
     * @param code Result code passed to the callback
     * @param success Result flag passed to the callback, may be {@code null}
     */
    public OpenCallbackRunnable(@NonNull PAGE_Webview page, int code, @Nullable Boolean success) {
        this.page = page;
        this.position = 0;
        this.code = code;
        this.success = success;
    }

    @Override
    public final void run() {
        // Example: code 1 with success false builds javascript:bsOpenWithCallback(0, 1, 'false'),
        // and a null flag yields 'null'.
        page.webView.loadUrl("javascript:bsOpenWithCallback(" + position + ", " + code + ", '" + success + "')");
    }
}
