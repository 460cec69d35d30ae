/*
 * Forwards touches to a GestureDetector only while the touched Checkable view is checked.
 */
package com.google.android.material.timepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class CheckedTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public CheckedTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The view must implement Checkable. Unchecked views get false, so their touches go
        // unconsumed and never reach the detector.
        if (((Checkable) view).isChecked()) {
            // Returns the detector's answer, so a checked view's touch is consumed only when the
            // detector handles it.
            return this.gestureDetector.onTouchEvent(motionEvent);
        }
        return false;
    }
}
