/*
 * Shared helpers for the component tests. launch starts a screen with the paramModule and
 * paramRequestCode extras and runs it to resumed, and assertResult checks a finished screen's
 * result code and "result" extra. qr, qrBitmap and png turn text into PNG bytes of a QR code.
 * shared stores bytes behind the app's FileProvider so a screen can read them through a content
 * URI.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;
import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts a screen the way the web page's bridge does, and makes the run's input images. */
final class Screens {

    static <T extends Activity> T launch(Class<T> screen, int requestCode) {
        Context context = RuntimeEnvironment.getApplication();
        // The module is always "TEST"; the request code is what the screens echo back in
        // "sys_request_code".
        Intent intent = new Intent(context, screen)
                .putExtra("paramModule", "TEST")
                .putExtra("paramRequestCode", requestCode);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        // Only the activity is returned and the controller is dropped, so tests that need
        // lifecycle steps build the activity themselves.
        return controller.setup().get();
    }

    static void assertResult(Activity screen, int resultCode, String result) {
        // Checked first so that a screen that has not finished fails here. A finished screen
        // without a result intent fails on the next lines with a NullPointerException.
        assertTrue(screen.isFinishing());
        assertEquals(resultCode, shadowOf(screen).getResultCode());
        assertEquals(result, shadowOf(screen).getResultIntent().getStringExtra("result"));
    }

    static BitMatrix qr(String text, int width, int height) {
        try {
            // Gives a width by height matrix; WriterException is rethrown unchecked so callers
            // need no throws clause.
            return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A QR code of the text as a Bitmap on white. */
    static Bitmap qrBitmap(String text, int size) {
        BitMatrix matrix = qr(text, size, size);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Row-major index, so with size 240, pixel (3, 2) lands at 2 * 240 + 3 = 483; set
                // modules are opaque black and the rest opaque white.
                pixels[y * size + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    static byte[] png(Bitmap bitmap) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Writes the bytes to a file in the app's Pictures folder and answers its content URI. */
    static Uri shared(Context context, String name, byte[] data) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        // mkdirs makes the Pictures folder if it is missing, and a failure surfaces when the
        // stream is opened.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // getUriForFile throws IllegalArgumentException unless a FileProvider with the authority
        // "<package>.fileprovider" covers this folder.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** Clicks the toolbar's navigation (close) button. */
    static void clickNavigation(android.view.ViewGroup toolbar) {
        // The first ImageButton child is taken as the navigation button; with none, the test fails
        // with an AssertionError.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    private Screens() {
    }
}
