/*
 * Exercises MediaAudioRecorder and MediaVideoRecorder through their buttons, with
 * ShadowFeedMediaRecorder taking SOUND as its input so the saved file can be compared byte for
 * byte. setUp installs the host devices and grants camera and microphone before every test, so no
 * screen stops at a permission request. The audio tests check which of six buttons is visible
 * after each step, the path returned on Done, and that leaving mid-recording releases the
 * recorder. The video tests run async setup inline and check capture, stop, restart after a pause,
 * playback, and the replacement of one player by the next.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import host.Devices;
import host.ShadowFeedMediaRecorder;
import my.com.ralrevan.saraapp.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowFeedMediaRecorder.class})
public class MediaRecordersTest {

    // The tests only compare these bytes with what lands in the output file.
    private static final byte[] SOUND = "#!AMR\nrecorded at run time".getBytes(StandardCharsets.US_ASCII);

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Devices.install(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The static input is set again before every test so each one records the same bytes.
        ShadowFeedMediaRecorder.input = SOUND;
    }

    // Requires each of the six buttons to be VISIBLE exactly when its id is listed, and anything
    // else counts as hidden. Example: assertShown(r, R.id.buttonStopRecord) passes only if
    // stop-record is visible and the other five are not; a failure names the button by its
    // resource entry name.
    private static void assertShown(Activity screen, int... ids) {
        int[] all = {R.id.buttonStartRecord, R.id.buttonStopRecord, R.id.buttonPlayAudio, R.id.buttonStopAudio,
                R.id.buttonCancel, R.id.buttonDone};
        for (int id : all) {
            boolean wanted = false;
            for (int shown : ids) {
                // OR over the listed ids, so order and duplicates do not matter.
                wanted |= shown == id;
            }
            assertEquals(screen.getResources().getResourceEntryName(id), wanted,
                    screen.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    private static void click(Activity screen, int id) {
        // performClick calls the listener at once, so button changes can be checked straight after
        // without idling the looper.
        screen.findViewById(id).performClick();
    }

    @Test
    public void audioRecordPlayAndDoneReturnsTheFile() throws IOException {
        MediaAudioRecorder recorder = Screens.launch(MediaAudioRecorder.class, 71);
        assertShown(recorder, R.id.buttonStartRecord);
        click(recorder, R.id.buttonStartRecord);
        assertShown(recorder, R.id.buttonStopRecord);
        click(recorder, R.id.buttonStopRecord);
        assertShown(recorder, R.id.buttonPlayAudio, R.id.buttonCancel, R.id.buttonDone);

        click(recorder, R.id.buttonPlayAudio);
        assertShown(recorder, R.id.buttonStopAudio);
        assertTrue(recorder.player.isPlaying());
        // Advancing the clock two seconds lets playback complete, after which the screen must be
        // back to the play, cancel and done buttons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertShown(recorder, R.id.buttonPlayAudio, R.id.buttonCancel, R.id.buttonDone);

        click(recorder, R.id.buttonDone);
        Screens.assertResult(recorder, Activity.RESULT_OK, recorder.outputPath);
        assertArrayEquals(SOUND, Files.readAllBytes(new File(recorder.outputPath).toPath()));
    }

    @Test
    public void audioCancelReturnsCancelled() {
        MediaAudioRecorder recorder = Screens.launch(MediaAudioRecorder.class, 72);
        click(recorder, R.id.buttonStartRecord);
        click(recorder, R.id.buttonStopRecord);
        // A recording that cannot be read plays nothing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(recorder.outputPath), new FileNotFoundException());
        // Play with an unreadable file must leave the player stopped, and the stop and cancel that
        // follow must still work.
        click(recorder, R.id.buttonPlayAudio);
        assertFalse(recorder.player.isPlaying());
        click(recorder, R.id.buttonStopAudio);
        click(recorder, R.id.buttonCancel);
        Screens.assertResult(recorder, Activity.RESULT_CANCELED, "");
    }

    @Test
    public void audioStartThatCannotPrepareStaysOnStart() {
        // The external storage root is missing, so the recording file cannot be opened.
        ShadowEnvironment.setExternalStorageDirectory(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone").toPath());
        // Launched only after the storage root is redirected, so the recorder reads the missing
        // folder.
        MediaAudioRecorder recorder = Screens.launch(MediaAudioRecorder.class, 74);
        click(recorder, R.id.buttonStartRecord);
        // A start that fails keeps the screen offering only Start.
        assertShown(recorder, R.id.buttonStartRecord);
    }

    @Test
    public void audioLeftWhileRecordingFreesTheMicrophone() {
        // Built without the request-code extras, because only the lifecycle matters here.
        ActivityController<MediaAudioRecorder> screen = Robolectric.buildActivity(MediaAudioRecorder.class).setup();
        click(screen.get(), R.id.buttonStartRecord);
        // Leaving while recording must release the recorder, freeing the microphone.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(screen.get().recorder).getState());
    }

    @Test
    public void videoCaptureAfterAPauseStartsANewRecording() {
        // AsyncTask background work now runs on the calling thread, while results posted back
        // still wait for the main looper, which is why the tests idle after a capture tap.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<MediaVideoRecorder> screen = Robolectric.buildActivity(MediaVideoRecorder.class).setup();
        MediaVideoRecorder recorder = screen.get();
        // The preview surface is supplied by hand before the first capture.
        recorder.preview.setSurfaceTexture(new SurfaceTexture(0));
        click(recorder, R.id.button_capture);
        shadowOf(Looper.getMainLooper()).idle();
        // After a pause and resume the button must read Capture again, and a second tap must start
        // a new recording.
        screen.pause().resume();
        assertEquals("Capture", recorder.captureButton.getText().toString());
        click(recorder, R.id.button_capture);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.recording);
    }

    @Test
    public void videoCaptureKeepsTheFileAndPlaysItBack() throws IOException {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MediaVideoRecorder recorder = Screens.launch(MediaVideoRecorder.class, 73);
        // The preview's surface, which a phone's display gives the attached TextureView.
        recorder.preview.setSurfaceTexture(new SurfaceTexture(0));
        click(recorder, R.id.button_capture);
        // The capture is still waiting on the main looper here, so the button stays disabled until
        // idle().
        assertFalse("no second tap while the camera is being set up", recorder.captureButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.recording);
        assertEquals("Stop", recorder.captureButton.getText().toString());
        assertTrue(recorder.captureButton.isEnabled());

        click(recorder, R.id.button_capture);
        assertFalse(recorder.recording);
        assertEquals("Capture", recorder.captureButton.getText().toString());
        // Stop must finish the file with exactly the fed bytes.
        assertArrayEquals(SOUND, Files.readAllBytes(recorder.outputFile.toPath()));

        // button3 plays the saved file back through mediaPlayer.
        click(recorder, R.id.button3);
        ShadowMediaPlayer player = shadowOf(recorder.mediaPlayer);
        assertEquals(DataSource.toDataSource(recorder.outputFile.getPath()), player.getDataSource());
        assertTrue(recorder.mediaPlayer.isPlaying());

        // Another preview releases the first player; a file that cannot be read plays nothing.
        MediaPlayer first = recorder.mediaPlayer;
        // The next player given this file fails to load it, so the second preview plays nothing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(recorder.outputFile.getPath()), new FileNotFoundException());
        click(recorder, R.id.button3);
        // END state shows the earlier player was released before the new one was made.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertFalse(recorder.mediaPlayer.isPlaying());
    }
}
