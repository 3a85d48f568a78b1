/*
 * Gives PhotoToolActivity a doodle tool. createToolView copies the photo into a mutable
 * canvasBitmap and stacks a PaintView above a horizontal brush list, whose callbacks set colour
 * and width on the PaintView's paint. createResult hands back canvasBitmap with the strokes
 * painted into it. PaintView fits the bitmap into its bounds with a matrix and maps touches back
 * through the inverse, so strokes land in photo pixels whatever the view size.
 */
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
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinelin.imageeditlibrary.editimage.adapter.DoodleColorListAdapter;

import app.blur.PhotoToolActivity;

/**
 * The photo editor's doodle screen: a finger paints on the photo handed in sourceBitmap, with the
 * colour and size chosen in the brush list under it.
 */
public class MappingActivity extends PhotoToolActivity implements DoodleColorListAdapter.OnDoodleSelectListener {
    /**
     * The brush list reports positions in this array and in SIZES, so their order has to match
     * what is passed to DoodleColorListAdapter.
     */
    public static final int[] COLORS = {Color.RED, Color.WHITE, Color.BLACK, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA};
    /** The brush widths in photo pixels. */
    public static final float[] SIZES = {4f, 12f, 28f};
    /**
     * This is static, so it is shared by every instance, and sourcePhoto hands it back as the
     * photo to edit.
     */
    public static Bitmap sourceBitmap;
    public Bitmap canvasBitmap;
    public PaintView paintView;
    public DoodleColorListAdapter colorListAdapter;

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
        // Strokes go into this copy, so the photo passed in is not painted on.
        canvasBitmap = photo.copy(Bitmap.Config.ARGB_8888, true);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        paintView = new PaintView(this);
        // Height 0 with weight 1 lets the painting take all the height the brush list leaves.
        layout.addView(paintView, new LinearLayout.LayoutParams(-1, 0, 1f));
        RecyclerView brushes = new RecyclerView(this);
        brushes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorListAdapter = new DoodleColorListAdapter(this, COLORS, SIZES, this);
        brushes.setAdapter(colorListAdapter);
        layout.addView(brushes);
        return layout;
    }

    @Override
    public void onColorSelected(int colorPosition) {
        // An index outside COLORS throws.
        paintView.paint.setColor(COLORS[colorPosition]);
    }

    @Override
    public void onSizeSelected(int colorPosition, int sizePosition) {
        // Choosing a size also sets the colour, so both come from the same cell of the list.
        paintView.paint.setColor(COLORS[colorPosition]);
        paintView.paint.setStrokeWidth(SIZES[sizePosition]);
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
            // The fit is worked out again on every draw, keeping the aspect ratio and centring.
            // For example, a 2000 by 1000 bitmap in a 1000 by 1000 view is scaled by 0.5 and drawn
            // 250 pixels down.
            matrix.setRectToRect(new RectF(0, 0, canvasBitmap.getWidth(), canvasBitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            canvas.drawBitmap(canvasBitmap, matrix, null);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The inverse of the last drawn matrix turns view coordinates into bitmap pixels;
            // before the first draw the matrix is the identity.
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            float[] point = {event.getX(), event.getY()};
            inverse.mapPoints(point);
            // A down event only records the point, and each later event draws from the previous
            // point; -1 means no stroke is in progress.
            if (event.getActionMasked() != MotionEvent.ACTION_DOWN && lastX >= 0) {
                new Canvas(canvasBitmap).drawLine(lastX, lastY, point[0], point[1], paint);
            }
            // Setting -1 on up keeps the next stroke from joining this one.
            lastX = event.getActionMasked() == MotionEvent.ACTION_UP ? -1 : point[0];
            lastY = point[1];
            invalidate();
            return true;
        }
    }
}
