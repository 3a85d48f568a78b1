/*
 * Composites two bitmaps into a double-exposure image: a background (dstBitmap) and a movable
 * source (srcBitmap) drawn over it with an alpha, an optional PorterDuff blend mode, an optional
 * colour filter and an optional alpha mask. On every draw both pictures are rescaled to the screen
 * width. One- and two-finger gestures edit srcMatrix or dstMatrix, and onDraw uses those matrices
 * to place the pictures. The same fields and the shared bitmapPaint feed createQuarterPreview and
 * createBlendedBitmap, which render the current state off screen at quarter or full size. Setters
 * replace a field and invalidate so the next onDraw picks up the change, and gestures move nothing
 * until setChanged(true) is called.
 */
package com.example.blendexposure;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.camera.listeners.BitmapUtils;
import app.resources2.DrawableRes;

import app.promo.ui.MediaScanner;

public class ExposureView extends View {


    /**
     * Movable upper picture. loadSceneBitmaps gives it a default scenery image, and onDraw and
     * createMaskedBitmap overwrite it with a copy scaled to screenWidth.
     */
    public Bitmap srcBitmap;
    /**
     * Sized to pictureBitmap by setPicture and created in loadSceneBitmaps, which must run before
     * setPicture so there is a Rect to fill.
     */
    public Rect bounds;
    /**
     * Shared paint for the source layer. onDraw sets its alpha and colour filter and they stay
     * set, so the off-screen renders also use the alpha and filter of the last frame.
     */
    public Paint bitmapPaint;
    /**
     * Paint with DST_IN, used by createMaskedBitmap so that only source pixels under opaque mask
     * pixels survive.
     */
    public Paint maskPaint;
    public Bitmap pictureBitmap;
    public RectF region;
    /**
     * Opacity of the source layer in Paint's 0 to 255 range; 155 is about 61 percent.
     */
    public int alpha = 155;
    /**
     * Together with useRawDraw, selects the onDraw branch that draws dstBitmap at the origin and
     * then draws coverBitmap on top.
     */
    public boolean isMultiRes;
    /**
     * Null means the source is drawn with plain alpha; otherwise this mode, set by setMode, is
     * used as the Xfermode.
     */
    public PorterDuff.Mode blendMode = null;
    /**
     * Optional overlay, rescaled to dstBitmap's size on each draw.
     */
    public Bitmap coverBitmap;
    /**
     * First-finger position at ACTION_DOWN; drag offsets are measured from here and from
     * touchStartX.
     */
    public float touchStartY = 0F;
    /**
     * When true, gestures edit dstMatrix instead of srcMatrix.
     */
    public boolean useDstMatrix;
    public Matrix dstMatrix;
    /**
     * Selects the onDraw branch that draws the source directly before the blended pass; when
     * false, the default path is used.
     */
    public boolean useRawDraw;
    public Bitmap dstBitmap;

    public float touchStartX = 0F;
    private static final Matrix ID_MATRIX = new Matrix();
    /**
     * Placement of the source picture on the view, and of the mask in createMaskBitmap; edited by
     * gestures.
     */
    public Matrix srcMatrix;
    /**
     * Candidate matrix built on each move; it is copied into the edited matrix only if
     * isOutOfRange accepts it.
     */
    public Matrix currentMatrix;
    /**
     * Snapshot of the edited matrix taken when a finger goes down, so each move is computed from
     * the gesture's start rather than accumulated.
     */
    public Matrix savedMatrix;
    /**
     * 0 is idle, 1 a one-finger drag, 2 a two-finger pinch and rotate.
     */
    public int touchMode;
    public boolean outOfRange;
    /**
     * Midpoint of the first two pointers at ACTION_POINTER_DOWN; scaling and rotation pivot here.
     */
    public PointF midPoint;
    /**
     * Pointer spacing at ACTION_POINTER_DOWN; the pinch scale is the current spacing divided by
     * this.
     */
    public float startDistance;
    /**
     * Pointer angle in degrees at ACTION_POINTER_DOWN; the rotation is the current angle minus
     * this.
     */
    public float startAngle;

    /**
     * Display size in pixels, read in the constructors. scaleToWidth, the off-screen renders and
     * the mask bitmaps are sized from it.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Gate for onTouchEvent: while false, every touch is consumed without moving anything.
     */
    public boolean changed;

    /**
     * Alpha mask for the source. The first time createMaskedBitmap runs with hasMask set, it
     * replaces this with a screen-width copy.
     */
    public Bitmap maskBitmap;
    public boolean hasMask;
    /**
     * Optional filter applied to bitmapPaint before each source draw.
     */
    public ColorMatrixColorFilter colorFilter;

    /**
     * Inflation constructor: resets the gesture state, loads the default scenery into both
     * pictures, then reads the display size.
     */
    public ExposureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        midPoint = new PointF();
        startDistance = 1f;
        startAngle = 0f;
        srcMatrix = new Matrix();
        currentMatrix = new Matrix();
        savedMatrix = new Matrix();
        dstMatrix = new Matrix();
        touchMode = 0;
        outOfRange = false;
        changed = false;
        hasMask = false;
        useDstMatrix = false;

        useRawDraw = false;
        isMultiRes = false;
        // Also recreates bounds, both matrices and the paints, so it must run before any use of
        // those fields.
        loadSceneBitmaps();


        // screenWidth and screenHeight are set after loadSceneBitmaps, which does not read them.
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();

        screenHeight = wm.getDefaultDisplay().getHeight();
    }

    /**
     * Programmatic constructor with the same setup as the XML one. It then replaces the default
     * scenery with the two given bitmaps: the first as background, the second as the movable
     * source.
     */
    public ExposureView(Context context, Bitmap abkToMerge, Bitmap yosakoi) {
        super(context);
        midPoint = new PointF();
        startDistance = 1f;
        startAngle = 0f;
        srcMatrix = new Matrix();
        currentMatrix = new Matrix();
        savedMatrix = new Matrix();
        dstMatrix = new Matrix();
        touchMode = 0;
        outOfRange = false;
        changed = false;
        hasMask = false;
        useDstMatrix = false;

        useRawDraw = false;
        isMultiRes = false;
        loadSceneBitmaps();
        // Assigned after loadSceneBitmaps so the given bitmaps replace the defaults it decoded.
        dstBitmap = abkToMerge;
        srcBitmap = yosakoi;


        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();

        screenHeight = wm.getDefaultDisplay().getHeight();


    }

    /**
     * Create a quarter-scale preview bitmap from the current state (dstBitmap, srcBitmap, srcMatrix, alpha).
     * @return a Bitmap at 1/4 size, or null on failure
     */
    public Bitmap createQuarterPreview(int blendModeIndex) {
        // Any exception or OutOfMemoryError during allocation or scaling is caught below and
        // produces a null result.
        try {
            // 使用原始图片尺寸的 1/4 创建预览
            Bitmap quarterResult;
            // The target is a quarter of the size stored in DoubleExposureActivity, or of the
            // screen when either stored dimension is 0. With integer division, a 1080 by 1920
            // screen gives 270 by 480.
            if (DoubleExposureActivity.bitmapHeight != 0 && DoubleExposureActivity.bitmapWidth != 0) {
                quarterResult = Bitmap.createBitmap(DoubleExposureActivity.bitmapWidth / 4,
                        DoubleExposureActivity.bitmapHeight / 4, Bitmap.Config.ARGB_8888);
            } else {
                quarterResult = Bitmap.createBitmap(screenWidth / 4, screenHeight / 4, Bitmap.Config.ARGB_8888);
            }
            quarterResult.eraseColor(Color.argb(0, 0, 0, 0));
            Canvas canvas = new Canvas(quarterResult);
            canvas.save();
            // Both layers are shrunk by 4 with filtering. createMaskedBitmap returns srcBitmap
            // itself when no mask is active, otherwise a screen-sized masked copy.
            Bitmap scaledDst = Bitmap.createScaledBitmap(dstBitmap, dstBitmap.getWidth() / 4, dstBitmap.getHeight() / 4, true);
            Bitmap srcFull = createMaskedBitmap();
            Bitmap scaledSrc = Bitmap.createScaledBitmap(srcFull, srcFull.getWidth() / 4, srcFull.getHeight() / 4, true);
            int saveCount;
            // Index 1 draws the background, then draws the source with DARKEN inside a layer saved
            // at the current alpha; restoreToCount composites that layer back.
            if (blendModeIndex == 1) {
                canvas.drawBitmap(scaledDst, 0f, 0f, null);
                bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
                saveCount = canvas.saveLayerAlpha(0f, 0f, screenWidth, screenHeight, alpha, Canvas.ALL_SAVE_FLAG);
                canvas.drawBitmap(scaledSrc, 0f, 0f, bitmapPaint);
                // Clearing the Xfermode keeps the shared paint from carrying this mode into
                // onDraw.
                bitmapPaint.setXfermode(null);
                canvas.restoreToCount(saveCount);
                canvas.restore();
                return quarterResult;
            } else if (blendModeIndex == 2) {
                // Indices 2 to 7 draw the background and then the source with one PorterDuff mode
                // each: LIGHTEN, DARKEN, ADD, MULTIPLY, OVERLAY, SCREEN. The source's opacity here
                // is whatever alpha onDraw left on bitmapPaint.
                canvas.drawBitmap(scaledDst, 0f, 0f, null);
                bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(scaledSrc, 0f, 0f, bitmapPaint);
                bitmapPaint.setXfermode(null);
                canvas.restore();
                return quarterResult;
            } else if (blendModeIndex == 3) {
                canvas.drawBitmap(scaledDst, 0f, 0f, null);
                bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
                canvas.drawBitmap(scaledSrc, 0f, 0f, bitmapPaint);
                bitmapPaint.setXfermode(null);
                canvas.restore();
                return quarterResult;
            } else if (blendModeIndex == 4) {
                canvas.drawBitmap(scaledDst, 0f, 0f, null);
                bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
                canvas.drawBitmap(scaledSrc, 0f, 0f, bitmapPaint);
                bitmapPaint.setXfermode(null);
                canvas.restore();
                return quarterResult;
            } else if (blendModeIndex == 5) {
                canvas.drawBitmap(scaledDst, 0f, 0f, null);
                bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                canvas.drawBitmap(scaledSrc, 0f, 0f, bitmapPaint);
                bitmapPaint.setXfermode(null);
                canvas.restore();
                return quarterResult;
            } else if (blendModeIndex == 6) {
                canvas.drawBitmap(scaledDst, 0f, 0f, null);
                bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
                canvas.drawBitmap(scaledSrc, 0f, 0f, bitmapPaint);
                bitmapPaint.setXfermode(null);
                canvas.restore();
                return quarterResult;
            } else if (blendModeIndex == 7) {
                canvas.drawBitmap(scaledDst, 0f, 0f, null);
                bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                canvas.drawBitmap(scaledSrc, 0f, 0f, bitmapPaint);
                bitmapPaint.setXfermode(null);
                canvas.restore();
                return quarterResult;
            } else if (blendModeIndex == 8) {
                // 透明度
                saveCount = canvas.saveLayerAlpha(0f, 0f, screenWidth, screenHeight, alpha, Canvas.ALL_SAVE_FLAG);
                // Index 8 draws no background. Only the source is drawn, through a layer at alpha,
                // so the result is the source alone at reduced opacity over transparency.
                canvas.drawBitmap(scaledSrc, 0f, 0f, bitmapPaint);
                bitmapPaint.setXfermode(null);
                canvas.restoreToCount(saveCount);
                return quarterResult;
            } else {
                // Other modes: just draw src with matrix
                Matrix quarterMatrix = new Matrix();
                // Any other index draws only the source, placed by srcMatrix. Scaling up by 4,
                // applying srcMatrix and scaling back down by 4 keeps its rotation and scale but
                // divides its translation by 4: a 400-pixel shift becomes 100 pixels in the
                // quarter-size bitmap.
                quarterMatrix.setScale(4f, 4f);
                quarterMatrix.postConcat(srcMatrix);
                quarterMatrix.postScale(0.25f, 0.25f);
                canvas.drawBitmap(scaledSrc, quarterMatrix, bitmapPaint);
                bitmapPaint.setXfermode(null);
                canvas.restore();
                return quarterResult;
            }
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Create a full-size blended bitmap from the current state.
     */
    public Bitmap createBlendedBitmap(int blendModeIndex) {
        // Full-size counterpart of createQuarterPreview with the same index meanings; failures
        // return null.
        try {
            Bitmap fullResult;
            // Uses the size from DoubleExposureActivity when both stored dimensions are nonzero,
            // otherwise the screen size.
            if (DoubleExposureActivity.bitmapHeight != 0 && DoubleExposureActivity.bitmapWidth != 0) {
                fullResult = Bitmap.createBitmap(DoubleExposureActivity.bitmapWidth,
                        DoubleExposureActivity.bitmapHeight, Bitmap.Config.ARGB_8888);
            } else {
                fullResult = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
            }
            // Starts fully transparent, so areas no layer covers stay transparent in the result.
            fullResult.eraseColor(Color.argb(0, 0, 0, 0));
            Canvas canvas = new Canvas(fullResult);
            canvas.save();
            int saveCount;
            if (blendModeIndex == 1) {
                // Indices 1 to 8 draw both layers at the origin and ignore srcMatrix and
                // dstMatrix. Each call to createMaskedBitmap may rescale and replace srcBitmap and
                // maskBitmap.
                canvas.drawBitmap(dstBitmap, 0f, 0f, null);
                bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
                saveCount = canvas.saveLayerAlpha(0f, 0f, screenWidth, screenHeight, alpha, Canvas.ALL_SAVE_FLAG);
                canvas.drawBitmap(createMaskedBitmap(), 0f, 0f, bitmapPaint);
                bitmapPaint.setXfermode(null);
                canvas.restoreToCount(saveCount);
                canvas.restore();
                return fullResult;
            } else if (blendModeIndex == 2) {
                canvas.drawBitmap(dstBitmap, 0f, 0f, null);
                bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                canvas.drawBitmap(createMaskedBitmap(), 0f, 0f, bitmapPaint);
                bitmapPaint.setXfermode(null);
                canvas.restore();
                return fullResult;
            } else if (blendModeIndex == 3) {
                canvas.drawBitmap(dstBitmap, 0f, 0f, null);
                bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
                canvas.drawBitmap(createMaskedBitmap(), 0f, 0f, bitmapPaint);
                bitmapPaint.setXfermode(null);
                canvas.restore();
                return fullResult;
            } else if (blendModeIndex == 4) {
                canvas.drawBitmap(dstBitmap, 0f, 0f, null);
                bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
                canvas.drawBitmap(createMaskedBitmap(), 0f, 0f, bitmapPaint);
                bitmapPaint.setXfermode(null);
                canvas.restore();
                return fullResult;
            } else if (blendModeIndex == 5) {
                canvas.drawBitmap(dstBitmap, 0f, 0f, null);
                bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                canvas.drawBitmap(createMaskedBitmap(), 0f, 0f, bitmapPaint);
                bitmapPaint.setXfermode(null);
                canvas.restore();
                return fullResult;
            } else if (blendModeIndex == 6) {
                canvas.drawBitmap(dstBitmap, 0f, 0f, null);
                bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
                canvas.drawBitmap(createMaskedBitmap(), 0f, 0f, bitmapPaint);
                bitmapPaint.setXfermode(null);
                canvas.restore();
                return fullResult;
            } else if (blendModeIndex == 7) {
                canvas.drawBitmap(dstBitmap, 0f, 0f, null);
                bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                canvas.drawBitmap(createMaskedBitmap(), 0f, 0f, bitmapPaint);
                bitmapPaint.setXfermode(null);
                canvas.restore();
                return fullResult;
            } else if (blendModeIndex == 8) {
                // 透明度
                saveCount = canvas.saveLayerAlpha(0f, 0f, screenWidth, screenHeight, alpha, Canvas.ALL_SAVE_FLAG);
                canvas.drawBitmap(createMaskedBitmap(), 0f, 0f, bitmapPaint);
                bitmapPaint.setXfermode(null);
                canvas.restoreToCount(saveCount);
                return fullResult;
            } else {
                // Other modes: just draw src
                canvas.drawBitmap(createMaskedBitmap(), srcMatrix, bitmapPaint);
                bitmapPaint.setXfermode(null);
                canvas.restore();
                return fullResult;
            }
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Requires a non-null bitmap and the bounds Rect from loadSceneBitmaps; bounds gets the
     * bitmap's full pixel rectangle.
     */
    public void setPicture(Bitmap pictureBitmap, RectF rect) {
        this.pictureBitmap = pictureBitmap;
        this.bounds.set(0, 0, pictureBitmap.getWidth(), this.pictureBitmap.getHeight());
        this.region = rect;
        invalidate();
    }

    /**
     * Scales uniformly so the width matches screenWidth: a 540 by 960 bitmap on a 1080-wide screen
     * gets factor 2.0 and becomes 1080 by 1920. A null argument means srcBitmap. On failure the
     * argument is returned, so a null argument then yields null.
     */
    public Bitmap scaleToWidth(Bitmap file) {
        try {
            Bitmap callBitmap = file == null ? this.srcBitmap : file;
            int width = callBitmap.getWidth();
            int height = callBitmap.getHeight();
            float scaleWidth = ((float) screenWidth) / width;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleWidth);
            callBitmap = Bitmap.createBitmap(callBitmap, 0, 0, width, height, matrix, true);
            return callBitmap;
        } catch (Exception | OutOfMemoryError e) {
            return file;
        }
    }

    /**
     * Copies colorFilter onto bitmapPaint; a null filter clears any filter left from before.
     */
    public final void applyColorFilter() {
        if (colorFilter != null) {
            bitmapPaint.setColorFilter(colorFilter);
        } else {
            bitmapPaint.setColorFilter(null);
        }
    }

    /**
     * Without an active mask, this returns srcBitmap itself, not a copy. With a mask, source and
     * mask are first rescaled to screenWidth and stored back in their fields. The source is then
     * drawn at the origin of a screen-sized bitmap, and the mask, placed by srcMatrix, is drawn
     * over it with DST_IN. A source pixel under mask alpha 128 keeps about half its alpha.
     */
    public final Bitmap createMaskedBitmap()  {
        try {
            if (!hasMask || maskBitmap == null) {
                return srcBitmap;
            }
            maskBitmap = scaleToWidth(maskBitmap);
            srcBitmap = scaleToWidth(srcBitmap);
            Bitmap maskedBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
            Canvas maskCanvas = new Canvas(maskedBitmap);
            maskCanvas.save();
            maskCanvas.drawBitmap(srcBitmap, 0, 0, null);
            maskCanvas.drawBitmap(createMaskBitmap(), 0, 0, maskPaint);
            maskCanvas.restore();
            return maskedBitmap;
        } catch (Exception | OutOfMemoryError e) {
            // On failure, falls back to the unmasked source.
            return srcBitmap;
        }
    }

    /**
     * Builds the DST_IN mask paint and decodes the default scenery twice, so source and background
     * are separate mutable ARGB_8888 bitmaps. Then creates bounds, the matrices and bitmapPaint.
     */
    public void loadSceneBitmaps() {
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The first MediaScanner check that returns true picks the drawable; if none does,
        // scenery_1 is used.
        if (MediaScanner.isPhotoEditor(BitmapUtils.getApp())) {
            // copy with the mutable flag gives each field its own editable ARGB_8888 bitmap.
            srcBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.photoeditor_scenery_1).copy(Bitmap.Config.ARGB_8888, true);
            dstBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.photoeditor_scenery_1).copy(Bitmap.Config.ARGB_8888, true);
        } else if (MediaScanner.isCoolS20(BitmapUtils.getApp())) {
            srcBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.cool_s20_scenery_1).copy(Bitmap.Config.ARGB_8888, true);
            dstBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.cool_s20_scenery_1).copy(Bitmap.Config.ARGB_8888, true);
        } else if (MediaScanner.isCoolMi(BitmapUtils.getApp())) {
            srcBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.cool_mi_scenery_1).copy(Bitmap.Config.ARGB_8888, true);
            dstBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.cool_mi_scenery_1).copy(Bitmap.Config.ARGB_8888, true);
        } else if (MediaScanner.isS2(BitmapUtils.getApp())) {
            srcBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.s2_scenery_1).copy(Bitmap.Config.ARGB_8888, true);
            dstBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.s2_scenery_1).copy(Bitmap.Config.ARGB_8888, true);
        } else if (MediaScanner.isMix(BitmapUtils.getApp())) {
            srcBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.mix_scenery_1).copy(Bitmap.Config.ARGB_8888, true);
            dstBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.mix_scenery_1).copy(Bitmap.Config.ARGB_8888, true);
        }  else if (MediaScanner.isS10(BitmapUtils.getApp())) {
            srcBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.s10_scenery_1).copy(Bitmap.Config.ARGB_8888, true);
            dstBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.s10_scenery_1).copy(Bitmap.Config.ARGB_8888, true);
        }  else if (MediaScanner.isOs14(BitmapUtils.getApp())) {
            srcBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.os14_scenery_1).copy(Bitmap.Config.ARGB_8888, true);
            dstBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.os14_scenery_1).copy(Bitmap.Config.ARGB_8888, true);
        } else {
            srcBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.scenery_1).copy(Bitmap.Config.ARGB_8888, true);
            dstBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.scenery_1).copy(Bitmap.Config.ARGB_8888, true);
        }
        this.bounds = new Rect();
        // Replaces the matrices created in the constructor, so any earlier placement is reset to
        // identity.
        srcMatrix = new Matrix();
        dstMatrix = new Matrix();
        // Filtering smooths scaled and rotated source draws; dithering reduces banding.
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);
    }

    public Bitmap getDstBmp() {
        return dstBitmap;
    }

    public boolean getIsMultiRes() {
        return isMultiRes;
    }

    /**
     * Returns the live srcMatrix, not a copy, so a caller who changes it moves the source on the
     * next draw.
     */
    public Matrix getMatrixChage() {
        return srcMatrix;
    }

    public Bitmap getSrcBmp() {
        return srcBitmap;
    }


    /**
     * Makes a mutable ARGB_8888 copy of the given bitmap, scales it to screenWidth and installs it
     * as the source. If copying fails, the previous source stays; if only scaling fails, the
     * unscaled copy is installed.
     */
    public void refreshSource(Bitmap bitmap) {
        try {
            Bitmap afbmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(afbmp);
            Paint mPositionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPositionPaint.setDither(true);
            mPositionPaint.setFilterBitmap(true);
            canvas.drawBitmap(afbmp, 0.0F, 0.0F, mPositionPaint);
            srcBitmap = scaleToWidth(afbmp);
            invalidate();
        } catch (Exception | OutOfMemoryError e) {
        }
    }


    /**
     * Maps the source bitmap's corners through currentMatrix by hand from its nine values. It
     * rejects the candidate when the transformed top edge is shorter than a third of screenWidth
     * or longer than three times it. With screenWidth 1080 the accepted length is 360 to 3240
     * pixels, so a drag alone does not change the result but pinching too far does. The source's
     * size is used even when gestures edit dstMatrix.
     */
    public final boolean isOutOfRange() {
        float[] v = new float[9];
        currentMatrix.getValues(v);
        // Affine mapping: x' = v0*x + v1*y + v2 and y' = v3*x + v4*y + v5, with the perspective
        // row ignored.
        float x1 = v[0] * 0 + v[1] * 0 + v[2];
        float y1 = v[3] * 0 + v[4] * 0 + v[5];
        float x2 = v[0] * srcBitmap.getWidth() + v[1] * 0 + v[2];
        float y2 = v[3] * srcBitmap.getWidth() + v[4] * 0 + v[5];
        float x3 = v[0] * 0 + v[1] * srcBitmap.getHeight() + v[2];
        float y3 = v[3] * 0 + v[4] * srcBitmap.getHeight() + v[5];
        float x4 = v[0] * srcBitmap.getWidth() + v[1] * srcBitmap.getHeight() + v[2];
        float y4 = v[3] * srcBitmap.getWidth() + v[4] * srcBitmap.getHeight() + v[5];

        double distance = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        // screenWidth / 3 is integer division, done before the comparison.
        if (distance < screenWidth / 3 || distance > screenWidth * 3) {
            return true;
        }
        return false;
    }

    /**
     * Draws the mask bitmap with the source matrix onto a cleared screen-sized bitmap.
     */
    public final Bitmap createMaskBitmap() {
        // Screen-sized, so the mask lines up with the screen-sized masked bitmap. maskBitmap must
        // be non-null, which createMaskedBitmap checks before calling this.
        Bitmap ret = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(ret);
        // Clears every pixel, so areas outside the placed mask remove the source under DST_IN.
        canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(maskBitmap, srcMatrix, null);
        return ret;
    }

    /**
     * Needs at least two pointers. Returns the distance between pointers 0 and 1; offsets of 30
     * and 40 give 50.
     */
    public final float computeSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Angle in degrees from atan2 of the vector from pointer 1 to pointer 0, in the range -180 to
     * 180. Pointer 0 directly right of pointer 1 gives 0; directly below gives 90, since screen y
     * grows downward.
     */
    public final float computeAngle(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * With val false the bitmap is kept but ignored, since createMaskedBitmap needs both hasMask
     * and a non-null maskBitmap.
     */
    public void setMask(boolean val, Bitmap affBmp) {
        hasMask = val;
        maskBitmap = affBmp;
        invalidate();
    }

    /**
     * Each frame first rescales both pictures to screenWidth. It then draws the background and the
     * source, blended by alpha, colour filter and blendMode, along one of three paths chosen by
     * useRawDraw and isMultiRes.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {

            // The results are stored back, so the pictures stay at screen width between frames.
            dstBitmap = scaleToWidth(dstBitmap);
            srcBitmap = scaleToWidth(srcBitmap);
            // Keeps the overlay the same size as the background so it can be drawn at the origin
            // over it.
            if (coverBitmap != null) {
                coverBitmap = Bitmap.createScaledBitmap(coverBitmap, dstBitmap.getWidth(),
                        dstBitmap.getHeight(), true);
            }

            if (useRawDraw) {
                Paint p = new Paint();
                p.setDither(true);
                p.setFilterBitmap(true);
                // Multi-res path: the background at the origin, then the source with alpha via
                // srcMatrix, then the blended source pass below, and the overlay last.
                if (isMultiRes) {
                    canvas.drawBitmap(dstBitmap, 0f, 0f, null);
                    p.setAlpha(alpha);
                    canvas.drawBitmap(srcBitmap, srcMatrix, p);
                    canvas.save();

                    // With no blend mode, the source is drawn with alpha only. When masked, the
                    // screen-sized masked bitmap already contains the mask's placement, so it is
                    // drawn at the origin; unmasked, srcMatrix places it.
                    if (blendMode == null) {
                        bitmapPaint.setAlpha(alpha);

                        if (hasMask) {
                            applyColorFilter();
                            canvas.drawBitmap(createMaskedBitmap(), 0, 0, bitmapPaint);
                        } else {
                            applyColorFilter();
                            canvas.drawBitmap(createMaskedBitmap(), srcMatrix, bitmapPaint);
                        }
                    } else {
                        // Xfermode blends are drawn on a software layer for this view. The mode is
                        // cleared afterwards because bitmapPaint is shared.
                        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        bitmapPaint.setAlpha(alpha);
                        bitmapPaint.setXfermode(new PorterDuffXfermode(blendMode));
                        if (hasMask) {
                            applyColorFilter();
                            canvas.drawBitmap(createMaskedBitmap(), 0, 0, bitmapPaint);
                        } else {
                            applyColorFilter();
                            canvas.drawBitmap(createMaskedBitmap(), srcMatrix, bitmapPaint);
                        }
                        bitmapPaint.setXfermode(null);
                    }
                    canvas.restore();
                    if (coverBitmap != null)
                        canvas.drawBitmap(coverBitmap, 0, 0, null);

                } else {
                    // Raw single-res path: the background is placed by dstMatrix, then an
                    // offscreen layer the size of the background is opened.
                    canvas.drawBitmap(dstBitmap, dstMatrix, null);
                    int sc = canvas.saveLayer(0, 0, dstBitmap.getWidth(), dstBitmap.getHeight(),
                            null, Canvas.ALL_SAVE_FLAG);
                    // -1 is opaque white; it fills the layer before the inverted mask is drawn
                    // over it with SRC_IN, placed by srcMatrix.
                    canvas.drawColor(-1);
                    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas.drawBitmap(
                            DoubleExposureActivity.createInvertedMask(srcBitmap),
                            srcMatrix, p);
                    p.setXfermode(null);

                    // With the Xfermode cleared, the source is drawn normally at alpha onto the
                    // layer, and restoreToCount composites the layer onto the canvas.
                    p.setAlpha(alpha);

                    canvas.drawBitmap(srcBitmap, srcMatrix, p);
                    canvas.restoreToCount(sc);

                    canvas.save();

                    // Same blended pass as in the multi-res path, but no overlay is drawn
                    // afterwards.
                    if (blendMode == null) {
                        bitmapPaint.setAlpha(alpha);

                        if (hasMask) {
                            applyColorFilter();
                            canvas.drawBitmap(createMaskedBitmap(), 0, 0, bitmapPaint);
                        } else {
                            applyColorFilter();
                            canvas.drawBitmap(createMaskedBitmap(), srcMatrix, bitmapPaint);
                        }
                    } else {
                        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        bitmapPaint.setAlpha(alpha);
                        bitmapPaint.setXfermode(new PorterDuffXfermode(blendMode));
                        if (hasMask) {
                            applyColorFilter();
                            canvas.drawBitmap(createMaskedBitmap(), 0, 0, bitmapPaint);
                        } else {
                            applyColorFilter();
                            canvas.drawBitmap(createMaskedBitmap(), srcMatrix, bitmapPaint);
                        }
                        bitmapPaint.setXfermode(null);
                    }
                    canvas.restore();


                }
            } else {
                // Default path: the background placed by dstMatrix, then one blended source pass.
                canvas.save();

                // A recycled background cannot be drawn, so the same default scenery that
                // loadSceneBitmaps uses is decoded again. This frame draws it at its decoded size;
                // the next frame rescales it.
                if (dstBitmap != null && dstBitmap.isRecycled()) {
                    // 如果图片被回收了，重新生成
                    if (MediaScanner.isPhotoEditor(BitmapUtils.getApp())) {
                        dstBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.photoeditor_scenery_1).copy(Bitmap.Config.ARGB_8888, true);
                    } else if (MediaScanner.isCoolS20(BitmapUtils.getApp())) {
                        dstBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.cool_s20_scenery_1).copy(Bitmap.Config.ARGB_8888, true);
                    } else if (MediaScanner.isCoolMi(BitmapUtils.getApp())) {
                        dstBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.cool_mi_scenery_1).copy(Bitmap.Config.ARGB_8888, true);
                    } else if (MediaScanner.isS2(BitmapUtils.getApp())) {
                        dstBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.s2_scenery_1).copy(Bitmap.Config.ARGB_8888, true);
                    } else if (MediaScanner.isMix(BitmapUtils.getApp())) {
                        dstBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.mix_scenery_1).copy(Bitmap.Config.ARGB_8888, true);
                    } else if (MediaScanner.isS10(BitmapUtils.getApp())) {
                        dstBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.s10_scenery_1).copy(Bitmap.Config.ARGB_8888, true);
                    } else if (MediaScanner.isOs14(BitmapUtils.getApp())) {
                        dstBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.os14_scenery_1).copy(Bitmap.Config.ARGB_8888, true);
                    }else {
                        dstBitmap = BitmapFactory.decodeResource(this.getResources(), DrawableRes.scenery_1).copy(Bitmap.Config.ARGB_8888, true);
                    }
                }

                canvas.drawBitmap(dstBitmap, dstMatrix, null);
                // With blendMode null the source is drawn with plain alpha; otherwise the Xfermode
                // blends it with the background on a software layer.
                if (blendMode == null) {
                    bitmapPaint.setAlpha(alpha);

                    if (hasMask) {
                        applyColorFilter();
                        canvas.drawBitmap(createMaskedBitmap(), 0, 0, bitmapPaint);
                    } else {
                        applyColorFilter();
                        canvas.drawBitmap(createMaskedBitmap(), srcMatrix, bitmapPaint);
                    }
                } else {
                    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    bitmapPaint.setAlpha(alpha);
                    bitmapPaint.setXfermode(new PorterDuffXfermode(blendMode));
                    if (hasMask) {
                        applyColorFilter();
                        canvas.drawBitmap(createMaskedBitmap(), 0, 0, bitmapPaint);
                    } else {
                        applyColorFilter();
                        canvas.drawBitmap(createMaskedBitmap(), srcMatrix, bitmapPaint);
                    }
                    bitmapPaint.setXfermode(null);
                }
                canvas.restore();
            }
        } catch (Exception | OutOfMemoryError e) {
        }

    }

    /**
     * One-finger moves translate, and two-finger moves scale and rotate, the matrix chosen by
     * useDstMatrix. Each move starts again from the snapshot in savedMatrix, and a candidate is
     * kept only if isOutOfRange accepts it. Every event returns true, so the view keeps receiving
     * the whole gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!changed) {
            return true;
        }
        // ACTION_MASK strips the pointer index, so secondary-pointer events match their cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 第一个手指按下事件
                touchMode = 1;
                touchStartX = event.getX();
                touchStartY = event.getY();
                // Snapshot of the matrix being edited.
                if (useDstMatrix) {
                    savedMatrix.set(dstMatrix);
                } else {
                    savedMatrix.set(srcMatrix);
                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 第二个或第N个手指按下事件
                touchMode = 2;
                startDistance = computeSpacing(event);
                startAngle = computeAngle(event);

                if (useDstMatrix) {
                    savedMatrix.set(dstMatrix);
                } else {
                    savedMatrix.set(srcMatrix);
                }

                // The pivot for the whole pinch is fixed here, at the first two pointers'
                // midpoint.
                midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    // Drag: the saved matrix plus the total finger offset since ACTION_DOWN. A
                    // finger moved from (100,200) to (150,180) translates by (50,-20).
                    currentMatrix.set(savedMatrix);
                    currentMatrix.postTranslate(event.getX() - touchStartX, event.getY()
                            - touchStartY);
                    outOfRange = isOutOfRange();
                    // A rejected candidate leaves the edited matrix at its last accepted value and
                    // skips the redraw.
                    if (!(outOfRange = isOutOfRange())) {
                        if (useDstMatrix) {
                            dstMatrix.set(currentMatrix);
                        } else {
                            srcMatrix.set(currentMatrix);
                        }
                        invalidate();
                    }
                } else if (touchMode == 2) {
                    currentMatrix.set(savedMatrix);
                    // The scale is 1.5 when the spacing grows from 200 to 300. The rotation is the
                    // change in angle since the second finger went down. Both pivot at midPoint.
                    float tmpDegree = computeAngle(event) - startAngle;
                    float tmpScale = computeSpacing(event) / startDistance;
                    currentMatrix.postScale(tmpScale, tmpScale, midPoint.x, midPoint.y);
                    currentMatrix.postRotate(tmpDegree, midPoint.x, midPoint.y);
                    if (!(outOfRange = isOutOfRange())) {
                        if (useDstMatrix) {
                            dstMatrix.set(currentMatrix);
                        } else {
                            srcMatrix.set(currentMatrix);
                        }
                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture; remaining fingers move nothing until the
                // next ACTION_DOWN or ACTION_POINTER_DOWN.
                touchMode = 0;
                break;
        }
        return true;
    }


    /**
     * Must be set to true before gestures move anything.
     */
    public void setChanged(boolean isChanged) {
        changed = isChanged;
    }


    /**
     * Null removes the filter on the next draw.
     */
    public void setColorMatrixColorFilter(ColorMatrixColorFilter filter) {
        colorFilter = filter;
        invalidate();
    }

    public void setCoverBitmap(Bitmap bitmap) {
        coverBitmap = bitmap;
        invalidate();
    }

    /**
     * Stored as given; the next onDraw scales it to screenWidth.
     */
    public void setDstBitmap(Bitmap newDstBitMap) {
        dstBitmap = newDstBitMap;
        invalidate();
    }

    /**
     * No redraw is requested; the chosen path applies on the next invalidation.
     */
    public void setIsMultiRes(boolean isMultiRes) {
        this.isMultiRes = isMultiRes;
    }

    /**
     * 0 clears the blend mode, and 1 to 6 map to LIGHTEN, DARKEN, ADD, MULTIPLY, OVERLAY and
     * SCREEN. Any other value keeps the current mode but still redraws. This numbering differs
     * from blendModeIndex in the off-screen renders, where 1 is DARKEN and 2 is LIGHTEN.
     */
    public void setMode(int mode) {
        if (mode == 0) {
            blendMode = null;
        } else if (mode == 1) {
            //变亮
            blendMode = PorterDuff.Mode.LIGHTEN;
        } else if (mode == 2) {
            //变暗
            blendMode = PorterDuff.Mode.DARKEN;
        } else if (mode == 3) {
            blendMode = PorterDuff.Mode.ADD;
        } else if (mode == 4) {
            blendMode = PorterDuff.Mode.MULTIPLY;
        } else if (mode == 5) {
            blendMode = PorterDuff.Mode.OVERLAY;
        } else if (mode == 6) {
            blendMode = PorterDuff.Mode.SCREEN;
        }

        invalidate();
    }

    public void setSrcBitmap(Bitmap newSrcBitmap) {
        srcBitmap = newSrcBitmap;
        invalidate();
    }


    /**
     * Expects Paint's 0 to 255 range. postInvalidate lets this be called from a thread other than
     * the UI thread.
     */
    public void setmAlpha(int mAlpha) {
        alpha = mAlpha;
        postInvalidate();
    }


    /**
     * The argument is not stored; the call only schedules a redraw.
     */
    public void setmIsDrawed(boolean b) {
        postInvalidate();
    }

    /** The bitmap scaled to the view's width, as the layers are drawn. */
    public Bitmap fitBitmap(Bitmap bitmap) {
        // Delegates to scaleToWidth, so null means srcBitmap and the result is screenWidth wide.
        return scaleToWidth(bitmap);
    }

    /**
     * A layer of the source at the view's width: 0 is the source picture, 1 its mask (the
     * source's alpha, opaque where the picture shows).
     */
    public Bitmap getBitmap(int layer) {
        // Layer 1 returns extractAlpha of the width-fitted source, an alpha-only bitmap; any other
        // value returns the fitted source itself.
        Bitmap source = fitBitmap(srcBitmap);
        return layer == 1 ? source.extractAlpha() : source;
    }
}
