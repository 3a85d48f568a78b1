package com.bramerel.oblatia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photo through a mesh of MESH x MESH cells; the body shape tools move the mesh's
 * vertices (in bitmap coordinates) to reshape it. verts is the mesh being edited, originalVerts the
 * mesh that the current change starts from and drawVerts the mesh on screen. history holds one
 * mesh (params) per step of the current tool, from its start; redoHistory the steps undone. Each
 * array has one float more than the mesh, which the copies leave alone.
 */
public class PhotoSurfaceView extends View {
    /** Told about the photo's lines; the activity passes its listener in. */
    public interface Listener {
    }

    public static final int MESH = 40;
    public final int vertCount = (MESH + 1) * (MESH + 1);
    public float[] verts = new float[vertCount * 2 + 1];
    public float[] originalVerts = new float[vertCount * 2 + 1];
    public float[] drawVerts = new float[vertCount * 2 + 1];
    public float[] params = new float[vertCount * 2 + 1];
    public final List<float[]> history = new ArrayList<>();
    public final List<float[]> redoHistory = new ArrayList<>();
    public int historyIndex = -1;
    public boolean paramsChanged;
    public boolean needRedraw;
    /** While set, the photo is shown as it was loaded, for comparing. */
    public boolean comparing;
    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    public final float[] matrixValues = new float[9];
    public final float[] mappedPoint = new float[2];
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    public String outputPath;
    public Listener listener;

    public PhotoSurfaceView(Context context) {
        super(context);
    }

    public PhotoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineLimitInterface(Listener listener) {
        this.listener = listener;
    }

    public void setOutPutPath(String outputPath) {
        this.outputPath = outputPath;
    }

    /** Shows a new photo; with reset, its mesh starts flat and the history anew. */
    public void setBitmap(Bitmap bitmap, boolean reset) {
        this.bitmap = bitmap;
        if (reset) {
            flatMesh(params);
            applyParams();
            newSession();
        }
        fitMatrix();
        refreshView();
    }

    /** The flat mesh of the photo, every vertex on its grid point. */
    public void flatMesh(float[] mesh) {
        for (int y = 0, i = 0; y <= MESH; y++) {
            for (int x = 0; x <= MESH; x++, i += 2) {
                mesh[i] = bitmap.getWidth() * x / (float) MESH;
                mesh[i + 1] = bitmap.getHeight() * y / (float) MESH;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitMatrix();
    }

    /** Centres the photo in the view at the largest scale that shows all of it. */
    public void fitMatrix() {
        matrix.reset();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
    }

    /** Where the photo lies in the view. */
    public Rect getImageRect() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        return new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
    }

    /** Starts a tool's history from the mesh as it is. */
    public void newSession() {
        System.arraycopy(verts, 0, params, 0, params.length - 1);
        applyParams();
        history.clear();
        redoHistory.clear();
        history.add(params.clone());
        historyIndex = 0;
    }

    /** Makes params the mesh being edited, the mesh that changes start from and the mesh shown. */
    public void applyParams() {
        System.arraycopy(params, 0, verts, 0, verts.length - 1);
        System.arraycopy(params, 0, originalVerts, 0, originalVerts.length - 1);
    }

    /** Records the changed mesh as a new step. */
    public void beginEdit() {
        System.arraycopy(verts, 0, params, 0, params.length - 1);
        history.add(params.clone());
        historyIndex++;
        redoHistory.clear();
    }

    /** Records the changed mesh in place of the last step. */
    public void updateEdit() {
        System.arraycopy(verts, 0, params, 0, params.length - 1);
        history.set(historyIndex, params.clone());
    }

    /** Drops the tool's steps: back to its start, or with pristine back to the photo as loaded. */
    public void restoreOriginal(boolean pristine) {
        if (pristine) {
            flatMesh(params);
        } else {
            System.arraycopy(history.get(0), 0, params, 0, params.length - 1);
        }
        applyParams();
        newSession();
        refreshView();
    }

    public int getLastListSize() {
        return history.size();
    }

    public int getNextListSize() {
        return redoHistory.size();
    }

    /**
     * Stretches the band of the photo between area's top and bottom (view coordinates) by amount
     * (0.1 makes it a tenth longer), moving what lies below it down.
     */
    public void stretch(Rect area, float amount) {
        matrix.getValues(matrixValues);
        float top = (area.top - matrixValues[Matrix.MTRANS_Y]) / matrixValues[Matrix.MSCALE_Y];
        float bottom = (area.bottom - matrixValues[Matrix.MTRANS_Y]) / matrixValues[Matrix.MSCALE_Y];
        System.arraycopy(originalVerts, 0, verts, 0, verts.length - 1);
        for (int i = 1; i < vertCount * 2; i += 2) {
            float y = originalVerts[i];
            if (y > bottom) {
                verts[i] = y + (bottom - top) * amount;
            } else if (y > top) {
                verts[i] = top + (y - top) * (1 + amount);
            }
        }
        refreshView();
    }

    /**
     * Narrows the band of the photo between area's top and bottom towards its middle line: body
     * evenly over the band, waist most at the band's middle height and not at its edges.
     */
    public void slim(Rect area, float body, float waist) {
        matrix.getValues(matrixValues);
        float top = (area.top - matrixValues[Matrix.MTRANS_Y]) / matrixValues[Matrix.MSCALE_Y];
        float bottom = (area.bottom - matrixValues[Matrix.MTRANS_Y]) / matrixValues[Matrix.MSCALE_Y];
        float centre = bitmap.getWidth() / 2f;
        System.arraycopy(originalVerts, 0, verts, 0, verts.length - 1);
        for (int i = 0; i < vertCount * 2; i += 2) {
            float y = originalVerts[i + 1];
            if (y <= top || y >= bottom) {
                continue;
            }
            double edge = Math.sin(Math.PI * (y - top) / (bottom - top));
            float dx = originalVerts[i] - centre;
            verts[i] = centre + dx * (float) (1 - body * edge - waist * edge * edge);
        }
        refreshView();
    }

    /** Shows verts. */
    public void refreshView() {
        System.arraycopy(verts, 0, drawVerts, 0, drawVerts.length - 1);
        refresh();
    }

    public void refresh() {
        invalidate();
    }

    /** The reshaped photo at its own resolution. */
    public Bitmap getSaveBitmap() {
        float bottom = bitmap.getHeight();
        for (int i = 1; i < vertCount * 2; i += 2) {
            bottom = Math.max(bottom, drawVerts[i]);
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), Math.round(bottom), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmapMesh(bitmap, MESH, MESH, drawVerts, 0, null, 0, paint);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        if (comparing) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else {
            canvas.drawBitmapMesh(bitmap, MESH, MESH, drawVerts, 0, null, 0, paint);
        }
        canvas.restore();
    }
}
