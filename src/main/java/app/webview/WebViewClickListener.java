package app.webview;

import android.view.View;

import androidx.annotation.NonNull;

import my.com.ralrevan.saraapp.PAGE_Webview;

public final class WebViewClickListener implements android.view.View.OnClickListener {

    public final PAGE_Webview webView;

    public WebViewClickListener(@NonNull PAGE_Webview webView) {
        this.webView = webView;
    }

    @Override
    public final void onClick(View v) {
        webView.appUpdateManager.completeUpdate();
    }
}
