/*
 * A camera shutter button drawn as a bitmap on a custom View, which turns touches into a tap, a
 * long press or a horizontal drag that reports zoom steps. A press inside the button posts a
 * delayed message to longPressHandler, which after 300 ms either starts video recording or
 * switches on continuous shooting, depending on the application's static flags. Dragging moves the
 * button within scrollRange of its rest position and sends scroll deltas to the scroll listener.
 * On release the button bounces back to the center. Geometry fields are set in init and again in
 * setImageResource, and onDraw and onTouchEvent both read them.
 */
package com.camera.function.main.ui.module;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.Toast;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;
import com.common.code.util.PermissionUtils;

import app.promo.widget.ToastUtils;
import app.camera.listeners.CameraClickListener;
import app.camera.listeners.CameraScrollListener;
import app.camera.listeners.BitmapUtils;
import app.camera.listeners.ShutterTouchListener;
import app.camera.listeners.TakePhotoEmptyListener;
import app.state.EffectState;

/**
 * Listener fields hold marker interfaces, and onTouchEvent and the handler cast them to
 * CameraScrollListener, CameraClickListener, ShutterTouchListener and TakePhotoEmptyListener. A
 * listener of any other class therefore fails with ClassCastException when it is used.
 */
public class TakePhotoButton extends View {
    /**
     * Height of the button bitmap rounded up; onMeasure uses it as the view height.
     */
    public int buttonHeight;
    public Bitmap buttonBitmap;
    /**
     * Current horizontal center of the drawn button; dragging changes it and bounceAnimator
     * returns it to centerX.
     */
    public float buttonX;
    public Context context;
    public float scale = 1.0F;
    /**
     * Each animation frame copies the animated x into buttonX and redraws, so the button slides
     * back after a drag.
     */
    public ValueAnimator.AnimatorUpdateListener bounceListener = new ValueAnimator.AnimatorUpdateListener() {
        public void onAnimationUpdate(ValueAnimator animator) {
            TakePhotoButton.this.buttonX = ((Float) animator.getAnimatedValue()).floatValue();
            TakePhotoButton.this.invalidate();
        }
    };
    /**
     * Stores the animated value in scale and redraws; setScale drives it.
     */
    public ValueAnimator.AnimatorUpdateListener scaleListener = new ValueAnimator.AnimatorUpdateListener() {
        public void onAnimationUpdate(ValueAnimator animator) {
            TakePhotoButton.this.scale = ((Float) animator.getAnimatedValue()).floatValue();
            TakePhotoButton.this.invalidate();
        }
    };
    /**
     * Half the button bitmap height; it sets the square hit area and the drag range.
     */
    public float radius = 0.0F;

    /**
     * Pointer x from the previous event, used to compute the per-move zoom step.
     */
    public float lastX;
    /**
     * Rest position of the button, half the display width; the drag range and zoom decorations are
     * placed around it.
     */
    public float centerX;
    public float centerY;

    public float circleCenterY;
    public Bitmap circleSmallBitmap;
    public Bitmap circleBigBitmap;
    /**
     * Half the width of the big circle bitmap, the spacing unit for the circles drawn while
     * dragging.
     */
    public float circleRadius;

    public Bitmap zoomIncreaseBitmap;
    public Bitmap zoomDecreaseBitmap;
    /**
     * Maximum drag distance either side of centerX, three radii; for a 200 px bitmap, radius 100
     * and range 300.
     */
    public float scrollRange;

    /**
     * Press start time; on release, a time under 300 ms cancels the pending long-press message.
     */
    public long downTime;
    public float downX;
    public float downY;
    /**
     * True from the first move past touchSlop until release; while set, onDraw shows the zoom
     * track.
     */
    public boolean isScrolling = false;
    /**
     * Set by longPressHandler once the hold lasts 300 ms; the next drag or release passes the
     * event to the shutter listener once and then clears it.
     */
    public boolean longPressPending;

    /**
     * Zoom step last sent to the scroll listener, in hundredths; it is reset to 0 on release.
     */
    public float scrollDelta = 0.0F;

    public boolean enabled = true;

    public Paint paint;
    public Resources resources;

    public int touchSlop;
    public ScrollListener scrollListener;
    public ClickListener clickListener;
    public TouchListener touchListener;
    public LongClickListener longClickListener;
    public ValueAnimator bounceAnimator;
    public ValueAnimator scaleAnimator;
    /**
     * Handles what 0, posted by ACTION_DOWN with a copy of the down event and a 300 ms delay;
     * ACTION_UP removes it if the press was shorter.
     */
    public Handler longPressHandler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what != 0) {
                return;
            }
            MotionEvent event = (MotionEvent) message.obj;
            // held long enough without sliding away: treat as a long press
            if (Math.abs(event.getX() - TakePhotoButton.this.downX) <= 20.0F) {
                TakePhotoButton.this.longPressPending = true;
                if (TakePhotoButton.this.longClickListener != null) {
                    CoolCameraMainActivity activity = ((ShutterTouchListener) TakePhotoButton.this.longClickListener).activity;
                    // In video mode, when no long-press recording is running, recording starts; in
                    // any other case the buffered YUV images are cleared and continuous shooting
                    // is flagged.
                    if (CoolCameraApplication.isVideoMode && !CoolCameraApplication.isLongPressRecording) {
                        try {
                            // Recording needs the microphone: without it the activity asks for
                            // permission and nothing starts; if the check throws, a toast is shown
                            // instead.
                            if (!PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
                                activity.requestMicrophonePermission();
                                return;
                            }
                        } catch (Exception e) {
                            try {
                                ToastUtils.makeText(activity, R.string.microphone_permission_denied_forever_message, Toast.LENGTH_SHORT).show();
                            } catch (Exception ignored) {
                            }
                            return;
                        }
                        // Panels and controls are hidden before recording starts, and any failure
                        // in this sequence is ignored.
                        try {
                            if (activity.isPanelShowing()) {
                                activity.hideFilterPanel();
                            }
                            if (activity.isPopupShowing()) {
                                activity.dismissPopup();
                            }
                            activity.hideTopControls();
                            activity.hideBottomControls();
                            CoolCameraMainActivity.startVideoRecording(activity);
                            activity.progressBar.setVisibility(View.VISIBLE);
                            // Screens with aspect ratio strictly between 1.8 and 1.9 enlarge the
                            // progress bar to 1.3, all others to 1.2.
                            if (CoolCameraMainActivity.screenAspectRatio > 1.8 && CoolCameraMainActivity.screenAspectRatio < 1.9) {
                                activity.progressBar.animate().scaleX(1.3F).scaleY(1.3F).setDuration(200L).start();
                            } else {
                                activity.progressBar.animate().scaleX(1.2F).scaleY(1.2F).setDuration(200L).start();
                            }
                            // Message 275 goes to the activity 200 ms later, the same length as
                            // the progress bar scale animation.
                            activity.mainHandler.sendEmptyMessageDelayed(275, 200L);
                        } catch (Exception ignored) {
                        }
                    } else {
                        CoolCameraApplication.yuvImages.clear();
                        CoolCameraApplication.isContinuousShooting = true;
                    }
                }
            }
        }
    };

    public TakePhotoButton(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TakePhotoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public TakePhotoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Loads bitmaps and derives all geometry from the button bitmap's height; the constructors
     * call it after storing context, which it needs for the touch slop and window manager.
     */
    public final void init() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
        this.resources = getResources();
        // Despite its name, h is the screen width, so ratio is height over width; a 1080x2160
        // screen gives 2.0 and selects the _s8 drawable.
        float h = 1.0F * getResources().getDisplayMetrics().widthPixels;
        float ratio = 1.0F * getResources().getDisplayMetrics().heightPixels / h;
        if (ratio > 1.8) {
            this.buttonBitmap = BitmapFactory.decodeResource(this.resources, R.drawable.ic_take_photo_s8);
        } else {
            this.buttonBitmap = BitmapFactory.decodeResource(this.resources, R.drawable.ic_take_photo);
        }
        this.zoomIncreaseBitmap = BitmapFactory.decodeResource(this.resources, R.drawable.ic_zoom_increase);
        this.zoomDecreaseBitmap = BitmapFactory.decodeResource(this.resources, R.drawable.ic_zoom_decrease);
        this.radius = ((float) this.buttonBitmap.getHeight() / 2.0F);
        this.buttonHeight = (int) Math.ceil(this.buttonBitmap.getHeight());
        // The rest position is half the default display width, not half the view width.
        this.buttonX = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 2.0F;
        this.centerX = this.buttonX;
        this.centerY = this.radius;

        this.circleCenterY = this.radius;
        this.scrollRange = (3.0F * this.radius);

        this.circleSmallBitmap = BitmapFactory.decodeResource(this.resources, R.drawable.ic_take_photo_circle_s);
        this.circleBigBitmap = BitmapFactory.decodeResource(this.resources, R.drawable.ic_take_photo_circle_b);
        this.circleSmallBitmap.getWidth();
        this.circleRadius = ((float) this.circleBigBitmap.getWidth() / 2.0F);
        new Matrix();
    }

    /**
     * Draws the zoom track first, so the button bitmap stays on top of the circles and icons.
     */
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        if (this.isScrolling) {
            int i = 0;
            // Draws eight circles on each side, mirrored about centerX: circle i covers from
            // (0.5+3i) to (2.5+3i) circle radii out, leaving one radius of gap between neighbours.
            while (i < 8) {
                canvas.drawBitmap(this.circleBigBitmap, this.centerX - (2.5F + i * 3) * this.circleRadius, this.circleCenterY - this.circleRadius, this.paint);
                canvas.drawBitmap(this.circleBigBitmap, (0.5F + i * 3) * this.circleRadius + this.centerX, this.circleCenterY - this.circleRadius, this.paint);
                i++;
            }
            // The zoom-in icon's left edge sits at centerX + scrollRange + radius, just past the
            // button's right edge at full drag; the zoom-out icon mirrors it on the left.
            canvas.drawBitmap(this.zoomIncreaseBitmap, this.centerX + this.scrollRange + this.radius, this.centerY - this.zoomIncreaseBitmap.getHeight() / 2, this.paint);
            canvas.drawBitmap(this.zoomDecreaseBitmap, this.centerX - this.scrollRange - this.zoomDecreaseBitmap.getWidth() - this.radius, this.centerY - this.zoomDecreaseBitmap.getHeight() / 2, this.paint);
        }
        canvas.drawBitmap(this.buttonBitmap, this.buttonX - this.radius, this.centerY - this.radius, this.paint);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is fixed to the button bitmap height; the width argument is passed on unchanged.
        setMeasuredDimension(widthMeasureSpec, this.buttonHeight);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Until the camera is ready, every event is consumed and ignored.
        if (!CoolCameraMainActivity.instance.cameraReady) {
            return true;
        }
        if (getVisibility() != VISIBLE) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();
                this.lastX = this.downX;
                // A press outside the button's square returns false, so the view receives no later
                // events of that gesture.
                if ((this.downY < this.centerY - this.radius) || (this.downY > this.centerY + this.radius)) {
                    return false;
                }
                if ((this.downX < this.buttonX - this.radius) || (this.downX > this.buttonX + this.radius)) {
                    return false;
                }
                this.downTime = System.currentTimeMillis();

                if (this.touchListener != null) {
                    CoolCameraMainActivity activity = ((TakePhotoEmptyListener) touchListener).activity;
                    // Mode 0 shows pressed record images, the end-record variant while recording;
                    // other modes show the pressed photo image. Aspect ratio over 1.8 picks the
                    // _s8 drawables.
                    if (EffectState.mode == 0) {
                        if (activity.isRecording) {
                            if (CoolCameraMainActivity.screenAspectRatio > 1.8) {
                                activity.takePhotoButton.setImageResource(R.drawable.ic_record_end_pressed_s8);
                            } else {
                                activity.takePhotoButton.setImageResource(R.drawable.ic_record_end_pressed);
                            }
                        } else {
                            if (CoolCameraMainActivity.screenAspectRatio > 1.8) {
                                activity.takePhotoButton.setImageResource(R.drawable.ic_record_pressed_s8);
                            } else {
                                activity.takePhotoButton.setImageResource(R.drawable.ic_record_pressed);
                            }
                        }
                    } else {
                        if (CoolCameraMainActivity.screenAspectRatio > 1.8) {
                            activity.takePhotoButton.setImageResource(R.drawable.ic_take_photo_pressed_s8);
                        } else {
                            activity.takePhotoButton.setImageResource(R.drawable.ic_take_photo_pressed);
                        }

                    }
                }

                Message longPressMessage = this.longPressHandler.obtainMessage();
                longPressMessage.what = 0;
                // MotionEvent.obtain makes a copy, because the framework recycles the delivered
                // event after dispatch.
                longPressMessage.obj = MotionEvent.obtain(event);
                this.longPressHandler.sendMessageDelayed(longPressMessage, 300L);
                // no break: a press also runs the move handling below
            case MotionEvent.ACTION_MOVE:
                // Movement starts a drag only past touchSlop and when neither zoom nor swipe is
                // locked; once isScrolling is set, the locks no longer stop it.
                float x = event.getX();
                event.getY();
                if (this.isScrolling || Math.abs(x - this.downX) > this.touchSlop
                        && !CoolCameraApplication.isZoomLocked && !CoolCameraApplication.isSwipeLocked) {
                    // A drag after the long press has fired passes the move event to the shutter
                    // listener once.
                    if (this.longPressPending) {
                        this.longPressPending = false;
                        if (this.longClickListener != null) {
                            ((ShutterTouchListener) this.longClickListener).handleShutterEvent(event);
                        }
                    }
                    this.isScrolling = true;
                    // Outside the range the button stays put and no new delta is computed; the
                    // check after the switch still resends the last delta.
                    if ((x >= this.centerX - this.scrollRange) && (x <= this.centerX + this.scrollRange)) {
                        this.buttonX = x;
                        if (x - this.lastX > 0.0F) {
                            // Rightward steps round up and leftward steps round to nearest: +12 px
                            // gives ceil(2.4)/100 = 0.03, while -12 px gives round(-2.4)/100 =
                            // -0.02. A zero step keeps the previous delta.
                            this.scrollDelta = (float) Math.ceil((x - this.lastX) / 5.0) / 100.0F;
                        } else if (x - this.lastX < 0.0F) {
                            this.scrollDelta = Math.round((x - this.lastX) / 5.0) / 100.0F;
                        }

                        // Positions left of half of getScreenWidth() send a zero delta, so only
                        // dragging in the right half changes zoom.
                        if (x < BitmapUtils.getScreenWidth() / 2) {
                            this.scrollDelta = 0.0F;
                        }

                        if (this.scrollListener != null) {
                            ((CameraScrollListener) this.scrollListener).onScroll(this.scrollDelta);
                        }
                    }
                }
                // Recorded on every move, including ignored ones, so the next step is measured
                // from the latest position.
                this.lastX = x;
                break;
            case MotionEvent.ACTION_UP:
                // The release position is read before the bounce animation starts changing
                // buttonX.
                float releaseX = this.buttonX;
                if (System.currentTimeMillis() - this.downTime < 300L) {
                    this.longPressHandler.removeMessages(0);
                }

                // Restores the unpressed image that matches the mode and recording state,
                // mirroring the press branch.
                if (this.touchListener != null) {
                    CoolCameraMainActivity activity = ((TakePhotoEmptyListener) touchListener).activity;
                    if (EffectState.mode == 0) {
                        if (activity.isRecording) {
                            if (CoolCameraMainActivity.screenAspectRatio > 1.8) {
                                activity.takePhotoButton.setImageResource(R.drawable.ic_record_end_s8);
                            } else {
                                activity.takePhotoButton.setImageResource(R.drawable.ic_record_end);
                            }
                        } else {
                            if (CoolCameraMainActivity.screenAspectRatio > 1.8) {
                                activity.takePhotoButton.setImageResource(R.drawable.ic_record_s8);
                            } else {
                                activity.takePhotoButton.setImageResource(R.drawable.ic_record);
                            }
                        }
                    } else {
                        if (CoolCameraMainActivity.screenAspectRatio > 1.8) {
                            activity.takePhotoButton.setImageResource(R.drawable.ic_take_photo_s8);
                        } else {
                            activity.takePhotoButton.setImageResource(R.drawable.ic_take_photo);
                        }

                    }
                }

                // On release after a drag, buttonX bounces back to centerX over 500 ms, the delta
                // is reset, and the top bar and button layout are shown again unless the gallery
                // is enabled; the early return skips the resend below.
                if (this.isScrolling) {
                    this.isScrolling = false;
                    this.bounceAnimator = ValueAnimator.ofFloat(releaseX, this.centerX);
                    this.bounceAnimator.addUpdateListener(this.bounceListener);
                    this.bounceAnimator.setDuration(500L);
                    this.bounceAnimator.start();
                    this.bounceAnimator.setInterpolator(new BounceInterpolator());

                    this.scrollDelta = 0.0F;
                    if (this.scrollListener != null) {
                        CameraScrollListener listener = (CameraScrollListener) this.scrollListener;
                        CoolCameraMainActivity activity = listener.activity;
                        if (!activity.galleryEnabled) {
                            activity.findViewById(R.id.top_bar).setVisibility(VISIBLE);
                            listener.activity.buttonLayout.setVisibility(VISIBLE);
                        }
                    }
                    return true;
                } else if (this.longPressPending) {
                    this.longPressPending = false;
                    if (this.longClickListener != null) {
                        ((ShutterTouchListener) this.longClickListener).handleShutterEvent(event);
                    }
                    return true;
                } else {

                    // A plain tap calls onClick in both branches; the touch-capture branch also
                    // requires isScrolling to be false.
                    if (CoolCameraApplication.isTouchCapture) {
                        if (!isScrolling && clickListener != null) {
                            ((CameraClickListener) this.clickListener).onClick();
                        }
                    } else {
                        if (clickListener != null) {
                            ((CameraClickListener) this.clickListener).onClick();
                        }
                    }
                }
                break;
        }
        // While dragging, each event sends scrollDelta again, so one move usually reports twice; a
        // pointer exactly on a range edge forces a step of ±0.01.
        if (this.isScrolling) {
            float x = event.getX();
            float y = event.getY();
            if (x == this.centerX + this.scrollRange) {
                this.scrollDelta = 0.01F;
            }
            if (x == this.centerX - this.scrollRange) {
                this.scrollDelta = -0.01F;
            }

            if (this.scrollListener != null) {
                ((CameraScrollListener) this.scrollListener).onScroll(this.scrollDelta);
            }
        }
        invalidate();
        return true;
    }

    /**
     * Replaces the button bitmap and recomputes all geometry from its height, re-centering
     * buttonX; any Exception or OutOfMemoryError is caught and ignored.
     */
    public void setImageResource(int resId) {
        try {
            this.buttonBitmap = BitmapFactory.decodeResource(this.resources, resId);
            this.radius = ((float) this.buttonBitmap.getHeight() / 2.0F);
            this.buttonHeight = (int) Math.ceil(this.buttonBitmap.getHeight());
            this.buttonX = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 2.0F;
            this.centerX = this.buttonX;
            this.centerY = this.radius;

            this.circleCenterY = this.radius;
            this.scrollRange = (3.0F * this.radius);

            this.circleSmallBitmap.getWidth();
            this.circleRadius = ((float) this.circleBigBitmap.getWidth() / 2.0F);
            invalidate();
        } catch (Exception e) {
        } catch (OutOfMemoryError e){

        }
    }

    public void setOnClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnLongClickListener(LongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setOnTouchListener(TouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * Cancels any running scale animation, then animates from the current scale to the target over
     * 500 ms.
     */
    public void setScale(float targetScale) {
        if (this.scaleAnimator != null) {
            this.scaleAnimator.cancel();
        }
        this.scaleAnimator = ValueAnimator.ofFloat(this.scale, targetScale);
        this.scaleAnimator.addUpdateListener(this.scaleListener);
        this.scaleAnimator.setDuration(500L);
        this.scaleAnimator.start();
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * The marker interfaces have no methods; callers must pass the concrete classes that
     * onTouchEvent casts to.
     */
    public static abstract interface TouchListener {
    }

    public static abstract interface ScrollListener {
    }

    public static abstract interface LongClickListener {
    }

    public static abstract interface ClickListener {
    }
}
