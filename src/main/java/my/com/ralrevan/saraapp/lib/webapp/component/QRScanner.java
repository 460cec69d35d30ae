/*
 * Reads a barcode of any format either live from the CodeScanner library's camera preview or from
 * an image returned to scanLauncher, which ML Kit barcode scanning decodes. onCreate requests the
 * permissions in PermissionChecker.PERMISSIONS and builds the live scanner in setupScanner only
 * when all are already held. From then on onResume starts and onPause releases its preview. A live
 * decode ends the activity with RESULT_OK, the text and sys_request_code, while an image goes
 * through decodeBarcode, whose success and failure handlers receive this activity.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.content.Intent;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.budiyev.android.codescanner.AutoFocusMode;
import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import my.com.ralrevan.saraapp.R;

import my.com.ralrevan.saraapp.lib.webapp.WebAppActivity;

public class QRScanner extends WebAppActivity {

    public static final int ZERO=0;

    public IntentParams paramHelper = new IntentParams(10);
    /**
     * Null until setupScanner runs, which onCreate does only when every permission is held;
     * onPause and onResume check for null.
     */
    public CodeScanner codeScanner;

    /**
     * Caller's code from the paramRequestCode extra (default 0), returned as sys_request_code.
     */
    public int requestCode;
    public ActivityResultLauncher<String[]> permissionLauncher;

    /**
     * Registered in a field initializer, so it exists before onCreate, as the Activity Result API
     * requires registration before the activity starts.
     */
    public ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>(){
                @Override
                public void onActivityResult( ActivityResult result){
                    // Any other result, such as a cancelled pick, is ignored.
                    if( result.getResultCode() == RESULT_OK){
                        try{
                            Uri uri = result.getData().getData();
                            Objects.toString(uri);
                            // An IOException from building the image is printed and shown like a
                            // failed scan; the scanner stays open.
                            InputImage image = InputImage.fromFilePath(QRScanner.this, uri);
                            // Decoding goes on asynchronously; the activity stays open until a
                            // handler acts.
                            QRScanner.decodeBarcode(QRScanner.this, image);
                        }catch (IOException e){
                            e.printStackTrace();
                            e.toString();
                            new QrScanFailureHandler(QRScanner.this).onFailure(e);
                        }
                    }
                }
            });


    public QRScanner(){
        this.templateMode = 2;
    }

    /**
     * Builds a fresh ML Kit client for all formats on each call and processes the image
     * asynchronously; the success handler runs on the main thread, and both handlers receive the
     * activity to act on.
     */
    public static void decodeBarcode(
            QRScanner qrScanner,
            InputImage image){
        BarcodeScannerOptions scannerOptions = new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS).build();

        Task<List<Barcode>> task = BarcodeScanning.getClient(scannerOptions).process(image);

        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new QrScanResultHandler(qrScanner));
        task.addOnFailureListener(new QrScanFailureHandler(qrScanner));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        View.inflate(this, R.layout.webapp_qr_scanner, bodyContainer);

        IntentParams.getString(getIntent(), "paramModule", "");
        requestCode = IntentParams.getInt(getIntent(), "paramRequestCode", 0);

        this.setTitle("QR Scanner");

        //define the callback functions for navigation bar
        toolbar.setNavigationIcon(R.drawable.outline_close_24);
        toolbar.setNavigationOnClickListener(new QrBackClick(this));

        //request permission
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new QrPermissionHandler(this));
        PermissionChecker permissionChecker = new PermissionChecker(this);
        // When a permission is missing only the request is launched, so codeScanner stays null and
        // onResume starts no preview.
        if (!permissionChecker.hasPermissions(PermissionChecker.PERMISSIONS)) {
            permissionLauncher.launch(PermissionChecker.PERMISSIONS);
        } else {
            setupScanner();
        }

        // Get the ImageView from the layout
        ImageView qrImage = findViewById(R.id.imageview_qr);
        qrImage.setOnClickListener(new QrImageClickListener(this));

        // Load the AnimatedVectorDrawable from the ImageView
        Drawable drawable = qrImage.getDrawable();

        // Ensure that the drawable is an AnimatedVectorDrawable before using it
        if (drawable instanceof AnimatedVectorDrawable) {
            final AnimatedVectorDrawable animatedDrawable = (AnimatedVectorDrawable) drawable;

            // Register the animation callback
            animatedDrawable.registerAnimationCallback(new LoopingAnimationCallback(animatedDrawable));

            // Start the animation
            animatedDrawable.start();
        }
    }

    /**
     * Creates the live scanner on scanner_view; onResume starts its preview.
     */
    public final void setupScanner() {
        CodeScannerView scannerView = findViewById(R.id.scanner_view);
        // The scanner is bound to this activity and to scanner_view, so the layout must already be
        // inflated, as onCreate does before calling this.
        CodeScanner scanner = new CodeScanner(this, scannerView);
        codeScanner = scanner;

        // Barcode formats to decode
        scanner.setFormats(CodeScanner.ALL_FORMATS);

        // Auto focus mode
        codeScanner.setAutoFocusMode(AutoFocusMode.CONTINUOUS);

        // Callbacks
        DecodeCallback decodeCallback = new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull final Result result) {
                // The result is posted with runOnUiThread, so setResult and finish run on the main
                // thread whatever thread the decoder calls back on.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Intent i = getIntent();

                        // The text gets a leading single quote: a code reading ABC123 is returned
                        // as 'ABC123.
                        i.putExtra("result", "'" + result.getText());
                        i.putExtra("sys_request_code", requestCode);
                        setResult(RESULT_OK, i);
                        finish();
                    }
                });
            }
        };
        codeScanner.setDecodeCallback(decodeCallback);
        // Tapping the view starts the preview again, besides the start in onResume.
        scannerView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                codeScanner.startPreview();
            }
        });
    }
    @Override
    public final void onBackPressed() {
        // Back hands the caller's intent back with an empty result and the request code under
        // RESULT_CANCELED.
        Intent i = getIntent();
        i.putExtra("result","");
        i.putExtra("sys_request_code",requestCode);
        setResult(RESULT_CANCELED,i);
        finish();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onPause() {
        // The scanner is touched only after setupScanner has created it; super.onPause runs last.
        CodeScanner scanner = codeScanner;
        if(scanner!=null) {
            scanner.releaseResources();
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts only a scanner that setupScanner created, undoing the releaseResources done in
        // onPause.
        if(codeScanner!=null) {
            codeScanner.startPreview();
        }

    }
}
