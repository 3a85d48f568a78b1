package com.camera.function.main.ui.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * The tilt-shift guides' common ground (LineView, RoundView): an image of the preview's size
 * whose bitmap the guide's controller draws into through canvas.
 */
public class GuideMaskView extends ImageView {
    public Bitmap bitmap;
    public Canvas canvas;

    public GuideMaskView(Context context, int width, int height) {
        super(context);
        bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    /** A paint that clears what it covers. */
    public static Paint clearingPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return paint;
    }

    /** Shows the bitmap as drawn now. */
    public void showBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            setImageBitmap(bitmap);
        }
        invalidate();
    }
}
