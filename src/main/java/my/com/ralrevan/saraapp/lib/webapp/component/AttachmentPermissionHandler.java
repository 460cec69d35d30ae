/*
 * Handles the result of a multiple-permission request for the attachment screen: any refusal shows
 * a dialog whose OK and settings listeners both leave the screen, and otherwise the list is set
 * up.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;
import java.util.Objects;

public final class AttachmentPermissionHandler implements ActivityResultCallback {
  public final UploadAttachment attachment;

  public AttachmentPermissionHandler(UploadAttachment uploadAttachment) {
    this.attachment = uploadAttachment;
  }

  @Override
  public final void onActivityResult(Object o) {
    Map<String, Boolean> result = (Map<String, Boolean>) o;
    Objects.toString(result);
    // One denial shows the dialog. An empty map counts as all granted and sets up the list.
    if (result.containsValue(false)) {
      // The dialog text describes PermissionChecker.PERMISSIONS rather than the refused keys. Both
      // listeners receive this handler so they can reach the attachment screen.
      new PermissionChecker(attachment).showDeniedDialog(
          new UploadPermissionDeniedOk(this),
          new UploadPermissionSettingsClick(this),
          new PermissionChecker(attachment).describe(PermissionChecker.PERMISSIONS));
    } else {
      attachment.setupRecyclerView();
    }
  }
}
