/*
 * Keeps the linear blur's focus point and offsets and turns them into redraws of a linear blur
 * view and its line guide. setupAnimation attaches a listener that acts as a small state machine
 * keyed on pendingState. A caller sets pendingState and starts an animation on the line guide, and
 * the listener redraws and shows or hides the guide as that animation starts and ends. applyState
 * pushes the current geometry and both bitmaps to the two views.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;

import app.ui.common.util.DensityUtil;

import com.bramerel.blur.BlurLineView;
import com.bramerel.blur.BlurLinearBlurView;

public class BlurLinearController {
    public Context context;

    public double scale;
    public int viewSize;

    public FloatPoint startPoint = new FloatPoint();
    public FloatPoint endPoint = new FloatPoint();
    public FloatPoint centerPoint = new FloatPoint();
    public FloatPoint touchPoint = new FloatPoint();
    public FloatPoint dragPoint = new FloatPoint();
    public FloatPoint scalePoint = new FloatPoint();
    public FloatPoint focusPoint = new FloatPoint();

    public Bitmap maskBitmap;
    public Bitmap sourceBitmap;

    public float offsetX;
    public float offsetY;
    public int pendingState;
    public boolean active;
    public long startTime;

    public BlurLinearBlurView linearBlurView;
    public BlurLineView lineView;
    public Animation showAnimation;
    public Animation photoHideAnimation;
    public Animation photoShowAnimation;

    /**
     * viewSize is derived here from display metrics: screen height less 170 dp when vertical,
     * otherwise screen width.
     */
    public BlurLinearController(Context ctx, boolean isVertical) {
        this.context = ctx;
        if (isVertical) {
            this.viewSize = ctx.getResources().getDisplayMetrics().heightPixels - DensityUtil.dpToPx(170f);
        } else {
            this.viewSize = ctx.getResources().getDisplayMetrics().widthPixels;
        }

        // The focus starts at the view centre, 540 in both coordinates for viewSize 1080.
        focusPoint.offsetX = focusPoint.offsetY = this.viewSize / 2;

        offsetX = 0;
        // The vertical offset viewSize * 0.375 is 405 for viewSize 1080, so the first applyState
        // moves the line the manager first drew.
        offsetY = this.viewSize * 0.375f;
    }

    /**
     * Fill-after keeps the animation's final transform on the view after it ends.
     */
    public final void setupAnimation(Animation animation) {
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        // pendingState 1: line fades in, then fades out as state 3; 2: line shown once.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                switch (pendingState) {
                    case 1:
                        // State 1 redraws with blur state 0 before revealing the line; state 3
                        // does the same redraw as the fade-out begins.
                        applyState(0);
                        lineView.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        lineView.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        applyState(0);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                switch (pendingState) {
                    case 1:
                        // Switching to 3 before startAnimation routes the fade-out's callbacks to
                        // the case-3 branches.
                        pendingState = 3;
                        lineView.startAnimation(photoHideAnimation);
                        break;
                    case 2:
                        applyState(0);
                        lineView.setVisibility(View.GONE);
                        break;
                    case 3:
                        // Blur state 1 is applied only here, after the guide has faded out.
                        applyState(1);
                        lineView.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * The argument, not pendingState, goes to the blur view. Any exception or OutOfMemoryError is
     * swallowed, so a failed redraw leaves the views as they were; a throw in the blur view also
     * skips the line update.
     */
    public final void applyState(int state) {
        try {
            linearBlurView.setLinearBlur(state, focusPoint.offsetX, focusPoint.offsetY, offsetX, offsetY, this.maskBitmap, sourceBitmap);
            linearBlurView.invalidate();
            lineView.setLine(focusPoint.offsetX, focusPoint.offsetY, offsetX, offsetY);
            lineView.invalidate();
        } catch (Exception | OutOfMemoryError ignored) {
        }
    }
}
