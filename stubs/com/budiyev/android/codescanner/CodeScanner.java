// Stand-in for the code-scanner library's CodeScanner (library not served): camera preview frames decoded with zxing.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Opens the back camera, shows its preview in a CodeScannerView and decodes each preview frame
 * (NV21) until one holds a code; the preview then stops until startPreview is called again.
 */
public final class CodeScanner {

    public static final List<BarcodeFormat> ALL_FORMATS =
            Collections.unmodifiableList(Arrays.asList(BarcodeFormat.values()));

    private final CodeScannerView view;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private AutoFocusMode autoFocusMode = AutoFocusMode.SAFE;
    private DecodeCallback decodeCallback;
    private Camera camera;
    private boolean surfaceReady;

    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView view) {
        this.view = view;
        setFormats(ALL_FORMATS);
        view.surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                surfaceReady = true;
                if (camera != null) {
                    showPreview();
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                surfaceReady = false;
            }
        });
    }

    public void setFormats(@NonNull List<BarcodeFormat> formats) {
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        reader.setHints(hints);
    }

    public void setAutoFocusMode(@NonNull AutoFocusMode mode) {
        autoFocusMode = mode;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    /** Opens the camera if needed and (re)starts decoding its preview frames. */
    public void startPreview() {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            String focus = autoFocusMode == AutoFocusMode.CONTINUOUS
                    ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : Camera.Parameters.FOCUS_MODE_AUTO;
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(focus)) {
                parameters.setFocusMode(focus);
                camera.setParameters(parameters);
            }
        }
        // Frames are decoded on the thread that delivers preview callbacks, not on the library's
        // decoder thread, so onDecoded runs there as well.
        camera.setPreviewCallback(this::decode);
        if (surfaceReady) {
            showPreview();
        }
    }

    private void showPreview() {
        try {
            // No display orientation is set, so the preview keeps the sensor's orientation, while
            // the library turns it to match the display.
            camera.setPreviewDisplay(view.surface.getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void decode(byte[] frame, Camera source) {
        Camera.Size size = source.getParameters().getPreviewSize();
        Result result;
        try {
            // The whole frame is decoded as it comes, while the library rotates the frame and
            // decodes only the area under the view's frame.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    frame, size.width, size.height, 0, 0, size.width, size.height, false))));
        } catch (ReaderException e) {
            return;
        } finally {
            reader.reset();
        }
        source.setPreviewCallback(null);
        source.stopPreview();
        if (decodeCallback != null) {
            decodeCallback.onDecoded(result);
        }
    }

    /** Stops the preview and frees the camera. */
    public void releaseResources() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
