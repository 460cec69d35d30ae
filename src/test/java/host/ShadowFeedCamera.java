// Run-side stand-in for the camera device: Robolectric's camera, fed with preview frames the run supplies.
package host;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;

/** Remembers the camera whose preview is being read, so that a run can hand it frames. */
@Implements(Camera.class)
public class ShadowFeedCamera extends ShadowCamera {

    /**
     * Only one camera is tracked at a time: the last one that set a non-null preview callback. A
     * null callback from any camera clears it.
     */
    private static ShadowFeedCamera reading;

    @Implementation
    @Override
    protected void setPreviewCallback(Camera.PreviewCallback callback) {
        super.setPreviewCallback(callback);
        reading = callback == null ? null : this;
    }

    /** Hands one NV21 preview frame to the camera being read; false when nothing reads one. */
    public static boolean feed(byte[] nv21) {
        // Returns false before a screen starts reading the preview or after it stops, so a run can
        // tell that the frame went nowhere.
        if (reading == null) {
            return false;
        }
        reading.invokePreviewCallback(nv21);
        return true;
    }

    /**
     * Hands the image (e.g. one read from a file the run is given) to the camera being read as one
     * NV21 frame of its preview size: its brightness from the top left, white where it ends.
     */
    public static boolean feed(Bitmap image) {
        if (reading == null) {
            return false;
        }
        int[] size = previewSize();
        // An NV21 frame holds a full-size luma plane and then interleaved chroma at a quarter of
        // the pixel count per channel. For 640×480 that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size[0] * size[1] * 3 / 2];
        // A value of 0x80 leaves the chroma neutral, so the frame is grey-scale; the luma plane is
        // overwritten below.
        Arrays.fill(frame, (byte) 0x80);
        for (int y = 0; y < size[1]; y++) {
            for (int x = 0; x < size[0]; x++) {
                // Pixels outside the image are white, so a small image sits at the top left on a
                // luma of 255.
                int pixel = x < image.getWidth() && y < image.getHeight() ? image.getPixel(x, y) : 0xFFFFFFFF;
                // Integer weights per thousand for red, green and blue, truncated. Pure red
                // (255,0,0) gives 299×255/1000 = 76.
                int luma = (299 * Color.red(pixel) + 587 * Color.green(pixel) + 114 * Color.blue(pixel)) / 1000;
                // Values above 127 wrap to negative bytes; for example, 255 is stored as -1, which
                // keeps the unsigned bit pattern 0xFF.
                frame[y * size[0] + x] = (byte) luma;
            }
        }
        return feed(frame);
    }

    /** The preview size of the camera being read, as {width, height}. */
    public static int[] previewSize() {
        if (reading == null) {
            throw new IllegalStateException("no camera preview is being read");
        }
        // Uses whatever preview size the screen set on the camera's parameters, so the frame
        // matches what the callback expects.
        Camera.Size size = reading.getParameters().getPreviewSize();
        return new int[] {size.width, size.height};
    }

    public static void resetFeed() {
        // Devices.install calls this so a new run starts with no camera being read.
        reading = null;
    }
}
