package my.com.ralrevan.saraapp.lib.webapp.component;

import android.view.View;

/**
 * Used for the audio recorder's done button in MediaAudioRecorder.initViews.
 */
public final class DoneClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {

    }
}
