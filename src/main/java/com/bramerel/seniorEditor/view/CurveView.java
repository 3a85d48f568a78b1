/*
 * Editable tone curves for four channels, drawn as polylines in view pixels inside an inset box.
 * initPoints must run once the view has a size, because it builds the box from getWidth and
 * getHeight, and touches are ignored while the box is empty. A touch picks or adds a point on the
 * current mode's curve and keeps that curve sorted by x. It then passes all four point lists and
 * the box to the curve filter and asks the GPU view to render.
 */
package com.bramerel.seniorEditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

import app.colorcorrect.listeners.CurveMapper;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import photo.editor.pro.curve.CurvePoint;

/**
 * The curve tool's view: a box in which the user drags the points of four tone curves (mode 0
 * RGB, 1 red, 2 green, 3 blue). A touch away from every point adds one. Each change is handed
 * to the curve filter on the image view.
 */
public class CurveView extends View {
    public ArrayList<CurvePoint> rgbPoints = new ArrayList<>();
    public ArrayList<CurvePoint> redPoints = new ArrayList<>();
    public ArrayList<CurvePoint> greenPoints = new ArrayList<>();
    public ArrayList<CurvePoint> bluePoints = new ArrayList<>();
    /** Each finished drag, as the mode and the point it moved. */
    public ArrayList<Object[]> pointHistory = new ArrayList<>();
    /**
     * Empty until initPoints runs. The bottom-left corner is where each curve starts and the
     * top-right corner is where it ends.
     */
    public RectF curveRect = new RectF();
    public CurveMapper curveFilter;
    public GPUImageView gpuImageView;
    public int currentMode;
    /**
     * The point held by the current touch, or null. It is the same object stored in the list, so
     * moving it changes the curve directly.
     */
    public CurvePoint dragged;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CurveView(Context context) {
        this(context, null);
    }

    public CurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(4f);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setCurveFilter(CurveMapper filter) {
        curveFilter = filter;
    }

    public void setGpuImageView(GPUImageView view) {
        gpuImageView = view;
    }

    public void setCurrentMode(int mode) {
        currentMode = mode;
        invalidate();
    }

    public ArrayList<CurvePoint> currentPoints() {
        // Any mode other than 1, 2 or 3 falls back to the RGB curve.
        return currentMode == 1 ? redPoints : currentMode == 2 ? greenPoints : currentMode == 3 ? bluePoints : rgbPoints;
    }

    /** Sets the box inside the view and starts every empty curve as the straight diagonal. */
    public void initPoints() {
        // The inset is 5% of the smaller side: a 400 x 300 view gives 15 px and a box from (15,
        // 15) to (385, 285).
        float inset = Math.min(getWidth(), getHeight()) * 0.05f;
        curveRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Only empty curves are seeded, so calling this again keeps points that were already
        // edited.
        for (ArrayList<CurvePoint> points : new ArrayList[]{rgbPoints, redPoints, greenPoints, bluePoints}) {
            if (points.isEmpty()) {
                points.add(new CurvePoint(curveRect.left, curveRect.bottom));
                points.add(new CurvePoint(curveRect.right, curveRect.top));
            }
        }
        invalidate();
    }

    /** Empties the four curves; initPoints starts them again. */
    public void resetCurves() {
        rgbPoints.clear();
        redPoints.clear();
        greenPoints.clear();
        bluePoints.clear();
    }

    /** Back to the starting state: no curves, no history, RGB mode. */
    public void reset() {
        resetCurves();
        pointHistory.clear();
        currentMode = 0;
        // With the filter gone, later touches still edit points but pass them on only after
        // setCurveFilter is called again.
        curveFilter = null;
        invalidate();
    }

    public ArrayList<CurvePoint> getRgbListPoints() {
        return rgbPoints;
    }

    public ArrayList<CurvePoint> getRedListPoints() {
        return redPoints;
    }

    public ArrayList<CurvePoint> getGreenListPoints() {
        return greenPoints;
    }

    public ArrayList<CurvePoint> getBlueListPoints() {
        return bluePoints;
    }

    public RectF getCurveRect() {
        return curveRect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (curveRect.isEmpty()) {
            return false;
        }
        // Clamping keeps every point inside the box, so dragging past an edge pins the point to
        // that edge.
        float x = Math.max(curveRect.left, Math.min(curveRect.right, event.getX()));
        float y = Math.max(curveRect.top, Math.min(curveRect.bottom, event.getY()));
        ArrayList<CurvePoint> points = currentPoints();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                for (CurvePoint point : points) {
                    // The grab radius is a tenth of the box width. When several points are in
                    // range, the last one in list order is taken.
                    if (Math.hypot(point.x - x, point.y - y) < curveRect.width() / 10f) {
                        dragged = point;
                    }
                }
                if (dragged == null) {
                    // A touch far from every point adds a new point there and drags it, so dragged
                    // is never null after ACTION_DOWN.
                    dragged = new CurvePoint(x, y);
                    points.add(dragged);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.x = x;
                    dragged.y = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragged != null) {
                    // The entry stores the point object itself, so later drags of the same point
                    // also change what this entry holds.
                    pointHistory.add(new Object[]{currentMode, dragged});
                }
                break;
            // Other actions, such as cancel, skip the sort, the filter update and the redraw.
            default:
                return true;
        }
        // The curve is sorted again after every down, move and up, because a drag can carry a
        // point past its neighbours. onDraw joins the points in list order.
        Collections.sort(points, (a, b) -> Float.compare(a.x, b.x));
        if (curveFilter != null) {
            curveFilter.setCurves(rgbPoints, redPoints, greenPoints, bluePoints, curveRect);
            if (gpuImageView != null) {
                gpuImageView.requestRender();
            }
        }
        invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        linePaint.setColor(0x66FFFFFF);
        canvas.drawRect(curveRect, linePaint);
        // Line colour for modes 0 to 3: white, red, green and blue.
        int[] colors = {0xFFFFFFFF, 0xFFFF4444, 0xFF44FF44, 0xFF4488FF};
        linePaint.setColor(colors[currentMode]);
        ArrayList<CurvePoint> points = currentPoints();
        for (int i = 1; i < points.size(); i++) {
            canvas.drawLine(points.get(i - 1).x, points.get(i - 1).y, points.get(i).x, points.get(i).y, linePaint);
        }
        for (CurvePoint point : points) {
            canvas.drawCircle(point.x, point.y, 10f, linePaint);
        }
    }

    /** Straightens the four curves and hands them to the filter at once. */
    public void resetCurve() {
        resetCurves();
        // initPoints seeds the emptied curves as diagonals again and also rebuilds the box from
        // the view's current size.
        initPoints();
        if (curveFilter != null) {
            curveFilter.setCurves(rgbPoints, redPoints, greenPoints, bluePoints, curveRect);
            if (gpuImageView != null) {
                gpuImageView.requestRender();
            }
        }
    }
}
