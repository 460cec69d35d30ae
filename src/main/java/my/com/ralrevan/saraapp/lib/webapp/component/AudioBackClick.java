/*
 * Forwards every click on the view it is set on to onBackPressed of the MediaAudioRecorder it was
 * built with.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.view.View;

/**
 * Click listener that sends the click to the recorder's onBackPressed.
 */
public final class AudioBackClick implements View.OnClickListener {
  public final MediaAudioRecorder recorder;

  public AudioBackClick(MediaAudioRecorder record) {
    this.recorder = record;
  }

  @Override
  public final void onClick(View view) {
    recorder.onBackPressed();
  }
}
