/*
 * Handles the settings button of the refused-permission dialog: a new PermissionChecker for the
 * recorder opens settings, then the recorder's back-press handling runs.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.content.DialogInterface;

public final class AudioPermissionSettingsClick implements DialogInterface.OnClickListener {
  public final AudioPermissionHandler owner;

  public AudioPermissionSettingsClick(AudioPermissionHandler audioPermissionHandler) {
    this.owner = audioPermissionHandler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    new PermissionChecker(owner.recorder).openSettings();
    owner.recorder.onBackPressed();
  }
}
