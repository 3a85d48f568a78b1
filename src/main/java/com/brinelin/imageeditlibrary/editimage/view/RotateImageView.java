package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** The rotate tool's preview: the photo turned by angle degrees about the view's centre. */
public class RotateImageView extends View {
    public Bitmap bitmap;
    public float angle;
    /** Set while the preview is captured as the result, so no guides are drawn. */
    public boolean isToSaveBitmap;

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsToSaveBitmap(boolean save) {
        isToSaveBitmap = save;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.save();
        canvas.rotate(angle, getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(bitmap, (getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f, null);
        canvas.restore();
    }
}
