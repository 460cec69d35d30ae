package callbacks;

import my.com.ralrevan.saraapp.lib.webapp.component.AttachmentAdapter;
import my.com.ralrevan.saraapp.lib.webapp.component.UploadAttachment;

/**
 * Action callback bound to the upload attachment screen passed in.
 */
public final class UploadPermissionCallback implements AttachmentAdapter.ActionCallback {
  public final UploadAttachment attachment;

  public UploadPermissionCallback(UploadAttachment attachmentAdapter) {
    this.attachment = attachmentAdapter;
  }
}
