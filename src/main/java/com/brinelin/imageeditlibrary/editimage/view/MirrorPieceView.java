package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

/**
 * One half or quarter of the mirror tool's preview: draws the photo through its matrix, flipped
 * on the axes its side needs. isSaving is set while the layout is captured for the result.
 */
public class MirrorPieceView extends View {
    public final Matrix matrix = new Matrix();
    public boolean isSaving;
    public Bitmap bitmap;
    public final boolean flipX;
    public final boolean flipY;

    public MirrorPieceView(Context context, AttributeSet attrs, boolean flipX, boolean flipY) {
        super(context, attrs);
        this.flipX = flipX;
        this.flipY = flipY;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.save();
        canvas.scale(flipX ? -1f : 1f, flipY ? -1f : 1f, getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(bitmap, matrix, null);
        canvas.restore();
    }
}
