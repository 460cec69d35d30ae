package callbacks;

import android.media.MediaPlayer;
import android.view.Surface;
import android.view.View;

import java.io.IOException;

import my.com.ralrevan.saraapp.lib.webapp.component.MediaVideoRecorder;

public final class VideoPreviewClick implements View.OnClickListener {
  public final MediaVideoRecorder recorder;

  public VideoPreviewClick(MediaVideoRecorder record) {
    this.recorder = record;
  }

  @Override
  public final void onClick(View view) {
    // Each click replaces the recorder's player with a new one that plays outputFile.
    recorder.mediaPlayer = new MediaPlayer();
    Surface surface = new Surface(recorder.preview.getSurfaceTexture());
    // The surface is attached before prepare so frames render into the preview.
    recorder.mediaPlayer.setSurface(surface);
    try {
      recorder.mediaPlayer.setDataSource(recorder.outputFile.getPath());
      recorder.mediaPlayer.prepare();
    } catch (IOException e) {
      e.printStackTrace();
    }
    recorder.mediaPlayer.start();
  }
}
