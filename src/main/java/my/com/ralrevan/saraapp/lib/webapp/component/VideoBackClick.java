/*
 * Forwards a view click to the video recorder's back-press handling.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.view.View;

public final class VideoBackClick implements View.OnClickListener {
  public final MediaVideoRecorder recorder;

  public VideoBackClick(MediaVideoRecorder record) {
    this.recorder = record;
  }

  @Override
  public final void onClick(View view) {
    recorder.onBackPressed();
  }
}
