package app.clipboard.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

/**
 * One picture on the sticker view: where it stands (its matrix) and whether it is mirrored.
 * Subclasses say how big it is and draw it in its own coordinates.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    public boolean flipped;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
        drawContent(canvas);
        canvas.restore();
    }

    /** The sticker's corners on the view: left-top, right-top, left-bottom, right-bottom (x, y each). */
    public float[] getMappedCorners() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public RectF getMappedBound() {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /** A point of the view in the sticker's own coordinates, or null when the matrix can't be undone. */
    public float[] toLocal(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return null;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    public boolean contains(float x, float y) {
        float[] point = toLocal(x, y);
        return point != null && point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }

    /** The topmost (last) of the stickers under (x, y), or null. */
    public static <T extends Sticker> T topAt(List<T> stickers, float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    public float[] getMappedCenter() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return center;
    }

    /** Scales and turns the sticker about its centre so that the corner (0 to 3, as in getMappedCorners) follows (x, y). */
    public void zoomAndRotate(float x, float y, int corner) {
        float[] center = getMappedCenter();
        float[] corners = getMappedCorners();
        float cornerX = corners[corner * 2];
        float cornerY = corners[corner * 2 + 1];
        float oldDistance = (float) Math.hypot(cornerX - center[0], cornerY - center[1]);
        float newDistance = (float) Math.hypot(x - center[0], y - center[1]);
        float oldAngle = (float) Math.toDegrees(Math.atan2(cornerY - center[1], cornerX - center[0]));
        float newAngle = (float) Math.toDegrees(Math.atan2(y - center[1], x - center[0]));
        if (oldDistance > 0) {
            matrix.postScale(newDistance / oldDistance, newDistance / oldDistance, center[0], center[1]);
        }
        matrix.postRotate(newAngle - oldAngle, center[0], center[1]);
    }

    /** Draws the sticker's outline. */
    public void drawBorder(Canvas canvas, Paint paint) {
        float[] c = getMappedCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], paint);
        canvas.drawLine(c[0], c[1], c[4], c[5], paint);
        canvas.drawLine(c[2], c[3], c[6], c[7], paint);
        canvas.drawLine(c[4], c[5], c[6], c[7], paint);
    }
}
