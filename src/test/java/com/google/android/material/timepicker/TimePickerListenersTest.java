/*
 * Tests two touch listeners of the time picker under Robolectric. CheckedTouchListener forwards a
 * touch to its GestureDetector only while the touched view is checked, and returns the detector's
 * answer. DoubleTapListener leaves a double tap unclaimed but needs a non-null view. Every test
 * reuses one ACTION_DOWN event at (5, 5).
 */
package com.google.android.material.timepicker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.R;
import com.google.android.material.chip.Chip;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sun.misc.Unsafe;

@RunWith(RobolectricTestRunner.class)
public class TimePickerListenersTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);
    /**
     * Down time and event time are the same uptime value.
     */
    private final MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0);

    @Test
    public void touchReachesTheDetectorOnlyOnACheckedView() {
        boolean[] seen = new boolean[1];
        // onDown sets seen and returns true, so seen shows whether the detector got the event, and
        // true is what the listener passes back.
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                seen[0] = true;
                return true;
            }
        });
        Chip chip = new Chip(context);
        // Without setCheckable the chip could not become checked and the forwarding branch would
        // never run.
        chip.setCheckable(true);
        CheckedTouchListener listener = new CheckedTouchListener(detector);

        // Unchecked: the event is refused and the detector never sees it.
        assertFalse(listener.onTouch(chip, down));
        assertFalse(seen[0]);
        chip.setChecked(true);
        assertTrue(listener.onTouch(chip, down));
        assertTrue(seen[0]);
    }

    @Test
    public void doubleTapLeavesTheTapUnclaimedAndNeedsItsView() throws Exception {
        // The listener only needs the view to exist, so one is allocated without inflating its layout.
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        // allocateInstance creates the object without running any constructor, so all its fields
        // keep their default values.
        TimePickerView view = (TimePickerView) ((Unsafe) unsafe.get(null)).allocateInstance(TimePickerView.class);
        assertFalse(new DoubleTapListener(view).onDoubleTap(down));
        // With a null view the call throws NullPointerException, so the listener uses its view
        // even though it leaves the tap unclaimed.
        assertThrows(NullPointerException.class, () -> new DoubleTapListener(null).onDoubleTap(down));
    }
}
