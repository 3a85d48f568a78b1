package com.bramerel.oblatia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Marks a band of the photo between two lines that the user drags up and down: the part that the
 * longer-legs tool stretches. area is the band in view coordinates, across the photo's width.
 */
public class AdjustLegView extends View {
    /** Told when the user has moved the marked part, so the tool starts a new change. */
    public interface SeekBarController {
        void onAreaChanged();
    }

    public final Rect area = new Rect();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public PhotoSurfaceView mPhotoSurfaceView;
    public SeekBarController controller;
    /** The line being dragged: 0 top, 1 bottom, -1 none. */
    public int dragging = -1;

    public AdjustLegView(Context context) {
        this(context, null);
    }

    public AdjustLegView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0, 200, 255));
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setmPhotoSurfaceView(PhotoSurfaceView photoSurfaceView) {
        mPhotoSurfaceView = photoSurfaceView;
    }

    public void setSeekBarController(SeekBarController controller) {
        this.controller = controller;
    }

    /** Marks the middle third of the photo. */
    public void resetArea() {
        Rect image = mPhotoSurfaceView.getImageRect();
        area.set(image.left, image.top + image.height() / 3, image.right, image.bottom - image.height() / 3);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(area.left, area.top, area.right, area.top, paint);
        canvas.drawLine(area.left, area.bottom, area.right, area.bottom, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(y - area.top) < Math.abs(y - area.bottom) ? 0 : 1;
                return true;
            case MotionEvent.ACTION_MOVE:
                Rect image = mPhotoSurfaceView.getImageRect();
                if (dragging == 0) {
                    area.top = Math.max(image.top, Math.min(y, area.bottom - 1));
                } else if (dragging == 1) {
                    area.bottom = Math.min(image.bottom, Math.max(y, area.top + 1));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = -1;
                if (controller != null) {
                    controller.onAreaChanged();
                }
                return true;
            default:
                return true;
        }
    }
}
