package com.bramerel.cropandrotate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the photo fitted into the view and skews it: x (-300..300) slides the top edge right and
 * the bottom edge left, y slides the left edge up and the right edge down, each by up to a quarter
 * of the view's size. skewMatrix maps srcPoints (the view's corners) onto dstPoints.
 */
public class ImageSkewView extends View {
    public Bitmap bitmap;
    public float x, y;
    public final float[] srcPoints = new float[8];
    public final float[] dstPoints = new float[8];
    public final Matrix skewMatrix = new Matrix();
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    public ImageSkewView(Context context) {
        super(context);
    }

    public ImageSkewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows a new photo unskewed. A photo turned a quarter (its sides swapped) turns the crop
     * frame and the cover over the photo's layout with it.
     */
    public void setBitmap(Bitmap bitmap) {
        boolean turned = this.bitmap != null && bitmap.getWidth() != bitmap.getHeight()
                && bitmap.getWidth() == this.bitmap.getHeight() && bitmap.getHeight() == this.bitmap.getWidth();
        this.bitmap = bitmap;
        updateSkew(x = 0, y = 0);
        invalidate();
        if (turned && getWidth() > 0) {
            turnOverlays();
        }
    }

    /** Hands the photo's place, in the overlays' coordinates, to the crop frame and the cover. */
    public void turnOverlays() {
        View layout = (View) getParent();
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        fitMatrix().mapRect(shown);
        shown.offset(getLeft() + layout.getLeft(), getTop() + layout.getTop());
        ViewGroup area = (ViewGroup) layout.getParent();
        for (int i = 0; i < area.getChildCount(); i++) {
            View overlay = area.getChildAt(i);
            if (overlay instanceof CropImageView) {
                ((CropImageView) overlay).turn(shown);
            } else if (overlay instanceof CoverView) {
                ((CoverView) overlay).setRectF(shown);
            }
        }
    }

    public void updateSkew(float skewX, float skewY) {
        float width = getWidth(), height = getHeight();
        float dx = skewX / 300f * width / 4f, dy = skewY / 300f * height / 4f;
        float[] corners = {0, 0, width, 0, width, height, 0, height};
        System.arraycopy(corners, 0, srcPoints, 0, 8);
        float[] moved = {dx, -dy, width + dx, dy, width - dx, height + dy, -dx, height - dy};
        System.arraycopy(moved, 0, dstPoints, 0, 8);
        skewMatrix.setPolyToPoly(srcPoints, 0, dstPoints, 0, 4);
    }

    /** Where the photo lies in the view when fitted and centred. */
    public Matrix fitMatrix() {
        Matrix fit = new Matrix();
        fit.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        return fit;
    }

    /** The photo with the current skew, at the photo's own size. */
    public Bitmap getSkewedBitmap() {
        if (getWidth() == 0 || (x == 0 && y == 0)) {
            return bitmap;
        }
        Bitmap skewed = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(skewed);
        Matrix fit = fitMatrix();
        Matrix back = new Matrix();
        fit.invert(back);
        canvas.concat(back);
        canvas.concat(skewMatrix);
        canvas.drawBitmap(bitmap, fit, paint);
        return skewed;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        updateSkew(x, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.save();
        canvas.concat(skewMatrix);
        canvas.drawBitmap(bitmap, fitMatrix(), paint);
        canvas.restore();
    }
}
