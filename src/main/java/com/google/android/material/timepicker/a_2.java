package com.google.android.material.timepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Double-tap listener for a TimePickerView. It returns whatever the default listener returns, so
 * the tap is not claimed here.
 */
public final class a_2 extends GestureDetector.SimpleOnGestureListener {

    public final TimePickerView a;

    public a_2(TimePickerView timePickerView) {
        this.a = timePickerView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        boolean onDoubleTap = super.onDoubleTap(motionEvent);
        TimePickerView timePickerView = this.a;
        timePickerView.getClass();
        return onDoubleTap;
    }
}
