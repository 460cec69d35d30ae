// Stand-in for the code-scanner library's DecodeCallback (library not served).
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

import com.google.zxing.Result;

/** Receives each code decoded from the camera preview. */
public interface DecodeCallback {
    void onDecoded(@NonNull Result result);
}
