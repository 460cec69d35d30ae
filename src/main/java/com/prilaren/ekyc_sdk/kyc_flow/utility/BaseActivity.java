package com.prilaren.ekyc_sdk.kyc_flow.utility;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

public class BaseActivity extends AppCompatActivity {

    private ShowLoader showLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showLoader = new ShowLoader(BaseActivity.this);
        events();
    }

    public void events() {

    }

    public void infoAlert(String text) {
        Toast.makeText(this.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void alert(String title, String msg) {
        u5.b_2 builder = new u5.b_2(this);
        builder.a.d = title;
        builder.a.f = msg;
        builder.b((dialog, which) -> {
        });
        builder.a().show();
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
                snackbar.j(getResources().getColor(android.R.color.holo_red_light));
                snackbar.k();
    }

}
