// Stand-in for ML Kit face detection's FaceDetection entry point (face detection is not served).
package com.google.mlkit.vision.face;

/** Makes face detectors. */
public class FaceDetection {

    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
