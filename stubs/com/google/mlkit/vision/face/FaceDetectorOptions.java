// Stand-in for ML Kit face detection's FaceDetectorOptions (face detection is not served): the settings the callers pass.
package com.google.mlkit.vision.face;

/** Detector settings; built with {@link Builder}. */
public class FaceDetectorOptions {

    public static final int LANDMARK_MODE_NONE = 1;
    public static final int LANDMARK_MODE_ALL = 2;
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int PERFORMANCE_MODE_ACCURATE = 2;

    private final int landmarkMode;

    private FaceDetectorOptions(Builder builder) {
        this.landmarkMode = builder.landmarkMode;
    }

    public int getLandmarkMode() {
        return landmarkMode;
    }

    /** The smallest face, as a share of the image's shorter side (ML Kit's default). */
    public float getMinFaceSize() {
        // Fixed here, as this builder has no setMinFaceSize, unlike ML Kit's.
        return 0.1f;
    }

    public static class Builder {
        private int landmarkMode = LANDMARK_MODE_NONE;

        public Builder setLandmarkMode(int mode) {
            landmarkMode = mode;
            return this;
        }

        /** The stand-in has one speed; the mode is accepted and not used. */
        public Builder setPerformanceMode(int mode) {
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(this);
        }
    }
}
