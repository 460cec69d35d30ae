/*
 * Lets the user photograph a page with the device camera app and reads its text with ML Kit's
 * Latin text recognizer. onCreate asks for the permissions in PermissionChecker.PERMISSIONS and,
 * if all are already held, wires the buttons in initViews. The snap button has createImageFile
 * choose a file and URI, and the camera writes the photo there. onActivityResult then decodes that
 * file, turns it upright by its EXIF tag, shrinks it, saves it back, shows it and starts
 * recognition, whose success handler receives this activity. imagePath links these steps and
 * survives recreation through onSaveInstanceState; Done returns the edited text and back returns
 * an empty result.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import my.com.ralrevan.saraapp.R;

import my.com.ralrevan.saraapp.lib.webapp.WebAppActivity;

public class OCRScanner extends WebAppActivity {

    public static final int ZERO=0;

    public IntentParams paramHelper = new IntentParams(10);

    public ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * Absolute path of the file the camera writes into; createImageFile sets it before each
     * capture and onActivityResult reads it back.
     */
    public String imagePath;

    /**
     * FileProvider content URI for the same file, handed to the camera as EXTRA_OUTPUT.
     */
    public Uri imageUri;

    public ImageButton snapButton;
    public ImageButton doneButton;
    public ImageView imageView;
    /**
     * The photo as decoded, replaced in onActivityResult by its rotated and then its scaled copy.
     */
    public Bitmap currentBitmap;
    public EditText resultText;

    /**
     * Caller's code from the paramRequestCode extra (0 when absent), echoed as sys_request_code by
     * both Done and back; onActivityResult's parameter of the same name shadows it.
     */
    public int requestCode;

    public OCRScanner(){
        this.templateMode = 2;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The photo's path is kept over a recreation while the camera app is in front.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }

        // Inflates the screen into the inherited bodyContainer; initViews looks its views up
        // there, so this must come first.
        View.inflate(this, R.layout.webapp_ocr_scanner, bodyContainer);

        IntentParams.getString(getIntent(), "paramModule", "");
        requestCode = IntentParams.getInt(getIntent(), "paramRequestCode", 0);

        this.setTitle("OCR");

        //define the callback functions for navigation bar
        toolbar.setNavigationIcon(R.drawable.outline_close_24);
        toolbar.setNavigationOnClickListener(new OcrBackClick(this));

        //request permission
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new OcrPermissionHandler(this));
        PermissionChecker permissionChecker = new PermissionChecker(this);
        // With any permission missing, only the request is launched and onCreate leaves the
        // buttons unwired; the launcher is registered here because the Activity Result API allows
        // registration only before the activity is started.
        if (!permissionChecker.hasPermissions(PermissionChecker.PERMISSIONS)) {
            permissionLauncher.launch(PermissionChecker.PERMISSIONS);
        } else {
            initViews();
        }


    }

    /**
     * The name comes from the time to the second (pattern yyyyMMdd_HHmmss) in the app's external
     * Pictures folder, so two captures in the same second reuse one file. getUriForFile throws if
     * no FileProvider with the authority package name plus ".fileprovider" covers that folder.
     */
    public final void createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = new File(storageDir, imageFileName);
        imagePath = imageFile.getAbsolutePath();
        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile );
    }

    public final void initViews() {
        snapButton = findViewById(R.id.snapButton);
        doneButton = findViewById(R.id.doneButton);
        imageView = findViewById(R.id.imageView);
        resultText = findViewById(R.id.txtView);

        snapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

                // The read and write grants let the camera app open the content URI it is given
                // and store the photo through it.
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                // The camera app is started, with a fresh file as EXTRA_OUTPUT, only when one
                // exists; onActivityResult then decodes the full image from imagePath.
                if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                    createImageFile();
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(cameraIntent, 1);
                }
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = getIntent();

                // The text is sent with a leading single quote and every double quote
                // backslash-escaped; for example He said "hi" becomes 'He said \"hi\".
                i.putExtra("result", "'" + resultText.getText().toString().replace("\"", "\\\""));
                i.putExtra("sys_request_code", requestCode);
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }



    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful capture under request code 1 is handled; a cancelled camera leaves the
        // screen as it was.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            // The full-size photo is read from the EXTRA_OUTPUT file; the returned intent is not
            // used.
            currentBitmap = BitmapFactory.decodeFile(imagePath);

            try {
                ExifInterface exif = new ExifInterface(imagePath);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                int rotationAngle = 0;

                // Only the three plain rotations are mapped; any other tag, mirrored ones
                // included, leaves the angle at 0. Any exception in this block, such as an
                // unreadable file, is swallowed and the unrotated bitmap is used.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotationAngle = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotationAngle = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotationAngle = 270;
                        break;
                }

                if (rotationAngle != 0) {

                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotationAngle);

                    // The rotation matrix swaps width and height for 90 and 270 degrees: a
                    // 4000x3000 photo tagged ROTATE_90 becomes 3000x4000, with filtering on.
                    Bitmap rotatedBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), matrix, true);

                    // Dispose of the original bitmap to free up memory
                    currentBitmap.recycle();

                    // Update the original bitmap with the rotated bitmap
                    currentBitmap = rotatedBitmap;
                }
            } catch (Exception err) {

            }

            // Scale the image down so that its longer side is at most MAX_IMAGE_SIZE pixels
            int MAX_IMAGE_SIZE=800;
            try {
                // The longer side sets the scale and the other keeps the aspect ratio, truncated
                // to int: a 3000x4000 (width x height) photo gives ratio 0.75 and 600x800, a
                // 4000x3000 one gives 800x600. Images already within 800 keep their size.
                if (currentBitmap.getHeight() >= currentBitmap.getWidth()) {
                    if (currentBitmap.getHeight() > MAX_IMAGE_SIZE) {
                        double ratio = ((double) currentBitmap.getWidth() / (double) currentBitmap.getHeight());
                        currentBitmap = Bitmap.createScaledBitmap(currentBitmap, (int) (MAX_IMAGE_SIZE * ratio), MAX_IMAGE_SIZE, false);
                    }
                } else {
                    if (currentBitmap.getWidth() > MAX_IMAGE_SIZE) {
                        double ratio = ((double) currentBitmap.getHeight() / (double) currentBitmap.getWidth());
                        currentBitmap = Bitmap.createScaledBitmap(currentBitmap, MAX_IMAGE_SIZE, (int) (MAX_IMAGE_SIZE * ratio), false);
                    }
                }
            } catch (Exception err) {
                // The photo could not be decoded: nothing to show or read.
                return;
            }


            // The scaled bitmap overwrites the photo file in PNG form, for which the quality value
            // 100 is ignored; a write error is only printed and the steps below still run.
            try (FileOutputStream fos = new FileOutputStream(imagePath)) {
                currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (IOException e) {
                e.printStackTrace();
            }

            imageView.setImageBitmap(currentBitmap);

            // The rotation passed to ML Kit is 0 because the bitmap has already been turned
            // upright above.
            Bitmap currentBitmapFinal = currentBitmap;
            long frameTime = SystemClock.elapsedRealtime();
            int rotationDegree = 0;

            InputImage image;
            image = InputImage.fromBitmap(currentBitmapFinal, rotationDegree);

            TextRecognizer ocrDetector;
            ocrDetector = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);

            // Clears any earlier result before recognition starts; setTextSize(12) is in scaled
            // pixels.
            resultText.setText("");
            resultText.setTextSize(12);

            Task<Text> task;
                task = ocrDetector.process(image);

            // Recognition runs asynchronously; success is delivered on the main thread to a
            // handler holding this activity, and failure goes to OcrFailureHandler.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OcrResultHandler(this));

            task.addOnFailureListener(new OcrFailureHandler());
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, so a recreated activity still finds the photo;
        // imageUri is not saved.
        outState.putString("imagePath", imagePath);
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
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();



    }
}
