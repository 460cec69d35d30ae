/*
 * Base activity for component screens. onCreate installs the shared template layout, makes its
 * toolbar the support action bar and keeps the body container. Subclasses must therefore call
 * super.onCreate before adding content to bodyContainer or touching toolbar, which are null until
 * then.
 */
package my.com.ralrevan.saraapp.lib.webapp;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import my.com.ralrevan.saraapp.R;

/**
 * Base of the web app's component screens: the template layout puts a toolbar, set as the support
 * action bar, above one body container that each screen inflates its own layout into.
 */
public class WebAppActivity extends AppCompatActivity {

    /** Template mode a screen picks in its constructor, before onCreate. */
    public int templateMode;
    public Toolbar toolbar;
    public FrameLayout bodyContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webapp_template);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        bodyContainer = findViewById(R.id.bodyContainer);
    }
}
