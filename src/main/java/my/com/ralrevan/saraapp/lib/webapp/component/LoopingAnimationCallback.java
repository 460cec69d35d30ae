/*
 * Makes an animated vector drawable loop: each time an animation ends, the callback restarts the
 * drawable it holds, not the one passed to onAnimationEnd.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

public final class LoopingAnimationCallback extends Animatable2.AnimationCallback {
  public final AnimatedVectorDrawable drawable;

  public LoopingAnimationCallback(AnimatedVectorDrawable animatedVectorDrawable) {
    this.drawable = animatedVectorDrawable;
  }

  @Override
  public final void onAnimationEnd(Drawable da) {
    super.onAnimationEnd(da);
    drawable.start();
  }
}
