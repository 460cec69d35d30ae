// Run-side stand-in for the system WebView: Robolectric's WebView (it runs no JavaScript), recording each URL loaded.
package my.com.ralrevan.saraapp;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** Robolectric's WebView, keeping every URL loaded (the page and each javascript: answer). */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {

    /**
     * Static and never cleared here, so it spans every WebView and test in the JVM; callers note
     * its size before acting and read from that index.
     */
    public static final List<String> loaded = new ArrayList<>();

    @Implementation
    @Override
    protected void loadUrl(String url) {
        // Recorded before the shadow's own handling, so every URL is kept, whether the page or a
        // javascript: answer.
        loaded.add(url);
        super.loadUrl(url);
    }
}
