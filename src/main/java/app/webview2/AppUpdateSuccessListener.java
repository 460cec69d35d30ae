package app.webview2;

import android.content.IntentSender;

import androidx.annotation.NonNull;

import my.com.ralrevan.saraapp.PAGE_Webview;

import tasks.SuccessListener;

public final class AppUpdateSuccessListener implements SuccessListener {

    public final PAGE_Webview webView;
    public final int allowImmediate;

    public AppUpdateSuccessListener(@NonNull PAGE_Webview webView) {
        this.webView = webView;
        this.allowImmediate = 1;
    }

    @Override
    public final void onSuccess(Object result) {
        com.google.android.play.core.appupdate.a_2 appUpdate = (com.google.android.play.core.appupdate.a_2) result;
        if (appUpdate.a == 2) {
            boolean update = false;
            int updateType = 0;
            // Flexible update only when immediate is not preferred, otherwise immediate
            if (allowImmediate == 0 && (appUpdate.a(com.google.android.play.core.appupdate.c_2.c(0)) != null)) {
                update = true;
            } else if (appUpdate.a(com.google.android.play.core.appupdate.c_2.c(1)) != null) {
                update = true;
                updateType = 1;
            }

            if (!update) return;

            try {
                webView.appUpdateManager.startUpdateFlow(appUpdate, updateType, this.webView);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
