/*
 * Records a microphone clip into a 3GP file on external storage, plays it back on request, and
 * returns its path as the activity result. onCreate asks for
 * PermissionChecker.REQUIRED_PERMISSIONS and calls initViews only when they are already held;
 * otherwise the launcher's answer goes to AudioPermissionHandler. The six image buttons act as a
 * small state machine. Start shows only stop; stop and the end of playback show play, cancel and
 * done; play shows only stop-audio. The click handlers share recorder, player and outputPath, and
 * onDestroy releases the first two.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import my.com.ralrevan.saraapp.lib.webapp.WebAppActivity;

import java.io.IOException;
import java.util.Random;

import my.com.ralrevan.saraapp.R;

public class MediaAudioRecorder extends WebAppActivity {

    public static final int RESULT_CODE_DEFAULT = 0;
    public IntentParams intentHelper = new IntentParams(10);
    public ImageButton startButton, stopButton, playButton, stopAudioButton,
            cancelButton, doneButton;

    public Chronometer timer;

    public MediaRecorder recorder;
    public MediaPlayer player;

    /**
     * Null until the first start tap. Each start tap sets a new path, so done returns the latest
     * recording.
     */
    public String outputPath = null;
    public ActivityResultLauncher<String[]> permissionLauncher;


    public Random random;
    /**
     * The start handler draws five letters from these sixteen for each file name, giving 16^5 =
     * 1,048,576 possible names.
     */
    public String ALPHABET = "ABCDEFGHIJKLMNOP";

    {
        this.templateMode = 2;
    }

    @Override
    public void onBackPressed() {

        // Clears "result" so the caller gets an empty path with RESULT_CANCELED.
        // CancelClickListener routes the cancel button here too.
        Intent data = getIntent();
        data.putExtra("result", "");
        setResult(Activity.RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        View.inflate(this,R.layout.webapp_media_audio,this.bodyContainer);
        intentHelper.getString(getIntent(), "paramModule", "");

        intentHelper.getInt(getIntent(), "paramRequestCode", 0);
        setTitle("Attachment");

        toolbar.setNavigationIcon(R.drawable.outline_close_24);
        this.toolbar.setNavigationOnClickListener(new AudioBackClick(this));


        // Registered during onCreate, because the Activity Result API needs registration before
        // the activity is started.
        permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new AudioPermissionHandler(this));


        PermissionChecker permissionChecker = new PermissionChecker(this);

        // When permissions are missing, initViews is not called here and the buttons get no
        // listeners at this point.
        if (!permissionChecker.hasPermissions(PermissionChecker.REQUIRED_PERMISSIONS)) {
            permissionLauncher.launch(PermissionChecker.REQUIRED_PERMISSIONS);
        } else {
            initViews();
        }
    }
    /**
     * Looks views up by id, so it must run after the layout is inflated in onCreate. It leaves
     * only the start button visible.
     */
    public final void initViews() {
        random = new Random();
        timer = findViewById(R.id.chronometer);

        startButton = findViewById(R.id.buttonStartRecord);
        stopButton = findViewById(R.id.buttonStopRecord);
        playButton = findViewById(R.id.buttonPlayAudio);
        stopAudioButton = findViewById(R.id.buttonStopAudio);
        cancelButton = findViewById(R.id.buttonCancel);
        doneButton = findViewById(R.id.buttonDone);

        startButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        stopAudioButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        doneButton.setVisibility(View.GONE);

        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Five random letters keep recordings from overwriting each other
                StringBuilder randomText = new StringBuilder(5);
                for (int i = 0; i < 5; i++) {
                    randomText.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
                }
                // For example, the letters KDAPB give <external storage>/KDAPBAudioRecording.3gp.
                outputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                        + randomText.toString() + "AudioRecording.3gp";
                // prepareRecorder builds a configured recorder for this outputPath; prepare and
                // start are called here.
                prepareRecorder();

                try {
                    recorder.prepare();
                    recorder.start();
                    // Resets the chronometer to zero at the moment recording starts.
                    timer.setBase(SystemClock.elapsedRealtime());
                    timer.start();
                } catch (IllegalStateException | IOException e) {
                    // Nothing is recording, so the start button stays for another try.
                    e.printStackTrace();
                    return;
                }

                startButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                stopAudioButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                doneButton.setVisibility(View.GONE);

                Toast.makeText(MediaAudioRecorder.this, "Recording started", Toast.LENGTH_LONG).show();
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After stop the file at outputPath is complete, which play and done rely on.
                recorder.stop();
                recorder.release();
                timer.stop();
                startButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                stopAudioButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.VISIBLE);

                Toast.makeText(MediaAudioRecorder.this, "Recording Completed", Toast.LENGTH_LONG).show();
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.setBase(SystemClock.elapsedRealtime());
                timer.start();

                stopButton.setVisibility(View.GONE);
                startButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                stopAudioButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                doneButton.setVisibility(View.GONE);

                // A new player is made on each tap. Its completion listener clicks stop-audio, so
                // the end of the clip restores the same buttons as a manual stop.
                player = new MediaPlayer();

                MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stopAudioButton.callOnClick();
                    }
                };
                player.setOnCompletionListener(completionListener);
                // If the file cannot be opened or prepared, the error is only printed and the
                // stop-audio button stays shown.
                try {
                    player.setDataSource(outputPath);
                    player.prepare();
                    player.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Toast.makeText(MediaAudioRecorder.this, "Recording Playing", Toast.LENGTH_LONG).show();
            }
        });
        stopAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.stop();
                timer.setBase(SystemClock.elapsedRealtime());

                startButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                stopAudioButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.VISIBLE);

                // player is null only if play was never tapped. The buttons switch before this
                // block, so the view changes even when stop or release throws and the exception is
                // swallowed. After release, prepareRecorder builds a fresh recorder for the same
                // outputPath.
                if (player != null) {
                    try {
                        player.stop();
                        player.release();
                        prepareRecorder();
                    } catch (Exception ex) {
                    }
                }
            }
        });

        cancelButton.setOnClickListener(new CancelClickListener(this));

        doneButton.setOnClickListener(new DoneClickListener(this));
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the microphone and the player when the screen ends while recording or playing.
        if (recorder != null) {
            recorder.release();
        }
        if (player != null) {
            player.release();
        }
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
    public void onStop() {
        super.onStop();
    }


    /**
     * Releases the previous MediaRecorder and creates a new one on every call. MediaRecorder
     * requires this order: source, then format, then encoder. prepare and start are left to the
     * caller.
     */
    public final void prepareRecorder() {
        // Releasing first means at most one recorder from this activity holds the microphone.
        if (recorder != null) {
            recorder.release();
        }
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // outputPath must already be set; the start handler assigns it before calling this.
        recorder.setOutputFile(outputPath);
    }

}
