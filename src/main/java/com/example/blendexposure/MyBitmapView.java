/*
 * Draws the background stretched over the view, then the foreground through a mask of the same
 * size whose alpha decides what shows. Touches are mapped from view to mask coordinates and drawn
 * as round strokes into the mask: the CLEAR brush makes it transparent and the SRC white brush
 * makes it opaque again. setMode chooses the brush through the mode field or inverts the mask in
 * place. setBmpSRC has to run before touches or getBitmap, because it is what creates the mask.
 */
package com.example.blendexposure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.cutout.gesture.views.GestureFrameLayout;

/**
 * The paint panel of the blend screen: the background (bmpText) with the blended foreground
 * (bmpSRC) over it, through a mask. Erase (mode 1) clears the mask under the finger so the
 * background shows; repair (mode 0) paints it back. Modes 2 and 3 invert the mask, keeping the
 * brush that was chosen. getBitmap is the foreground as the mask leaves it.
 */
public class MyBitmapView extends View {
    public Bitmap bmpText;
    public Bitmap bmpSRC;
    public Bitmap maskBitmap;
    public GestureFrameLayout gestureView;
    /** MULTIPLY while repairing, SRC_OUT while erasing. */
    public PorterDuff.Mode mode = PorterDuff.Mode.SRC_OUT;
    /**
     * This flips on each inversion, so it tells whether the mask is currently inverted, and it is
     * cleared when a new foreground arrives.
     */
    public boolean isTurn;
    /**
     * Touches are ignored until this is set to true.
     */
    public boolean isClick;
    public boolean hasMixed;
    /**
     * Both brushes are white round strokes at width 50 from the constructor; only their transfer
     * mode differs.
     */
    public final Paint eraserPaint = newBrush(PorterDuff.Mode.CLEAR);
    public final Paint repairPaint = newBrush(PorterDuff.Mode.SRC);
    public float lastX;
    public float lastY;

    public MyBitmapView(Context context) {
        super(context);
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setEraserPaint(50f);
        setRepairPaint(50f);
    }

    public static Paint newBrush(PorterDuff.Mode mode) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setXfermode(new PorterDuffXfermode(mode));
        return paint;
    }

    public void setGestureView(GestureFrameLayout gestureView) {
        this.gestureView = gestureView;
    }

    public void setBmpText(Bitmap bitmap) {
        bmpText = bitmap;
        invalidate();
    }

    /** A new foreground, shown whole: the mask starts opaque. */
    public void setBmpSRC(Bitmap bitmap) {
        bmpSRC = bitmap;
        // The mask matches the foreground pixel for pixel, and white makes it fully opaque, so the
        // whole foreground shows.
        maskBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        maskBitmap.eraseColor(Color.WHITE);
        isTurn = false;
        invalidate();
    }

    /** Starts again from a painted result. */
    public void setmBitmap(Bitmap bitmap) {
        setBmpSRC(bitmap);
    }

    public void setEraserPaint(float size) {
        eraserPaint.setStrokeWidth(size);
    }

    public void setRepairPaint(float size) {
        repairPaint.setStrokeWidth(size);
    }

    public void setIsClick(boolean isClick) {
        this.isClick = isClick;
    }

    public void setIsHasMixed(boolean hasMixed) {
        this.hasMixed = hasMixed;
    }

    /**
     * Modes 0 and 1 only choose the brush; any other value inverts the mask and leaves the brush
     * as it was.
     */
    public void setMode(int mode) {
        if (mode == 0) {
            this.mode = PorterDuff.Mode.MULTIPLY;
        } else if (mode == 1) {
            this.mode = PorterDuff.Mode.SRC_OUT;
        } else if (maskBitmap != null) {
            int[] pixels = new int[maskBitmap.getWidth() * maskBitmap.getHeight()];
            maskBitmap.getPixels(pixels, 0, maskBitmap.getWidth(), 0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
            for (int i = 0; i < pixels.length; i++) {
                // Only alpha carries meaning here. For example, alpha 255 becomes 0 and alpha 100
                // becomes 155, and every pixel is set to white.
                pixels[i] = Color.argb(255 - Color.alpha(pixels[i]), 255, 255, 255);
            }
            maskBitmap.setPixels(pixels, 0, maskBitmap.getWidth(), 0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
            isTurn = !isTurn;
            invalidate();
        }
    }

    public PorterDuff.Mode getMode() {
        return mode;
    }

    public boolean getmIsTurn() {
        return isTurn;
    }

    /** The foreground where the mask lets it through, transparent elsewhere. */
    public Bitmap getBitmap() {
        // The mutable copy keeps each foreground pixel scaled by the mask's alpha at the same
        // place, so mask alpha 0 gives a transparent pixel.
        Bitmap result = bmpSRC.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        new Canvas(result).drawBitmap(maskBitmap, 0, 0, paint);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both layers are stretched to the view's bounds, without keeping their aspect ratios.
        Rect bounds = new Rect(0, 0, getWidth(), getHeight());
        if (bmpText != null) {
            canvas.drawBitmap(bmpText, null, bounds, null);
        }
        if (bmpSRC != null) {
            canvas.drawBitmap(getBitmap(), null, bounds, null);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here means this view does not take the gesture.
        if (!isClick || maskBitmap == null || getWidth() == 0) {
            return false;
        }
        // X and Y are scaled separately, matching the stretched drawing. For example, a 1080 pixel
        // mask in a 540 pixel wide view gives a scale of 2, so a touch at x 100 paints at 200.
        float scale = (float) maskBitmap.getWidth() / getWidth();
        float x = event.getX() * scale;
        float y = event.getY() * maskBitmap.getHeight() / getHeight();
        // A new stroke starts at the touch point, so the first segment does not join the end of
        // the previous stroke.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        }
        // MULTIPLY selects the repair brush, and every other mode selects the eraser.
        Paint brush = mode == PorterDuff.Mode.MULTIPLY ? repairPaint : eraserPaint;
        // The 0.1 gives the segment a non-zero length even when the finger has not moved, as on
        // the down event.
        new Canvas(maskBitmap).drawLine(lastX, lastY, x + 0.1f, y, brush);
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
