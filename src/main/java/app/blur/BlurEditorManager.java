/*
 * Builds the blur editing layer for one photo. It sizes a square drawing area from the screen and
 * adds four hidden overlays to a container in the activity: a linear blur view, a line guide, a
 * round blur view and a circle guide. It then wires these to one linear and one round controller.
 * The controllers hold the same views and bitmaps by reference, so their redraws land on these
 * overlays. setMode picks the visible blur view and starts the guide animation whose listener
 * drives the controller's redraw steps, and updateBitmaps swaps in same-size bitmaps for both
 * controllers.
 */
package app.blur;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import app.ui.common.util.DensityUtil;
import camera.os.cam.editor.R;
import app.media.VideoUtils;

import com.bramerel.blur.BlurLineView;
import com.bramerel.blur.BlurLinearBlurView;
import com.bramerel.blur.BlurRoundBlurView;
import com.bramerel.blur.BlurRoundView;

public class BlurEditorManager {

    public Activity activity;
    public Context context;

    public Bitmap sourceBitmap;
    /**
     * Passed with sourceBitmap to every blur view and controller; updateBitmaps replaces the two
     * only together.
     */
    public Bitmap maskBitmap;

    /**
     * Side length, in drawing units, of the square buffer each overlay draws into; both
     * constructor branches set it to 800.
     */
    public int maxSize;
    /**
     * Side length in pixels of each overlay's square layout: screen height less 170 dp for a
     * portrait photo, otherwise screen width.
     */
    public int viewSize;
    /**
     * Pixels per drawing unit, viewSize / maxSize; in the width branch on a 1080-pixel-wide screen
     * it is 1080 / 800 = 1.35.
     */
    public double scale;

    /**
     * The photo's aspect-fitted rectangle inside the maxSize square, anchored at the origin; both
     * guide views get it as their bound.
     */
    public RectF boundRect;

    public RelativeLayout container;
    public BlurLinearController linearController;
    public BlurRoundController roundController;
    public BlurLinearBlurView linearBlurView;
    public BlurRoundBlurView roundBlurView;
    public BlurLineView lineView;
    public BlurRoundView roundView;

    // 0: none, 1: linear blur, 2: round blur
    public int mode;

    public BlurEditorManager(Activity activity, Bitmap sourceBitmap, Bitmap maskBitmap) {
        this.activity = activity;
        this.sourceBitmap = sourceBitmap;
        this.maskBitmap = maskBitmap;

        this.context = activity.getApplicationContext();
        this.container = activity.findViewById(R.id.add_layout_blur);
        // Only a bitmap strictly taller than wide counts as vertical, so a square photo takes the
        // width-based branch.
        if (this.sourceBitmap.getHeight() > this.sourceBitmap.getWidth()) {
            // height > width
            this.roundController = new BlurRoundController(context, true);
            this.linearController = new BlurLinearController(this.context, true);
            this.mode = 0;
            // The same 170 dp margin is subtracted by each controller when it is built as
            // vertical.
            this.viewSize = VideoUtils.getScreenHeight(context) - DensityUtil.dpToPx(170f);
            this.maxSize = 800;
            this.scale = viewSize / (double) this.maxSize;
        } else {
            // height <= width
            this.roundController = new BlurRoundController(this.context, false);
            this.linearController = new BlurLinearController(this.context, false);
            this.mode = 0;
            this.viewSize = VideoUtils.getScreenWidth(context);
            this.maxSize = 800;
            this.scale = VideoUtils.getScreenWidth(context) / (double) this.maxSize;
        }

        // The longer side fills maxSize and the other keeps the aspect ratio; a square photo
        // reaches the second branch and gets 800 x 800.
        int boundWidth, boundHeight;
        if (sourceBitmap.getWidth() > sourceBitmap.getHeight()) {
            // width > height
            boundWidth = this.maxSize;
            // Multiplying before the integer division keeps precision: 1200 x 900 gives 800 * 900
            // / 1200 = 600, so the bound is 800 x 600.
            boundHeight = this.maxSize * sourceBitmap.getHeight() / sourceBitmap.getWidth();
        } else {
            // height >= width
            boundWidth = this.maxSize * sourceBitmap.getWidth() / sourceBitmap.getHeight();
            boundHeight = this.maxSize;
        }

        boundRect = new RectF(0, 0, boundWidth, boundHeight);

        this.linearBlurView = new BlurLinearBlurView(context, null);
        this.linearBlurView.size = maxSize;
        this.linearBlurView.scale = scale;
        // ARGB_4444 stores 2 bytes per pixel, so each 800 x 800 buffer takes 1,280,000 bytes.
        this.linearBlurView.bufferBitmap = Bitmap.createBitmap(maxSize, maxSize, Bitmap.Config.ARGB_4444);
        // A canvas or paint is created only when the view has none yet, so existing ones are kept.
        if (this.linearBlurView.bufferCanvas == null) {
            this.linearBlurView.bufferCanvas = new Canvas(this.linearBlurView.bufferBitmap);
        }
        if (this.linearBlurView.paint == null) {
            this.linearBlurView.paint = new Paint();
        }
        // All four overlays use the same top-aligned viewSize square, so they stack over one area.
        RelativeLayout.LayoutParams lineBlurLayoutParams =
                new RelativeLayout.LayoutParams(viewSize, viewSize);
        lineBlurLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.linearBlurView.setLayoutParams(lineBlurLayoutParams);
        // Starts in blur state 1 with the focus at the view centre, offset 0 and viewSize *
        // 0.1875, which is 202.5 for viewSize 1080; the controller's first applyState replaces
        // these values with its own.
        this.linearBlurView.setLinearBlur(1, viewSize / 2, viewSize / 2,
                0, viewSize * 0.1875f, this.maskBitmap, this.sourceBitmap);
        this.linearBlurView.setVisibility(View.GONE);
        // A RelativeLayout draws later children above earlier ones, so the order of these addView
        // calls fixes the stacking.
        this.container.addView(this.linearBlurView);

        this.lineView = new BlurLineView(context, null);
        this.lineView.size = maxSize;
        this.lineView.scale = scale;
        this.lineView.bufferBitmap = Bitmap.createBitmap(maxSize, maxSize, Bitmap.Config.ARGB_4444);
        if (this.lineView.bufferCanvas == null) {
            this.lineView.bufferCanvas = new Canvas(this.lineView.bufferBitmap);
        }
        // CLEAR mode makes drawing with this paint erase the buffer to transparent instead of
        // painting over it.
        if (this.lineView.clearPaint == null) {
            this.lineView.clearPaint = new Paint();
            this.lineView.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        if (this.lineView.linePaint == null) {
            this.lineView.linePaint = new Paint();
            // Line and fill are white at alpha 178 of 255, roughly 70 percent opacity.
            this.lineView.linePaint.setARGB(178, 255, 255, 255);
            this.lineView.linePaint.setStrokeWidth(3.0f);
            this.lineView.linePaint.setAntiAlias(true);
        }
        if (this.lineView.fillPaint == null) {
            this.lineView.fillPaint = new Paint();
            this.lineView.fillPaint.setARGB(178, 255, 255, 255);
        }
        RelativeLayout.LayoutParams lineViewLayoutParams =
                new RelativeLayout.LayoutParams(viewSize, viewSize);
        lineViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.lineView.setLayoutParams(lineViewLayoutParams);
        this.lineView.setBound(boundRect);
        this.lineView.setLine(viewSize / 2, viewSize / 2, 0, viewSize * 0.1875f);
        this.lineView.setVisibility(View.GONE);
        this.container.addView(this.lineView);

        this.roundBlurView = new BlurRoundBlurView(context, null);
        this.roundBlurView.size = maxSize;
        this.roundBlurView.scale = scale;
        this.roundBlurView.bufferBitmap = Bitmap.createBitmap(maxSize, maxSize, Bitmap.Config.ARGB_4444);
        if (this.roundBlurView.bufferCanvas == null) {
            this.roundBlurView.bufferCanvas = new Canvas(this.roundBlurView.bufferBitmap);
        }
        if (this.roundBlurView.paint == null) {
            this.roundBlurView.paint = new Paint();
        }
        RelativeLayout.LayoutParams roundBlurViewLayoutParams =
                new RelativeLayout.LayoutParams(viewSize, viewSize);
        roundBlurViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.roundBlurView.setLayoutParams(roundBlurViewLayoutParams);
        // Same starting circle as the circle guide: centre at viewSize / 2 and radius viewSize *
        // 0.1875.
        this.roundBlurView.setRoundBlur(1, viewSize / 2,
                viewSize / 2, viewSize * 0.1875f, this.maskBitmap, this.sourceBitmap);
        this.roundBlurView.setVisibility(View.GONE);
        this.container.addView(this.roundBlurView);

        // Unlike the other three overlays, the circle guide gets size and scale through its
        // constructor.
        this.roundView = new BlurRoundView(this.context, maxSize,scale);
        RelativeLayout.LayoutParams roundViewLayoutParams =
                new RelativeLayout.LayoutParams(viewSize, viewSize);
        roundViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.roundView.setLayoutParams(roundViewLayoutParams);
        this.roundView.setBound(boundRect);
        this.roundView.setCircle(viewSize / 2, viewSize / 2,
                viewSize * 0.1875f);
        this.roundView.setVisibility(View.GONE);
        this.container.addView(this.roundView);

        // These references must be in place before any animation runs, because the animation
        // listeners call into both views.
        this.linearController.linearBlurView = this.linearBlurView;
        this.linearController.lineView = this.lineView;
        this.linearController.sourceBitmap = this.sourceBitmap;
        this.linearController.maskBitmap = this.maskBitmap;
        // The controller's context is the application context it was built with.
        this.linearController.showAnimation =
                AnimationUtils.loadAnimation(this.linearController.context, R.anim.blur_alpha_in);
        this.linearController.photoHideAnimation =
                AnimationUtils.loadAnimation(this.linearController.context, R.anim.blur_photo_alpha_out);
        this.linearController.photoShowAnimation =
                AnimationUtils.loadAnimation(this.linearController.context, R.anim.blur_photo_alpha_in);
        this.linearController.setupAnimation(this.linearController.photoShowAnimation);
        this.linearController.setupAnimation(this.linearController.showAnimation);
        this.linearController.setupAnimation(this.linearController.photoHideAnimation);

        this.roundController.roundBlurView = this.roundBlurView;
        this.roundController.roundView = this.roundView;
        this.roundController.sourceBitmap = this.sourceBitmap;
        this.roundController.maskBitmap = this.maskBitmap;
        this.roundController.showAnimation =
                AnimationUtils.loadAnimation(this.roundController.context, R.anim.blur_alpha_in);
        this.roundController.photoHideAnimation =
                AnimationUtils.loadAnimation(this.roundController.context, R.anim.blur_photo_alpha_out);
        this.roundController.photoShowAnimation =
                AnimationUtils.loadAnimation(this.roundController.context, R.anim.blur_photo_alpha_in);
        this.roundController.setupAnimation(this.roundController.showAnimation);
        this.roundController.setupAnimation(this.roundController.photoHideAnimation);
        this.roundController.setupAnimation(this.roundController.photoShowAnimation);
    }

    /**
     * Does nothing unless both bitmaps are non-null and each matches the current one's width and
     * height, so the sizes that boundRect was computed from still hold.
     */
    public void updateBitmaps(Bitmap sourceBitmap, Bitmap maskBitmap) {
        if (sourceBitmap == null || maskBitmap == null) return;
        int sourceWidth = sourceBitmap.getWidth();
        int sourceHeight = sourceBitmap.getHeight();
        int maskWidth = maskBitmap.getWidth();
        int maskHeight = maskBitmap.getHeight();
        int thisSourceWidth = this.sourceBitmap.getWidth();
        int thisSourceHeight = this.sourceBitmap.getHeight();
        int thisMaskWidth = this.maskBitmap.getWidth();
        int thisMaskHeight = this.maskBitmap.getHeight();
        if (sourceWidth != thisSourceWidth || sourceHeight != thisSourceHeight || maskWidth != thisMaskWidth || maskHeight != thisMaskHeight) return;
        this.sourceBitmap = sourceBitmap;
        this.maskBitmap = maskBitmap;
        // Both controllers get the new pair, so their next applyState redraws with it.
        if (linearController != null) {
            linearController.sourceBitmap = this.sourceBitmap;
            linearController.maskBitmap = this.maskBitmap;
        }
        if (roundController != null) {
            roundController.sourceBitmap = this.sourceBitmap;
            roundController.maskBitmap = this.maskBitmap;
        }
    }

    /**
     * Mode 0 hides both blur views, 1 shows the linear one and 2 the round one, each hiding the
     * other; any other value only updates the field.
     */
    public void setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                if (this.roundBlurView != null && this.linearBlurView != null) {
                    this.roundBlurView.setVisibility(View.GONE);
                    this.linearBlurView.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (this.roundBlurView != null && this.linearController != null) {
                    this.roundBlurView.setVisibility(View.GONE);
                    this.linearController.linearBlurView.setVisibility(View.VISIBLE);
                    // Set before startAnimation because the listener reads it in onAnimationStart.
                    // With 1, the start redraws blur state 0 and shows the line. The end switches
                    // to 3 and runs the fade-out, whose end redraws state 1 and hides the line.
                    this.linearController.pendingState = 1;
                    this.linearController.lineView.startAnimation(linearController.photoShowAnimation);
                }
                break;
            case 2:
                if (this.linearBlurView != null && this.roundController != null) {
                    this.linearBlurView.setVisibility(View.GONE);
                    this.roundController.roundBlurView.setVisibility(View.VISIBLE);
                    // Same sequence as mode 1, through the round controller's state field and the
                    // circle guide.
                    this.roundController.state = 1;
                    this.roundController.roundView.startAnimation(roundController.photoShowAnimation);
                }
                break;
        }
    }
}
