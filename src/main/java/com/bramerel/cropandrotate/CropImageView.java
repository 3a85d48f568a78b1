package com.bramerel.cropandrotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop frame over the photo, in the photo area's coordinates. A ratio (width / height) gives
 * the largest centred frame of that shape inside the photo's rect; -1 frames the whole photo.
 * A quarter turn of the photo turns the frame (turn).
 * Dragging moves the frame within the photo.
 */
public class CropImageView extends View {
    public RectF imageRect = new RectF();
    /** Where the photo lies once it was turned a quarter; null before. */
    public RectF photoRect;
    public final RectF cropRect = new RectF();
    public final Paint dimPaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
    }

    public void setCropRect(RectF rect) {
        photoRect = null;
        setRatioCropRect(rect, -1);
    }

    public void setRatioCropRect(RectF rect, float ratio) {
        if (rect == null) {
            return;
        }
        // After a quarter turn the photo lies in photoRect, not in the rect its caller first read.
        if (photoRect != null) {
            rect = photoRect;
        }
        imageRect = new RectF(rect);
        float width = rect.width(), height = rect.height();
        if (ratio > 0) {
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        cropRect.set(rect.centerX() - width / 2, rect.centerY() - height / 2, rect.centerX() + width / 2, rect.centerY() + height / 2);
        invalidate();
    }

    /** The photo turned a quarter and now lies in photo: the frame turns with it (its sides swap). */
    public void turn(RectF photo) {
        photoRect = new RectF(photo);
        setRatioCropRect(photo, cropRect.height() / cropRect.width());
    }

    public RectF getCropRect() {
        return cropRect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, event.getX() - lastX));
            float dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, event.getY() - lastY));
            cropRect.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), cropRect.top, dimPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect, framePaint);
    }
}
