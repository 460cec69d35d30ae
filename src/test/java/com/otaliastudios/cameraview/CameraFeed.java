// Run-side stand-in for the camera device of cameraview 2.7.2 under Robolectric: hands the view a picture, preview frames and a video that the run supplies.
package com.otaliastudios.cameraview;

import android.graphics.ImageFormat;

import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.engine.offset.Angles;
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager;
import com.otaliastudios.cameraview.size.Size;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Delivers results to a {@link CameraView} as its engine would, through the view's own callbacks:
 * its CameraListeners then run on the main looper (idle it), its FrameProcessors on cameraview's
 * frame thread ({@link #frame} returns once they are done with the frame). Keeps no state.
 */
public final class CameraFeed {

    /**
     * Static entry points only; no instances.
     */
    private CameraFeed() {
    }

    /** A picture (snapshot) taken: the JPEG bytes, in the view's facing. */
    public static void picture(CameraView view, byte[] jpeg) {
        // A Stub is filled field by field and then handed to the view's callbacks as a finished
        // result.
        PictureResult.Stub stub = new PictureResult.Stub();
        BufferedImage image;
        try {
            // The JPEG is decoded only to learn its size; ImageIO.read returns null rather than
            // throwing when no reader recognises the bytes, hence the separate check below.
            image = ImageIO.read(new ByteArrayInputStream(jpeg));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (image == null) {
            throw new IllegalArgumentException("not a JPEG image");
        }
        stub.isSnapshot = true;
        stub.data = jpeg;
        // The size comes from the decoded image, so a 320 x 200 JPEG reports Size(320, 200)
        // whatever the view's own preview size is.
        stub.size = new Size(image.getWidth(), image.getHeight());
        stub.facing = view.getFacing();
        stub.format = PictureFormat.JPEG;
        // Dispatching through the view's own mCameraCallbacks reaches its CameraListeners the way
        // an engine's result does.
        view.mCameraCallbacks.dispatchOnPictureTaken(stub);
    }

    /**
     * One NV21 preview frame of w x h, upright; waits (up to 10 s) until the view's frame processors
     * have released it.
     */
    public static void frame(CameraView view, byte[] nv21, int w, int h) {
        CountDownLatch released = new CountDownLatch(1);
        // A one-buffer manager whose release hook opens the latch, so the wait below ends when the
        // processors let go of the frame data.
        ByteBufferFrameManager manager = new ByteBufferFrameManager(1, null) {
            @Override
            protected void onFrameDataReleased(byte[] data, boolean recycled) {
                super.onFrameDataReleased(data, recycled);
                released.countDown();
            }
        };
        // setUp must come before getFrame, because it gives the frame its NV21 format and size; a
        // fresh Angles carries no rotation for the upright frame.
        manager.setUp(ImageFormat.NV21, new Size(w, h), new Angles());
        // The current wall-clock time becomes the frame's timestamp.
        view.mCameraCallbacks.dispatchFrame(manager.getFrame(nv21, System.currentTimeMillis()));
        try {
            // The 10 s bound stops a processor that never releases the frame from hanging the run;
            // the wait is what lets callers check results as soon as this method returns.
            if (!released.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("the frame processors kept the frame for 10 s");
            }
        } catch (InterruptedException e) {
            // An interrupt is passed on by restoring the flag, not rethrown, so the method returns
            // early but still releases the manager in finally.
            Thread.currentThread().interrupt();
        } finally {
            // Released on every path, including timeout.
            manager.release();
        }
    }

    /**
     * A video recorded by the device until its maximum duration: mp4 is the file that holds it,
     * i.e. the file the app asked to record into. Recording start, end and the result are dispatched.
     */
    public static void video(CameraView view, File mp4) {
        VideoResult.Stub stub = new VideoResult.Stub();
        // The settings are copied from the view, so listeners see the view's own configuration.
        stub.isSnapshot = true;
        stub.file = mp4;
        stub.facing = view.getFacing();
        stub.videoCodec = view.getVideoCodec();
        stub.audio = view.getAudio();
        stub.audioCodec = view.getAudioCodec();
        stub.maxSize = view.getVideoMaxSize();
        stub.maxDuration = view.getVideoMaxDuration();
        stub.endReason = VideoResult.REASON_MAX_DURATION_REACHED;
        stub.videoBitRate = view.getVideoBitRate();
        stub.audioBitRate = view.getAudioBitRate();
        // Start, end and the result are dispatched in the order a recording produces them.
        view.mCameraCallbacks.dispatchOnVideoRecordingStart();
        view.mCameraCallbacks.dispatchOnVideoRecordingEnd();
        view.mCameraCallbacks.dispatchOnVideoTaken(stub);
    }

    /** The device fails to record: the view's listeners get a video-failed camera error. */
    public static void error(CameraView view) {
        view.mCameraCallbacks.dispatchError(new CameraException(CameraException.REASON_VIDEO_FAILED));
    }
}
