/*
 * Redirects touches from its view to strengthBar. It keeps the finger's horizontal offset but
 * moves the touch onto the bar's centre line.
 */
package app.collage.listener.fragment;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.telvivo.photolib.collage.fragment.FilterListFragment;

/**
 * HitRect触摸监听器
 */
public class HitRectTouchListener implements View.OnTouchListener {

    public final FilterListFragment fragment;

    public HitRectTouchListener(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            final Rect rect = new Rect();
            fragment.strengthBar.getHitRect(rect);
            // y is pinned to the bar's vertical middle with integer halving: top 100 and height 51
            // give 125.
            final float v = rect.top + rect.height() / 2;
            float x = motionEvent.getX() - rect.left;
            // x is clamped to 0..width. With left 40 and width 600, a touch at 30 becomes 0 and a
            // touch at 700 becomes 600.
            if (x < 0)
                x = 0;
            else if (x > rect.width())
                x = rect.width();

            final MotionEvent obtain = MotionEvent.obtain(motionEvent.getDownTime(),
                    motionEvent.getEventTime(),
                    motionEvent.getAction(),
                    x,
                    v,
                    motionEvent.getMetaState());
            try {
                return fragment.strengthBar.onTouchEvent(obtain);
            } finally {
                // The event is recycled in finally, so the pooled event goes back even if
                // onTouchEvent throws.
                obtain.recycle();
            }
        } catch (Exception e) {
            return false;
        } catch (OutOfMemoryError e) {
            return false;
        }
    }
}
