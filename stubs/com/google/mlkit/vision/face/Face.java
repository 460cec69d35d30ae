// Stand-in for ML Kit face detection's Face (face detection is not served): a detected face's box and landmarks.
package com.google.mlkit.vision.face;

import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A face found by the stand-in detector: its bounding box in the upright image, and, when landmarks
 * are asked for, each landmark at a set proportion of that box (the subject's left side lies on the
 * image's right, as in an unmirrored camera picture).
 */
public class Face {

    /** {type, x share, y share} of each landmark within the box. */
    private static final float[][] LANDMARKS = {
            {FaceLandmark.MOUTH_BOTTOM, 0.50f, 0.85f}, {FaceLandmark.LEFT_CHEEK, 0.75f, 0.62f},
            {FaceLandmark.LEFT_EAR, 0.95f, 0.45f}, {FaceLandmark.LEFT_EYE, 0.70f, 0.38f},
            {FaceLandmark.MOUTH_LEFT, 0.65f, 0.78f}, {FaceLandmark.NOSE_BASE, 0.50f, 0.60f},
            {FaceLandmark.RIGHT_CHEEK, 0.25f, 0.62f}, {FaceLandmark.RIGHT_EAR, 0.05f, 0.45f},
            {FaceLandmark.RIGHT_EYE, 0.30f, 0.38f}, {FaceLandmark.MOUTH_RIGHT, 0.35f, 0.78f}};

    private final Rect boundingBox;
    private final List<FaceLandmark> landmarks = new ArrayList<>();

    Face(Rect boundingBox, boolean withLandmarks) {
        this.boundingBox = boundingBox;
        if (withLandmarks) {
            for (float[] landmark : LANDMARKS) {
                landmarks.add(new FaceLandmark((int) landmark[0], new PointF(
                        boundingBox.left + landmark[1] * boundingBox.width(),
                        boundingBox.top + landmark[2] * boundingBox.height())));
            }
        }
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    /** The landmark of that type, or null when landmarks were not asked for. */
    public FaceLandmark getLandmark(int type) {
        for (FaceLandmark landmark : landmarks) {
            if (landmark.getLandmarkType() == type) {
                return landmark;
            }
        }
        return null;
    }

    public List<FaceLandmark> getAllLandmarks() {
        return Collections.unmodifiableList(landmarks);
    }
}
