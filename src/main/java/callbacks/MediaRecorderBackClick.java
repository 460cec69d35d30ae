package callbacks;

import android.view.View;

import my.com.ralrevan.saraapp.lib.webapp.component.MediaAudioRecorder;

/**
 * Click listener that sends the click to the recorder's onBackPressed.
 */
public final class MediaRecorderBackClick implements View.OnClickListener {
  public final MediaAudioRecorder recorder;

  public MediaRecorderBackClick(MediaAudioRecorder record) {
    this.recorder = record;
  }

  @Override
  public final void onClick(View view) {
    recorder.onBackPressed();
  }
}
