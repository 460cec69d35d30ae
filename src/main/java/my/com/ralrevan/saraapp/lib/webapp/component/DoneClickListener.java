package my.com.ralrevan.saraapp.lib.webapp.component;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Used for the audio recorder's done button in MediaAudioRecorder.initViews: returns the recording's
 * path to the caller as "result".
 */
public final class DoneClickListener implements View.OnClickListener{
    public final MediaAudioRecorder recorder;

    public DoneClickListener(MediaAudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onClick(View v) {
        Intent data = recorder.getIntent();
        data.putExtra("result", recorder.outputPath);
        recorder.setResult(Activity.RESULT_OK, data);
        recorder.finish();
    }
}
