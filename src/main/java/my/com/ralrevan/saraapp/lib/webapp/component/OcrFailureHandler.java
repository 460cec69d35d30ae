/*
 * Receives a failed Play services task's exception and only prints its stack trace; nothing is
 * shown to the user.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener of text recognition: the error is only printed, and the text box stays empty.
 */
public final class OcrFailureHandler implements OnFailureListener {
  @Override
  public final void onFailure(Exception exception) {
    exception.printStackTrace();
  }
}
