/*
 * Turns a layout model's cells into closed pixel paths and fills each path with a photo scaled to
 * cover it. Each cell is a flat array of x,y pairs given as fractions of the view. refreshLayout
 * rebuilds the paths and onSizeChanged calls it. setCollageLayoutModel neither rebuilds nor
 * redraws, so a model set after the view has its size needs an explicit refreshLayout call. onDraw
 * shares one Paint between the photo fill and the border stroke, resetting its shader, style and
 * colour for each pass.
 */
package com.telvivo.photolib.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.telvivo.photolib.FreePath.model.CollageLayoutModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the photos of a collage in the cells of a free-path layout, each cell's corners rounded by
 * circleRadius and its edges framed by a band of borderMargin pixels in the background colour.
 */
public class FreePathView extends View {
    /**
     * Photos in cell order. Cell i takes bitmaps[i mod count], so three photos over five cells are
     * used as 0, 1, 2, 0, 1.
     */
    public final List<Bitmap> bitmaps = new ArrayList<>();
    public CollageLayoutModel collageLayoutModel;
    public final List<Path> cellPaths = new ArrayList<>();
    /**
     * Width of the background-coloured stroke drawn along each cell outline. The stroke is centred
     * on the edge, so two cells sharing an edge show a band of borderMargin pixels between them.
     */
    public int borderMargin;
    public int circleRadius;
    public int backgroundColor = Color.WHITE;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public FreePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCollageLayoutModel(CollageLayoutModel model) {
        collageLayoutModel = model;
    }

    /** Builds each cell's outline at the view's size. */
    public void refreshLayout() {
        cellPaths.clear();
        if (collageLayoutModel == null) {
            return;
        }
        // Each array must hold an even count of values, since cell[p + 1] is read for every even
        // p. For example, {0,0, 0.5,0, 0.5,1, 0,1} on a 400x300 view gives the rectangle from
        // (0,0) to (200,300).
        for (float[] cell : collageLayoutModel.paths) {
            Path path = new Path();
            for (int p = 0; p < cell.length; p += 2) {
                // Before layout the width and height are 0, so every point lands on the origin.
                // onSizeChanged rebuilds the paths once a real size is known.
                float x = cell[p] * getWidth(), y = cell[p + 1] * getHeight();
                if (p == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            cellPaths.add(path);
        }
    }

    public void setBorderMargin(int margin) {
        borderMargin = margin;
        invalidate();
    }

    public void setCircleRadius(int radius) {
        circleRadius = radius;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        // The corner effect is set on the shared paint, so it rounds both the photo fill and the
        // border stroke. A radius of 0 clears it.
        paint.setPathEffect(circleRadius > 0 ? new CornerPathEffect(circleRadius) : null);
        // With no bitmaps, only the background colour is drawn.
        for (int i = 0; i < cellPaths.size() && !bitmaps.isEmpty(); i++) {
            Path path = cellPaths.get(i);
            Bitmap bitmap = bitmaps.get(i % bitmaps.size());
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            // the photo fills the cell's bounds, cropped at its centre
            float scale = Math.max(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
            // For a 200x300 cell and a 400x400 photo, scale = max(0.5, 0.75) = 0.75, giving
            // 300x300. It is shifted so 50 pixels hang off each side horizontally.
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(bounds.centerX() - bitmap.getWidth() * scale / 2, bounds.centerY() - bitmap.getHeight() * scale / 2);
            // The cover scale keeps the path's bounds inside the scaled photo, so the clamped edge
            // pixels are not seen.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
            // The shader is cleared so the border stroke paints the flat background colour instead
            // of the photo.
            paint.setShader(null);
            if (borderMargin > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(borderMargin);
                paint.setColor(backgroundColor);
                canvas.drawPath(path, paint);
                paint.setColor(Color.BLACK);
            }
        }
    }
}
