/*
 * Handles the button on the video refused-permission dialog: it dismisses the dialog, then runs
 * the recorder's back-press handling.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.content.DialogInterface;

public final class VideoPermissionDeniedOk implements DialogInterface.OnClickListener {
  public final VideoPermissionHandler owner;

  public VideoPermissionDeniedOk(VideoPermissionHandler handler) {
    this.owner = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    owner.recorder.onBackPressed();
  }
}
