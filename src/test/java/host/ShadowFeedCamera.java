// Run-side stand-in for the camera device: Robolectric's camera, fed with preview frames the run supplies.
package host;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/** Remembers the camera whose preview is being read, so that a run can hand it frames. */
@Implements(Camera.class)
public class ShadowFeedCamera extends ShadowCamera {

    private static ShadowFeedCamera reading;

    @Implementation
    @Override
    protected void setPreviewCallback(Camera.PreviewCallback callback) {
        super.setPreviewCallback(callback);
        reading = callback == null ? null : this;
    }

    /** Hands one NV21 preview frame to the camera being read; false when nothing reads one. */
    public static boolean feed(byte[] nv21) {
        if (reading == null) {
            return false;
        }
        reading.invokePreviewCallback(nv21);
        return true;
    }

    /** The preview size of the camera being read, as {width, height}. */
    public static int[] previewSize() {
        Camera.Size size = reading.getParameters().getPreviewSize();
        return new int[] {size.width, size.height};
    }

    public static void resetFeed() {
        reading = null;
    }
}
