/* Stand-in for the gesture-views library's GestureFrameLayout (not served under this package): a
 * frame that pans, zooms and double-tap zooms its content as its settings allow. */
package com.cutout.gesture.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.cutout.gesture.GestureController;
import com.cutout.gesture.Settings;

public class GestureFrameLayout extends FrameLayout {
    public final GestureController controller = new GestureController();
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    public float zoom = 1f;

    public GestureFrameLayout(Context context) {
        this(context, null);
    }

    public GestureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (controller.J.t) {
                    zoomTo(zoom * detector.getScaleFactor());
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (controller.J.r && getChildCount() > 0) {
                    View child = getChildAt(0);
                    child.setTranslationX(child.getTranslationX() - dx);
                    child.setTranslationY(child.getTranslationY() - dy);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (controller.J.w) {
                    zoomTo(zoom > 1f ? 1f : 2f);
                }
                return true;
            }
        });
    }

    public GestureController getController() {
        return controller;
    }

    public void zoomTo(float value) {
        zoom = Math.max(1f, Math.min(value, 5f));
        if (getChildCount() > 0) {
            getChildAt(0).setScaleX(zoom);
            getChildAt(0).setScaleY(zoom);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Settings settings = controller.J;
        return event.getPointerCount() > 1 && settings.t;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Settings settings = controller.J;
        if (!settings.r && !settings.t && !settings.w) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
