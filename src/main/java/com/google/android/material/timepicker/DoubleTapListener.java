/*
 * Answers a TimePickerView's double taps by checking that the view reference is set and passing on
 * the default result.
 */
package com.google.android.material.timepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Double-tap listener for a TimePickerView. It returns whatever the default listener returns, so
 * the tap is not claimed here.
 */
public final class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

    public final TimePickerView timePickerView;

    public DoubleTapListener(TimePickerView timePickerView) {
        this.timePickerView = timePickerView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        // SimpleOnGestureListener returns false here, so the double tap is reported as not
        // handled.
        boolean onDoubleTap = super.onDoubleTap(motionEvent);
        // Throws NullPointerException when there is no view.
        this.timePickerView.getClass();
        return onDoubleTap;
    }
}
