package my.com.ralrevan.saraapp.lib.webapp.component;

import android.content.DialogInterface;

/**
 * Handles the settings button of the video refused-permission dialog: a new PermissionChecker
 * opens settings, then the recorder's back-press handling runs.
 */
public final class VideoPermissionSettingsClick implements DialogInterface.OnClickListener {
  public final VideoPermissionHandler owner;

  public VideoPermissionSettingsClick(VideoPermissionHandler handler) {
    this.owner = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    new PermissionChecker(owner.recorder).openSettings();
    owner.recorder.onBackPressed();
  }
}
