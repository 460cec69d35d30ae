/*
 * Receives the map of permission names to grant results for the video recorder. Any false value
 * shows the refused-permission dialog built from PermissionChecker.REQUIRED_PERMISSIONS; otherwise
 * initViews builds the recorder's views.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;
import java.util.Objects;

public final class VideoPermissionHandler implements ActivityResultCallback {
  public final MediaVideoRecorder recorder;

  public VideoPermissionHandler(MediaVideoRecorder videoRecorder) {
    this.recorder = videoRecorder;
  }

  @Override
  public final void onActivityResult(Object o) {
    Map<String, Boolean> result = (Map<String, Boolean>) o;
    Objects.toString(result);
    if (result.containsValue(false)) {
      new PermissionChecker(recorder).showDeniedDialog(
          new VideoPermissionDeniedOk(this),
          new VideoPermissionSettingsClick(this),
          new PermissionChecker(recorder).describe(PermissionChecker.REQUIRED_PERMISSIONS));
    } else {
      recorder.initViews();
    }
  }
}
