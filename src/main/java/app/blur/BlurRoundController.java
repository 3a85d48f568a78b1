/*
 * Keeps the round blur's centre and radius and turns them into redraws of a round blur view and
 * its circle guide. setupAnimation attaches a listener that acts as a state machine keyed on the
 * state field. A caller sets state and starts an animation on the circle guide, and the listener
 * redraws and shows or hides the guide as that animation starts and ends. applyState pushes the
 * current centre, radius and bitmaps to both views.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;

import app.ui.common.util.DensityUtil;

import com.bramerel.blur.BlurRoundBlurView;
import com.bramerel.blur.BlurRoundView;

public class BlurRoundController {
    public Context context;

    public int viewSize;

    public FloatPoint startPoint = new FloatPoint();

    public Bitmap maskBitmap;
    public Bitmap sourceBitmap;

    public double scale;

    public float radius;

    public int state;
    public boolean active;
    public long startTime;

    public BlurRoundBlurView roundBlurView;
    public BlurRoundView roundView;
    public Animation showAnimation;
    public Animation photoHideAnimation;
    public Animation photoShowAnimation;
    public FloatPoint centerPoint = new FloatPoint();
    public FloatPoint touchPoint = new FloatPoint();

    public BlurRoundController(Context ctx, boolean isVertical) {
        this.context = ctx;
        if (isVertical) {
            this.viewSize = ctx.getResources().getDisplayMetrics().heightPixels - DensityUtil.dpToPx(170f);
        } else {
            this.viewSize = ctx.getResources().getDisplayMetrics().widthPixels;
        }

        // circle centre
        startPoint.offsetX = startPoint.offsetY = this.viewSize / 2;

        // A quarter of viewSize, 270 for 1080, larger than the manager's starting circle of
        // viewSize * 0.1875, so the first applyState grows the circle.
        radius = this.viewSize * 0.25f;

    }

    /**
     * Fill-after keeps the final alpha on the circle guide after each animation ends.
     */
    public final void setupAnimation(Animation animation) {
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        // state 1: circle fades in, then fades out as state 3; 2: circle shown once.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                switch (state) {
                    case 1:
                        applyState(0);
                        roundView.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        roundView.setVisibility(View.VISIBLE);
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
                switch (state) {
                    case 1:
                        // Switching to 3 before starting the fade-out routes its start and end
                        // callbacks to the case-3 branches.
                        state = 3;
                        roundView.startAnimation(photoHideAnimation);
                        break;
                    case 2:
                        applyState(0);
                        roundView.setVisibility(View.GONE);
                        break;
                    case 3:
                        applyState(1);
                        roundView.setVisibility(View.GONE);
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
     * The parameter shadows the state field, so this redraws with the given blur state and leaves
     * the listener's state unchanged. Errors and OutOfMemoryError are swallowed; if the blur view
     * throws, the circle guide is not updated.
     */
    public final void applyState(int state) {
        try {
            roundBlurView.setRoundBlur(state, startPoint.offsetX, startPoint.offsetY, radius, this.maskBitmap, sourceBitmap);
            roundBlurView.invalidate();
            roundView.setCircle(startPoint.offsetX, startPoint.offsetY, radius);
            roundView.invalidate();
        } catch (Exception | OutOfMemoryError ignored) {
        }
    }

}
