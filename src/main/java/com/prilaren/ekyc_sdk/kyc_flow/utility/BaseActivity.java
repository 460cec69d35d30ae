/*
 * Base activity that gives subclasses shared feedback helpers: a toast, a one-button dialog, a red
 * snackbar and a progress loader. onCreate creates the ShowLoader before it calls events(), so the
 * loader methods work from events() onward.
 */
package com.prilaren.ekyc_sdk.kyc_flow.utility;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

public class BaseActivity extends AppCompatActivity {

    private ShowLoader showLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showLoader = new ShowLoader(BaseActivity.this);
        // events() runs inside super.onCreate, so a subclass's override runs before the rest of
        // that subclass's own onCreate body, for example before a setContentView placed after the
        // super call.
        events();
    }

    /**
     * Hook that does nothing by default; subclasses override it to wire up their views.
     */
    public void events() {

    }

    public void infoAlert(String text) {
        // The application context lets the toast outlive this activity without holding on to it.
        Toast.makeText(this.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void alert(String title, String msg) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        // The OK handler is empty, since the dialog closes itself when the button is pressed.
        builder.setPositiveButton("OK", (dialog, which) -> {
        });
        builder.create().show();
    }

    public void showLoader(String txt) {
        showLoader.showDialog(txt);
    }

    public void updateLoader(String txt) {
        showLoader.updateText(txt);
    }

    public void dismissLoader() {
        showLoader.dismissDialog();
    }

    public void showSnakeBar(String msg, View v) {
        Snackbar snackbar = Snackbar.make(v,msg, Snackbar.LENGTH_LONG);
                snackbar.setBackgroundTint(getResources().getColor(android.R.color.holo_red_light));
                snackbar.show();
    }

}
