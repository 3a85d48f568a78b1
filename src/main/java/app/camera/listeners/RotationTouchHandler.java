/*
 * Turns drags on a view into 3D rotation about X, Y or both, as chosen by mode. Each move converts
 * raw screen coordinates to degrees, adds the finger's change to the view's current angle modulo
 * 360, and reports rotationX and rotationY to the listener. On lift or cancel each active axis
 * snaps to a multiple of 180 over 300 ms, and RotationAnimationEndListener then reads back the
 * final angles and notifies. When both a front and a back child view were found, each move or
 * animation frame shows whichever one faces the viewer.
 */
package app.camera.listeners;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Property;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.ArrayList;

/**
 * View.OnTouchListener that handles drag-to-rotate interactions on a view.
 * Supports X-axis (pitch), Y-axis (yaw), or combined rotation modes.
 * Animates snap-to-orientation when the user lifts their finger.
 */
public class RotationTouchHandler implements View.OnTouchListener {
    /**
     * True only when both frontId and backId resolved to child views; it gates every visibility
     * swap, since updateViewVisibility uses both views.
     */
    public boolean hasOverlayViews;
    public RotationListener listener;
    /**
     * 1 rotates about X, 2 about Y, 0 about both; any other value, such as the config default -1,
     * rotates nothing, though touches are still consumed.
     */
    public int mode;
    /**
     * With a range measured, a drag across the full range turns ratioX * 180 degrees; -1 means
     * unset.
     */
    public float ratioX;
    /**
     * Used only as a fallback when ratioX or the range is unset: ratioY pixels map to 180 degrees,
     * so with 540 a 270 px drag gives 90.
     */
    public float ratioY;
    /**
     * Kept within (-360, 360) by the modulo in onTouch, or read back from the view.
     */
    public float rotationX;
    public float rotationY;
    public View view;

    // Configuration holder
    public static class RotationConfig {
        public View view;
        public int frontId;
        public int backId;
        public int mode;
        public int pivotX;
        public int pivotY;
        public float ratioX;
        public float ratioY;

        /**
         * Every option starts at -1, meaning unset: ids are not looked up, pivots keep the view's
         * own, mode rotates nothing and ratios fall back as in toDegreesX.
         */
        public RotationConfig(View v) {
            this.frontId = -1;
            this.backId = -1;
            this.mode = -1;
            this.pivotX = -1;
            this.pivotY = -1;
            this.ratioX = -1.0f;
            this.ratioY = -1.0f;
            this.view = v;
        }
    }

    // Rotation listener interface
    public interface RotationListener {
        /**
         * Called on every move and after the snap animation ends, but not on animation frames,
         * which pass notify false.
         */
        void onRotationChanged(float rotX, float rotY);
    }

    public boolean enabled = true;
    public float touchStartX;
    public float touchStartY;
    public float currentTouchX;
    public float currentTouchY;
    /**
     * Pixel distance from the touch start to the screen edge in the drag direction, measured on a
     * gesture's first move when ratioX is set; -1 until then and reset to -1 on lift.
     */
    public float rangeX;
    public float rangeY;
    /**
     * Hold the default display's size in pixels, fetched lazily by updateScreenSize on the first
     * drag toward the right or bottom edge.
     */
    public int viewWidth = -1;
    public int viewHeight = -1;

    public View frontView;
    public View backView;
    // 3 while the front view is shown, 4 while the back view is shown
    public int isViewVisible = 3;

    /**
     * Constructor for RotationTouchHandler
     */
    public RotationTouchHandler(RotationConfig config, RotationHandlerAccess access) {
        this.hasOverlayViews = false;
        this.viewWidth = -1;
        this.viewHeight = -1;
        this.isViewVisible = 3;
        this.rotationX = 0.0f;
        this.rotationY = 0.0f;
        this.rangeX = -1.0f;
        this.rangeY = -1.0f;

        this.view = config.view;
        this.view.getPivotX();
        this.view.getPivotY();
        this.listener = null;

        // A pivot of -1 keeps the view's current pivot.
        if (config.pivotX != -1) {
            this.view.setPivotX(config.pivotX);
        }
        if (config.pivotY != -1) {
            this.view.setPivotY(config.pivotY);
        }

        if (config.frontId != -1) {
            this.frontView = this.view.findViewById(config.frontId);
        }
        if (config.backId != -1) {
            this.backView = this.view.findViewById(config.backId);
        }

        this.mode = config.mode;
        this.ratioX = config.ratioX;
        this.ratioY = config.ratioY;
        this.hasOverlayViews = (this.frontView != null && this.backView != null);

        // The handler registers itself, so constructing it is enough to start handling touches.
        this.view.setOnTouchListener(this);
    }

    // Update rotation values and optionally notify listener
    public static void updateRotationAndNotify(RotationTouchHandler handler, boolean notify) {
        // Angles are read from the view itself, so after an animation the fields match what the
        // animator set.
        handler.rotationX = handler.view.getRotationX();
        handler.rotationY = handler.view.getRotationY();

        if (notify && handler.listener != null) {
            handler.listener.onRotationChanged(handler.rotationX, handler.rotationY);
        }
    }

    public final void updateViewVisibility(int mode) {
        boolean shouldBeVisible = false;

        // The front side shows when rotationY faces front, inverted when rotationX faces back; two
        // flips cancel, e.g. X 180 with Y 180 shows the front. Mode 1 below swaps the axes.
        if (mode == 2) { // Y-axis
            shouldBeVisible = isFrontFacing(rotationY);
            if (!isFrontFacing(rotationX)) {
                shouldBeVisible = !shouldBeVisible;
            }
        }

        if (mode == 1) { // X-axis
            shouldBeVisible = isFrontFacing(rotationX);
            if (!isFrontFacing(rotationY)) {
                shouldBeVisible = !shouldBeVisible;
            }
        }

        // Front shows when both angles lie in front bands (within 90 of 0 or of ±360) or both lie
        // in back bands (between 90 and 270 in magnitude, any sign pairing); otherwise the back
        // shows. Bounds are strict, so exactly 90 shows the back; e.g. X 0, Y 180 shows the back.
        if (mode == 0) { // Both axes
            if ((rotationX > -90.0f && rotationX < 90.0f && rotationY > -90.0f && rotationY < 90.0f) ||
                    (rotationX > -90.0f && rotationX < 90.0f && rotationY > -360.0f && rotationY < -270.0f) ||
                    (rotationX > -360.0f && rotationX < -270.0f && rotationY > -90.0f && rotationY < 90.0f) ||
                    (rotationX > -90.0f && rotationX < 90.0f && rotationY > 270.0f && rotationY < 360.0f) ||
                    (rotationX > 270.0f && rotationX < 360.0f && rotationY > -90.0f && rotationY < 90.0f) ||
                    (rotationX > 270.0f && rotationX < 360.0f && rotationY > 270.0f && rotationY < 360.0f) ||
                    (rotationX > -360.0f && rotationX < -270.0f && rotationY > -360.0f && rotationY < -270.0f) ||
                    (rotationX > 270.0f && rotationX < 360.0f && rotationY > -360.0f && rotationY < -270.0f) ||
                    (rotationX > -360.0f && rotationX < -270.0f && rotationY > 270.0f && rotationY < 360.0f) ||
                    (rotationX > 90.0f && rotationX < 270.0f && rotationY > -270.0f && rotationY < -90.0f) ||
                    (rotationX > -270.0f && rotationX < -90.0f && rotationY > 90.0f && rotationY < 270.0f) ||
                    (rotationX > 90.0f && rotationX < 270.0f && rotationY > 90.0f && rotationY < 270.0f) ||
                    (rotationX > -270.0f && rotationX < -90.0f && rotationY > -270.0f && rotationY < -90.0f)) {
                shouldBeVisible = true;
            } else {
                shouldBeVisible = false;
            }
        }

        // Check if visibility needs to change
        boolean needsUpdate = (shouldBeVisible && this.isViewVisible == 4) ||
                (!shouldBeVisible && this.isViewVisible == 3);

        if (needsUpdate) {
            this.frontView.setVisibility(shouldBeVisible ? View.VISIBLE : View.GONE);
            this.backView.setVisibility(shouldBeVisible ? View.GONE : View.VISIBLE);
            this.isViewVisible = shouldBeVisible ? 3 : 4;
        }
    }

    /**
     * With ratioX and rangeX set, rangeX pixels map to ratioX * 180 degrees: ratioX 1, rangeX 500
     * turns 250 px into 90. Otherwise ratioY pixels map to 180, or pixels pass through as degrees
     * when neither ratio is set.
     */
    public final float toDegreesX(float value) {
        float degrees;
        if (this.ratioX == -1.0f || this.rangeX == -1.0f) {
            degrees = (this.ratioY != -1.0f) ? (value * 180.0f / this.ratioY) : value;
        } else {
            degrees = (value * this.ratioX * 180.0f / this.rangeX);
        }
        return degrees;
    }

    /**
     * Same as toDegreesX but scaled by rangeY; the ratio used is still ratioX.
     */
    public final float toDegreesY(float value) {
        float degrees;
        if (this.ratioX == -1.0f || this.rangeY == -1.0f) {
            degrees = (this.ratioY != -1.0f) ? (value * 180.0f / this.ratioY) : value;
        } else {
            degrees = (value * this.ratioX * 180.0f / this.rangeY);
        }
        return degrees;
    }

    /**
     * The update listener is attached only with overlay views; it keeps the fields and the shown
     * side in step with each frame without notifying.
     */
    public final Animator createRotationAnimator(Property property, final int mode, float targetRotation) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.view, property, new float[]{targetRotation});

        if (this.hasOverlayViews) {
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    updateRotationAndNotify(RotationTouchHandler.this, false);
                    updateViewVisibility(mode);
                }
            });
        }
        return animator;
    }

    /**
     * Turns the active axes to targetRotation over duration ms; in mode 0 both axes go to the same
     * angle, and the set ends with HideOnAnimationEndListener rather than the snap's end listener.
     */
    public void animateTo(final int mode, float targetRotation, int duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());

        ArrayList<Animator> animators = new ArrayList();

        // Create rotation animators based on mode
        if (mode == 1 || mode == 0) {
            // X-axis rotation
            animators.add(createRotationAnimator(View.ROTATION_X, mode, targetRotation));
        }

        if (mode == 2 || mode == 0) {
            // Y-axis rotation
            animators.add(createRotationAnimator(View.ROTATION_Y, mode, targetRotation));
        }

        animatorSet.addListener(new HideOnAnimationEndListener(this));
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    public final boolean isRotatingX() {
        return this.mode == 1 || this.mode == 0;
    }

    public final boolean isRotatingY() {
        return this.mode == 2 || this.mode == 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!this.enabled) {
            return false;
        }

        switch (event.getAction()) {
            // X rotation follows vertical movement and Y rotation horizontal movement, so each
            // start is taken from the other coordinate.
            case MotionEvent.ACTION_DOWN:
                if (isRotatingX()) {
                    this.touchStartY = toDegreesY(event.getRawY());
                }
                if (isRotatingY()) {
                    this.touchStartX = toDegreesX(event.getRawX());
                }
                break;

            case MotionEvent.ACTION_UP:
                // Fall through to CANCEL
            case MotionEvent.ACTION_CANCEL:
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(300L);
                animatorSet.setInterpolator(new FastOutSlowInInterpolator());

                ArrayList<Animator> animators = new ArrayList();

                if (isRotatingY()) {
                    float snapRotationY = snapToRightAngle(this.view.getRotationY());
                    ObjectAnimator yAnim = ObjectAnimator.ofFloat(this.view, View.ROTATION_Y, new float[]{snapRotationY});
                    animators.add(yAnim);
                }

                if (isRotatingX()) {
                    float snapRotationX = snapToRightAngle(this.view.getRotationX());
                    ObjectAnimator xAnim = ObjectAnimator.ofFloat(this.view, View.ROTATION_X, new float[]{snapRotationX});
                    animators.add(xAnim);
                }

                animatorSet.playTogether(animators);
                animatorSet.addListener(new RotationAnimationEndListener(this));
                animatorSet.start();

                // Ranges are reset so the next gesture measures its own edge distance.
                this.rangeX = -1.0f;
                this.rangeY = -1.0f;
                break;

            case MotionEvent.ACTION_MOVE:
                if (isRotatingX()) {
                    // On a gesture's first move, when ratioX is set, the range is fixed by drag
                    // direction: downward uses the distance to the bottom, upward uses touchStartY
                    // itself, the distance to the top; the start is then converted with that
                    // range.
                    if (this.ratioX != -1.0f && this.rangeY == -1.0f) {
                        // Distance from the touch start to the screen edge in the drag direction
                        float edgeDistanceY = this.touchStartY;
                        if (event.getRawY() - this.touchStartY > 0.0f) {
                            if (this.viewHeight == -1) {
                                updateScreenSize();
                            }
                            edgeDistanceY = this.viewHeight - this.touchStartY;
                        }
                        this.rangeY = edgeDistanceY;
                        this.touchStartY = toDegreesY(this.touchStartY);
                    }
                    this.currentTouchY = toDegreesY(event.getRawY());
                }

                if (isRotatingY()) {
                    if (this.ratioX != -1.0f && this.rangeX == -1.0f) {
                        float edgeDistanceX = this.touchStartX;
                        if (event.getRawX() - this.touchStartX > 0.0f) {
                            if (this.viewWidth == -1) {
                                updateScreenSize();
                            }
                            edgeDistanceX = this.viewWidth - this.touchStartX;
                        }
                        this.rangeX = edgeDistanceX;
                        this.touchStartX = toDegreesX(this.touchStartX);
                    }
                    this.currentTouchX = toDegreesX(event.getRawX());
                }

                if (isRotatingX()) {
                    float rotX = this.view.getRotationX();
                    // Moving the finger up raises rotationX: start 100, current 80 and view at 30
                    // give 50. The start then becomes the current value, so each move adds only
                    // its own change.
                    float deltaY = (this.touchStartY - this.currentTouchY) + rotX;
                    // Java's % keeps the sign, so -370 gives -10 and angles stay within (-360,
                    // 360).
                    this.rotationX = deltaY % 360.0f;
                    this.view.setRotationX(this.rotationX);
                    this.touchStartY = this.currentTouchY;
                }

                if (isRotatingY()) {
                    // While the view is flipped about X, the horizontal change is subtracted
                    // instead of added, reversing the Y rotation direction.
                    if (isFrontFacing(this.rotationX)) {
                        float rotY = this.view.getRotationY();
                        float deltaX = (this.currentTouchX - this.touchStartX) + rotY;
                        this.rotationY = deltaX % 360.0f;
                    } else {
                        float rotY = this.view.getRotationY();
                        float deltaX = rotY - (this.currentTouchX - this.touchStartX);
                        this.rotationY = deltaX % 360.0f;
                    }
                    this.view.setRotationY(this.rotationY);
                    this.touchStartX = this.currentTouchX;
                }

                if (this.hasOverlayViews) {
                    updateViewVisibility(this.mode);
                }

                if (this.listener != null) {
                    this.listener.onRotationChanged(this.rotationX, this.rotationY);
                }
                break;
        }

        return true;
    }

    /**
     * Boundaries go upward: -90 snaps to 0, 90 to 180, 270 to 360 and -270 to -180; e.g. 135 snaps
     * to 180.
     */
    public final float snapToRightAngle(float x) {
        float result;
        if (x < -270.0f) {
            result = -360.0f;
        } else if (x < -90.0f && x >= -270.0f) {
            result = -180.0f;
        } else if (x >= -90.0f && x < 90.0f) {
            result = 0.0f;
        } else if (x >= 90.0f && x < 270.0f) {
            result = 180.0f;
        } else {
            result = 360.0f;
        }
        return result;
    }

    /**
     * Bounds are inclusive, so exactly ±90 and ±270 count as front facing, unlike mode 0's strict
     * checks in updateViewVisibility.
     */
    public final boolean isFrontFacing(float angle) {
        return (angle <= -270.0f && angle >= -360.0f) ||
                (angle >= -90.0f && angle <= 90.0f) ||
                (angle >= 270.0f && angle <= 360.0f);
    }

    /**
     * Uses the default display's full metrics, not the view's own size.
     */
    public final void updateScreenSize() {
        Display display = ((WindowManager) this.view.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        this.viewWidth = displayMetrics.widthPixels;
        this.viewHeight = displayMetrics.heightPixels;
    }
}
