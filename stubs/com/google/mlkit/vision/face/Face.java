// Stand-in for ML Kit face detection's Face (face detection is not served): a detected face's box and landmarks.
package com.google.mlkit.vision.face;

import android.graphics.PointF;
import android.graphics.Rect;

/**
 * A face found by the stand-in detector, given by its bounding box in the upright image. When
 * landmarks are asked for, the left eye lies at a set proportion of that box (the subject's left
 * side lies on the image's right, as in an unmirrored camera picture).
 */
public class Face {

    private final FaceLandmark leftEye;

    Face(Rect boundingBox, boolean withLandmarks) {
        leftEye = withLandmarks ? new FaceLandmark(new PointF(
                boundingBox.left + 0.70f * boundingBox.width(), boundingBox.top + 0.38f * boundingBox.height())) : null;
    }

    /** The landmark of that type, or null when landmarks were not asked for. */
    public FaceLandmark getLandmark(int type) {
        // Only LEFT_EYE is ever given, while ML Kit also returns the other landmark types when all
        // landmarks are asked for.
        return type == FaceLandmark.LEFT_EYE ? leftEye : null;
    }
}
