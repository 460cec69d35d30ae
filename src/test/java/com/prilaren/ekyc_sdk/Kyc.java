/*
 * Helpers shared by the eKYC tests. Host is a minimal activity that owns one Ekyc and collects
 * every user-id model delivered to it; host builds it with API properties and a token, newId and
 * startKyc drive it, and current returns the screen inside HomeActivity's navigation host. devices
 * must run before a camera screen opens. The waits all turn Robolectric's paused main looper: idle
 * runs what is due now, advance moves the clock in 500 ms steps, and until polls a condition with
 * real sleeps for work finishing on other threads. jpeg, frame and video build camera inputs at
 * run time.
 */
package com.prilaren.ekyc_sdk;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import org.robolectric.RuntimeEnvironment;

import com.prilaren.ekyc_sdk.kyc_flow.home.HomeActivity;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.generate_user_id.GenerateUserIdModel;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the eKYC tests share: an app's host activity calling Ekyc, the devices, inputs and waits. */
final class Kyc {

    private Kyc() {
    }

    /** An app screen that embeds the SDK as the web app does: one Ekyc, ids kept as they come. */
    public static class Host extends AppCompatActivity {
        Ekyc ekyc;
        final List<GenerateUserIdModel> ids = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate because AppCompatActivity needs an AppCompat
            // theme when its window is set up.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            // Created in onCreate, so ekyc exists once setup() has returned in host.
            ekyc = new Ekyc(this);
        }

        void userId() {
            // Every delivered model is appended, repeats included, so tests can count deliveries.
            ekyc.getKYCUserId(ids::add);
        }
    }

    /** A phone with a back and a front camera, the camera permission granted, ML Kit started. */
    static void devices() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the application's shadow, so every activity the flow starts sees the
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The app's ML Kit start-up provider is not run by the host.
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(app);
        // Camera id 0 faces back and id 1 faces front; each gets a low and a high quality profile
        // built from the same values.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            ShadowCamera.addCameraInfo(id, info);
            for (int quality : new int[]{CamcorderProfile.QUALITY_LOW, CamcorderProfile.QUALITY_HIGH}) {
                ShadowCamcorderProfile.addProfile(id, quality,
                        ShadowCamcorderProfile.createProfile(10, 2, 2_000_000, 30, 640, 480, 2, 1, 64_000, 1, 44_100, 1));
            }
        }
    }

    static Host host(java.util.HashMap<String, String> properties, String token) {
        // setup() runs create, start and resume, so ekyc is ready before it is configured.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.ekyc.setApiProperties(properties);
        host.ekyc.setAccessToken(token);
        return host;
    }

    /** Gets a user id through the host and waits for it. */
    static GenerateUserIdModel newId(Host host) {
        // The count is taken before the request so the wait ends on a new delivery, and the newest
        // model, the last one, is returned.
        int before = host.ids.size();
        host.userId();
        until(() -> host.ids.size() > before);
        return host.ids.get(host.ids.size() - 1);
    }

    /** newKYC from the host, then the HomeActivity it started. */
    static ActivityController<HomeActivity> startKyc(Host host, GenerateUserIdModel model) {
        host.ekyc.newKYC(host, model);
        // Robolectric records the started intent instead of launching it, so HomeActivity is built
        // from it by hand; if newKYC started nothing for a result, this line fails.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    static Fragment current(HomeActivity home) {
        // Idles first, so a pending navigation has taken effect before the primary fragment is
        // read.
        idle();
        NavHostFragment nav = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.navHostFragmentContainor);
        return nav.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void advance(long millis) {
        // Steps of 500 ms let timers due in between fire in order; the total rounds up to a
        // multiple of 500, so advance(1200) runs three steps, 1500 ms.
        for (long t = 0; t < millis; t += 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** Runs the main looper until done holds (at most 60 s of real time). */
    static void until(BooleanSupplier done) {
        // Wall-clock time, not the looper's clock: work on other threads needs real time, and the
        // 10 ms sleep gives it room between idles.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A card photo: a plain coloured JPEG made at run time. */
    static byte[] jpeg(int color) {
        // 320 x 200, one colour, JPEG quality 90; different colours give different files.
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    static final int W = 480;
    static final int H = 640;

    /** An NV21 preview frame: dark, with a bright face-sized block when face holds. */
    static byte[] frame(boolean face) {
        // NV21 is a full-size luma plane followed by a half-size interleaved chroma plane, so 480
        // x 640 needs 307200 * 3 / 2 = 460800 bytes.
        byte[] nv21 = new byte[W * H * 3 / 2];
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                // The bright block spans x 100 to 299 and y 250 to 549, 200 x 300 pixels, with
                // luma 220 against 30 elsewhere.
                boolean in = face && x >= 100 && x < 300 && y >= 250 && y < 550;
                nv21[y * W + x] = (byte) (in ? 220 : 30);
            }
        }
        // Chroma 128 is neutral, so the frame has no colour.
        java.util.Arrays.fill(nv21, W * H, nv21.length, (byte) 128);
        return nv21;
    }

    /** A short test video made by ffmpeg's lavfi testsrc. */
    static void video(java.io.File mp4) throws Exception {
        // Needs ffmpeg on the PATH; -y overwrites the target, and the test source is 1 s of 160 x
        // 120 video at 10 frames per second in yuv420p, with ffmpeg's errors sent to the test's
        // output.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=duration=1:size=160x120:rate=10", "-pix_fmt", "yuv420p", mp4.getAbsolutePath())
                .inheritIO().start();
        // waitFor blocks until ffmpeg exits, and any non-zero exit fails the test.
        if (ffmpeg.waitFor() != 0) {
            throw new AssertionError("ffmpeg failed");
        }
    }
}
