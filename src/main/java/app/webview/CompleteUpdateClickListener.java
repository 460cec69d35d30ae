/*
 * Click handler for the restart action of the update snackbar; it asks the page's AppUpdateManager
 * to install the downloaded update.
 */
package app.webview;

import android.view.View;

import androidx.annotation.NonNull;

import my.com.ralrevan.saraapp.PAGE_Webview;

public final class CompleteUpdateClickListener implements View.OnClickListener {

    public final PAGE_Webview page;

    public CompleteUpdateClickListener(@NonNull PAGE_Webview page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        page.appUpdateManager.completeUpdate();
    }
}
