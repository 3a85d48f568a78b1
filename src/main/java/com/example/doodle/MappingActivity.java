package com.example.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import app.blur.PhotoToolActivity;

/** The photo editor's doodle screen: a finger paints on the photo handed in sourceBitmap. */
public class MappingActivity extends PhotoToolActivity {
    public static Bitmap sourceBitmap;
    public Bitmap canvasBitmap;

    @Override
    public String resultName() {
        return "doodle";
    }

    @Override
    public Bitmap sourcePhoto() {
        return sourceBitmap;
    }

    @Override
    public View createToolView(Bitmap photo) {
        canvasBitmap = photo.copy(Bitmap.Config.ARGB_8888, true);
        return new PaintView(this);
    }

    @Override
    public Bitmap createResult() {
        return canvasBitmap;
    }

    /** Shows the photo fitted to the view; strokes are painted into the photo itself. */
    public class PaintView extends View {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Matrix matrix = new Matrix();
        public float lastX = -1;
        public float lastY = -1;

        public PaintView(Context context) {
            super(context);
            paint.setColor(Color.RED);
            paint.setStrokeWidth(12f);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            matrix.setRectToRect(new RectF(0, 0, canvasBitmap.getWidth(), canvasBitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            canvas.drawBitmap(canvasBitmap, matrix, null);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            float[] point = {event.getX(), event.getY()};
            inverse.mapPoints(point);
            if (event.getActionMasked() != MotionEvent.ACTION_DOWN && lastX >= 0) {
                new Canvas(canvasBitmap).drawLine(lastX, lastY, point[0], point[1], paint);
            }
            lastX = event.getActionMasked() == MotionEvent.ACTION_UP ? -1 : point[0];
            lastY = point[1];
            invalidate();
            return true;
        }
    }
}
