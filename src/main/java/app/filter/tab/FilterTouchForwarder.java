/*
 * Forwards touches from the view it is attached to onto the fragment's filterView. Each event
 * becomes one placed at the filterView's vertical middle, with x taken less the hit rect's left
 * and held within its width.
 */
package app.filter.tab;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;

public class FilterTouchForwarder implements View.OnTouchListener {
    public final FilterListFragment fragment;
    public FilterTouchForwarder(FilterListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            // Re-dispatch the touch to the filter view at its vertical centre, x clamped to its width
            Rect probe = new Rect();
            fragment.filterView.getHitRect(probe);
            // Integer division applies here: a hit rect with height 51 gives y = 25.
            float syntheticY = probe.height() / 2;
            float x = event.getX();
            float localX = x - probe.left;
            // With a hit rect left of 40 and width 300, a touch at x 20 gives 0 and one at x 400
            // gives 300.
            if (localX < 0) {
                localX = 0;
            } else if (localX > probe.width()) {
                localX = probe.width();
            }
            // The original times, action and meta state are kept, so the filterView sees the same
            // gesture phase.
            MotionEvent synthetic = MotionEvent.obtain(
                    event.getDownTime(),
                    event.getEventTime(),
                    event.getAction(),
                    localX,
                    syntheticY,
                    event.getMetaState()
            );
            return fragment.filterView.onTouchEvent(synthetic);
        } catch (Exception e) {
            return false;
        } catch (OutOfMemoryError error) {
            return false;
        }
    }
}
