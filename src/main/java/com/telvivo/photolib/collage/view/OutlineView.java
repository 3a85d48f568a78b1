/*
 * Draws only a white stroked rounded rectangle, and nothing at all when outLineWidth is 0 or less.
 * The setters just store values and do not call invalidate, so a caller must request a redraw
 * after changing them.
 */
package com.telvivo.photolib.collage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The template mode's outline: a frame of outLineWidth pixels, inset by borderWidth and
 * borderHeight from the edges, its corners rounded by circleRadius.
 */
public class OutlineView extends View {
    public int outLineWidth;
    public int borderWidth;
    public int borderHeight;
    public int circleRadius;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OutlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    public void setOutLineWidth(int width) {
        outLineWidth = width;
    }

    /**
     * One value sets both the horizontal and vertical inset.
     */
    public void setBorderWidthAnHeight(int size) {
        borderWidth = size;
        borderHeight = size;
    }

    public void setCircleRadius(int radius) {
        circleRadius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (outLineWidth <= 0) {
            return;
        }
        paint.setStrokeWidth(outLineWidth);
        // The stroke is centred on the rectangle's edge, so insetting by half its width keeps the
        // outer edge at the border. For example, width 10 and border 20 on a 500-wide view give a
        // rectangle from 25 to 475, painted from 20 to 480.
        float half = outLineWidth / 2f;
        canvas.drawRoundRect(borderWidth + half, borderHeight + half, getWidth() - borderWidth - half,
                getHeight() - borderHeight - half, circleRadius, circleRadius, paint);
    }
}
