package com.google.android.material.timepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class b_2 implements View.OnTouchListener {
    public final GestureDetector n;

    public b_2(GestureDetector gestureDetector) {
        this.n = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The view must implement Checkable. Unchecked views get false, so their touches go
        // unconsumed and never reach the detector.
        if (((Checkable) view).isChecked()) {
            return this.n.onTouchEvent(motionEvent);
        }
        return false;
    }
}
