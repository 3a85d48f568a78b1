/*
 * Fades doodleHint in over 50 ms and makes it visible when the last finger or an extra finger
 * lifts; other actions do nothing.
 */
package app.collage.listener.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.telvivo.photolib.collage.fragment.DoodleFragment;

public class DoodleTouchListener implements View.OnTouchListener {
   public final DoodleFragment fragment;

   public DoodleTouchListener(DoodleFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      if (!(event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP)) {
         return false;
      }
      AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
      alphaAnimation.setDuration(50L);
      fragment.doodleHint.startAnimation(alphaAnimation);
      fragment.doodleHint.setVisibility(View.VISIBLE);
      // Returning false in every case leaves the touch unconsumed, so the view's own touch
      // handling still runs.
      return false;
   }
}
