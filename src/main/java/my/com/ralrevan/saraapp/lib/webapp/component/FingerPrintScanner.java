/*
 * Shows a fingerprint scan screen, with the scan itself in a FingerPrintScannerDialog, and turns
 * the outcome into an activity result. The activity implements the dialog's result listener:
 * onScanResult returns RESULT_OK on "SUCCESS" and cancels otherwise. A back press cancels as well.
 * Both paths reuse the launching intent, put an empty "result" extra in it and echo the request
 * code that onCreate read.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import my.com.ralrevan.saraapp.lib.webapp.WebAppActivity;

import my.com.ralrevan.saraapp.R;

public class FingerPrintScanner extends WebAppActivity implements FingerPrintScannerDialog.OnScanResultListener {
    public IntentParams intentHelper = new IntentParams(10);
    public int requestCode = 0;

    {
        this.templateMode = 2;
    }

    @Override
    public void onBackPressed() {

        Intent data = getIntent();
        data.putExtra("result", "");
        data.putExtra("sys_request_code", this.requestCode);
        setResult(Activity.RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        View.inflate(this,R.layout.webapp_fingerprint_scanner,this.bodyContainer);
        intentHelper.getString(getIntent(), "paramModule", "");

        // Both result paths send this back as sys_request_code; 0 is passed as the fallback.
        this.requestCode = intentHelper.getInt(getIntent(), "paramRequestCode", 0);
        setTitle("FingerPrint Scanner");
        getSupportActionBar().hide();
        toolbar.setNavigationIcon(R.drawable.outline_close_24);
        this.toolbar.setNavigationOnClickListener(new FingerPrintBackClick(this));
        this.toolbar.setVisibility(View.GONE);
        FingerPrintScannerDialog fm = new FingerPrintScannerDialog();
        fm.show(getSupportFragmentManager(), "FingerPrintScannerDialog");
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onScanResult(String result) {
        // Case and surrounding spaces are ignored, so " success " counts. Any other text,
        // including an empty one, goes through onBackPressed and ends with RESULT_CANCELED.
        if(result.trim().toUpperCase().equals("SUCCESS")) {
            Intent data = getIntent();
            data.putExtra("result", "");
            data.putExtra("sys_request_code", this.requestCode);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
