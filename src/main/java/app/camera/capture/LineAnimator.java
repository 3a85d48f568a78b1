/*
 * Drives a two-line overlay on a LineView. A center point and a gap place a top and a bottom
 * horizontal line, touches are hit-tested against them, and the lines are painted into the view's
 * offscreen bitmap. attach must run before any animation, because it stores the view and loads the
 * three fade animations. Their shared listener repositions the lines when an animation starts and
 * paints them when it ends, as selected by animationState. initBitmap must give the view a bitmap
 * and canvas before drawLines can paint.
 */
package app.camera.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.module.LineView;

import app.camera.core.main.view.ViewUtils;
import app.resources2.geometry.CirclePoint;

public class LineAnimator {

    public Context context;
    public CirclePoint startPoint;
    public CirclePoint endPoint;
    public CirclePoint centerPoint;
    /**
     * Vertical distance between the two lines, centered on centerPoint.y.
     */
    public float lineGap;
    public float offset;
    /**
     * Display density, used to scale the 40 dp touch band in hitTestLine.
     */
    public float density;
    public float startY;
    public float endY;
    public int screenWidth;
    public int screenHeight;
    public Animation lineAlphaIn;
    public Animation alphaInLine;
    public Animation lineAlphaOut;
    public int hitState;
    public boolean animating;
    public boolean dragging;
    public LineView lineView;
    /**
     * Selects what the shared animation listener does. Only 1, 2 and 3 have an effect; any other
     * value makes both callbacks do nothing.
     */
    public int animationState;

    public LineAnimator(Context context) {
        this.startPoint = new CirclePoint();
        this.endPoint = new CirclePoint();
        this.centerPoint = new CirclePoint();
        this.context = context;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        this.centerPoint.x = this.screenWidth / 2;
        // Both coordinates of the center start at half the screen width.
        this.centerPoint.y = this.screenWidth / 2;
        // Example: on a 2000-pixel-tall screen the gap is 800, so each line sits 400 pixels from
        // the center.
        this.lineGap = screenHeight * 0.4F;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public void attach(LineView lineView) {
        this.lineView = lineView;
        this.lineAlphaIn = AnimationUtils.loadAnimation(this.context, R.anim.line_alpha_in);
        this.alphaInLine = AnimationUtils.loadAnimation(this.context, R.anim.alpha_in_line);
        this.lineAlphaOut = AnimationUtils.loadAnimation(this.context, R.anim.line_alpha_out);
        // All three animations get the same listener setup, so each one triggers the same start
        // and end behavior for the current animationState.
        this.setupAnimation(this.lineAlphaIn);
        this.setupAnimation(this.alphaInLine);
        this.setupAnimation(this.lineAlphaOut);
    }

    // 1 = touch just above the top line, 2 = just below the bottom line, 0 = neither
    public int hitTestLine(MotionEvent event) {
        double eventY = event.getY();
        double topLineY = this.centerPoint.y - this.lineGap / 2.0;
        // Example: with density 2 the band is 80 px. A center y of 540 and a gap of 800 put the
        // top line at 140, so a touch at y 100 returns 1. The comparisons are strict, so a touch
        // exactly on a line returns 0.
        if (topLineY - eventY < this.density * 40.0F && eventY < topLineY) {
            return 1;
        } else {
            double bottomLineY = this.lineGap / 2.0 + this.centerPoint.y;
            return (eventY - bottomLineY < this.density * 40.0F && eventY > bottomLineY) ? 2 : 0;
        }
    }

    public final void setupAnimation(Animation animation) {
        // Fill-after keeps each animation's final transformation applied once it ends, instead of
        // reverting the view to its starting state.
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // States 1 and 2 also make the view visible as the fade begins. State 3 only
                // repositions the lines and leaves visibility unchanged.
                switch (animationState) {
                    case 1:
                        updateLinePosition();
                        lineView.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        updateLinePosition();
                        lineView.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        updateLinePosition();
                        break;
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each handled state ends by repainting the bitmap, so the drawn lines match the
                // center and gap at the animation's end.
                switch (animationState) {
                    case 1:
                        drawLines();
                        break;
                    case 2:
                        drawLines();
                        break;
                    case 3:
                        drawLines();
                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public final void drawLines() {
        LineView view = this.lineView;
        float centerY = this.centerPoint.y;
        float gap = this.lineGap;
        // Saving first lets restore undo the clip set below, so later draws on the shared canvas
        // are not confined to clipRect.
        view.canvas.save();
        if (view.clipRect != null) {
            // move the clip rectangle to the center of the canvas once
            if (view.recenterClip) {
                Rect clipBounds = view.canvas.getClipBounds();
                int boundsCenterX = clipBounds.centerX();
                int boundsCenterY = clipBounds.centerY();
                float rectCenterX = view.clipRect.centerX();
                float rectCenterY = view.clipRect.centerY();
                // Example: clip bounds centered at (540, 960) and a rect centered at (100, 100)
                // shift the rect by (440, 860).
                view.clipRect.offset(boundsCenterX - rectCenterX, boundsCenterY - rectCenterY);
                view.recenterClip = false;
            }
            view.canvas.clipRect(view.clipRect);
        }
        view.canvas.drawPaint(view.clearPaint);
        float halfGap = gap / 2.0F;
        // Each line's y passes through ViewUtils.clamp with bounds 0 and viewHeight. The center
        // and half-gap are computed first, then clamped separately for the top and bottom line.
        float topY = ViewUtils.clamp(centerY - halfGap, 0.0F, view.viewHeight);
        float bottomY = ViewUtils.clamp(centerY + halfGap, 0.0F, view.viewHeight);

        // 绘制上线
        Canvas topCanvas = view.canvas;
        int topWidth = view.lineWidth;
        // Each line runs from x = -lineWidth to x = 2 * lineWidth, extending lineWidth past each
        // side of the range 0 to lineWidth.
        topCanvas.drawLine(-topWidth, topY, topWidth * 2, topY, view.linePaint);

        // 绘制下线
        Canvas bottomCanvas = view.canvas;
        int bottomWidth = view.lineWidth;
        bottomCanvas.drawLine(-bottomWidth, bottomY, bottomWidth * 2, bottomY, view.linePaint);

        view.canvas.restore();
        Bitmap bitmap = view.bitmap;
        // The bitmap is handed to the view only when it exists and is not recycled, since a
        // recycled bitmap cannot be drawn.
        if (bitmap != null && !bitmap.isRecycled()) {
            view.setImageBitmap(view.bitmap);
        }

        this.lineView.invalidate();
    }

    public final void updateLinePosition() {
        // Passes the current center and gap to the view's own line state. The start callbacks use
        // this, while drawLines paints the bitmap at the end.
        this.lineView.updateLines(this.centerPoint.x, this.centerPoint.y, this.lineGap);
        this.lineView.invalidate();
    }

    public void initBitmap(int width, int height) {
        // Existing bitmap and canvas references are dropped, not recycled, before a new ARGB_4444
        // bitmap of the requested size replaces them.
        if (this.lineView.bitmap != null) {
            this.lineView.bitmap = null;
        }
        if (this.lineView.canvas != null) {
            this.lineView.canvas = null;
        }

        this.lineView.bitmap = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_4444);
        if (this.lineView.bitmap != null && !this.lineView.bitmap.isRecycled()) {
            // Binds the canvas to the new bitmap, so later drawLines calls paint into that bitmap.
            this.lineView.canvas = new Canvas(this.lineView.bitmap);
        }
    }
}
