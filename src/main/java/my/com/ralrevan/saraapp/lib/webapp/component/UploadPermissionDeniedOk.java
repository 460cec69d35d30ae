/*
 * Handles the button on the attachment refused-permission dialog: it dismisses the dialog, then
 * runs the attachment screen's back-press handling.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.content.DialogInterface;

public final class UploadPermissionDeniedOk implements DialogInterface.OnClickListener {
  public final AttachmentPermissionHandler owner;

  public UploadPermissionDeniedOk(AttachmentPermissionHandler attachmentPermissionHandler) {
    this.owner = attachmentPermissionHandler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    owner.attachment.onBackPressed();
  }
}
