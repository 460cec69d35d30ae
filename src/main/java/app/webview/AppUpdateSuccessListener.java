package app.webview;

import android.content.IntentSender;

import androidx.annotation.NonNull;

import my.com.ralrevan.saraapp.PAGE_Webview;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

public final class AppUpdateSuccessListener implements OnSuccessListener {

    public final PAGE_Webview page;
    public final int allowImmediate;

    public AppUpdateSuccessListener(@NonNull PAGE_Webview page) {
        this.page = page;
        this.allowImmediate = 1;
    }

    @Override
    public final void onSuccess(Object result) {
        AppUpdateInfo appUpdate = (AppUpdateInfo) result;
        if (appUpdate.updateAvailability() == 2) {
            boolean update = false;
            int updateType = 0;
            // Flexible update only when immediate is not preferred, otherwise immediate
            if (allowImmediate == 0 && appUpdate.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
                update = true;
            } else if (appUpdate.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
                update = true;
                updateType = 1;
            }

            if (!update) return;

            try {
                page.appUpdateManager.startUpdateFlowForResult(appUpdate, updateType, this.page, PAGE_Webview.REQUEST_APP_UPDATE);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
