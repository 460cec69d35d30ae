/*
 * Plays the recorder's output file into its preview view whenever the view is clicked, storing the
 * player on the recorder.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.media.MediaPlayer;
import android.view.Surface;
import android.view.View;

import java.io.IOException;

public final class VideoPreviewClick implements View.OnClickListener {
  public final MediaVideoRecorder recorder;

  public VideoPreviewClick(MediaVideoRecorder record) {
    this.recorder = record;
  }

  @Override
  public final void onClick(View view) {
    // Each click releases the recorder's earlier player and replaces it with a new one that plays
    // outputFile.
    if (recorder.mediaPlayer != null) {
      recorder.mediaPlayer.release();
    }
    recorder.mediaPlayer = new MediaPlayer();
    // Playback is drawn onto a surface built from the preview's texture, so frames appear in the
    // preview view.
    Surface surface = new Surface(recorder.preview.getSurfaceTexture());
    recorder.mediaPlayer.setSurface(surface);
    try {
      recorder.mediaPlayer.setDataSource(recorder.outputFile.getPath());
      // prepare() runs synchronously before start(). On an IOException the stack trace is printed,
      // and the new player stays on the recorder without having started.
      recorder.mediaPlayer.prepare();
      recorder.mediaPlayer.start();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
