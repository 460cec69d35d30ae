/*
 * Handles the settings button of the attachment refused-permission dialog: a new PermissionChecker
 * for the attachment screen opens settings, then that screen's back-press handling runs.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.content.DialogInterface;

public final class UploadPermissionSettingsClick implements DialogInterface.OnClickListener {
  public final AttachmentPermissionHandler owner;

  public UploadPermissionSettingsClick(AttachmentPermissionHandler attachmentPermissionHandler) {
    this.owner = attachmentPermissionHandler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    new PermissionChecker(owner.attachment).openSettings();
    owner.attachment.onBackPressed();
  }
}
