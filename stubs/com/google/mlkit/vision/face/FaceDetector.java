// Stand-in for ML Kit face detection's FaceDetector (face detection is not served): finds a face as the region that stands out from the frame's border.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Detects at most one face per image: the largest connected region whose brightness differs from
 * the mean of the image's border by more than {@link #THRESHOLD}, if it is at least the options'
 * minimum face size. A plain frame has none. Work runs on a background thread; listeners added
 * without an executor are called on the main thread, as with ML Kit.
 */
public class FaceDetector implements Closeable {

    static final int THRESHOLD = 40;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "face-detection");
        thread.setDaemon(true);
        return thread;
    });

    private final FaceDetectorOptions options;
    private volatile boolean closed;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new MlKitException("This detector is already closed!", MlKitException.UNAVAILABLE));
        }
        return Tasks.call(WORKER, () -> detect(image));
    }

    @Override
    public void close() {
        closed = true;
    }

    private List<Face> detect(InputImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] luma = luminance(image, width, height);
        Rect box = standOut(luma, width, height);
        // The box's shorter side is held against a share of the image's shorter side, while ML Kit
        // compares head width with image width; a 480×640 frame at 0.1 needs a box at least 48
        // pixels each way.
        if (box == null || Math.min(box.width(), box.height()) < options.getMinFaceSize() * Math.min(width, height)) {
            return Collections.emptyList();
        }
        Rect upright = rotate(box, width, height, image.getRotationDegrees());
        List<Face> faces = new ArrayList<>();
        faces.add(new Face(upright, options.getLandmarkMode() == FaceDetectorOptions.LANDMARK_MODE_ALL));
        return faces;
    }

    /** The brightness of each pixel, row by row, as stored (before rotation). */
    private static int[] luminance(InputImage image, int width, int height) {
        ByteBuffer buffer = image.getByteBuffer();
        // ML Kit also detects in bitmap and media images, while here an image without a byte
        // buffer makes the task fail with this exception.
        if (buffer == null) {
            throw new IllegalArgumentException("image has no pixels");
        }
        // NV21 and YV12 both start with the full-size Y (brightness) plane.
        ByteBuffer data = buffer.duplicate();
        data.rewind();
        int[] luma = new int[width * height];
        for (int i = 0; i < luma.length; i++) {
            luma[i] = data.get(i) & 0xFF;
        }
        return luma;
    }

    /** The box of the largest connected block of cells differing from the border mean, or null. */
    private static Rect standOut(int[] luma, int width, int height) {
        int cell = Math.max(1, Math.min(width, height) / 64);
        int cols = width / cell;
        int rows = height / cell;
        if (cols < 3 || rows < 3) {
            return null;
        }
        long borderSum = 0;
        int borderCount = 0;
        for (int x = 0; x < width; x++) {
            borderSum += luma[x] + luma[(height - 1) * width + x];
            borderCount += 2;
        }
        for (int y = 1; y < height - 1; y++) {
            borderSum += luma[y * width] + luma[y * width + width - 1];
            borderCount += 2;
        }
        int borderMean = (int) (borderSum / borderCount);
        boolean[] differs = new boolean[cols * rows];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                long sum = 0;
                for (int y = r * cell; y < (r + 1) * cell; y++) {
                    for (int x = c * cell; x < (c + 1) * cell; x++) {
                        sum += luma[y * width + x];
                    }
                }
                differs[r * cols + c] = Math.abs(sum / (cell * cell) - borderMean) > THRESHOLD;
            }
        }
        Rect best = null;
        int bestSize = 0;
        boolean[] seen = new boolean[differs.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int start = 0; start < differs.length; start++) {
            if (!differs[start] || seen[start]) {
                continue;
            }
            seen[start] = true;
            queue.add(start);
            int size = 0;
            Rect box = new Rect(cols, rows, 0, 0);
            while (!queue.isEmpty()) {
                int at = queue.poll();
                int r = at / cols;
                int c = at % cols;
                size++;
                box.right = Math.max(box.right, c + 1);
                box.bottom = Math.max(box.bottom, r + 1);
                box.left = Math.min(box.left, c);
                box.top = Math.min(box.top, r);
                int[] next = {r > 0 ? at - cols : -1, r < rows - 1 ? at + cols : -1, c > 0 ? at - 1 : -1, c < cols - 1 ? at + 1 : -1};
                for (int n : next) {
                    if (n >= 0 && differs[n] && !seen[n]) {
                        seen[n] = true;
                        queue.add(n);
                    }
                }
            }
            if (size > bestSize) {
                bestSize = size;
                best = box;
            }
        }
        return best == null ? null : new Rect(best.left * cell, best.top * cell, best.right * cell, best.bottom * cell);
    }

    /** The box in the coordinates of the image turned upright by its rotation (clockwise degrees). */
    private static Rect rotate(Rect box, int width, int height, int degrees) {
        switch (degrees) {
            case 90:
                return new Rect(height - box.bottom, box.left, height - box.top, box.right);
            case 180:
                return new Rect(width - box.right, height - box.bottom, width - box.left, height - box.top);
            case 270:
                return new Rect(box.top, width - box.right, box.bottom, width - box.left);
            default:
                return box;
        }
    }
}
