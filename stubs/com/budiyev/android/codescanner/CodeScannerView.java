// Stand-in for the code-scanner library's CodeScannerView (library not served).
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/** The view the camera preview is shown in. */
public class CodeScannerView extends FrameLayout {

    final SurfaceView surface;

    public CodeScannerView(Context context) {
        this(context, null);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the surface is added, while the library's view also draws a viewfinder frame and
        // mask over the preview.
        surface = new SurfaceView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
