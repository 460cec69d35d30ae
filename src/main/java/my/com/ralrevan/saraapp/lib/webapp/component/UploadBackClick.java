/*
 * Forwards a view click to the upload screen's back-press handling.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.view.View;

public final class UploadBackClick implements View.OnClickListener {
  public final UploadAttachment attachment;

  public UploadBackClick(UploadAttachment attach) {
    this.attachment = attach;
  }

  @Override
  public final void onClick(View view) {
    attachment.onBackPressed();
  }
}
