/*
 * Records video with the camera onto a TextureView preview and saves it as a timestamped MP4 in
 * the public Pictures/CameraSample folder. A single capture button toggles. When idle, it disables
 * itself and runs RecordTask, which opens the camera, picks a frame size, then configures and
 * starts mediaRecorder. When recording, it stops and releases the recorder and the camera. camera,
 * mediaRecorder, outputFile and recording are shared by the click handler, RecordTask and onPause.
 * Because releaseRecorder locks the camera, the camera must stay open as long as a recorder
 * exists.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import my.com.ralrevan.saraapp.lib.webapp.WebAppActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import my.com.ralrevan.saraapp.R;

public class MediaVideoRecorder extends WebAppActivity {

    public static final int RESULT_CODE_DEFAULT = 0;
    public IntentParams intentHelper = new IntentParams(10);
    /**
     * Opened in RecordTask and set back to null whenever it is released, so a non-null value means
     * this activity holds the camera.
     */
    public Camera camera;
    public MediaRecorder mediaRecorder;
    public TextureView preview;
    public MediaPlayer mediaPlayer;
    /**
     * Set only in RecordTask. It stays null when external storage is not mounted or the folder
     * cannot be created.
     */
    public File outputFile;
    public ActivityResultLauncher<String[]> permissionLauncher;

    /**
     * True only from mediaRecorder.start() in RecordTask until the stop click or onPause. It decides
     * what the capture button does.
     */
    public boolean recording = false;

    public Button captureButton;

    {
        this.templateMode = 2;
    }

    @Override
    public void onBackPressed() {

        Intent data = getIntent();
        data.putExtra("result", "");
        setResult(Activity.RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        View.inflate(this,R.layout.webapp_media_video,this.bodyContainer);
        intentHelper.getString(getIntent(), "paramModule", "");

        intentHelper.getInt(getIntent(), "paramRequestCode", 0);
        setTitle("Attachment");

        toolbar.setNavigationIcon(R.drawable.outline_close_24);
        this.toolbar.setNavigationOnClickListener(new VideoBackClick(this));

        permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new VideoPermissionHandler(this));
        PermissionChecker permissionChecker = new PermissionChecker(this);

        if (!permissionChecker.hasPermissions(PermissionChecker.REQUIRED_PERMISSIONS)) {
            permissionLauncher.launch(PermissionChecker.REQUIRED_PERMISSIONS);
        } else {
            initViews();
        }
    }

    public final void initViews() {
        preview = findViewById(R.id.surface_view);

        captureButton = findViewById(R.id.button_capture);

        captureButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // MediaRecorder.stop throws RuntimeException when no valid data was
                        // recorded; the partial file is then deleted instead of kept.
                        if (recording) {
                            try {
                                mediaRecorder.stop();
                            }catch (RuntimeException e){
                                outputFile.delete();
                            }
                            // releaseRecorder resets and releases the recorder and locks the
                            // camera. The camera is then released, leaving both fields null for
                            // the next tap.
                            releaseRecorder();
                            camera.lock();
                            captureButton.setText("Capture");
                            recording = false;
                            if(camera!=null) {
                                camera.release();
                                camera = null;
                            }
                        } else {
                            // Opening the camera and preparing the recorder run in RecordTask, off
                            // the UI thread; the button takes no tap until it is done.
                            captureButton.setEnabled(false);
                            new RecordTask().execute(null, null, null);
                        }
                    }
                }
        );
    }


    public final class RecordTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        public Boolean doInBackground(Void... voids) {

            // Runs on a background thread. The opened camera is stored in the shared field so the
            // stop path and onPause can release it.
            camera = Camera.open();

            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> mPreviewSizes = parameters.getSupportedPreviewSizes();
            List<Camera.Size> mVideoSizes = parameters.getSupportedVideoSizes();

            // The target is the preview view's size; for example, a 1920x1080 view gives
            // targetRatio 1.78.
            int width = preview.getWidth();
            int height = preview.getHeight();

            double targetRatio = (double) width / height;
            // A null video size list means the device has no separate video sizes, so the preview
            // sizes are used instead.
            if (mVideoSizes == null) {
                mVideoSizes = mPreviewSizes;
            }
            Camera.Size optimalVideoSize = null;

            double minDiff = Double.MAX_VALUE;

            // Try to find a size that matches both the aspect ratio and the height
            for (Camera.Size size : mVideoSizes) {
                // Keeps sizes within 0.1 of the target ratio that are also preview sizes, and
                // picks the one whose height is closest to the view's. With target 1.78, 1280x720
                // passes and 640x480 (1.33) is skipped.
                double ratio = (double) size.width / size.height;
                if (Math.abs(ratio - targetRatio) > 0.1) continue;
                if (Math.abs(size.height - height) < minDiff && mPreviewSizes.contains(size)) {
                    optimalVideoSize = size;
                    minDiff = Math.abs(size.height - height);
                }
            }

            // Cannot find the one match the aspect ratio, ignore the requirement
            if (optimalVideoSize == null) {
                // This second pass drops the ratio test but still requires a size that is also
                // offered for preview.
                minDiff = Double.MAX_VALUE;
                for (Camera.Size size : mVideoSizes) {
                    if (Math.abs(size.height - height) < minDiff && mPreviewSizes.contains(size)) {
                        optimalVideoSize = size;
                        minDiff = Math.abs(size.height - height);
                    }
                }
            }

            // The high-quality profile keeps its other settings; only its frame size becomes the
            // chosen size, and the preview uses the same size.
            CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
            profile.videoFrameWidth = optimalVideoSize.width;
            profile.videoFrameHeight = optimalVideoSize.height;

            parameters.setPreviewSize(profile.videoFrameWidth, profile.videoFrameHeight);
            camera.setParameters(parameters);

            boolean success = true;
            try {
                camera.setPreviewTexture(preview.getSurfaceTexture());
            } catch (IOException e) {
                success = false;
                e.getMessage();
            }

            if (success) {
                mediaRecorder = new MediaRecorder();
                // Rotates both the on-screen preview and the saved file by 90 degrees. The camera
                // is unlocked before setCamera, and both sources are set before setProfile, as
                // MediaRecorder requires.
                camera.setDisplayOrientation(90);
                mediaRecorder.setOrientationHint(90);
                camera.unlock();
                mediaRecorder.setCamera(camera);
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                mediaRecorder.setProfile(profile);
                if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
                    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), "CameraSample");
                    if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
                        // The file name is VID_ plus the current time formatted as
                        // yyyyMMdd_HHmmss.
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                        outputFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
                    } else {
                        outputFile = null;
                    }
                } else {
                    outputFile = null;
                }
                if (outputFile != null) {
                    mediaRecorder.setOutputFile(outputFile.getPath());
                    try {
                        mediaRecorder.prepare();
                        // The preview button gets its listener only after prepare succeeds for
                        // this file.
                        Button previewButton = findViewById(R.id.button3);

                        previewButton.setOnClickListener(new VideoPreviewClick(MediaVideoRecorder.this));
                    } catch (IllegalStateException | IOException e) {
                        e.getMessage();
                        success = false;
                        releaseRecorder();
                    }
                } else {
                    success = false;
                }
            }
            // recording becomes true only after start. On any failure the recorder is released and
            // false is returned.
            if (success) {
                mediaRecorder.start();
                recording = true;
            } else {
                releaseRecorder();
            }
            return success;
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Runs on the UI thread. A failed attempt finishes the activity, but the button still
            // changes to Stop and is enabled again.
            if (!result) {
                finish();
            }
            captureButton.setText("Stop");
            captureButton.setEnabled(true);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Frees the recorder and the camera when the activity leaves the foreground, so the camera
        // can be opened again later. A recording ends there, and the next tap starts a new one.
        releaseRecorder();
        if (camera != null) {
            camera.release();
            camera = null;
        }
        // Clearing recording makes the next tap take the start path instead of calling stop on a
        // released recorder.
        if (recording) {
            recording = false;
            captureButton.setText("Capture");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Does nothing when mediaRecorder is null. Otherwise it resets and releases the recorder and
     * locks the camera. It is called from the stop tap, RecordTask's failure paths and onPause.
     */
    public final void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            camera.lock();
        }
    }

}
