// Stand-in for the code-scanner library's AutoFocusMode (library not served).
package com.budiyev.android.codescanner;

/** How the camera keeps focus while scanning. */
public enum AutoFocusMode {
    SAFE,
    CONTINUOUS
}
