/*
 * Handles the button on the refused-permission dialog: it dismisses the dialog, then runs the
 * recorder's back-press handling.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.content.DialogInterface;

public final class AudioPermissionDeniedOk implements DialogInterface.OnClickListener {
  public final AudioPermissionHandler owner;

  public AudioPermissionDeniedOk(AudioPermissionHandler audioPermissionHandler) {
    this.owner = audioPermissionHandler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    owner.recorder.onBackPressed();
  }
}
