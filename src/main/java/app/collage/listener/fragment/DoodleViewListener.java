/*
 * Answers DoodleView's showDoodleLayer callback by fading doodleHint in from alpha 0 to 1 over 50
 * ms and setting it visible, the same effect DoodleTouchListener plays when a finger lifts.
 */
package app.collage.listener.fragment;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.telvivo.photolib.collage.fragment.DoodleFragment;
import com.brinelin.imageeditlibrary.editimage.view.DoodleView;

public class DoodleViewListener implements DoodleView.DoodleListener {
   public final DoodleFragment fragment;

   public DoodleViewListener(DoodleFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void showDoodleLayer() {
      AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
      animation.setDuration(50L);
      fragment.doodleHint.startAnimation(animation);
      fragment.doodleHint.setVisibility(View.VISIBLE);
   }
}
