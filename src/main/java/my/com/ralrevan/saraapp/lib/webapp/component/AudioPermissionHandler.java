/*
 * Receives the map of permission names to grant results. If any permission was refused, it shows a
 * dialog whose buttons go back or open settings, built from descriptions of the required
 * permissions. Otherwise it lets the recorder build its views.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;
import java.util.Objects;

public final class AudioPermissionHandler implements ActivityResultCallback {
  public final MediaAudioRecorder recorder;

  public AudioPermissionHandler(MediaAudioRecorder audioRecorder) {
    this.recorder = audioRecorder;
  }

  @Override
  public final void onActivityResult(Object o) {
    Map<String, Boolean> result = (Map<String, Boolean>) o;
    Objects.toString(result);
    // One false value is enough to show the dialog; an empty map counts as granted and reaches
    // initViews.
    if (result.containsValue(false)) {
      new PermissionChecker(recorder).showDeniedDialog(
          new AudioPermissionDeniedOk(this),
          new AudioPermissionSettingsClick(this),
          new PermissionChecker(recorder).describe(PermissionChecker.REQUIRED_PERMISSIONS));
    } else {
      recorder.initViews();
    }
  }
}
