/*
 * Drives a RoundView overlay that draws a circle in the top square of the screen and detects
 * touches on four corner handles around it. attach must run before any animation or drawing,
 * because it stores the view and loads three fade animations. All three animations share one
 * listener, and its behaviour at start and end is chosen by animState. resizeBitmap must give the
 * view a bitmap and canvas before drawClipped runs. drawClipped paints the view's mask and the
 * circle onto that canvas and then pushes the bitmap to the view.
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

import com.camera.function.main.ui.module.RoundView;

import app.resources2.geometry.CirclePoint;

public class RoundViewController {
    public Context context;
    public RoundView view;
    public int screenWidth;
    public float hitTestRadius;//圆的半径，也是四角触摸点相对圆心的偏移
    public CirclePoint center=new CirclePoint();//圆形状心点

    public CirclePoint leftPoint =new CirclePoint();

    public CirclePoint rightPoint =new CirclePoint();
    public Animation fadeInAnim;
    public Animation photoFadeInAnim;
    public Animation photoFadeOutAnim;
    public long animStartTime;
    public boolean isAnimating;
    public int touchAreaVal;
    public boolean touchFinshed;
    public float touchOffsetX;
    public float touchOffsetY;
    public int animState;
    public float density;

    public RoundViewController(Context context) {
        this.context=context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The centre sits at (width/2, width/2), e.g. (540, 540) on a 1080 px wide screen, with a
        // radius of 216.
        center.x    =screenWidth / 2;
        center.y    =center.x;
        hitTestRadius=screenWidth*0.2f;
        density = context.getResources().getDisplayMetrics().density;//设备尺寸的比例
    }

    public void attach(RoundView view) {
        this.view=view;
        this.fadeInAnim=AnimationUtils.loadAnimation(context,R.anim.anim_alpha_in);//渐显效果
        this.photoFadeOutAnim=AnimationUtils.loadAnimation(context,R.anim.anim_photo_alpha_out);
        this.photoFadeInAnim=AnimationUtils.loadAnimation(context,R.anim.anim_photo_alpha_in);
        setupAnimation(this.fadeInAnim);
        setupAnimation(this.photoFadeOutAnim);
        setupAnimation(this.photoFadeInAnim);
    }

    /**
     * Returns 1 top-left, 2 top-right, 3 bottom-left or 4 bottom-right for the handles at the
     * corners of the circle's bounding square, or 0 for no handle; the handles are checked in that
     * order, so overlapping handles resolve to the lower code.
     */
    public int hitTest(MotionEvent motionEvent) {
        int action = 0;
        float x=motionEvent.getX();
        float y=motionEvent.getY();

        float _x=x-(center.x-hitTestRadius);
        float _y=y-(center.y-hitTestRadius);
        // density*40*40*density equals (40 × density)², so a handle catches touches within 40 dp,
        // e.g. 120 px (14400 squared) at density 3.
        if(_x*_x+_y*_y<density*40*40*density){
            action=1;
            return action;
        }
        _x=x-(center.x+hitTestRadius);
        _y=y-(center.y-hitTestRadius);
        if(_x*_x+_y*_y<density*40*40*density){
            action=2;
            return action;
        }
        _x=x-(center.x-hitTestRadius);
        _y=y-(center.y+hitTestRadius);
        if(_x*_x+_y*_y<density*40*40*density){
            action=3;
            return action;
        }
        _x=x-(center.x+hitTestRadius);
        _y=y-(center.y+hitTestRadius);
        if(_x*_x+_y*_y<density*40*40*density){
            action=4;
            return action;
        }
        return action;
    }

    public final void setupAnimation(Animation animation) {
        // Fill-after keeps each animation's final alpha on the view once it ends, instead of
        // snapping back.
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            /** 动画完成 **/
            @Override
            public void onAnimationEnd(Animation animation) {
                // States 1, 2 and 4 only redraw the clipped mask at the end; state 3 first
                // re-applies the circle. Any other animState value does nothing.
                switch (animState){
                    case 1:
                        drawClipped();
                        break;
                    case 2:
                        drawClipped();
                        break;
                    case 3:
                        updateCircle();
                        drawClipped();
                        break;
                    case 4:
                        drawClipped();
                        break;
                }
            }
            /** 动画开始 **/
            public void onAnimationStart(Animation animation) {
                // States 1 and 4 redraw the circle and show the view, state 2 only shows it, and
                // state 3 only redraws the circle.
                switch (animState){
                    case 1:
                        updateCircle();
                        view.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        view.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        updateCircle();
                        break;
                    case 4:
                        updateCircle();
                        view.setVisibility(View.VISIBLE);
                        break;
                }
            }
            /** 动画重复 **/
            public void onAnimationRepeat(Animation animation) {}});
    }
    public final void drawClipped() {//截取部分图片
        // save and restore keep the clip limited to this drawing pass.
        view.canvas.save();
        if (view.clipArea != null) {
            // The clip area is centred on the canvas only once; clearing the flag keeps later
            // passes at the same offset.
            if (view.centerClipPending) {
                //把裁剪区域移到画布中心
                Rect clipBounds = view.canvas.getClipBounds();
                view.clipArea.offset(clipBounds.centerX() - view.clipArea.centerX(), clipBounds.centerY() - view.clipArea.centerY());
                view.centerClipPending = false;
            }
            view.canvas.clipRect(view.clipArea);
        }
        view.canvas.drawPaint(view.maskPaint);
        view.canvas.drawCircle(center.x, center.y, hitTestRadius, view.circlePaint);
        view.canvas.restore();
        // A recycled bitmap is skipped, because handing it to the view would fail when drawn.
        if (view.bitmap != null && !view.bitmap.isRecycled()) {
            view.setImageBitmap(view.bitmap);
        }
        view.invalidate();
    }
    public final void updateCircle() {
        view.drawCircle(center.x,center.y, hitTestRadius);
        view.invalidate();//刷新一下
    }

    public void resizeBitmap(int w, int h) {//按尺寸重建位图和画布
        if (view.bitmap != null) {
            // Only the references are dropped; the old bitmap is left for the garbage collector,
            // not recycled.
            view.bitmap = null;
        }
        if (view.canvas != null) {
            view.canvas = null;
        }
        // ARGB_4444 uses 2 bytes per pixel, e.g. about 2.3 MB for 1080 × 1080.
        view.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        view.canvas = new Canvas(view.bitmap);
    }
}
