/*
 * onTouchEvent turns two-finger moves into the controller's zoom and pan, dispatchDraw applies
 * them about the view's center, and dispatchTouchEvent maps one-finger touches back through the
 * inverse.
 */
package com.cutout.gesture.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.cutout.gesture.GestureController;

/**
 * Stand-in for the gesture layout library (com.cutout.gesture), which no registry serves: a
 * FrameLayout that two fingers zoom (up to Settings.zoomCap) and pan when Settings.zooms and pans
 * allow it. One-finger touches go to the child.
 */
public class GestureFrameLayout extends FrameLayout {
    public final GestureController controller = new GestureController(this);
    public float startDistance, startZoom, startX, startY, startPanX, startPanY;

    public GestureFrameLayout(Context context) {
        super(context);
    }

    public GestureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureController getController() {
        return controller;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return event.getPointerCount() > 1 && (controller.J.zooms() || controller.J.pans());
    }

    /**
     * Unlike the library, where one finger pans and a double tap zooms, this stub pans only with
     * two fingers and never reads doubleTapZoom, overscroll or overzoom.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            startDistance = 0f;
            return true;
        }
        float x = (event.getX(0) + event.getX(1)) / 2f;
        float y = (event.getY(0) + event.getY(1)) / 2f;
        float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        // A gesture that the child let go of mid-way starts from where the fingers are now.
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN || startDistance <= 0f) {
            startDistance = distance;
            startZoom = controller.zoom;
            startX = x;
            startY = y;
            startPanX = controller.panX;
            startPanY = controller.panY;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && startDistance > 0f) {
            if (controller.J.zooms()) {
                controller.zoom = Math.max(1f, Math.min(controller.J.zoomCap(), startZoom * distance / startDistance));
            }
            if (controller.J.pans()) {
                controller.panX = startPanX + x - startX;
                controller.panY = startPanY + y - startY;
            }
            invalidate();
        }
        return true;
    }

    /** One-finger touches reach the child in its own, unzoomed coordinates. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1 || controller.zoom == 1f && controller.panX == 0f && controller.panY == 0f) {
            return super.dispatchTouchEvent(event);
        }
        Matrix inverse = new Matrix();
        inverse.postTranslate(-controller.panX, -controller.panY);
        inverse.postScale(1f / controller.zoom, 1f / controller.zoom, getWidth() / 2f, getHeight() / 2f);
        MotionEvent local = MotionEvent.obtain(event);
        local.transform(inverse);
        boolean handled = super.dispatchTouchEvent(local);
        local.recycle();
        return handled;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(controller.panX, controller.panY);
        canvas.scale(controller.zoom, controller.zoom, getWidth() / 2f, getHeight() / 2f);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
