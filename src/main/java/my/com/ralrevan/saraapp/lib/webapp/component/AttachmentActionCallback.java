/*
 * Implements the adapter's empty ActionCallback and only keeps the UploadAttachment screen it was
 * built with.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

/**
 * Action callback bound to the upload attachment screen passed in.
 */
public final class AttachmentActionCallback implements AttachmentAdapter.ActionCallback {
  public final UploadAttachment attachment;

  public AttachmentActionCallback(UploadAttachment uploadAttachment) {
    this.attachment = uploadAttachment;
  }
}
