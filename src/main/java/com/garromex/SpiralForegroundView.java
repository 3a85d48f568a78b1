/*
 * Erases holes in its own copy of the spiral, which is drawn over a back layer holding the same
 * spiral. onTouchEvent maps each touch from view coordinates to bitmap pixels and clears a circle
 * there. touching and the last point drive the white ring that onDraw adds. If no rect was set,
 * refresh borrows the back layer's rect so the two layers line up.
 */
package com.garromex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The spiral layer in front of the person. A finger erases it where the spiral should pass behind
 * the person; a ring shows the brush while the finger is down. It lines up with the back layer
 * that setSpiralBackImage gives it.
 */
public class SpiralForegroundView extends SpiralBackgroundView {
    public SpiralBackgroundView backImage;
    /**
     * Brush radius in view pixels. It is scaled to bitmap pixels before erasing.
     */
    public float brushRadius = 30f;
    public float touchX;
    public float touchY;
    public boolean touching;
    public final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpiralForegroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(Color.WHITE);
        ring.setStrokeWidth(2f);
    }

    public void setSpiralBackImage(SpiralBackgroundView backImage) {
        this.backImage = backImage;
    }

    @Override
    public void refresh() {
        // Takes the back layer's rect only when this view has none of its own. setImageRect stores
        // a copy of it.
        if (imageRect == null && backImage != null) {
            setImageRect(backImage.imageRect);
        }
        super.refresh();
    }

    @Override
    public void prepareForCapture() {
        // Hides the brush ring so it is not drawn into the captured layer.
        touching = false;
        super.prepareForCapture();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Until a layer and a non-empty rect exist, the touch is not consumed, which also avoids
        // dividing by a zero width below.
        if (layerBitmap == null || imageRect == null || imageRect.isEmpty()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        // DOWN and MOVE keep the ring shown. UP and CANCEL hide it, but that last point is still
        // erased.
        touching = event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL;
        // Example: a 1000-px-wide layer in a 500-px-wide rect gives scale 2, so a touch 100 px
        // right of the rect's left edge erases at bitmap x 200 with radius 60.
        float scale = layerBitmap.getWidth() / imageRect.width();
        // Draws straight into the layer, which clear made as a mutable copy. CLEAR mode makes
        // those pixels transparent, so the back layer shows through them.
        new Canvas(layerBitmap).drawCircle((touchX - imageRect.left) * scale, (touchY - imageRect.top) * scale, brushRadius * scale, eraser);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            // Drawn in view coordinates over the layer, unscaled.
            canvas.drawCircle(touchX, touchY, brushRadius, ring);
        }
    }
}
