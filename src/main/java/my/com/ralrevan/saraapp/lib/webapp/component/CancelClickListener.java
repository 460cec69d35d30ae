package my.com.ralrevan.saraapp.lib.webapp.component;

import android.view.View;

/**
 * Used for the audio recorder's cancel button in MediaAudioRecorder.initViews.
 */
public final class CancelClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {

    }
}
