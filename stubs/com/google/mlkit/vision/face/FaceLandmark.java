// Stand-in for ML Kit face detection's FaceLandmark (face detection is not served): where a landmark lies.
package com.google.mlkit.vision.face;

import android.graphics.PointF;

/** One landmark of a detected face: its position in the upright image's coordinates. */
public class FaceLandmark {

    public static final int LEFT_EYE = 4;

    /**
     * No landmark type is kept, while ML Kit's FaceLandmark also reports it through
     * getLandmarkType.
     */
    private final PointF position;

    FaceLandmark(PointF position) {
        this.position = position;
    }

    public PointF getPosition() {
        return position;
    }
}
