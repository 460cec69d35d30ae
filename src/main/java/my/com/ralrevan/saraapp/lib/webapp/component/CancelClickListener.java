package my.com.ralrevan.saraapp.lib.webapp.component;

import android.view.View;

/**
 * Used for the audio recorder's cancel button in MediaAudioRecorder.initViews: acts as back.
 */
public final class CancelClickListener implements View.OnClickListener{
    public final MediaAudioRecorder recorder;

    public CancelClickListener(MediaAudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onClick(View v) {
        recorder.onBackPressed();
    }
}
