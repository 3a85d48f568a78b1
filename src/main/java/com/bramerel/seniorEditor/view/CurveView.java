package com.bramerel.seniorEditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

/**
 * Tone curve editor over the photo. Mode 0 edits the RGB curve, 1 red, 2 green, 3 blue. Each curve
 * has three control points (shadows, middle, highlights) in 0..1; dragging the point nearest the
 * touch moves it up or down, and the curve filter and the GPU view follow.
 */
public class CurveView extends View {
    public GPUImageToneCurveFilter curveFilter;
    public GPUImageView gpuImageView;
    public int currentMode;
    public final PointF[][] curves = new PointF[4][];
    public final RectF curveRect = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int dragIndex = -1;

    public CurveView(Context context) {
        this(context, null);
    }

    public CurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        resetCurves();
    }

    public void setCurveFilter(GPUImageToneCurveFilter curveFilter) {
        this.curveFilter = curveFilter;
    }

    public void setGpuImageView(GPUImageView gpuImageView) {
        this.gpuImageView = gpuImageView;
    }

    public void setCurrentMode(int mode) {
        currentMode = mode;
        invalidate();
    }

    /** Fits the editing square into the view. */
    public void setupCurve() {
        float side = Math.min(getWidth(), getHeight()) * 0.8f;
        curveRect.set((getWidth() - side) / 2f, (getHeight() - side) / 2f, (getWidth() + side) / 2f, (getHeight() + side) / 2f);
        invalidate();
    }

    public void resetCurves() {
        for (int i = 0; i < curves.length; i++) {
            curves[i] = new PointF[]{new PointF(0f, 0f), new PointF(0.5f, 0.5f), new PointF(1f, 1f)};
        }
    }

    /** Straightens all four curves and hands them to the filter. */
    public void resetCurve() {
        resetCurves();
        for (int mode = 0; mode < curves.length; mode++) {
            applyCurve(mode);
        }
        invalidate();
    }

    public void applyCurve(int mode) {
        if (curveFilter == null) {
            return;
        }
        PointF[] points = curves[mode];
        if (mode == 0) {
            curveFilter.setRgbCompositeControlPoints(points);
        } else if (mode == 1) {
            curveFilter.setRedControlPoints(points);
        } else if (mode == 2) {
            curveFilter.setGreenControlPoints(points);
        } else {
            curveFilter.setBlueControlPoints(points);
        }
        if (gpuImageView != null) {
            gpuImageView.requestRender();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (curveRect.isEmpty()) {
            setupCurve();
        }
        float x = Math.max(0f, Math.min(1f, (event.getX() - curveRect.left) / curveRect.width()));
        float y = Math.max(0f, Math.min(1f, (curveRect.bottom - event.getY()) / curveRect.height()));
        PointF[] points = curves[currentMode];
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragIndex = Math.round(x * (points.length - 1));
        }
        if (dragIndex >= 0) {
            points[dragIndex].y = y;
            applyCurve(currentMode);
            invalidate();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragIndex = -1;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] colors = {Color.WHITE, Color.RED, Color.GREEN, Color.BLUE};
        paint.setColor(colors[currentMode]);
        Path path = new Path();
        PointF[] points = curves[currentMode];
        for (int i = 0; i < points.length; i++) {
            float px = curveRect.left + points[i].x * curveRect.width();
            float py = curveRect.bottom - points[i].y * curveRect.height();
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
            canvas.drawCircle(px, py, 10, paint);
        }
        canvas.drawPath(path, paint);
    }
}
