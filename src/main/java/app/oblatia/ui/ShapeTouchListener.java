/*
 * Touch listener that clears the frame flag of every child of shapeLayout and redraws each child,
 * on any touch event.
 */
package app.oblatia.ui;

import android.view.MotionEvent;
import android.view.View;

import com.base.common.shapeview.ScaleRotateView;
import com.bramerel.oblatia.AdjustLegActivity;

/** A touch beside every sticker takes the frame off each of them. */
public class ShapeTouchListener implements View.OnTouchListener {
    public final AdjustLegActivity activity;

    public ShapeTouchListener(AdjustLegActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Each child is cast to ScaleRotateView, so shapeLayout must hold only stickers.
        for (int i = 0; i < activity.shapeLayout.getChildCount(); i++) {
            ((ScaleRotateView) activity.shapeLayout.getChildAt(i)).showBorder = false;
            activity.shapeLayout.getChildAt(i).invalidate();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
