package app.colorcorrect.listeners;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

import photo.editor.pro.curve.CurvePoint;

/**
 * The curve tool's filter: GPUImage's tone curve, fed with the curve view's points. Points are in
 * the view's pixels inside rect, with y growing downwards; the filter wants 0 to 1 with y up.
 */
public class CurveMapper extends GPUImageToneCurveFilter {
    public void setCurves(List<CurvePoint> rgb, List<CurvePoint> red, List<CurvePoint> green, List<CurvePoint> blue, RectF rect) {
        setRgbCompositeControlPoints(toControlPoints(rgb, rect));
        setRedControlPoints(toControlPoints(red, rect));
        setGreenControlPoints(toControlPoints(green, rect));
        setBlueControlPoints(toControlPoints(blue, rect));
    }

    public static PointF[] toControlPoints(List<CurvePoint> points, RectF rect) {
        if (points == null || points.size() < 2 || rect == null || rect.isEmpty()) {
            return new PointF[]{new PointF(0f, 0f), new PointF(1f, 1f)};
        }
        ArrayList<PointF> result = new ArrayList<>();
        for (CurvePoint point : points) {
            float x = Math.max(0f, Math.min(1f, (point.x - rect.left) / rect.width()));
            float y = Math.max(0f, Math.min(1f, (rect.bottom - point.y) / rect.height()));
            result.add(new PointF(x, y));
        }
        Collections.sort(result, (a, b) -> Float.compare(a.x, b.x));
        return result.toArray(new PointF[0]);
    }
}
