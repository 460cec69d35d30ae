/*
 * Reports the location status to the page by calling bsIsLocationEnableCallback with the position,
 * the code and the enabled flag.
 */
package app.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import my.com.ralrevan.saraapp.PAGE_Webview;

public final class LocationCallbackRunnable implements Runnable {

    public final PAGE_Webview page;
    public final int position;
    public final int code;
    public final Boolean enabled;

    /**
     * Reports the location state to the page's JavaScript callback
     * @param position Position passed to the callback
     * @param code Result code passed to the callback
     * @param enabled Location flag passed to the callback, may be {@code null}
     */
    public LocationCallbackRunnable(@NonNull PAGE_Webview page, int position, int code,
                                    @Nullable Boolean enabled) {
        this.page = page;
        this.position = position;
        this.code = code;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // The Boolean is quoted, so the script gets the string 'true', 'false' or 'null' rather
        // than a boolean; position and code go in as bare numbers.
        page.webView.loadUrl("javascript:bsIsLocationEnableCallback(" + position + ", " + code + ", '" + enabled + "')");
    }
}
