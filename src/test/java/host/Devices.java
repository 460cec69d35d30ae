// Run-side stand-ins for the devices the component screens use (camera app, camera, speaker, storage) under Robolectric.
package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Sets the host up as a phone with a back camera, a camera app, mounted storage and a speaker that
 * plays any existing file for one second; the camera app's photo is what the run hands to
 * {@link #answerCapture}.
 */
public final class Devices {

    private Devices() {
    }

    /**
     * Registers camera id 0 as a back camera with a high-quality recording profile, so code that
     * opens camera 0 finds both its info and a profile. It then marks storage as mounted, points
     * storage and FileProvider at the app's folder, and answers image-capture intents with a
     * camera app. Call it before a screen starts, because screens read these devices as they open.
     */
    public static void install(Application app) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
                ShadowCamcorderProfile.createProfile(10, 2, 5_000_000, 30, 640, 480, 2, 1, 64_000, 1, 44_100, 1));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // One storage volume: the app's folder Android/data/<package> (with files/ in it) lies
        // under the external storage directory, as on a phone.
        File appFolder = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getParentFile();
        new File(appFolder, "files").mkdirs();
        // Three steps up from the app folder reach the storage root: .../Android/data/<package>
        // goes to .../Android/data, then .../Android, then the root that holds Android/.
        ShadowEnvironment.setExternalStorageDirectory(appFolder.getParentFile().getParentFile().getParentFile().toPath());
        // This must follow the storage change, so that FileProvider builds its roots again from
        // the new external directory instead of keeping cached paths.
        forgetFileProviderRoots();
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new android.content.pm.ActivityInfo();
        cameraApp.activityInfo.packageName = "host.camera";
        cameraApp.activityInfo.name = "host.camera.Capture";
        // Without this entry, a screen that resolves ACTION_IMAGE_CAPTURE before starting it would
        // find no activity to handle the intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        // Every data source gets the same media info, whatever file it names.
        ShadowMediaPlayer.setMediaInfoProvider(Devices::play);
        // Clears the camera that an earlier run left as the one being fed, so feeding before a new
        // preview starts returns false.
        ShadowFeedCamera.resetFeed();
        // What ML Kit's init provider does at a phone's start (Robolectric starts no providers).
        MlKitContext.initializeIfNeeded(app);
    }

    /** FileProvider keeps its roots in a static cache, which would point at an earlier run's folders. */
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the setup at once instead of leaving stale roots in
            // place.
            throw new IllegalStateException(e);
        }
    }

    private static ShadowMediaPlayer.MediaInfo play(DataSource source) {
        // Gives a 1000 ms duration and no preparation delay, so playback finishes one second after
        // it starts.
        return new ShadowMediaPlayer.MediaInfo(1000, 0);
    }

    /** The camera app: writes the photo where the screen's last capture request asked, and returns OK. */
    public static Intent answerCapture(Activity activity, byte[] photo) {
        // The screen must already have started a capture for a result; if it has not, the call
        // returns null and reading intent throws NullPointerException.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The screen picks where the photo goes through EXTRA_OUTPUT; the bytes are written
        // through the content resolver so that a FileProvider content URI works.
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(photo);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The result data is an empty intent, so the screen only gets the photo through the file
        // written above.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
        // Returns the request so the caller can check what the screen asked for.
        return request;
    }
}
