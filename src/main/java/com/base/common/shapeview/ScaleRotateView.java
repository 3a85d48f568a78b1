/*
 * A RelativeLayout that draws one drawable inside a rectangle and lets the user move, scale,
 * rotate and stretch it through handle icons drawn around its edges. The rectangle bounds is kept
 * unrotated, and a single angle about its centre lives in matrix, which dispatchDraw concatenates
 * onto the canvas and findHandle inverts to hit-test touches. A touch-down picks a handle code
 * with findHandle, and each move feeds previous-minus-current deltas to applyDrag, which edits
 * bounds, rotation and aspectRatio and then rebuilds matrix. A release reports delete, mirror,
 * selection and the end of rotation through local broadcasts, and setMainDrawable must run before
 * the first draw because dispatchDraw uses mainDrawable without a null check.
 */
package com.base.common.shapeview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.promo.ui.MediaScanner;

import app.common.util.StringUtils;
import app.resources2.DrawableRes;
import app.ui.common.util.DensityUtil;

public class ScaleRotateView extends RelativeLayout {

    /**
     * The content drawn to fill bounds; dispatchDraw reads it on every frame, so it has to be set
     * through setMainDrawable before the view first draws.
     */
    public Drawable mainDrawable;
    /**
     * The content rectangle in view coordinates before rotation; every handle box is placed
     * relative to its edges and centre, and matrix rotates it about its centre.
     */
    public RectF bounds;
    /**
     * Scratch rectangle where scale and the stretch cases try a new size before committing it, so
     * a result under 10 px on either side is rejected without touching bounds.
     */
    public RectF tempBounds;
    /**
     * Angle handed to Matrix.postRotate, so it is in degrees; nothing here clamps it, so it may
     * lie outside the -180..180 range that applyDrag and rotate read back from matrix.
     */
    public float rotation = 0.0f;
    /**
     * Width over height of bounds; scale divides its vertical inset by it so a corner drag keeps
     * the proportions, and each stretch case refreshes it to the new shape.
     */
    public float aspectRatio = 1.0f;
    public Drawable rotateDrawable;
    public Drawable deleteDrawable;
    public Drawable scaleDrawable;
    public Drawable mirrorDrawable;
    public Drawable stretchDrawable;
    public Paint borderPaint;
    /**
     * A quarter of the rotate icon's intrinsic size, and each handle box is twice this, so handles
     * show at half the icon size: a 96 px icon gives handleWidth 24 and a 48 px box.
     */
    public int handleWidth;
    public int handleHeight;
    /**
     * Codes returned by findHandle and kept in touchMode; findHandle also returns 0 for the body
     * (a move) and -1 for a miss, so any new code must avoid both.
     */
    private static final int HANDLE_ROTATE = 1;
    private static final int HANDLE_SCALE = 2;
    private static final int HANDLE_DELETE = 4;
    private static final int HANDLE_MIRROR = 3;
    private static final int HANDLE_STRETCH_LEFT = 10;
    private static final int HANDLE_STRETCH_RIGHT = 11;
    private static final int HANDLE_STRETCH_TOP = 12;
    private static final int HANDLE_STRETCH_BOTTOM = 13;
    /**
     * Previous pointer position, which onTouchEvent uses to form previous-minus-current deltas for
     * applyDrag.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Outer top-right corner of the rotate handle in unrotated coordinates, refreshed by each
     * dispatchDraw while the border shows.
     */
    public float rotateHandleX;
    public float rotateHandleY;
    /**
     * Rotation of bounds about its centre; it is rebuilt after every change to bounds or rotation,
     * and applyDrag and rotate read the angle back from it.
     */
    public Matrix matrix;
    /**
     * Handle code chosen at touch-down; it stays -1 until the first touch and after a miss, which
     * makes onTouchEvent decline the gesture.
     */
    public int touchMode = -1;
    public boolean showBorder = true;

    public Context context;
    /**
     * Set to true by a release that hit the sticker; nothing in this class clears it.
     */
    public boolean selected = false;

    public ScaleRotateView(Context context) {
        super(context);
        init(context);
    }

    public ScaleRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScaleRotateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Gesture callbacks that mirror onTouchEvent: onDown hit-tests and fires delete or mirror at
     * once rather than on release, and onScroll passes its distances, which are also previous
     * minus current, to applyDrag.
     */
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            touchMode = handleAt(ScaleRotateView.this, e.getX(), e.getY());
            if (touchMode == HANDLE_DELETE || touchMode == HANDLE_MIRROR) {

                if (touchMode == HANDLE_DELETE)
                    StringUtils.sendLocalBroadcast("delete_shape", LocalBroadcastManager.getInstance(getContext()));
                else if (touchMode == HANDLE_MIRROR)
                    StringUtils.sendLocalBroadcast("mirror_shape", LocalBroadcastManager.getInstance(getContext()));
                // Returning true consumes the down event for the delete and mirror handles.
                return true;
            } else
                return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The delete and mirror handles take no drag, so their scrolls fall through to the
            // default behaviour.
            if (touchMode == HANDLE_DELETE || touchMode == HANDLE_MIRROR) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            } else {
                // touchMode here is the code that onDown stored for this gesture.
                applyDrag(touchMode, e2.getX(), e2.getY(), distanceX, distanceY);
                return true;
            }
        }
    };

    /**
     * Static route through which the anonymous listener reaches findHandle.
     */
    public static int handleAt(ScaleRotateView view, float x, float y) {
        return view.findHandle(x, y);
    }

    /**
     * Sets up the paint, the handle icons and a centred square; every constructor runs it, so
     * bounds and matrix exist before any touch or draw.
     */
    public final void init(Context context) {
        this.context = context;
        new GestureDetector(getContext(), gestureListener);
        matrix = new Matrix();
        borderPaint = new Paint();
        borderPaint.setColor(0xFFF7B935);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DensityUtil.dpToPx(2.0f));

        // Dashes of 10 px on and 10 px off, starting at phase 0.
        borderPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        rotateDrawable = (getResources().getDrawable(DrawableRes.scalerotateview_rotate));
        scaleDrawable = (getResources().getDrawable(DrawableRes.scalerotateview_scale));
        deleteDrawable = (getResources().getDrawable(DrawableRes.scalerotateview_delete));
        mirrorDrawable = (getResources().getDrawable(DrawableRes.scalerotateview_mirror));
        stretchDrawable =(getResources().getDrawable(DrawableRes.scalerotaeview_stretch));

        // A 500 px square centred on the screen, not on the view: on a 1080x1920 display bounds
        // becomes (290, 710, 790, 1210), and aspectRatio starts at 1.
        int size = 500;
        aspectRatio = size / (float) size;

        bounds = new RectF((width >> 1) - (size / 2), (height >> 1) - (size / 2),
                (width >> 1) + (size / 2), (height >> 1) + (size / 2));
        // tempBounds gets its own RectF so that trial edits never alias bounds.
        tempBounds = new RectF(bounds);
        handleWidth = rotateDrawable.getIntrinsicWidth() / 4;
        handleHeight = rotateDrawable.getIntrinsicHeight() / 4;
    }

    /**
     * Un-rotates the touch point about the centre so it can be tested against axis-aligned boxes
     * that match where dispatchDraw drew the handles. Corners are tested first, then the edge
     * midpoints, then the body with a 10 px margin, and the first match wins, which settles any
     * overlap when the box is very small.
     */
    public final int findHandle(float x, float y) {
        float[] xy = new float[]{x, y};

        Matrix invMatrix = new Matrix();

        // This is the inverse of matrix. With rotation 90 the rotate handle is drawn beyond the
        // bottom-right corner on screen, and a touch there maps back beyond the unrotated
        // top-right corner, so the method returns HANDLE_ROTATE.
        invMatrix.postTranslate(-bounds.centerX(), -bounds.centerY());
        invMatrix.postRotate(-rotation);
        invMatrix.postTranslate(bounds.centerX(), bounds.centerY());

        invMatrix.mapPoints(xy);

        x = xy[0];
        y = xy[1];

        // Rotate box: a square of two handle sizes just outside the top-right corner, the same box
        // dispatchDraw gives rotateDrawable.
        if (new RectF(bounds.right,
                bounds.top - (handleHeight * 2),
                bounds.right + (handleWidth * 2),
                bounds.top).contains(x, y)) {
            return HANDLE_ROTATE;
        }
        if (new RectF(
                bounds.right,
                bounds.bottom,
                bounds.right + (handleWidth * 2),
                bounds.bottom + (handleHeight * 2)).contains(x, y)) {
            return HANDLE_SCALE;
        }
        if (new RectF(bounds.left - (handleWidth * 2),
                bounds.top - (handleHeight * 2),
                bounds.left,
                bounds.top).contains(x, y)) {
            return HANDLE_DELETE;
        }
        if (new RectF(bounds.left - (handleWidth * 2),
                bounds.bottom,
                bounds.left,
                bounds.bottom + (handleHeight * 2)).contains(x, y)) {
            return HANDLE_MIRROR;
        }
        // The edge-midpoint boxes sit between the corner boxes, two handle sizes deep and centred
        // on each side.
        if (new RectF(
                bounds.left - (handleWidth * 2),
                bounds.centerY() - handleHeight,
                bounds.left,
                bounds.centerY() + handleHeight
        ).contains(x, y)){
            return HANDLE_STRETCH_LEFT;
        }

        if (new RectF(
                bounds.right,
                bounds.centerY() - handleHeight,
                bounds.right + (handleWidth * 2),
                bounds.centerY() + handleHeight
        ).contains(x, y)){
            return HANDLE_STRETCH_RIGHT;
        }

        if (new RectF(
                bounds.centerX() - handleWidth,
                bounds.top - (handleHeight * 2),
                bounds.centerX() + handleWidth,
                bounds.top
        ).contains(x, y)){
            return HANDLE_STRETCH_TOP;
        }

        if (new RectF(
                bounds.centerX() - handleWidth,
                bounds.bottom,
                bounds.centerX() + handleWidth,
                bounds.bottom + (handleHeight * 2)
        ).contains(x, y)){
            return HANDLE_STRETCH_BOTTOM;
        }

        // Body hit with a 10 px margin in the unrotated frame; returning 0 makes applyDrag move
        // the box.
        if (new RectF(
                bounds.left - 10,
                bounds.top - 10,
                bounds.right + 10,
                bounds.bottom + 10
        ).contains(x, y)) {
            return 0;
        }
        // A touch outside every box and the margin missed the sticker.
        return -1;
    }

    /**
     * Applies one drag step for the handle code chosen at touch-down. x and y give the current
     * pointer, and dx and dy are previous minus current, so a finger moving right gives a negative
     * dx. Codes without a case, which include -1, delete and mirror, do nothing.
     */
    public final void applyDrag(int touchMode, float x, float y, float dx, float dy) {
        switch (touchMode) {
            case HANDLE_SCALE: {
                float[] matrixValues = new float[9];
                matrix.getValues(matrixValues);
                // Reads the angle back from matrix: for postRotate(θ), MSKEW_X holds -sin θ and
                // MSCALE_Y holds cos θ, so atan2 gives -θ and the sign flip gives θ wrapped into
                // -180..180.
                int rotation = Math.round(
                        (float) Math.toDegrees(Math.atan2(matrixValues[Matrix.MSKEW_X],
                                matrixValues[Matrix.MSCALE_Y]))) * -1;
                // Picks which delta to negate by angle band: at 30 both deltas pass through, at
                // -90 dy is negated, and at 90, 150 or -180 dx is negated.
                if (rotation >= -60 && rotation <= 60) {
                    scale(dx, dy);
                } else if (rotation < -60 && rotation > -180) {
                    scale(dx, -dy);
                } else {
                    scale(-dx, dy);
                }
                break;
            }
            case HANDLE_ROTATE: {
                rotate(x, y);
                break;
            }
            case 0: {
                // Negating previous-minus-current moves bounds along with the finger, so a 5 px
                // move right gives dx -5 and an offset of +5; the move shifts the centre, so the
                // rotation pivot follows it.
                bounds.offset(-dx, -dy);
                updateMatrix();
                invalidate();
                break;
            }

            // Rotates the screen delta by -rotation into the sticker's own frame, moves the
            // top-edge midpoint by it, and takes the change in its distance from the centre as
            // offset. An outward move gives a negative offset, so top decreases and the box grows.
            case HANDLE_STRETCH_TOP: {
                float[] point1 = new float[]{bounds.centerX(), bounds.centerY()};
                float[] point2 = new float[]{bounds.centerX(), bounds.top};
                float[] xy = new float[]{dx, dy};
                Matrix invMatrix = new Matrix();

                invMatrix.postRotate(-rotation);
                invMatrix.mapPoints(xy);
                float dx1 = xy[0];
                float dy1 = xy[1];

                float[] point3 = new float[]{bounds.centerX() + dx1, bounds.top + dy1};

                double d1 = MediaScanner.distance(point1, point2);
                double d2 = MediaScanner.distance(point1, point3);

                // With rotation 0 and the finger moving up 20 px, dy is 20, the midpoint moves 20
                // px toward the centre, and offset comes out as -20.
                float offset = (float) (d2 - d1);

                RectF newBounds = new RectF(bounds);

                newBounds.top += offset;
                tempBounds.set(newBounds);
                // too small results are rejected
                boolean result = tempBounds.width() < 10 || tempBounds.height() < 10;


                // Only a result of at least 10 px on both sides is committed; otherwise bounds,
                // aspectRatio and matrix stay as they were.
                if (!result) {

                    float centerX = bounds.centerX();
                    float centerY = bounds.centerY();

                    float width = newBounds.width();
                    float height = newBounds.height();

                    // Half the growth, positive when the box gets taller. The centre shifts by
                    // this amount along the rotated up direction (sin, -cos), so the bottom edge
                    // stays fixed on screen. For example, rotation 0, bounds (290, 710, 790, 1210)
                    // and offset -20 give length 10, centerY moves from 960 to 950, and the
                    // rebuilt box is (290, 690, 790, 1210).
                    double length = -(newBounds.top - bounds.top) / 2f;
                    double angle = Math.toRadians(rotation);

                    centerX += length * Math.sin(angle);
                    centerY -= length * Math.cos(angle);

                    // Rebuilds the box around the new centre: (centerX*2 - width)/2 equals centerX
                    // - width/2, and the same holds for the other sides.
                    float left = (centerX * 2 - width) / 2f;
                    float right = (centerX * 2 + width) / 2f;
                    float top = (centerY * 2 - height) / 2f;
                    float bottom = (centerY * 2 + height) / 2f;

                    bounds.set(left, top, right, bottom);
                    if (bounds.height() > 0) {
                        // Stores the stretched proportions so that later corner scaling keeps
                        // them.
                        aspectRatio = bounds.width() / (float) bounds.height();
                    }
                    // Builds the same rotation about the new centre that updateMatrix would.
                    matrix.reset();
                    matrix.postTranslate(-centerX, -centerY);
                    matrix.postRotate(rotation);
                    matrix.postTranslate(centerX, centerY);
                    invalidate();
                }
                break;
            }

            // Mirrors the top case on the bottom edge: an outward move again gives a negative
            // offset, which is subtracted so bottom grows, and the centre moves half the growth
            // along the rotated down direction (-sin, cos) so the top edge stays fixed.
            case HANDLE_STRETCH_BOTTOM: {
                float[] point1 = new float[]{bounds.centerX(), bounds.centerY()};
                float[] point2 = new float[]{bounds.centerX(), bounds.bottom};
                float[] xy = new float[]{dx, dy};
                Matrix invMatrix = new Matrix();

                invMatrix.postRotate(-rotation);
                invMatrix.mapPoints(xy);
                float dx1 = xy[0];
                float dy1 = xy[1];

                float[] point3 = new float[]{bounds.centerX() + dx1, bounds.bottom + dy1};

                double d1 = MediaScanner.distance(point1, point2);
                double d2 = MediaScanner.distance(point1, point3);

                float offset = (float) (d2 - d1);

                RectF newBounds = new RectF(bounds);

                newBounds.bottom -= offset;
                tempBounds.set(newBounds);
                // too small results are rejected
                boolean result = tempBounds.width() < 10 || tempBounds.height() < 10;


                if (!result) {

                    float centerX = bounds.centerX();
                    float centerY = bounds.centerY();

                    float width = newBounds.width();
                    float height = newBounds.height();

                    double length = (newBounds.bottom - bounds.bottom) / 2f;
                    double angle = Math.toRadians(rotation);

                    centerX -= length * Math.sin(angle);
                    centerY += length * Math.cos(angle);

                    float left = (centerX * 2 - width) / 2f;
                    float right = (centerX * 2 + width) / 2f;
                    float top = (centerY * 2 - height) / 2f;
                    float bottom = (centerY * 2 + height) / 2f;

                    bounds.set(left, top, right, bottom);
                    if (bounds.height() > 0) {
                        aspectRatio = bounds.width() / (float) bounds.height();
                    }
                    matrix.reset();
                    matrix.postTranslate(-centerX, -centerY);
                    matrix.postRotate(rotation);
                    matrix.postTranslate(centerX, centerY);
                    invalidate();
                }

                break;
            }

            // The same scheme on the left edge: an outward move gives a negative offset, left
            // decreases, and the centre shifts by half the growth along (-cos, -sin) so the right
            // edge stays fixed.
            case HANDLE_STRETCH_LEFT: {
                float[] point1 = new float[]{bounds.centerX(), bounds.centerY()};
                float[] point2 = new float[]{bounds.left, bounds.centerY()};
                float[] xy = new float[]{dx, dy};
                Matrix invMatrix = new Matrix();

                invMatrix.postRotate(-rotation);
                invMatrix.mapPoints(xy);
                float dx1 = xy[0];
                float dy1 = xy[1];

                float[] point3 = new float[]{bounds.left + dx1, bounds.centerY() + dy1};

                double d1 = MediaScanner.distance(point1, point2);
                double d2 = MediaScanner.distance(point1, point3);

                float offset = (float) (d2 - d1);

                RectF newBounds = new RectF(bounds);

                // With rotation 0 and the finger 10 px further left, dx is 10 and offset is -10,
                // so left drops by 10, length is 5 and centerX drops by 5, leaving right
                // unchanged.
                newBounds.left += offset;
                tempBounds.set(newBounds);
                // too small results are rejected
                boolean result = tempBounds.width() < 10 || tempBounds.height() < 10;


                if (!result) {

                    float centerX = bounds.centerX();
                    float centerY = bounds.centerY();

                    float width = newBounds.width();
                    float height = newBounds.height();

                    double length = -(newBounds.left - bounds.left) / 2f;
                    double angle = Math.toRadians(rotation);

                    centerX -= length * Math.cos(angle);
                    centerY -= length * Math.sin(angle);

                    float left = (centerX * 2 - width) / 2f;
                    float right = (centerX * 2 + width) / 2f;
                    float top = (centerY * 2 - height) / 2f;
                    float bottom = (centerY * 2 + height) / 2f;

                    bounds.set(left, top, right, bottom);
                    if (bounds.height() > 0) {
                        aspectRatio = bounds.width() / (float) bounds.height();
                    }
                    matrix.reset();
                    matrix.postTranslate(-centerX, -centerY);
                    matrix.postRotate(rotation);
                    matrix.postTranslate(centerX, centerY);
                    invalidate();
                }

                break;
            }

            // Counterpart for the right edge: offset is subtracted from right, and the centre
            // moves half the growth along (cos, sin) so the left edge stays fixed.
            case HANDLE_STRETCH_RIGHT: {


                float[] point1 = new float[]{bounds.centerX(), bounds.centerY()};
                float[] point2 = new float[]{bounds.right, bounds.centerY()};
                float[] xy = new float[]{dx, dy};
                Matrix invMatrix = new Matrix();

                invMatrix.postRotate(-rotation);
                invMatrix.mapPoints(xy);
                float dx1 = xy[0];
                float dy1 = xy[1];

                float[] point3 = new float[]{bounds.right + dx1, bounds.centerY() + dy1};

                double d1 = MediaScanner.distance(point1, point2);
                double d2 = MediaScanner.distance(point1, point3);

                float offset = (float) (d2 - d1);

                RectF newBounds = new RectF(bounds);

                newBounds.right -= offset;
                tempBounds.set(newBounds);
                // too small results are rejected
                boolean result = tempBounds.width() < 10 || tempBounds.height() < 10;


                if (!result) {

                    float centerX = bounds.centerX();
                    float centerY = bounds.centerY();

                    float width = newBounds.width();
                    float height = newBounds.height();

                    double length = (newBounds.right - bounds.right) / 2f;
                    double angle = Math.toRadians(rotation);

                    centerX += length * Math.cos(angle);
                    centerY += length * Math.sin(angle);

                    float left = (centerX * 2 - width) / 2f;
                    float right = (centerX * 2 + width) / 2f;
                    float top = (centerY * 2 - height) / 2f;
                    float bottom = (centerY * 2 + height) / 2f;

                    bounds.set(left, top, right, bottom);
                    if (bounds.height() > 0) {
                        aspectRatio = bounds.width() / (float) bounds.height();
                    }
                    matrix.reset();
                    matrix.postTranslate(-centerX, -centerY);
                    matrix.postRotate(rotation);
                    matrix.postTranslate(centerX, centerY);
                    invalidate();
                }
                break;
            }
        }
    }


    /**
     * Sets rotation from two MediaScanner.angle results about the centre, one for the unrotated
     * top-right corner and one for the pointer, then rebuilds matrix. Because rotation is replaced
     * rather than added to, the result depends only on where the pointer is now and not on the
     * path it took.
     */
    public void rotate(float x, float y) {
        float[] centerPoint = new float[]{bounds.centerX(), bounds.centerY()};
        float[] point1 = new float[]{bounds.right, bounds.top};
        float[] point2 = new float[]{x, y};

        double a1 = MediaScanner.angle(point1, centerPoint);
        double a2 = MediaScanner.angle(point2, centerPoint);
        rotation = (float) (a1 - a2);
        updateMatrix();
        invalidate();


        // Reads the angle back through matrix as applyDrag does, so the sent value lies in 0..180;
        // a rotation of 270 reads back as -90 and is sent as 90.
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
        int r = Math.round(
                (float) Math.toDegrees(Math.atan2(matrixValues[Matrix.MSKEW_X],
                        matrixValues[Matrix.MSCALE_Y]))) * -1;
        // The angle goes under the extra "value"; onTouchEvent later sends hide_rotate_value on
        // release or cancel.
        Intent intent = new Intent("show_rotate_value");
        intent.putExtra("value", Math.abs(r));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Grows or shrinks bounds about its centre by how much the MediaScanner.distance from the
     * centre to the bottom-right corner changes when that corner moves by (dx, dy). The horizontal
     * inset is -offset and the vertical inset is -offset / aspectRatio, so the proportions hold.
     */
    public final void scale(float dx, float dy) {
        float[] centerPoint = new float[]{bounds.centerX(), bounds.centerY()};
        float[] point1 = new float[]{bounds.right, bounds.bottom};
        float[] point2 = new float[]{point1[0] + dx, point1[1] + dy};

        double a1 = MediaScanner.distance(centerPoint, point1);
        double a2 = MediaScanner.distance(centerPoint, point2);
        // A positive offset (a2 below a1) insets by a negative amount and enlarges the box by
        // twice the offset on each axis; offset 14 on a 500x500 box with aspectRatio 1 gives
        // 528x528.
        float offset = (float) (a1 - a2);
        tempBounds.set(bounds);
        // The trial runs on tempBounds first, so the 10 px floor is checked before bounds changes.
        tempBounds.inset(-offset, -offset / aspectRatio);

        boolean result = tempBounds.width() < 10 || tempBounds.height() < 10;
        if (!result) {
            bounds.inset(-offset, -offset / aspectRatio);

            updateMatrix();

            invalidate();
        }
    }


    /**
     * Rotation by rotation degrees about the centre of bounds. Every change to bounds or rotation
     * must be followed by this, or an equal rebuild, before the next draw or hit test.
     */
    public final void updateMatrix() {
        matrix.reset();
        matrix.postTranslate(-bounds.centerX(), -bounds.centerY());
        matrix.postRotate(rotation);
        matrix.postTranslate(bounds.centerX(), bounds.centerY());
    }

    /**
     * Draws in the unrotated frame of bounds and lets the concatenated matrix rotate everything,
     * so each handle lands on the box findHandle tests. Children are drawn by super after restore,
     * so they are unrotated and appear above the sticker.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {

        canvas.save();
        canvas.concat(matrix);

        {   //Draw MainDrawable
            // Drawable bounds are ints, so fractional edges are cut toward zero: 290.7 becomes
            // 290.
            mainDrawable.setBounds((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
            mainDrawable.draw(canvas);
        }

        if (showBorder) {

            canvas.drawRect(bounds, borderPaint);
            int left = (int) bounds.left;
            int right = (int) bounds.right;
            int top = (int) bounds.top;
            int bottom = (int) bounds.bottom;

            int centerX = (int) bounds.centerX();
            int centerY = (int) bounds.centerY();


            if (rotateDrawable != null) {
                rotateHandleX = right + (handleWidth * 2);
                rotateHandleY = top - (handleHeight * 2);
                // Same rectangle as findHandle's rotate box, but truncated to whole pixels.
                rotateDrawable.setBounds(right,
                        top - (handleHeight * 2),
                        right + (handleWidth * 2),
                        top);
                rotateDrawable.draw(canvas);
            }

            if (scaleDrawable != null) {
                scaleDrawable.setBounds(right,
                        bottom, right + (handleWidth * 2),
                        bottom + (handleHeight * 2));
                scaleDrawable.draw(canvas);
            }

            if (deleteDrawable != null) {
                deleteDrawable.setBounds(left - (handleWidth * 2),
                        top - (handleHeight * 2),
                        left,
                        top);
                deleteDrawable.draw(canvas);
            }
            if (mirrorDrawable != null) {
                mirrorDrawable.setBounds(left - (handleWidth * 2),
                        bottom,
                        left,
                        bottom + (handleHeight * 2));
                mirrorDrawable.draw(canvas);
            }

            // One stretch drawable is drawn four times; each draw uses the bounds set just before
            // it, so each setBounds must stay paired with its draw.
            if (stretchDrawable != null) {

                stretchDrawable.setBounds(
                        left - (handleWidth * 2), centerY - (handleHeight),
                        left, centerY + handleHeight
                );
                stretchDrawable.draw(canvas);

                stretchDrawable.setBounds(
                        centerX - (handleWidth), top - (handleHeight * 2),
                        centerX + handleWidth, top
                );
                stretchDrawable.draw(canvas);


                stretchDrawable.setBounds(
                        right, centerY - (handleHeight),
                        right + handleWidth * 2, centerY + handleHeight
                );
                stretchDrawable.draw(canvas);

                stretchDrawable.setBounds(
                        centerX - (handleWidth), bottom,
                        centerX + handleWidth, bottom + (handleHeight * 2)
                );
                stretchDrawable.draw(canvas);

            }
        }
        canvas.restore();
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float[] xy = new float[]{ev.getX(), ev.getY()};
            matrix.mapPoints(xy);

            float x = xy[0];
            float y = xy[1];

            new RectF(bounds).inset(-handleWidth, -handleHeight);
            bounds.contains(x, y);
        }


        return super.dispatchTouchEvent(ev);
    }

    /**
     * Coordinates are view-local, and findHandle un-rotates them. The down event fixes touchMode
     * for the whole gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
            lastTouchY = event.getY();
            touchMode = findHandle(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Previous minus current, the same sign as GestureDetector scroll distances, which the
            // cases in applyDrag are written for.
            float dx = lastTouchX - event.getX();
            float dy = lastTouchY - event.getY();

            applyDrag(touchMode, event.getX(), event.getY(), dx, dy);

            lastTouchX = event.getX();
            lastTouchY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Delete and mirror fire only on a real release, not on cancel, using the same action
            // strings as the gesture listener.
            if (event.getAction() == MotionEvent.ACTION_UP && touchMode == HANDLE_DELETE)
                StringUtils.sendLocalBroadcast("delete_shape", LocalBroadcastManager.getInstance(getContext()));
            else if (event.getAction() == MotionEvent.ACTION_UP && touchMode == HANDLE_MIRROR)
                StringUtils.sendLocalBroadcast("mirror_shape", LocalBroadcastManager.getInstance(getContext()));

            // A release that missed hides the border; a release that hit selects the sticker and
            // reports choose_shape.
            if (touchMode == -1) {
                showBorder = false;
            } else {
                showBorder = true;
                selected = true;
                StringUtils.sendLocalBroadcast("choose_shape", LocalBroadcastManager.getInstance(getContext()));
            }
            // Sent on every release or cancel to close whatever show_rotate_value opened.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("hide_rotate_value"));
            invalidate();
        }

        // Returning false for a miss, including on the down event, tells Android this view does
        // not want the gesture, so the rest of it is not delivered here and the touch can reach
        // views behind.
        if (touchMode == -1) {
            showBorder = false;
            invalidate();
            return false;
        }
        return true;
    }

    /**
     * bounds keeps its size, so the new drawable is stretched to fill it.
     */
    public void setMainDrawable(Drawable mainDrawable) {
        this.mainDrawable = mainDrawable;
        invalidate();
    }

    public Drawable getMainDrawable() {
        return mainDrawable;
    }

    /** How far the sticker has been moved from where it started. */
    public float posX;
    /**
     * Only setPosition changes posX and posY; drags through applyDrag move bounds without updating
     * them.
     */
    public float posY;

    /** Moves the sticker so that it lies (x, y) away from where it started. */
    public void setPosition(float x, float y) {
        // Moves by the difference from the last requested position, so the arguments are absolute:
        // setPosition(30, 0) then setPosition(50, 0) moves 30 and then 20.
        bounds.offset(x - posX, y - posY);
        posX = x;
        posY = y;
        updateMatrix();
        invalidate();
    }
}
