/*
 * Lets the user paint a stroke over a photo, then replaces the stroked area with healed pixels
 * computed by RenderScript scripts, and keeps a short edit history. Each touch builds two paths:
 * one in view coordinates for display, and one in bitmap coordinates, mapped through the scale and
 * offsets that fitBitmap sets. Lifting a single finger starts CheckRegionTask, which works out the
 * patch rectangle, outline points and crop rectangle off the main thread; on success it starts
 * HealTask, which heals the patch, blends it in through composePatch and pushes an EditRecord.
 * RestoreTask reapplies one record, and RebuildTask replays every undo record over the untouched
 * source copy. The tasks share the patch fields and isBusy, which blocks new strokes while a check
 * or heal runs.
 */
package com.bramerel.seniorEditor.repair;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.renderscript.RenderScript;

import app.res.ColorIds;
import app.editor.core.tasks.TrimHistoryRunnable;
import app.camera.listeners.BitmapUtils;
import app.healing.HealRegion;
import app.history.EditRecord;
import app.promo.widget.ToastUtils;

import com.base.common.loading.RotateLoading;
import com.cutout.gesture.Settings;
import com.cutout.gesture.views.GestureFrameLayout;
import com.example.android.rs.sample.ScriptC_find_region;
import com.example.android.rs.sample.ScriptC_healing;
import com.bramerel.seniorEditor.view.HorizontalProgressView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

public class PhotoRepairView extends View {

    /**
     * Brush width in view pixels; maskPaint uses lineWidth / scale so the stroke drawn in bitmap
     * coordinates covers the same area as the one on screen.
     */
    public int lineWidth = 60;
    public Context context;
    public Matrix matrix;
    /**
     * scale and offsets are written only by fitBitmap and map a view point (x, y) to bitmap point
     * ((x - offsetX) / scale, (y - offsetY) / scale).
     */
    public float scale, offsetX, offsetY;
    public GestureFrameLayout gestureLayout;
    public Path displayPath, regionPath;
    public Paint strokePaint, maskPaint;
    public float lastTouchX, lastTouchY, lastPathX, lastPathY;
    /**
     * isDrawing shows the display stroke; it is cleared when a heal or check finishes.
     */
    public boolean showOriginal = false, isDrawing;
    public View progressDialogView;
    public AlertDialog progressDialog;
    public Bitmap originalBitmap, sourceBitmap, bitmap, mergedBitmap;
    public RenderScript renderScript;
    public ScriptC_healing healingScript;
    public ScriptC_find_region findRegionScript;
    public RectF bounds;
    /**
     * Patch area in bitmap coordinates, filled by prepareRegion and reused by composePatch, the
     * progress duration and the edit records.
     */
    public Rect patchRect = new Rect();
    public ArrayList<Integer> pathIndices;
    /**
     * Flattened x, y pairs of the stroke outline in patch coordinates, built from pathIndices by
     * prepareRegion.
     */
    public float[] pathPoints;
    /**
     * Crop rectangle in patch coordinates around the outline, with width and height rounded down
     * to multiples of 4.
     */
    public Rect cropRect;
    public Bitmap patchBitmap;
    public RotateLoading loadingView;
    public HealTask healTask = null;
    public CheckRegionTask checkTask = null;
    /**
     * True from the moment a check starts until the heal ends or the check fails; touch handling
     * ignores new strokes while it is set.
     */
    public boolean isBusy = false;
    /**
     * 1 while a single finger draws; 2 once a second finger lands, which stops further path
     * building until the next ACTION_DOWN.
     */
    public int touchMode = 1;
    public HorizontalProgressView progressBar;
    /**
     * An ArrayList rather than a Stack so RebuildTask can replay the records oldest first.
     */
    public ArrayList<EditRecord> undoStack;
    public Stack<EditRecord> redoStack;
    public ImageView undoBtn, redoBtn;
    public TextView undoTv, redoTv;
    public RebuildTask rebuildTask = null;
    public RestoreTask restoreTask = null;

    public PhotoRepairView(Context context) {
        super(context);
        init(context);
    }

    public PhotoRepairView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public PhotoRepairView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    /**
     * Every constructor funnels here. If RenderScript or the scripts cannot be created, the
     * exception is swallowed and those fields stay null.
     */
    public final void init(Context context) {
        this.context = context;
        pathIndices = new ArrayList<>();
        pathPoints = new float[0];
        undoStack = new ArrayList<>();
        redoStack = new Stack<>();
        try {
            renderScript = RenderScript.create(context);
            healingScript = new ScriptC_healing(renderScript);
            findRegionScript = new ScriptC_find_region(renderScript);
        } catch (Exception e) {
        }
        matrix = new Matrix();
        displayPath = new Path();
        regionPath = new Path();
        // maskPaint draws regionPath in bitmap coordinates, while strokePaint draws displayPath in
        // view coordinates.
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // Semi-transparent red so the photo stays visible under the stroke.
        strokePaint.setARGB(160, 238, 99, 99);
        strokePaint.setStrokeWidth((float) lineWidth);
        bounds = new RectF();
    }

    /**
     * Picks a scale that fits the image into the view and centres it. Example: a 2000x1000 image
     * in a 1000x1000 view matches only the first case, so scale = 0.5, offsetX = 500 - 1000.5 / 2
     * = -0.25 and offsetY = 500 - 500.5 / 2 = 249.75. Sizes that match no case, such as an image
     * exactly the size of the view, keep scale 1.
     */
    public final void fitBitmap(Bitmap image, float fView_w, float fView_h) {
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        matrix.reset();
        scale = 1.0f;
        float fImage_w = (float) imageWidth;
        if (fImage_w > fView_w && ((float) imageHeight) <= fView_h) {
            scale = (fView_w * 1.0f) / fImage_w;
        }
        float fImage_h = (float) imageHeight;
        if (fImage_h > fView_h && fImage_w < fView_w) {
            scale = (fView_h * 1.0f) / fImage_h;
        }
        if (fImage_w > fView_w && fImage_h > fView_h) {
            scale = Math.min((fView_w * 1.0f) / fImage_w, (fView_h * 1.0f) / fImage_h);
        }
        if (fImage_w < fView_w && fImage_h < fView_h) {
            scale = Math.min((fView_w * 1.0f) / fImage_w, (fView_h * 1.0f) / fImage_h);
        }
        if (fImage_w == fView_w && fImage_h > fView_h) {
            scale = (1.0f * fView_h) / fImage_h;
        }
        // Centring offsets in view pixels; onTouchEvent reverses them to find bitmap coordinates.
        offsetX = (fView_w / 2.0f) - (((fImage_w * scale) + 0.5f) / 2.0f);
        offsetY = (fView_h / 2.0f) - (((fImage_h * scale) + 0.5f) / 2.0f);
        matrix.postScale(scale, scale);
        matrix.postTranslate(offsetX, offsetY);
    }

    /**
     * The steps run in order inside one try, so an exception at any step skips the steps after it.
     */
    public void release() {
        try {
            isBusy = false;
            setDrawPath(false);
            undoStack.clear();
            redoStack.clear();
            loadingView.stop();
            loadingView.setVisibility(View.GONE);
            if (healTask != null) {
                healTask.cancel(true);
                healTask = null;
            }
            renderScript.destroy();
            renderScript.finish();
        } catch (Exception e) {
        }
    }

    public int getRedoSize() {
        return redoStack.size();
    }

    public int getUndoSize() {
        return undoStack.size();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        // Showing the original hides the edited bitmap and the current stroke.
        if (showOriginal) {
            if (originalBitmap != null) {
                canvas.drawBitmap(originalBitmap, matrix, null);
            }
        } else {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, matrix, null);
            }
            if (isDrawing) {
                canvas.drawPath(displayPath, strokePaint);
            }
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Despite the names, these are the raw view x and y of the touch.
        float mMovieLeft = event.getX();
        float mViewLeft = event.getY();
        // touch point mapped into bitmap coordinates
        float mPreviousMovieLeft = (mMovieLeft - offsetX) / scale;
        float mPreviousViewLeft = (mViewLeft - offsetY) / scale;
        // The mask strips the pointer index, so ACTION_POINTER_DOWN matches for any
        // finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (!isBusy) {
                    // Turns off three of the gesture layout's settings while a finger draws.
                    Settings settings = gestureLayout.getController().J;
                    settings.r = false;
                    settings.t = false;
                    settings.w = false;
                    touchMode = 1;
                    displayPath.reset();
                    displayPath.moveTo(mMovieLeft, mViewLeft);
                    lastTouchX = mMovieLeft;
                    lastTouchY = mViewLeft;
                    regionPath.reset();
                    regionPath.moveTo(mPreviousMovieLeft, mPreviousViewLeft);
                    lastPathX = mPreviousMovieLeft;
                    lastPathY = mPreviousViewLeft;
                    isDrawing = true;
                    break;
                }
                break;
            // A second finger switches to mode 2 and reconfigures the gesture layout's settings;
            // the stroke paths are cleared on the next move.
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = 2;
                Settings controller = gestureLayout.getController().J;
                controller.i = 4.0f;
                controller.j = (float) -1;
                controller.r = true;
                controller.t = true;
                controller.w = false;
                controller.o(0.0f, 0.0f);
                controller.p(2.0f);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isBusy) {
                    if (touchMode == 1) {
                        // Each move extends the paths to the point stored by the previous event
                        // and then stores the current one, so the paths trail the finger by one
                        // event.
                        displayPath.lineTo(lastTouchX, lastTouchY);
                        lastTouchX = mMovieLeft;
                        lastTouchY = mViewLeft;
                        regionPath.lineTo(lastPathX, lastPathY);
                        lastPathX = mPreviousMovieLeft;
                        lastPathY = mPreviousViewLeft;
                    } else {
                        displayPath.reset();
                        regionPath.reset();
                    }
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isBusy) {
                    // The null check keeps a second check from starting while one is pending;
                    // CheckRegionTask clears the field when it finishes.
                    if (touchMode == 1 && this.checkTask == null) {
                        this.checkTask = new CheckRegionTask();
                        this.checkTask.execute(new Void[0]);
                        break;
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view after ACTION_DOWN.
        return true;
    }

    /**
     * Uses the view's current size, so it must be called after layout. Three copies are kept:
     * originalBitmap for the before view, bitmap for edits, and sourceBitmap as the untouched base
     * for RebuildTask.
     */
    public void setBitmap(Bitmap newBitmap) {
        float fView_h;
        float fView_w;
        if (newBitmap == null) {
            return;
        }
        try {
            fView_w = (float) getWidth();
            fView_h = (float) getHeight();
            originalBitmap = newBitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmap = newBitmap.copy(Bitmap.Config.ARGB_8888, true);
            sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            bounds.set(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight());
            fitBitmap(bitmap, fView_w, fView_h);
            // Example: lineWidth 60 at scale 0.5 gives a 120-pixel stroke in bitmap coordinates,
            // matching 60 pixels on screen.
            maskPaint.setStrokeWidth(((float) lineWidth) / scale);
            invalidate();
        } catch (Exception e) {
        } catch (OutOfMemoryError e2) {
        }
    }

    /**
     * Runs on the background thread. It builds the patch bitmap, the outline points and the crop
     * rectangle that HealRegion needs, and returns false when the stroke lies outside the image or
     * paints no pixel.
     */
    private boolean prepareRegion() {
        RectF region = new RectF();
        this.regionPath.computeBounds(region, true);
        // Path bounds padded by the brush width. Example: path x from 100 to 140 with lineWidth 60
        // gives left 40 and right 200.
        this.patchRect.set(Math.round(region.left - ((float) this.lineWidth)), Math.round(region.top - ((float) this.lineWidth)), Math.round(region.right + ((float) this.lineWidth)), Math.round(region.bottom + ((float) this.lineWidth)));
        // Rejects a padded rectangle that does not overlap the image at all.
        if (Math.max(this.patchRect.left, this.bounds.left) > Math.min(this.patchRect.right, this.bounds.right) || Math.max(this.patchRect.top, this.bounds.top) > Math.min(this.patchRect.bottom, this.bounds.bottom)) {
            return false;
        }
        int w = this.patchRect.width();
        int h = this.patchRect.height();
        // Grows the patch by twice its size on every side, clamped to the image. Example: left 40
        // and width 160 gives max(40 - 320, 0) = 0, so the heal has surrounding pixels to sample
        // from.
        this.patchRect.left = Math.round(Math.max(this.patchRect.left - (w * 2), this.bounds.left));
        this.patchRect.top = Math.round(Math.max(this.patchRect.top - (h * 2), this.bounds.top));
        this.patchRect.right = Math.round(Math.min(this.patchRect.right + (w * 2), this.bounds.right));
        this.patchRect.bottom = Math.round(Math.min(this.patchRect.bottom + (h * 2), this.bounds.bottom));
        // Full-size mask of the stroke; any painted pixel is nonzero, and it is then cut down to
        // the patch rectangle.
        Bitmap patchRegionMask = Bitmap.createBitmap(this.bitmap.getWidth(), this.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(patchRegionMask).drawPath(this.regionPath, this.maskPaint);
        Bitmap patchRegionMask2 = Bitmap.createBitmap(patchRegionMask, this.patchRect.left, this.patchRect.top, this.patchRect.width(), this.patchRect.height());
        // A mutable copy: the heal writes its result into it.
        this.patchBitmap = Bitmap.createBitmap(this.bitmap, this.patchRect.left, this.patchRect.top, this.patchRect.width(), this.patchRect.height()).copy(Bitmap.Config.ARGB_8888, true);
        this.pathIndices.clear();
        int maskWidth = patchRegionMask2.getWidth();
        int maskHeight = patchRegionMask2.getHeight();
        float left = (float) maskWidth;
        float right = -1.0f;
        float top = (float) maskHeight;
        float bottom = -1.0f;
        // topmost painted pixel of every column, left to right
        for (int i = 0; i < maskWidth; i += 1) {
            int j = 0;
            while (j < maskHeight) {
                if (patchRegionMask2.getPixel(i, j) == 0) {
                    j++;
                    continue;
                }
                left = Math.min(left, (float) i);
                right = Math.max(right, (float) i);
                top = Math.min(top, (float) j);
                this.pathIndices.add(Integer.valueOf(i));
                this.pathIndices.add(Integer.valueOf(j));
                break;
            }
        }
        if (this.pathIndices.size() == 0) {
            return false;
        }
        // bottommost painted pixel of every column, right to left, closing the outline
        int indexCount = this.pathIndices.size();
        // Walks from the last recorded column back to the first, so the points form a closed loop.
        // A column with no painted pixel adds nothing.
        for (int column = this.pathIndices.get(indexCount - 2).intValue(); column >= this.pathIndices.get(0).intValue(); column--) {
            int row = maskHeight - 1;
            while (true) {
                if (row < 0) {
                    break;
                } else if (patchRegionMask2.getPixel(column, row) != 0) {
                    bottom = Math.max(bottom, (float) row);
                    this.pathIndices.add(Integer.valueOf(column));
                    this.pathIndices.add(Integer.valueOf(row));
                    break;
                } else {
                    row--;
                }
            }
        }
        this.pathPoints = new float[this.pathIndices.size()];
        int pointIndex = 0;
        Iterator<Integer> it = this.pathIndices.iterator();
        while (it.hasNext()) {
            this.pathPoints[pointIndex] = (float) it.next().intValue();
            pointIndex++;
        }
        // left, right, top and bottom are the extremes of the outline points, in patch pixels.
        RectF pointBounds = new RectF(left, top, right, bottom);
        int dynamicWidth = (int) (pointBounds.width() + 8.0f);
        // "& -4" clears the low two bits, rounding down to a multiple of 4. Example: a width of 37
        // becomes 45 after the +8 margin, then 44.
        int newWidth = dynamicWidth & -4;
        int newHeight = ((int) (8.0f + pointBounds.height())) & -4;
        // Starts one pixel before the outline, but never below 0.
        int left2 = (int) Math.max(pointBounds.left - 1.0f, 0.0f);
        int top2 = (int) Math.max(pointBounds.top - 1.0f, 0.0f);
        this.cropRect = new Rect(left2, top2, newWidth + left2, newHeight + top2);
        // A crop that would run past the patch's right or bottom edge is shifted back inside
        // rather than shrunk, so its size stays a multiple of 4.
        if (this.cropRect.left + this.cropRect.width() > this.patchBitmap.getWidth()) {
            this.cropRect.offset(this.patchBitmap.getWidth() - (this.cropRect.left + this.cropRect.width()), 0);
        }
        if (this.cropRect.top + this.cropRect.height() > this.patchBitmap.getHeight()) {
            this.cropRect.offset(0, this.patchBitmap.getHeight() - (this.cropRect.top + this.cropRect.height()));
        }
        return true;
    }

    /**
     * Builds mergedBitmap, a full-size image that is transparent away from the stroke, so drawing
     * it over the photo changes only the healed area. Throwing null raises a NullPointerException
     * for a null view.
     */
    public static void composePatch(PhotoRepairView s) {
        if (s == null) {
            throw null;
        } else {
            try {
                Bitmap dst = Bitmap.createBitmap(s.bitmap.getWidth(), s.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas mCanvas = new Canvas(dst);
                mCanvas.drawBitmap(s.bitmap, 0.0f, 0.0f, null);
                // Pastes the healed patch back into a copy of the current image at patchRect.
                mCanvas.drawBitmap(s.patchBitmap, null, s.patchRect, null);
                Bitmap src = Bitmap.createBitmap(s.bitmap.getWidth(), s.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas srcCanvas = new Canvas(src);
                srcCanvas.drawPath(s.regionPath, s.maskPaint);
                // SRC_IN keeps the pasted image only where the stroke mask is painted, cutting out
                // the healed pixels in the stroke's shape.
                s.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                srcCanvas.drawBitmap(dst, 0.0f, 0.0f, s.maskPaint);
                s.maskPaint.setXfermode(null);
                // A blurred copy of the cut-out supplies a soft rim around it.
                Bitmap haloPart = BitmapUtils.blur(src, 5.0f);
                Bitmap merged = Bitmap.createBitmap(haloPart.getWidth(), haloPart.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas mergedCanvas = new Canvas(merged);
                Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mMaskPaint.setDither(true);
                mMaskPaint.setFilterBitmap(true);
                mergedCanvas.drawBitmap(src, 0.0f, 0.0f, mMaskPaint);
                // DST_ATOP keeps the sharp cut-out where it exists and lets the blurred copy fill
                // the rim around it, with the result's alpha taken from the blurred copy, so the
                // edge fades into the photo.
                mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
                mergedCanvas.drawBitmap(haloPart, 0.0f, 0.0f, mMaskPaint);
                mMaskPaint.setXfermode(null);
                s.mergedBitmap = merged;
            } catch (OutOfMemoryError e) {
                Bitmap dst2 = Bitmap.createBitmap(s.bitmap.getWidth(), s.bitmap.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas mCanvas2 = new Canvas(dst2);
                mCanvas2.drawBitmap(s.bitmap, 0.0f, 0.0f, null);
                mCanvas2.drawBitmap(s.patchBitmap, null, s.patchRect, null);
                Bitmap src2 = Bitmap.createBitmap(s.bitmap.getWidth(), s.bitmap.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas srcCanvas2 = new Canvas(src2);
                srcCanvas2.drawPath(s.regionPath, s.maskPaint);
                s.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                srcCanvas2.drawBitmap(dst2, 0.0f, 0.0f, s.maskPaint);
                s.maskPaint.setXfermode(null);
                Bitmap haloPart2 = BitmapUtils.blur(src2, 5.0f);
                Bitmap merged2 = Bitmap.createBitmap(haloPart2.getWidth(), haloPart2.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas mergedCanvas2 = new Canvas(merged2);
                Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                mPaint.setDither(true);
                mPaint.setFilterBitmap(true);
                mergedCanvas2.drawBitmap(src2, 0.0f, 0.0f, mPaint);
                mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
                mergedCanvas2.drawBitmap(haloPart2, 0.0f, 0.0f, mPaint);
                mPaint.setXfermode(null);
                s.mergedBitmap = merged2;
            }
        }
    }

    /**
     * Static entry point the background task calls; it throws a NullPointerException for a null
     * view.
     */
    public static boolean prepareRegion(PhotoRepairView view) {
        if (view != null) {
            return view.prepareRegion();
        }
        throw null;
    }

    public static HealRegion createRegion(PhotoRepairView view) {
        return view.getRegion();
    }

    /**
     * Wraps the crop rectangle, outline points and patch bitmap from the last successful
     * prepareRegion.
     */
    private HealRegion getRegion() {
        return new HealRegion(cropRect, pathPoints, patchBitmap);
    }

    public void setSpinKitView(RotateLoading rotateLoading) {
        loadingView = rotateLoading;
    }

    public void setGestureView(GestureFrameLayout gestureFrameLayout) {
        gestureLayout = gestureFrameLayout;
    }

    public void setIsShowOriginalBitmap(boolean bool) {
        showOriginal = bool;
        invalidate();
    }

    public void setProgressDialogView(View progress1) {
        progressDialogView = progress1;
    }

    public void setDrawPath(boolean b) {
        isDrawing = b;
        invalidate();
    }

    public void setPdProgress(HorizontalProgressView pdProgress) {
        progressBar = pdProgress;
    }

    /**
     * maskPaint divides by the current scale, so call this after setBitmap for the bitmap stroke
     * to track the screen brush.
     */
    public void setLineWidth(int i) {
        lineWidth = i;
        strokePaint.setStrokeWidth((float) lineWidth);
        maskPaint.setStrokeWidth(((float) lineWidth) / scale);
    }

    public void setUndoBtn(ImageView imageView) {
        undoBtn = imageView;
    }

    public void setUndoTv(TextView textView) {
        undoTv = textView;
    }

    public void setRedoBtn(ImageView imageView) {
        redoBtn = imageView;
    }

    public void setRedoTv(TextView textView) {
        redoTv = textView;
    }

    /**
     * Heals the prepared patch, then on the main thread blends the result into bitmap and records
     * it for undo.
     */
    @SuppressLint("StaticFieldLeak")
    public class HealTask extends AsyncTask<HealRegion, Void, String> {
        public EditRecord record;
        public PhotoRepairView view = PhotoRepairView.this;

        @Override
        public String doInBackground(HealRegion[] healRegions) {
            try {
                healRegions[0].findRegion(findRegionScript, renderScript, patchBitmap);
                healRegions[0].heal(healingScript, renderScript, patchBitmap, patchBitmap, healTask);
                composePatch(PhotoRepairView.this);
                this.record = new EditRecord();
            } catch (Exception e) {
            } catch (OutOfMemoryError e2) {
            }
            return "";
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            undoBtn.setEnabled(false);
            undoTv.setTextColor(context.getResources().getColor(ColorIds.white_text_color));
            redoBtn.setEnabled(false);
            redoTv.setTextColor(context.getResources().getColor(ColorIds.white_text_color));
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // A failed heal (no record) changes no bitmap or history; the dialog still closes
                // and the buttons follow the stacks.
                if (this.record != null) {
                    Canvas mCanvas = new Canvas(bitmap);
                    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    mPaint.setDither(true);
                    mPaint.setFilterBitmap(true);
                    mCanvas.drawBitmap(mergedBitmap, 0.0f, 0.0f, mPaint);
                    // The record keeps its own copies of the patch, rectangle and path, because
                    // later checks and tasks overwrite those fields.
                    this.record.patchBitmap = patchBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    this.record.patchRect = new Rect(patchRect);
                    this.record.regionPath = new Path(regionPath);
                    undoStack.add(this.record);
                    if (undoStack.size() > 5) {
                        // More than five records hands trimming to TrimHistoryRunnable on a
                        // separate thread.
                        new Thread(new TrimHistoryRunnable(this)).start();
                    }
                    // A new edit makes the redo history invalid.
                    redoStack.clear();
                }
                isBusy = false;
                setDrawPath(false);
                progressDialog.dismiss();
                ((ViewGroup) PhotoRepairView.this.progressDialogView.getParent()).removeView(PhotoRepairView.this.progressDialogView);
                progressDialog = null;
                invalidate();
                // The buttons follow the stacks, enabled in the accent colour when nonempty.
                undoBtn.setEnabled(!undoStack.isEmpty());
                undoTv.setTextColor(context.getResources().getColor(undoStack.isEmpty() ? ColorIds.white_text_color : ColorIds.accent_color));
                redoBtn.setEnabled(!redoStack.isEmpty());
                redoTv.setTextColor(context.getResources().getColor(redoStack.isEmpty() ? ColorIds.white_text_color : ColorIds.accent_color));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Applies one record on top of the current bitmap, drawing on it in place while the loading
     * spinner shows.
     */
    public class RestoreTask extends AsyncTask<EditRecord, Void, Void> {
        public RestoreTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
            loadingView.start();
        }

        @Override
        public Void doInBackground(EditRecord[] editRecords) {
            try {
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setDither(true);
                paint.setFilterBitmap(true);
                // Loads the record into the shared patch fields because composePatch reads them
                // from the view.
                patchBitmap = editRecords[0].patchBitmap;
                patchRect = editRecords[0].getPatchRect();
                regionPath = editRecords[0].getRegionPath();
                composePatch(PhotoRepairView.this);
                canvas.drawBitmap(mergedBitmap, 0.0f, 0.0f, paint);
                return null;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            invalidate();
            if (loadingView != null) {
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Rebuilds the image from sourceBitmap by replaying every undo record, oldest first, into a
     * new bitmap, then swaps it in.
     */
    public class RebuildTask extends AsyncTask<Void, Void, Void> {
        public RebuildTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
            loadingView.start();
        }

        @Override
        public Void doInBackground(Void[] voids) {
            try {
                Bitmap rebuilt = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(rebuilt);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setDither(true);
                paint.setFilterBitmap(true);
                canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, paint);
                // Each record is blended with its own patch, rectangle and path, so later heals
                // land on the earlier results just as they did originally.
                for (EditRecord undoRecord : undoStack) {
                    patchBitmap = undoRecord.patchBitmap;
                    patchRect = undoRecord.getPatchRect();
                    regionPath = undoRecord.getRegionPath();
                    composePatch(PhotoRepairView.this);
                    canvas.drawBitmap(mergedBitmap, 0.0f, 0.0f, paint);
                }
                // The swap comes only after a full replay; on an exception bitmap keeps its old
                // contents.
                bitmap = rebuilt;
                return null;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            invalidate();
            if (loadingView != null) {
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the progress dialog, prepares the region in the background, then either starts
     * HealTask or reports that the stroke is out of bounds.
     */
    public class CheckRegionTask extends AsyncTask<Void, Void, Boolean> {
        public CheckRegionTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Set on the main thread before the background work starts, so touches arriving now
            // are already ignored.
            isBusy = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(progressDialogView);
            progressDialog = builder.create();
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            // The first stage animates the bar to 39 percent over 2.3 seconds while the region is
            // prepared.
            progressBar.setEndProgress(39.0f);
            progressBar.setProgressDuration(2300);
            progressBar.startProgressAnimation();
        }

        @Override
        public Boolean doInBackground(Void[] voids) {
            boolean state = false;
            try {
                // Any exception during preparation counts as a failed region.
                return prepareRegion(PhotoRepairView.this);
            } catch (Exception e) {
                return state;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                progressBar.setEndProgress(99.0f);
                if (result) {
                    HealRegion newRegion = createRegion(PhotoRepairView.this);
                    // Any earlier heal is cancelled so only one HealTask writes the shared patch
                    // fields.
                    if (healTask != null) {
                        healTask.cancel(true);
                        healTask = null;
                    }
                    healTask = new HealTask();
                    healTask.execute(newRegion);
                    HorizontalProgressView view = progressBar;
                    ObjectAnimator animator = view.progressAnimator;
                    if (animator != null) {
                        animator.cancel();
                        view.progressAnimator = null;
                    }
                    progressBar.setProgress(39.0f);
                    // duration scales with the patch area relative to the whole image
                    progressBar.setProgressDuration((int) (patchRect.width() * patchRect.height() / (bounds.width() * bounds.height()) * 8000.0f));
                    progressBar.animateFrom(39.0f);
                } else {
                    // Failure path: this undoes what onPreExecute set up, closing the dialog and
                    // detaching its view so the next check can reuse it.
                    isBusy = false;
                    setDrawPath(false);
                    progressDialog.dismiss();
                    ((ViewGroup) PhotoRepairView.this.progressDialogView.getParent()).removeView(PhotoRepairView.this.progressDialogView);
                    progressDialog = null;
                    ToastUtils.makeText(PhotoRepairView.this.context, "Out of the edge", Toast.LENGTH_LONG).show();
                    invalidate();
                }
                // Clearing the field lets the next single-finger ACTION_UP start a new check.
                checkTask = null;
            } catch (Exception e) {
            }
        }
    }

}
