/*
 * Handles the result of an update-info query: when an update is available, it picks an update type
 * that the info allows and starts the update flow, with the outcome returned to the page under
 * REQUEST_APP_UPDATE.
 */
package app.webview;

import android.content.IntentSender;

import androidx.annotation.NonNull;

import my.com.ralrevan.saraapp.PAGE_Webview;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {

    public final PAGE_Webview page;
    public final int allowImmediate;

    public AppUpdateSuccessListener(@NonNull PAGE_Webview page) {
        this.page = page;
        // Fixed at 1, so the flexible branch below is skipped and only an allowed immediate update
        // is started.
        this.allowImmediate = 1;
    }

    @Override
    public final void onSuccess(AppUpdateInfo appUpdate) {
        if (appUpdate.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            boolean update = false;
            int updateType = AppUpdateType.FLEXIBLE;
            // Flexible update only when immediate is not preferred, otherwise immediate
            if (allowImmediate == 0 && appUpdate.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
                update = true;
            } else if (appUpdate.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                update = true;
                updateType = AppUpdateType.IMMEDIATE;
            }

            // When neither type is allowed, no flow starts and nothing is reported to the page.
            if (!update) return;

            try {
                // The page acts as the activity that receives the outcome, delivered through its
                // activity result with REQUEST_APP_UPDATE as the request code.
                page.appUpdateManager.startUpdateFlowForResult(appUpdate, updateType, page, PAGE_Webview.REQUEST_APP_UPDATE);
            } catch (IntentSender.SendIntentException e) {
                // A failed intent send is only printed, and the app carries on without updating.
                e.printStackTrace();
            }
        }
    }
}
