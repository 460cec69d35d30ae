// Run-side stand-in for the microphone and camera recording: Robolectric's recorder, writing the recording the run supplies.
package host;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;

/**
 * On stop, the bytes set in {@link #input} are what was recorded into the output file. As on a
 * phone, prepare opens the output file and throws its IOException when it cannot.
 */
@Implements(MediaRecorder.class)
public class ShadowFeedMediaRecorder extends ShadowMediaRecorder {

    /**
     * This is shared by every recorder in the run. Its default is empty, so a stop with nothing
     * set leaves an empty output file.
     */
    public static byte[] input = new byte[0];

    @Implementation
    @Override
    protected void prepare() {
        try {
            // Opening with "rw" creates the file if it is missing and closes it at once. A missing
            // directory makes this throw before super.prepare runs.
            new RandomAccessFile(getOutputPath(), "rw").close();
        } catch (IOException e) {
            // Rethrows the IOException unchanged, even though prepare declares no checked
            // exception.
            ShadowFeedMediaRecorder.<RuntimeException>raise(e);
        }
        super.prepare();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void raise(Throwable e) throws T {
        // Because T is inferred as RuntimeException at the call, the compiler asks for no throws
        // clause, while the cast does nothing at run time.
        throw (T) e;
    }

    @Implementation
    @Override
    protected void stop() {
        // The parent's stop runs first. The output is then opened with truncation, so the file
        // holds exactly the bytes of input.
        super.stop();
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write(input);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
