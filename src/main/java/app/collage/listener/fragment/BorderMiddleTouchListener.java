/*
 * Forwards touches from the listened view to middleHandle as a new event. Its x is the touch x
 * minus the left edge of the handle's hit rect, clamped to 0 through the rect width. Its y is
 * fixed at rect.top plus half the rect height. The copy is recycled in finally, and any exception
 * returns false, which leaves the touch unconsumed.
 */
package app.collage.listener.fragment;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.telvivo.photolib.collage.fragment.BorderFragment;

public class BorderMiddleTouchListener implements View.OnTouchListener {
   public final BorderFragment fragment;

   public BorderMiddleTouchListener(BorderFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      try {
         Rect rect = new Rect();
         fragment.middleHandle.getHitRect(rect);
         float x = rect.top + (rect.height() / 2);
         float x2 = event.getX() - rect.left;
         // With left 40 and width 200, touch x 30 gives -10 and is clamped to 0, while touch x 300
         // gives 260 and becomes 200.
         if (x2 < 0) {
            x2 = 0f;
         } else if (x2 > rect.width()) {
            x2 = rect.width();
         }
         MotionEvent motionEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x2, x, event.getMetaState());
         try {
            return fragment.middleHandle.onTouchEvent(motionEvent);
         } finally {
            motionEvent.recycle();
         }
      } catch (Exception e) {
         return false;
      }
   }
}
