/*
 * Ties a GL camera preview to the Android Camera API and draws everything that sits on top of it.
 * The constructor builds the views, the GL renderer and the CameraController, and wires the touch,
 * tap and pinch listeners. resume opens the camera and starts the preview. applyCameraParameters
 * then copies the camera's capabilities into the list fields and applies the scene, color, white
 * balance, ISO and focus settings. Taps go through focusAtTouch and triggerAutoFocus, whose
 * callback onAutoFocusResult moves focusState, which drawOverlay reads on each frame to time the
 * focus ring out. startRecording and stopRecording drive the renderer's encoders or VideoRecorder.
 */
package app.camera.gesture;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import camera.os.cam.editor.R;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.glessential.GLRootView;
import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.CoolCanvasView;
import com.camera.function.main.ui.module.CollageMaskView;
import com.camera.function.main.ui.module.LineView;
import com.camera.function.main.ui.module.RoundView;

import app.camera.CameraController;
import app.camera.FaceDetectionListener;
import app.camera.capture.DisplayUtils;
import app.camera.capture.LineAnimator;
import app.camera.capture.PhotoNames;
import app.camera.capture.RoundViewController;
import app.camera.capture.TextureUtils;
import app.camera.listeners.BitmapUtils;
import app.camera.listeners.FocusRingDrawer;
import app.camera.recording.AudioEncoder;
import app.camera.recording.MediaEncoder;
import app.camera.recording.MediaMuxerWrapper;
import app.camera.recording.VideoEncoder;
import app.media.VideoUtils;
import lib.camera.app.core.video.VideoRecorder;
import app.common.util.StringUtils;
import app.promo.ui.ImageUtils;
import app.promo.widget.ToastUtils;
import app.ui.common.util.DensityUtil;
import app.resources2.geometry.CirclePoint;
import app.state.EffectState;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

// Controlador de preview: glView + canvasView + overlay + cameraManager.
public class CameraPreviewHost {
    /**
     * May be null. Every use below checks for it, and without it there are no touch listeners, no
     * renderer hookup and no view scaling in the focus matrix.
     */
    public GLRootView glView;
    public CoolCameraMainActivity activity;
    public GLRender renderer;
    public CoolCanvasView canvasView;
    public FrameLayout previewContainer;
    /**
     * Holds the paints, bitmaps and focus timing that drawOverlay uses. Its activity field is
     * where drawOverlay reads recording, countdown and sensor state.
     */
    public FocusRingDrawer overlay;
    public CollageMaskView maskView;
    /**
     * Owns the android.hardware.Camera. Its camera field is read directly here to get and set
     * Camera.Parameters.
     */
    public CameraController cameraManager;

    /**
     * Stays null when the constructor could not size or build the guide views.
     */
    public RoundViewController roundGuide;

    /**
     * Stays null under the same conditions as roundGuide.
     */
    public LineAnimator lineGuide;

    public ScaleGestureDetector scaleDetector;
    public float scaleStart;
    public float scaleEnd;

    /**
     * Reset to false at the start of each applyCameraParameters run and then taken from the
     * capabilities. zoomRatios is replaced only while this is true.
     */
    public boolean zoomSupported;

    /**
     * Filled from the capabilities' exposureStep in applyCameraParameters. getZoomValue multiplies
     * an index by it.
     */
    public float zoomStep;

    public boolean autoFocusSupported;
    public boolean exposureLockSupported;
    public boolean exposureLocked;
    /**
     * Flash modes from the capabilities. supportsMode and setFlashMode search it, and while it is
     * null every flash mode is refused.
     */
    public List<String> supportedModes;
    /**
     * App focus-mode keys such as focus_mode_auto, indexed by focusModeIndex.
     * applyCameraParameters sets it to null when the camera offers fewer than two.
     */
    public List<String> focusModes;
    public List<String> sceneModes;
    public List<String> colorEffects;
    public List<String> isoModes;
    /**
     * getZoomRatio divides an entry by 100, so an entry of 150 means 1.5x.
     */
    public List<Integer> zoomRatios;
    public int previewWidth;
    public int previewHeight;
    /**
     * Both size lists come from the capabilities and are read only by supportsAspectRatio.
     */
    public List<Camera.Size> previewSizes;
    public List<Camera.Size> pictureSizes;
    public List<String> whiteBalanceModes;

    /**
     * Scratch matrix that focusAtTouch fills with the inverse of previewMatrix, to turn a touch
     * point back into camera area coordinates.
     */
    public Matrix inverseMatrix;
    /**
     * Maps camera area coordinates (-1000 to 1000 on each axis) to view pixels. updateFocusMatrix
     * rebuilds it before each use.
     */
    public Matrix previewMatrix;

    /**
     * True only after focusAtTouch managed to set focus areas. resetFocus clears it, and on
     * cameras without autofocus triggerAutoFocus uses it to report a focused state.
     */
    public boolean tapFocusSet;
    /**
     * Touch position in view pixels. It is stored only when the tap set focus areas.
     */
    public int tapX;
    public int tapY;

    /**
     * Static, so one array is shared by all instances. applyCameraParameters clears it, and
     * drawOverlay draws it when face recognition is off.
     */
    public static CameraController.FocusArea[] faces;
    public static boolean faceDetectOn;
    public boolean faceDetectSupported;
    /**
     * Follows preference_face_detection only when the camera reports face detection support. When
     * true, onAutoFocusResult cancels a finished autofocus again.
     */
    public boolean faceDetectEnabled;
    public boolean videoMode;

    public OverlayHolder overlayBitmap;

    // 0 = focusing, 1 = focused, 2 = focus failed, 3 = idle
    public int focusState;

    /**
     * Time at which focus reached state 1 or 2. It is -1 while focusing or after a reset, which
     * keeps drawOverlay from timing the state out.
     */
    public long focusStartTime;

    /**
     * -1 means no mode is selected. selectFocusModeIndex does nothing when asked for the index it
     * already holds, so applyCameraParameters sets this back to -1 before it selects.
     */
    public int focusModeIndex;

    /**
     * Created on the looper of the constructing thread, so the focus restore task runs on that
     * thread.
     */
    public final Handler handler;
    /**
     * The delayed restore posted by onAutoFocusResult. cancelPendingFocusReset and the task itself
     * set it back to null.
     */
    public Runnable focusResetTask;
    public SizeListener listener;
    /**
     * When true, the next call to resetState or updateFocusCallback runs overlay.startFocus(false)
     * once and then clears it.
     */
    public boolean pendingReset;

    /**
     * Starts true. resume clears it, release sets it again, and drawOverlay draws nothing while it
     * is set.
     */
    public boolean paused;
    /**
     * volatile, so a write on one thread is seen by reads on another.
     */
    public volatile int zoomIndex;

    // time the last autofocus was started
    public long autoFocusStartTime;

    public PictureCallback pictureCallback;

    public long createdTime;
    /**
     * Set by startRecording. While the activity records, drawOverlay shows the time elapsed since
     * this value.
     */
    public long recordStartTime;
    /**
     * stopRecording clears this to 0.
     */
    public long recordElapsed;
    /** When the recording was paused, and the time it has spent paused (the gallery thumbnail pauses it). */
    public long pauseTime;
    public long totalPauseTime;
    /**
     * Set when triggerAutoFocus has switched a continuous-focus camera to auto. The delayed task
     * in onAutoFocusResult restores the selected mode only while this is set.
     */
    public boolean focusPending;

    public CameraPreviewHost(CoolCameraMainActivity activity, GLRootView gLRootView) {
        this.inverseMatrix = new Matrix();
        this.previewMatrix = new Matrix();
        // Starts idle (3), with no focus time and no focus mode, and stays paused until resume is
        // called.
        this.focusState = 3;
        this.focusStartTime = -1;
        this.focusModeIndex = -1;
        this.handler = new Handler();
        this.paused = true;
        this.zoomIndex = 0;
        this.autoFocusStartTime = -1;
        this.createdTime = System.currentTimeMillis();
        this.glView = gLRootView;
        this.activity = activity;
        // The canvas view is built with this host and stays invisible until something else shows
        // it. It is added before the mask, so the mask is drawn above it in the frame layout.
        this.canvasView = new CoolCanvasView(this.activity.getApplicationContext(), this);
        this.canvasView.setVisibility(View.INVISIBLE);
        // The canvas view, the mask and both guide views are stacked in this container in that
        // order.
        this.previewContainer = (FrameLayout) this.activity.findViewById(R.id.preview);
        this.overlay = new FocusRingDrawer(this.activity);
        this.previewContainer.addView(this.canvasView);
        this.maskView = new CollageMaskView(this.activity);
        this.previewContainer.addView(maskView);
        if (gLRootView != null) {
            // Requests an OpenGL ES 2 context with 8 bits per color channel and alpha, a 16-bit
            // depth buffer and no stencil, before setRenderer is called below.
            gLRootView.setEGLContextClientVersion(2);
            gLRootView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);

        }
        this.cameraManager = new CameraController(this.activity);
        // The controller reports frames and preview sizes back through PreviewHostRef and
        // PreviewSizeHostRef, which both hold this host.
        this.cameraManager.frameListener = new PreviewHostRef(this);
        this.cameraManager.sizeListener = new PreviewSizeHostRef(this);

        this.scaleDetector = new ScaleGestureDetector(this.activity, new ZoomGestureListener(this));
        // The renderer gets the same controller, so both work with one camera.
        this.renderer = new GLRender(this.activity, this.cameraManager);
        if (gLRootView != null) {
            gLRootView.setRenderer(this.renderer);
            // Frames are drawn only when a render is requested, not continuously. The EGL context
            // is asked to survive onPause, and touches, taps and long presses each get their own
            // listener.
            gLRootView.setRenderMode(GLRootView.RENDERMODE_WHEN_DIRTY);
            gLRootView.setClickable(false);
            gLRootView.setPreserveEGLContextOnPause(true);
            gLRootView.setOnTouchListener(new PreviewTouchListener(this));
            gLRootView.setOnClickListener(new TapClickListener(this));
            gLRootView.setOnLongClickListener(new TapLongClickListener(this));
        }

        try {
            // Gives the controller a reference back to the renderer.
            cameraManager.glRender = this.renderer;
        } catch (Exception e) { }

        try {
            // The guide views are sized from BitmapUtils first and from DisplayUtils if that
            // throws. If both throw, the constructor returns, and roundGuide and lineGuide stay
            // null.
            int previewWidth;
            int previewHeight;
            try {
                previewWidth = BitmapUtils.getScreenWidth();
                previewHeight = BitmapUtils.getScreenHeight();
            } catch (Exception e) {
                // fall back to the screen size
                try {
                    previewWidth = DisplayUtils.getScreenWidth();
                    previewHeight = DisplayUtils.getScreenHeight();
                } catch (Exception e2) {
                    return;
                }
            }
            try {
                // Both guide views fill a centered area of the preview size and start as GONE.
                // setRoundGuideVisible and setLineGuideVisible show them.
                FrameLayout.LayoutParams lFLP = new FrameLayout.LayoutParams(previewWidth, previewHeight);
                lFLP.gravity = Gravity.CENTER;
                RoundView rv = new RoundView(this.activity, previewWidth, previewHeight);
                rv.setVisibility(View.GONE);
                rv.setLayoutParams(lFLP);
                this.previewContainer.addView(rv);
                this.roundGuide = new RoundViewController(this.activity);
                this.roundGuide.attach(rv);
                FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(previewWidth, previewHeight);
                linearParams.gravity = Gravity.CENTER;

                LineView lineView = new LineView(this.activity, previewWidth, previewHeight);
                lineView.setVisibility(View.GONE);
                lineView.setLayoutParams(linearParams);
                this.previewContainer.addView(lineView);
                this.lineGuide = new LineAnimator(this.activity);
                this.lineGuide.attach(lineView);
            } catch (Exception e3) { }
        } catch (OutOfMemoryError error) { }

    }

    /**
     * Makes focusModes[index] the active focus mode. Nothing happens when focusModes is null or
     * when index is already selected. With a camera manager, it cancels any running autofocus,
     * returns focus to idle, applies the mode, updates the focus move listener and clears the
     * focus areas. When z2 is set and the mode is not focus_mode_locked, it then starts an
     * autofocus. An index outside focusModes throws from get.
     */
    public final void selectFocusModeIndex(int index, boolean z, boolean z2) {
        if (this.focusModes != null && (index != this.focusModeIndex)) {
            this.focusModeIndex = index;
            String modeString = this.focusModes.get(index);
            if (!z) {
                String[] modeValues = this.activity.getResources().getStringArray(R.array.focus_mode_entries);
                String[] focusModeValues = this.activity.getResources().getStringArray(R.array.focus_mode_values);
                for (int i = 0; i < focusModeValues.length; i++) {
                    if (modeString.equals(focusModeValues[i])) {
                        String outputVal = modeValues[i];
                        break;
                    }
                }
            }

            if (this.cameraManager != null) {
                // onAutoFocusResult(false, true) may post a restore task when the camera is in
                // auto mode. The cancelPendingFocusReset call right after it removes that task, so
                // these two calls must stay in this order.
                this.cameraManager.cancelAutoFocus();
                this.onAutoFocusResult(false, true);
                this.cancelPendingFocusReset();
                // The mode is being set on purpose, so no switch made by triggerAutoFocus is left
                // to undo.
                this.focusPending = false;
                this.cameraManager.setFocusMode(modeString);
                this.updateFocusCallback();
                this.resetFocus();
                if (z2 && !modeString.equals("focus_mode_locked")) {
                    this.triggerAutoFocus();
                }
            }
        }
    }

    /**
     * Selects a focus mode by its key. It returns false and changes nothing when focusModes is
     * null or does not hold the key. flag is passed on as z and arg4 as z2.
     */
    public final boolean selectFocusMode(String mode, boolean flag, boolean force, boolean arg4) {
        List<String> modes = this.focusModes;
        if (modes != null) {
            int index = modes.indexOf(mode);
            if (index != -1) {
                this.selectFocusModeIndex(index, flag, arg4);
                return true;
            }
        }
        return false;
    }

    /**
     * Handles an autofocus result (flag false) or a forced return to idle (flag true). A real
     * result stores focused (1) or failed (2) along with the time, which drawOverlay later times
     * out after 1100 or 3000 ms. When a mode is selected and the camera is in focus_mode_auto, a
     * task is posted for 3000 ms later. That task puts back the selected mode if triggerAutoFocus
     * had switched away from continuous focus.
     */
    public void onAutoFocusResult(boolean complete, boolean flag) {
        if (flag) {
            this.focusState = 3;
        }
        else {
            this.focusState = complete ? 1 : 2;
            this.focusStartTime = System.currentTimeMillis();
        }
        // getCurrentFocusMode returns null when there is no camera manager, so this check keeps
        // getFocusModeKey from being called on a null manager.
        if (getCurrentFocusMode() != null && cameraManager.getFocusModeKey().equals("focus_mode_auto")) {
            // switch back to the selected focus mode after a tap focus
            this.focusResetTask = new Runnable() {
                @Override
                public void run() {
                    CameraPreviewHost parent = CameraPreviewHost.this;
                    parent.focusResetTask = null;
                    String focusMode = parent.getCurrentFocusMode();
                    // The task runs later on the handler, so it reads the manager and the modes
                    // again. It does nothing when the camera already uses the selected mode.
                    if (parent.cameraManager != null && focusMode != null && !parent.cameraManager.getFocusModeKey().equals(focusMode)) {
                        List<String> modes = parent.focusModes;
                        // The restore needs continuous picture among the modes and a pending
                        // switch. A RuntimeException from setFocusMode is dropped, which leaves
                        // the camera in auto.
                        boolean supportsCP = modes != null && modes.indexOf("focus_mode_continuous_picture") != -1;
                        if (supportsCP && parent.focusPending) {
                            parent.focusPending = false;
                            parent.cameraManager.cancelAutoFocus();
                            parent.focusState = 3;

                            try {
                                parent.cameraManager.setFocusMode(focusMode);
                            } catch (RuntimeException ex) { }
                        }
                    }
                }
            };
            // Each call replaces focusResetTask with the newly posted task.
            this.handler.postDelayed(this.focusResetTask, 3000);
        }

        // With face detection on, a finished focus is cancelled again. A forced idle call skips
        // this step.
        if (this.faceDetectEnabled && !flag) {
            if (this.cameraManager != null) {
                this.cameraManager.cancelAutoFocus();
            }
        }
    }

    /**
     * Rebuilds previewMatrix in four steps: flip y for the front camera, rotate by the display
     * orientation, scale the 2000-unit camera range to the view size, then move the origin to the
     * view center. With a 1080 by 1920 view and orientation 0, camera point (1000, 1000) becomes
     * (540, 960) after scaling and (1080, 1920) after the move. Without glView, only the flip and
     * the rotation are applied.
     */
    public final void updateFocusMatrix() {
        this.previewMatrix.reset();
        this.previewMatrix.setScale(1.0f, this.renderer.frontCamera ? -1.0f : 1.0f);
        this.previewMatrix.postRotate(this.cameraManager.displayOrientation);
        if (this.glView != null) {
            this.previewMatrix.postScale(((float) this.glView.getWidth()) / 2000.0f, ((float) this.glView.getHeight()) / 2000.0f);
            this.previewMatrix.postTranslate(((float) this.glView.getWidth()) / 2.0f, ((float) this.glView.getHeight()) / 2.0f);
        }
    }

    /**
     * Removes any focus and metering areas so the camera goes back to choosing them itself. The
     * parameters are written once, and only when at least one of the two area kinds is supported.
     * Whatever the camera does, tapFocusSet is cleared and focus returns to idle. Nothing happens
     * without a camera manager.
     */
    public void resetFocus() {
        if (this.cameraManager != null) {
            CameraController controller = this.cameraManager;
            boolean changed = false;
            try {
                if (controller.camera != null) {
                    Camera.Parameters parameters = controller.camera.getParameters();
                    if (parameters.getMaxNumFocusAreas() > 0) {
                        parameters.setFocusAreas(null);
                        changed = true;
                    }
                    if (parameters.getMaxNumMeteringAreas() > 0) {
                        parameters.setMeteringAreas(null);
                        changed = true;
                    }
                    if (changed) {
                        controller.camera.setParameters(parameters);
                    }
                }
            } catch (Exception e) { }

            this.tapFocusSet = false;
            this.focusState = 3;
        }
    }

    /**
     * Paints one overlay frame over the preview in this order: focus timeout, recording time,
     * pause countdown, focus ring, no-face hint, corner guides, grid, timer value, capture
     * countdown, face boxes and level cross. It reads state from overlay.activity and from static
     * flags of CoolCameraApplication, and draws nothing while paused.
     */
    public void drawOverlay(Canvas canvas) {
        if (paused) {
            return;
        }
        // Выбор фокуса
        if (focusState != 3) {
            // A focused or failed state stays on screen for 1100 ms, or 3000 ms with
            // focus-and-shoot on in plain photo mode. State 0 has focusStartTime -1, so it is not
            // timed out here.
            long delay = 1100L;

            try {
                // Any failure while reading the preference keeps the 1100 ms delay.
                if (PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance)
                        .getBoolean("preference_photo_focus_shoot", false) && !CoolCameraApplication.videoRecordingMode
                        && !CoolCameraApplication.secondaryCameraMode) {
                    delay = 3000L;
                }
            }
            catch (Exception ex) { }
            if ((focusStartTime != -1) && (System.currentTimeMillis()
                    > (focusStartTime + delay))) {
                this.focusState = 3;
            }
        }
        // Время видеозаписи или обратное время
        View mView = this.overlay.activity.findViewById(R.id.ll_video_time);

        // While recording, the time elapsed since recordStartTime is written into tv_video_time
        // unless hideVideoTime is set. The time row is shown either way.
        if (this.overlay.activity.isRecording) {
            CameraPreviewHost host = this.overlay.activity.previewController;
            boolean hideVideoTime = CoolCameraMainActivity.hideVideoTime;
            if (!hideVideoTime) {
                if (host == null) {
                    throw null;
                }
                String timeStr = VideoUtils.formatTime(System.currentTimeMillis() - host.recordStartTime);
                ((TextView) this.overlay.activity.findViewById(R.id.tv_video_time)).setText(timeStr);
            }
            mView.setVisibility(View.VISIBLE);
        }
        else {
            mView.setVisibility(View.GONE);
        }
        // Пауза при записи видео

        if ( (CoolCameraApplication.videoRecordingMode ) && (CoolCameraApplication.isLongPressRecording || CoolCameraApplication.pausedRecording)) {
            // During a long-press or paused recording, the row shows overlay.focusTimeout counting
            // down. At most once per second it shows the value and then lowers it by 1000, so
            // 10000 shows first and 9000 a second later. Outside that case, the countdown goes
            // back to 10000.
            View mv = this.overlay.activity.findViewById(R.id.ll_video_time);
            TextView tv = (TextView) this.overlay.activity.findViewById(R.id.tv_video_time);
            mv.setVisibility(View.VISIBLE);
            if (System.currentTimeMillis() - this.overlay.lastFocusTime > 1000L) {
                tv.setText(VideoUtils.formatTime(this.overlay.focusTimeout));
               this.overlay.lastFocusTime = System.currentTimeMillis();
               this.overlay.focusTimeout -= 1000L;
            }
        } else {
           this.overlay.focusTimeout = 10000L;
        }
        // Рисуем круг фокуса
        if (!this.overlay.activity.hideOverlayTop) {
            // The ring and the tap mark are drawn once for each of the two hide flags that is off.
            this.overlay.drawFocusRing(canvas);
            this.overlay.drawTapFocus(canvas);
        }
        if (!this.overlay.activity.hideOverlayBottom) {
            this.overlay.drawFocusRing(canvas);
            this.overlay.drawTapFocus(canvas);
        }
        // Show the "no face" hint when face recognition is on, facelift and big eyes are off and no face was found
        int facelift = PreferenceManager.getDefaultSharedPreferences(this.overlay.activity).getInt("preference_beauty_facelift_level", 0);
        int bigeye = PreferenceManager.getDefaultSharedPreferences(this.overlay.activity).getInt("preference_beauty_bigeyes_level", 0);
        // A null faces array and an empty one both count as no face.
        if (this.overlay.activity.faceRecognitionOn &&
                !CoolCameraApplication.faceTextDisabled &&
                facelift == 0 &&
                bigeye == 0 &&
                !CoolCameraApplication.beautyActive &&
                (faces == null || faces.length == 0)) {

            // Get the screen density
            float density = this.overlay.activity.getResources().getDisplayMetrics().density;

            // Set the text size for the "no faces" message
            this.overlay.paint.setTextSize(density * 13.0f + 0.5f);
            // The text size is 13 density units plus 0.5. At density 3 that is 13 * 3 + 0.5 = 39.5
            // px.
            this.overlay.paint.setColor(-1);

            // Get the "no faces" message
            String noFacesMessage = this.overlay.activity.getResources().getString(R.string.face_recognition_failed_1);

            // Get the text bounds of the "no faces" message
            Rect textBounds = new Rect();
            this.overlay.paint.getTextBounds(noFacesMessage, 0, noFacesMessage.length(), textBounds);

            // Set the text alignment to center
            this.overlay.paint.setTextAlign(Paint.Align.CENTER);
            // save and restore keep the clip local to the hint. The clip runs from the text height
            // plus the smile height above the baseline down to 10 px below it, and the baseline
            // sits 13 dp above the vertical center.
            canvas.save();

            // Clip the canvas to the text bounds
            canvas.clipRect(
                    0.0f,
                    (canvas.getHeight() / 2) - textBounds.height() - this.overlay.smileBitmap.getHeight()
                            - DensityUtil.dpToPx(13.0f),
                    canvas.getWidth(),
                    ((canvas.getHeight() / 2) + 10)
                            - DensityUtil.dpToPx(13.0f)
            );

            // Draw the "no faces" message text
            canvas.drawText(
                    noFacesMessage,
                    (float) (canvas.getWidth() / 2),
                    (float) ((canvas.getHeight() / 2)
                            - DensityUtil.dpToPx(13.0f)),
                    this.overlay.paint
            );

            // Draw the smile bitmap
            canvas.drawBitmap(
                    this.overlay.smileBitmap,
                    (float) ((canvas.getWidth() - this.overlay.smileBitmap.getWidth()) / 2),
                    (float) (((canvas.getHeight() / 2) - textBounds.height()) - this.overlay.smileBitmap.getHeight() - 10)
                            - DensityUtil.dpToPx(13.0f),
                    this.overlay.paint
            );

            // Restore the canvas
            canvas.restore();
        }
        // Corner guides for the active effect
        if ((CoolCameraApplication.effectOverlayEnabled) && (EffectState.mode != 0)) {
            canvas.getWidth();
            canvas.getHeight();

            // Only drawn with effectOverlayEnabled set and a nonzero EffectState.mode. The layout
            // is chosen in order: cornerGuideSimple marks the canvas corners, cornerGuideCentered
            // marks a box inset sideways and 40 dp from the top, and gridMode marks either the
            // corners or, without a 1x1 ratio, a box with a raised bottom. Each mark is two 20 dp
            // strokes of width 10.
            if (CoolCameraApplication.cornerGuideSimple) {
                // Draw rectangle overlay guide
                this.overlay.focusPaint.setColor(-1862270977); // Set color for the rectangle guide
                this.overlay.focusPaint.setStrokeWidth(10.0F); // Set line width

                // Draw corner lines
                canvas.drawLine(0.0F, 0.0F, (float) DensityUtil.dpToPx(20.0F), 0.0F, this.overlay.focusPaint);
                canvas.drawLine(0.0F, 0.0F, 0.0F, (float) DensityUtil.dpToPx(20.0F), this.overlay.focusPaint);
                canvas.drawLine((float) canvas.getWidth(), 0.0F,
                        (float) canvas.getWidth() - (float) DensityUtil.dpToPx(20.0F), 0.0F, this.overlay.focusPaint);
                canvas.drawLine((float) canvas.getWidth(), 0.0F,
                        (float) canvas.getWidth(), (float) DensityUtil.dpToPx(20.0F), this.overlay.focusPaint);
                canvas.drawLine(0.0F, (float) canvas.getHeight(), 0.0F,
                        (float) canvas.getHeight() - (float) DensityUtil.dpToPx(20.0F), this.overlay.focusPaint);
                canvas.drawLine(0.0F, (float) canvas.getHeight(),
                        (float) DensityUtil.dpToPx(20.0F), (float) canvas.getHeight(), this.overlay.focusPaint);
                canvas.drawLine((float) canvas.getWidth(), (float) canvas.getHeight(),
                        (float) canvas.getWidth(), (float) canvas.getHeight() - (float) DensityUtil.dpToPx(20.0F), this.overlay.focusPaint);
                canvas.drawLine((float) canvas.getWidth(), (float) canvas.getHeight(),
                        (float) canvas.getWidth() - (float) DensityUtil.dpToPx(20.0F), (float) canvas.getHeight(), this.overlay.focusPaint);

            } else if (CoolCameraApplication.cornerGuideCentered) {
                this.overlay.focusPaint.setColor(-1862270977);
                this.overlay.focusPaint.setStrokeWidth(10.0F);
                // xDiff is half the difference between the canvas width and the screen width, so
                // the box keeps the screen's width centered on a wider canvas. A 1200 px canvas on
                // a 1080 px screen gives 60, and equal widths give 0.
                int xDiff = (canvas.getWidth() - BitmapUtils.getScreenWidth()) / 2;
                int yDiff = DensityUtil.dpToPx(40.0F);
                canvas.drawLine((float) xDiff, (float) yDiff, (float) DensityUtil.dpToPx(20.0F) + (float) xDiff, (float) yDiff, this.overlay.focusPaint);
                canvas.drawLine((float) xDiff, (float) yDiff, (float) xDiff, (float) DensityUtil.dpToPx(20.0F) + (float) yDiff, this.overlay.focusPaint);
                canvas.drawLine((float) canvas.getWidth() - (float) xDiff, (float) yDiff, (float) canvas.getWidth() - (float) xDiff - (float) DensityUtil.dpToPx(20.0F), (float) yDiff, this.overlay.focusPaint);
                canvas.drawLine((float) canvas.getWidth() - (float) xDiff, (float) yDiff, (float) canvas.getWidth() - (float) xDiff, (float) DensityUtil.dpToPx(20.0F) + (float) yDiff, this.overlay.focusPaint);
                canvas.drawLine((float) xDiff, (float) canvas.getHeight(), (float) xDiff, (float) canvas.getHeight() - (float) DensityUtil.dpToPx(20.0F), this.overlay.focusPaint);
                canvas.drawLine((float) xDiff, (float) canvas.getHeight(), (float) xDiff + (float) DensityUtil.dpToPx(20.0F), (float) canvas.getHeight(), this.overlay.focusPaint);
                canvas.drawLine((float) canvas.getWidth() - (float) xDiff, (float) canvas.getHeight(), (float) canvas.getWidth() - (float) xDiff, (float) canvas.getHeight() - (float) DensityUtil.dpToPx(20.0F), this.overlay.focusPaint);
                canvas.drawLine((float) canvas.getWidth() - (float) xDiff, (float) canvas.getHeight(), (float) canvas.getWidth() - (float) xDiff - (float) DensityUtil.dpToPx(20.0F), (float) canvas.getHeight(), this.overlay.focusPaint);
            } else if (CoolCameraApplication.gridMode) {
                try {
                    // Any exception in this branch leaves the marks undrawn.
                    if (this.overlay.activity.previewController.supportsAspectRatio("1x1")) {
                        this.overlay.focusPaint.setColor(-1862270977);
                        this.overlay.focusPaint.setStrokeWidth(10.0F);
                        canvas.drawLine(0.0F, 0.0F, (float) DensityUtil.dpToPx(20.0F), 0.0F, this.overlay.focusPaint);
                        canvas.drawLine(0.0F, 0.0F, 0.0F, (float) DensityUtil.dpToPx(20.0F), this.overlay.focusPaint);
                        canvas.drawLine((float) canvas.getWidth(), 0.0F, (float) canvas.getWidth() - (float) DensityUtil.dpToPx(20.0F), 0.0F, this.overlay.focusPaint);
                        canvas.drawLine((float) canvas.getWidth(), 0.0F, (float) canvas.getWidth(), (float) DensityUtil.dpToPx(20.0F), this.overlay.focusPaint);
                        canvas.drawLine(0.0F, (float) canvas.getHeight(), 0.0F, (float) canvas.getHeight() - (float) DensityUtil.dpToPx(20.0F), this.overlay.focusPaint);
                        canvas.drawLine(0.0F, (float) canvas.getHeight(), (float) DensityUtil.dpToPx(20.0F), (float) canvas.getHeight(), this.overlay.focusPaint);
                        canvas.drawLine((float) canvas.getWidth(), (float) canvas.getHeight(), (float) canvas.getWidth(), (float) canvas.getHeight() - (float) DensityUtil.dpToPx(20.0F), this.overlay.focusPaint);
                        canvas.drawLine((float) canvas.getWidth(), (float) canvas.getHeight(), (float) canvas.getWidth() - (float) DensityUtil.dpToPx(20.0F), (float) canvas.getHeight(), this.overlay.focusPaint);
                    } else {
                        // squareCanvas is the mask_square2 height minus half the gap between a 4:3
                        // height and the screen width. For width 1080 that gap is 1440 - 1080 =
                        // 360, so 180 is subtracted. The lower marks sit that far above the canvas
                        // bottom.
                        int squareCanvas = this.overlay.activity.findViewById(R.id.mask_square2).getHeight() - Math.round((BitmapUtils.getScreenWidth() * 4 / 3.0F - (float) BitmapUtils.getScreenWidth()) / 2.0F);
                        this.overlay.focusPaint.setColor(-1862270977);
                        this.overlay.focusPaint.setStrokeWidth(10.0F);
                        canvas.drawLine(0.0F, 0.0F, (float) DensityUtil.dpToPx(20.0F), 0.0F, this.overlay.focusPaint);
                        canvas.drawLine(0.0F, 0.0F, 0.0F, (float) DensityUtil.dpToPx(20.0F), this.overlay.focusPaint);
                        canvas.drawLine((float) canvas.getWidth(), 0.0F, (float) canvas.getWidth() - (float) DensityUtil.dpToPx(20.0F), 0.0F, this.overlay.focusPaint);
                        canvas.drawLine((float) canvas.getWidth(), 0.0F, (float) canvas.getWidth(), (float) DensityUtil.dpToPx(20.0F), this.overlay.focusPaint);
                        canvas.drawLine(0.0F, (float) canvas.getHeight() - (float) squareCanvas, 0.0F, (float) canvas.getHeight() - (float) squareCanvas - (float) DensityUtil.dpToPx(20.0F), this.overlay.focusPaint);
                        canvas.drawLine(0.0F, (float) canvas.getHeight() - (float) squareCanvas, (float) DensityUtil.dpToPx(20.0F), (float) canvas.getHeight() - (float) squareCanvas, this.overlay.focusPaint);
                        canvas.drawLine((float) canvas.getWidth(), (float) canvas.getHeight() - (float) squareCanvas, (float) canvas.getWidth(), (float) canvas.getHeight() - (float) squareCanvas - (float) DensityUtil.dpToPx(20.0F), this.overlay.focusPaint);
                        canvas.drawLine((float) canvas.getWidth(), (float) canvas.getHeight() - (float) squareCanvas, (float) canvas.getWidth() - (float) DensityUtil.dpToPx(20.0F), (float) canvas.getHeight() - (float) squareCanvas, this.overlay.focusPaint);
                    }
                } catch (Exception e) { }
            }
        }
        // Рисуем сетку
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.overlay.activity);
        // Only preference_grid_3x3 draws lines, and it is also the value used when the preference
        // is unset.
        String gridPref = sp.getString("preference_grid", "preference_grid_3x3");
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        if (CoolCameraApplication.gridMode) {

            if (gridPref.equals("preference_grid_3x3")) {
                this.overlay.paint.setColor(-2130706433);
                // With a 1x1 ratio, the canvas is split evenly into thirds.
                if (this.overlay.activity.previewController.supportsAspectRatio("1x1")) {
                    canvas.drawLine(((float) canvasWidth) / 3.0f, 0.0f, ((float) canvasWidth) / 3.0f,
                            (float) canvasHeight, this.overlay.paint);
                    canvas.drawLine((((float) canvasWidth) / 3.0f) * 2.0f, 0.0f,
                            (((float) canvasWidth) / 3.0f) * 2.0f, (float) canvasHeight, this.overlay.paint);
                    canvas.drawLine(0.0f, ((float) canvasHeight) / 3.0f, (float) canvasWidth,
                            ((float) canvasHeight) / 3.0f, this.overlay.paint);
                    canvas.drawLine(0.0f, (((float) canvasHeight) / 3.0f) * 2.0f, (float) canvasWidth,
                            (((float) canvasHeight) / 3.0f) * 2.0f, this.overlay.paint);
                } else {
                    // Otherwise the vertical thirds stay in place, and the two horizontal lines
                    // move up from the canvas thirds by 50 dp and 90 dp.
                    final float yOffset = (float) DensityUtil.dpToPx(50.0F);
                    canvas.drawLine(((float) canvasWidth) / 3.0f, 0.0f, ((float) canvasWidth) / 3.0f, canvasHeight, this.overlay.paint);
                    canvas.drawLine((((float) canvasWidth) / 3.0f) * 2.0f, 0.0f, (((float) canvasWidth) / 3.0f) * 2.0f, canvasHeight, this.overlay.paint);
                    canvas.drawLine(0.0f, (((float) canvasHeight) / 3.0f) - yOffset, canvasWidth, (((float) canvasHeight) / 3.0f) - yOffset, this.overlay.paint);
                    canvas.drawLine(0.0f, (((float) canvasHeight) / 3.0f * 2.0f) - (float) DensityUtil.dpToPx(90.0F), canvasWidth, (((float) canvasHeight) / 3.0f * 2.0f) - (float) DensityUtil.dpToPx(90.0F), this.overlay.paint);
                }
            }
        } else {
            // Outside gridMode, the same preference draws plain thirds over the whole canvas.
            if (gridPref.equals("preference_grid_3x3")) {
                this.overlay.paint.setColor(-2130706433);
                canvas.drawLine(((float) canvasWidth) / 3.0f, 0.0f, ((float) canvasWidth) / 3.0f, canvasHeight, this.overlay.paint);
                canvas.drawLine((((float) canvasWidth) / 3.0f) * 2.0f, 0.0f, (((float) canvasWidth) / 3.0f) * 2.0f, canvasHeight, this.overlay.paint);
                canvas.drawLine(0.0f, ((float) canvasHeight) / 3.0f, canvasWidth, ((float) canvasHeight) / 3.0f, this.overlay.paint);
                canvas.drawLine(0.0f, (((float) canvasHeight) / 3.0f) * 2.0f, canvasWidth, (((float) canvasHeight) / 3.0f) * 2.0f, this.overlay.paint);
            }
        }
        float screenDensity2 = this.overlay.activity.getResources().getDisplayMetrics().density;

        //Show timer number
        String timerMode = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance).getString("preference_timer", "0");
        // The timer preference string itself is drawn 50 dp above center. This happens only while
        // idle: no long-press or normal recording, no countdown running, a timer other than "0",
        // and FocusRingDrawer.focusEnabled set.
        if ((!CoolCameraApplication.isLongPressRecording) && (!this.overlay.activity.isRecording) && (!this.overlay.activity.isCaptureStateActive()) && (!timerMode.equals("0")) && FocusRingDrawer.focusEnabled) {
            this.overlay.paint.setColor(CoolCameraApplication.instance.getResources().getColor(R.color.os14_accent_color));
            // At density 3 the text size is 60 * 3 + 0.5 = 180.5 px.
            this.overlay.paint.setTextSize(screenDensity2 * 60.0f + 0.5f);
            this.overlay.paint.setTextAlign(Paint.Align.CENTER);
            Rect testBounds = new Rect();
            this.overlay.paint.getTextBounds(timerMode, 0, timerMode.length(), testBounds);
            canvas.save();
            canvas.clipRect(0, canvas.getHeight() / 2 - DensityUtil.dpToPx(50.0F) - testBounds.height() - 10, canvas.getWidth(), canvas.getHeight() / 2 - DensityUtil.dpToPx(50.0F) + 10);
            canvas.drawText(timerMode, (float) (canvas.getWidth() / 2), (float) (canvas.getHeight() / 2) - DensityUtil.dpToPx(50.0F), this.overlay.paint);
            canvas.restore();
        }
        //Отсчёт
        if (this.overlay.activity.isCaptureStateActive()) {
            // Adding 999 before dividing rounds the remaining milliseconds up. 2500 ms left gives
            // 3, 1 ms gives 1, and 0 or less gives 0, which draws nothing.
            long seconds = (this.overlay.activity.countdownEndTime - System.currentTimeMillis() + 999L) / 1000L;
            if (seconds > 0L) {
                this.overlay.paint.setColor(this.overlay.activity.getResources().getColor(R.color.primary_color));
                this.overlay.paint.setTextSize(screenDensity2 * 60.0f + 0.5f);
                this.overlay.paint.setTextAlign(Paint.Align.CENTER);
                String timerText = "";
                // Under a minute only the seconds are shown. Longer counts read hours:mm:ss, so
                // 3725 s gives 1:02:05.
                if (seconds < 60L) {
                    timerText = StringUtils.concat("", seconds);
                } else {
                    int secs = (int) (seconds % 60L);
                    int mins = (int) ((seconds / 60L) % 60L);
                    long hours = (seconds / 60L) / 60L;
                    timerText = hours + ":" + String.format(Locale.getDefault(), "%02d", mins) + ":" + String.format(Locale.getDefault(), "%02d", secs);
                }
                Rect bounds = new Rect();
                this.overlay.paint.getTextBounds(timerText, 0, timerText.length(), bounds);
                canvas.save();
                canvas.clipRect(0, canvas.getHeight() / 2 - DensityUtil.dpToPx(50.0F) - bounds.height() - 10, canvas.getWidth(), canvas.getHeight() / 2 - DensityUtil.dpToPx(50.0F) + 10);
                canvas.drawText(timerText, (float) (canvas.getWidth() / 2), (float) (canvas.getHeight() / 2) - DensityUtil.dpToPx(50.0F), this.overlay.paint);
                canvas.restore();
            }
        }
        CoolCameraMainActivity mAct = this.overlay.activity;
        CameraPreviewHost mPH = mAct.previewController;
        if (mPH == null) {
            throw null;
        }
        // Face boxes are drawn only when face recognition is off. Each area with weight 50 or more
        // is mapped through previewMatrix from camera to view coordinates, and the box bitmap is
        // stretched into it.
        if ((CameraPreviewHost.faces != null) && !(mAct.faceRecognitionOn)) {
            this.overlay.paint.setColor(mAct.getResources().getColor(R.color.primary_color));
            this.overlay.paint.setStyle(Paint.Style.STROKE);
            for (CameraController.FocusArea focusAreas : CameraPreviewHost.faces) {
                // A failure on one face skips only that face.
                try {
                    if (focusAreas.weight >= 50) {
                        this.overlay.focusRect.set(focusAreas.bounds);
                        mPH.updateFocusMatrix();
                        mPH.previewMatrix.mapRect(this.overlay.focusRect);
                        canvas.save();
                        canvas.clipRect(this.overlay.focusRect);
                        canvas.drawBitmap(this.overlay.focusRectBitmap, this.overlay.focusBounds, this.overlay.focusRect, this.overlay.paint);
                        canvas.restore();
                    }
                } catch (Exception e) { }
            }
            // The shared paint goes back to FILL for the drawing that follows.
            this.overlay.paint.setStyle(Paint.Style.FILL);
        }

        // Рисуем перекрестие
        boolean straightOn = this.overlay.preferences.getBoolean("preference_straighten", false);
        if (straightOn) {
            if (this.overlay.activity != null) {
                float density = this.overlay.activity.getResources().getDisplayMetrics().density;
                int windowRot = this.overlay.activity.filterRenderer.screenState;
                double pitch = this.overlay.activity.pitchAngle;
                // hintSize is 50 density units rounded to an int. At density 3 it is 150, so the
                // horizontal arms run from 300 to 75 px left and right of center, the vertical
                // arms from 150 to 75 px above and below it, and the circle radius is 75.
                int dpToPx = (int) ((density * 50.0f) + 0.5f);
                int hintSize = dpToPx;
                double rotation = -this.overlay.activity.azimuthDegrees;
                int screenRotation = this.overlay.activity.getWindowManager().getDefaultDisplay().getRotation();
                // In the two sideways rotations, the roll is measured 90 degrees off, so it is
                // corrected here.
                if ((screenRotation == Surface.ROTATION_90) || (screenRotation == Surface.ROTATION_270)) {
                    rotation = rotation - 90.0;
                }
                float wStraight = canvas.getWidth() / 2;
                float hStraight = canvas.getHeight() / 2;
                boolean isLevel = Math.abs(pitch) <= 1.0;
                // save and restore confine the rotation to the cross.
                canvas.save();
                canvas.rotate((float) rotation, wStraight, hStraight);
                this.overlay.paint.setStyle(Paint.Style.STROKE);
                if (isLevel) {
                    this.overlay.paint.setColor(CoolCameraApplication.instance.getResources().getColor(R.color.os14_accent_color));
                } else {
                    this.overlay.paint.setColor(-1);
                }

                this.overlay.paint.setStrokeWidth(3.0f);
                if (straightOn) {
                    canvas.drawLine((float) ((int) (wStraight - (2 * hintSize))), hStraight, (float) ((int) (wStraight - (hintSize / 2))), hStraight, this.overlay.paint);
                    canvas.drawLine(wStraight, (float) ((int) (hStraight - hintSize)), wStraight, (float) ((int) (hStraight - (hintSize / 2))), this.overlay.paint);
                    canvas.drawCircle(wStraight, hStraight, (float)(hintSize / 2), this.overlay.paint);
                    canvas.drawLine((float) ((int) (wStraight + (hintSize / 2))), hStraight, (float) ((int) (wStraight + (2 * hintSize))), hStraight, this.overlay.paint);
                    canvas.drawLine(wStraight, (float) ((int) (hStraight + (hintSize / 2))), wStraight, (float) ((int) (hStraight + hintSize)), this.overlay.paint);
                }
                this.overlay.paint.setAlpha(255);
                this.overlay.paint.setStyle(Paint.Style.STROKE);
                canvas.restore();
            }
        }
    }

    /**
     * Sets a focus area at the touch and starts an autofocus. The touch is mapped through the
     * inverse of previewMatrix into camera coordinates, and a 100-unit square is centered on it
     * and kept inside -1000 to 1000. Focus areas, and metering areas when supported, are set only
     * in auto, macro or either continuous mode; in other modes only metering areas are set. Once
     * the parameters have been read, triggerAutoFocus runs in every case.
     */
    public void focusAtTouch(MotionEvent event) {
        if (this.cameraManager != null) {
            boolean focusSet = false;
            this.tapFocusSet = false;
            float x1 = event.getX();
            float y1 = event.getY();
            float[] touchPoint = new float[]{x1, y1};
            this.updateFocusMatrix();
            this.previewMatrix.invert(this.inverseMatrix);
            this.inverseMatrix.mapPoints(touchPoint);
            x1 = touchPoint[0];
            y1 = touchPoint[1];
            Rect focusRect = new Rect();
            // Example: a touch that maps to (-980, 200) gives left -1030. That is moved to -1000
            // with right -900, keeping the width at 100, while top and bottom stay 150 and 250.
            focusRect.left = ((int) x1) - 50;
            focusRect.right = ((int) x1) + 50;
            focusRect.top = ((int) y1) - 50;
            focusRect.bottom = ((int) y1) + 50;
            if (focusRect.left < -1000) {
                focusRect.left = -1000;
                focusRect.right = -900;
            } else {
                if (focusRect.right > 1000) {
                    focusRect.right = 1000;
                    focusRect.left = 900;
                }
            }
            if (focusRect.top < -1000) {
                focusRect.top = -1000;
                focusRect.bottom = -900;
            } else {
                if (focusRect.bottom > 1000) {
                    focusRect.bottom = 1000;
                    focusRect.top = 900;
                }
            }
            ArrayList<Camera.Area> focusList = new ArrayList<Camera.Area>();
            // 1000 is the highest weight that Camera.Area accepts.
            Camera.Area focusArea = new Camera.Area(focusRect, 1000);
            focusList.add(focusArea);
            CameraController cameraManager = this.cameraManager;
            if (cameraManager == null) {
                throw null;
            } else {

                // The camera gets new Area objects built from the same rects and weights.
                ArrayList<Camera.Area> copy = new ArrayList<Camera.Area>();
                for (Camera.Area area : focusList) {
                    copy.add(new Camera.Area(area.rect, area.weight));
                }
                Camera.Parameters parameters = cameraManager.camera.getParameters();
                // These are Camera.Parameters focus mode values, unlike the focus_mode_ keys held
                // in focusModes.
                String focusMode = parameters.getFocusMode();
                // Check if focus areas are supported and the current focus mode is valid
                if (parameters.getMaxNumFocusAreas() != 0 && focusMode != null && (focusMode.equals("auto") || focusMode.equals("macro")
                        || focusMode.equals("continuous-picture") || focusMode.equals("continuous-video"))) {
                    // Set focus areas
                    parameters.setFocusAreas(copy);
                    // Set metering areas if supported
                    if (parameters.getMaxNumMeteringAreas() != 0) {
                        parameters.setMeteringAreas(copy);
                    }

                    // focusSet stays false when setParameters throws, and tapX and tapY then keep
                    // their earlier values.
                    try {
                        cameraManager.camera.setParameters(parameters);
                        focusSet = true;
                    } catch (Exception e) {
                    }
                } else if (parameters.getMaxNumMeteringAreas() != 0) {
                    // Only metering areas can be set
                    parameters.setMeteringAreas(copy);
                    try {
                        cameraManager.camera.setParameters(parameters);
                    } catch (Exception e) {
                    }
                }

                if (focusSet) {
                    // Store the tap position and update the state for focusing
                    this.tapFocusSet = true;
                    tapX = (int) event.getX();
                    tapY = (int) event.getY();
                }
                // Runs whether or not any areas were set.
                this.triggerAutoFocus();
            }
        }
    }

    /**
     * Returns the key of the selected focus mode. It returns null without a camera manager,
     * without focusModes, with nothing selected, or with an index beyond the list.
     */
    public String getCurrentFocusMode() {
        if (this.cameraManager == null) {
            return null;
        }
        List<String> list = this.focusModes;
        if (list != null && this.focusModeIndex != -1
                && list.size() > this.focusModeIndex) {
            return this.focusModes.get(this.focusModeIndex);
        }
        return null;
    }

    /**
     * Index times zoomStep, so index 3 with a step of 0.5 gives 1.5.
     */
    public float getZoomValue(int index) {
        return ((float) index) * this.zoomStep;
    }

    public LineAnimator getLineGuide() {
        return this.lineGuide;
    }

    public RoundViewController getRoundGuide() {
        return this.roundGuide;
    }

    /**
     * Zoom factor for the controller's current_zoom_value: the entry at that index divided by 100,
     * so 150 gives 1.5. An index past the list falls back to StringUtils.getAtSizePlus(zoomRatios,
     * -1). It returns 1.0 without ratios or without a controller.
     */
    public float getZoomRatio() {
        if (this.zoomRatios == null) {
            return 1.0f;
        }
        if (this.cameraManager != null) {
            int zoomIndex = this.cameraManager.current_zoom_value;
            Integer val;
            if (this.zoomRatios.size() > zoomIndex) {
                val = this.zoomRatios.get(zoomIndex);
            } else {
                val = (Integer) StringUtils.getAtSizePlus(this.zoomRatios, -1);
            }
            return ((float) val.intValue()) / 100.0f;
        }
        return 1.0f;
    }

    public boolean isPaused() {
        return this.paused;
    }

    /**
     * True only in state 1, which follows a successful autofocus or a tap focus on a camera
     * without autofocus.
     */
    public boolean isFocusInProgress() {
        return this.focusState == 1;
    }

    // true if both a picture size and a preview size match the given aspect ratio ("4x3", "1x1" or "fs")
    public boolean supportsAspectRatio(String str) {
        // The screen size is needed for fs, where a ratio within 0.05 of screenHeight /
        // screenWidth or of 16:9 counts as a match.
        int screenWidth = DisplayUtils.getScreenWidth();
        int screenHeight = DisplayUtils.getScreenHeight();
        if (this.pictureSizes != null) {
            List<Camera.Size> sizes = new ArrayList<Camera.Size>();
            for (Camera.Size pictureSize : this.pictureSizes) {
                // Example: a 4000 by 3000 size gives 1.333 and matches 4x3, and 1920 by 1080 gives
                // 1.778 and matches fs. Any other string matches nothing, so the method returns
                // false.
                double ratio = ((double) pictureSize.width) / ((double) pictureSize.height);
                int ratioType;
                switch (str) {
                    case "4x3":
                        ratioType = 0;
                        break;
                    case "1x1":
                        ratioType = 1;
                        break;
                    case "fs":
                        ratioType = 2;
                        break;
                    default:
                        ratioType = -1;
                        break;
                }
                if (ratioType == 0) {
                    if (Math.abs(ratio - 1.3333333333333333d) < 0.05d) {
                        sizes.add(pictureSize);
                    }
                } else if (ratioType == 1) {
                    if (Math.abs(ratio - 1.0d) < 0.05d) {
                        sizes.add(pictureSize);
                    }
                } else if (ratioType == 2
                        && (Math.abs(ratio - ((double) screenHeight) / screenWidth) < 0.05d
                        || Math.abs(ratio - 1.7777777777777777d) < 0.05d)) {
                    sizes.add(pictureSize);
                }
            }
            // Preview sizes are checked the same way only after at least one picture size has
            // matched. One matching preview size is enough.
            if (sizes.size() != 0) {
                screenWidth = DisplayUtils.getScreenWidth();
                screenHeight = DisplayUtils.getScreenHeight();
                if (this.previewSizes != null) {
                    List<Camera.Size> cs = new ArrayList<Camera.Size>();
                    for (Camera.Size previewSize : this.previewSizes) {
                        double ratio = ((double) previewSize.width) / ((double) previewSize.height);
                        int ratioType;
                        switch (str) {
                            case "4x3":
                                ratioType = 0;
                                break;
                            case "1x1":
                                ratioType = 1;
                                break;
                            case "fs":
                                ratioType = 2;
                                break;
                            default:
                                ratioType = -1;
                                break;
                        }
                        if (ratioType == 0) {
                            if (Math.abs(ratio - 1.3333333333333333d) < 0.05d) {
                                cs.add(previewSize);
                            }
                        } else if (ratioType == 1) {
                            if (Math.abs(ratio - 1.0d) < 0.05d) {
                                cs.add(previewSize);
                            }
                        } else if (ratioType == 2
                                && (Math.abs(ratio - ((double) screenHeight) / screenWidth) < 0.05d
                                || Math.abs(ratio - 1.7777777777777777d) < 0.05d)) {
                            cs.add(previewSize);
                        }
                    }
                    if (cs.size() != 0) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Clears paused, resumes the GL view and opens the camera for the renderer's facing. A camera
     * that is still previewing is stopped and released first, so it is never opened twice. The
     * texture matrix is updated with the display orientation; the last argument is true for the
     * back camera and false for the front. Any Exception or Error is dropped, which leaves the
     * preview off. Last, the overlay redraw task runs once.
     */
    public void resume() {
        this.paused = false;
        if (this.glView != null) {
            this.glView.onResume();
        }
        GLRender renderer = this.renderer;
        if (renderer != null) {
            try {
                // reopen the camera for the current facing and restart the preview
                if (this.cameraManager.previewing) {
                    this.cameraManager.stop();
                    this.cameraManager.releaseCamera();
                }
                this.cameraManager.openCamera(renderer.frontCamera);
                this.cameraManager.startPreview();
                if (!renderer.frontCamera) {
                    renderer.updateTextureMatrix(this.cameraManager.displayOrientation, renderer.frontCamera, true);
                } else {
                    renderer.updateTextureMatrix(this.cameraManager.displayOrientation, renderer.frontCamera, false);
                }
                // Tells local broadcast receivers that the preview is showing. It is not sent when
                // opening the camera throws.
                LocalBroadcastManager.getInstance(CoolCameraApplication.instance)
                        .sendBroadcast(new Intent("show_camera_preview"));
            } catch (Exception | Error e) {
            }
        }
        if (this.canvasView != null) {
            this.canvasView.redrawTask.run();
        }
    }

    /**
     * Shows or hides the line guide and tells the renderer. Showing it puts the circle at the GL
     * view center with a radius of 40% of the view width, so a 1080-wide view gives center x 540
     * and radius 432; it then fades in with animationState 1. Without a GL view, only the renderer
     * is told. Exceptions are dropped, including the one raised when lineGuide is null.
     */
    public void setLineGuideVisible(boolean guideVisible) {
        try {
            if (!guideVisible) {
                this.renderer.setLineGuide(false);
                LineAnimator guide = this.lineGuide;
                guide.lineView.clearAnimation();
                guide.lineView.setVisibility(View.GONE);
            } else {
                this.renderer.setLineGuide(true);
                if (this.glView != null) {
                    LineAnimator guide = this.lineGuide;
                    float lineGap = (float) (this.glView.getWidth() / 2);
                    float posY = (float) (this.glView.getHeight() / 2);
                    float pointRadius = ((float) this.glView.getWidth()) * 0.4f;
                    CirclePoint center = guide.centerPoint;
                    center.x = lineGap;
                    center.y = posY;
                    guide.lineGap = pointRadius;
                    guide.lineView.setCircle(lineGap, posY, pointRadius);
                    guide.lineView.invalidate();
                    LineAnimator animated = this.lineGuide;
                    View view = animated.lineView;
                    Animation animation = animated.lineAlphaIn;
                    animated.animationState = 1;
                    view.startAnimation(animation);
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Works like setLineGuideVisible, but the circle is placed using the screen size from
     * DisplayUtils instead of the GL view, and the radius goes into hitTestRadius.
     */
    public void setRoundGuideVisible(boolean guideVisible) {
        try {
            if (!guideVisible) {
                this.renderer.setRoundGuide(false);
                RoundViewController guide = this.roundGuide;
                guide.view.clearAnimation();
                guide.view.setVisibility(View.GONE);
            } else {
                this.renderer.setRoundGuide(true);
                if (this.glView != null) {
                    RoundViewController guide = this.roundGuide;
                    float pointWidth = (float) (DisplayUtils.getScreenWidth() / 2);
                    float pointHeight = (float) (DisplayUtils.getScreenHeight() / 2);
                    float pointRadius = ((float) DisplayUtils.getScreenWidth()) * 0.4f;
                    CirclePoint lastPoint = guide.center;
                    lastPoint.x = pointWidth;
                    lastPoint.y = pointHeight;
                    guide.hitTestRadius = pointRadius;
                    guide.view.setCircle(pointWidth, pointHeight, pointRadius);
                    guide.view.invalidate();
                    RoundViewController animated = this.roundGuide;
                    View view = animated.view;
                    Animation animation = animated.fadeInAnim;
                    animated.animState = 1;
                    view.startAnimation(animation);
                }
            }
        } catch (Exception exception) {

        }
    }

    /**
     * Puts focus back to idle. It removes the pending restore task, runs a pending
     * startFocus(false) once, and clears the overlay's focusing flag and time.
     */
    public void resetState() {
        cancelPendingFocusReset();
        this.focusStartTime = -1;
        this.focusState = 3;
        if (this.pendingReset) {
            this.pendingReset = false;
            this.overlay.startFocus(false);
        }
        FocusRingDrawer focusRingDrawer = this.overlay;
        focusRingDrawer.isFocusing = false;
        focusRingDrawer.focusStartTime = 0L;
    }

    /**
     * Removes the delayed focus-mode restore posted by onAutoFocusResult, if there is one.
     */
    public void cancelPendingFocusReset() {
        if (this.focusResetTask != null) {
            this.handler.removeCallbacks(this.focusResetTask);
            this.focusResetTask = null;
        }
    }

    /**
     * Passes the flag on to the mask view when it exists.
     */
    public void setCollageMode(int flag) {
        if (this.maskView != null) {
            this.maskView.setCollageFlag(flag);
        }
    }

    /**
     * Reads the open camera's capabilities and applies the saved settings, reading
     * cameraManager.camera's parameters directly. Scene, color and white balance go through
     * pickSetting, which gives the chosen value and the options offered. Parameters are written
     * only when the chosen value differs from the current one. ISO, the focus mode and face
     * detection are handled after that.
     */
    public void applyCameraParameters() {
        this.zoomSupported = false;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.activity);
        String sceneValue;
        String whiteBalanceValue;
        String colorValue;
        String isoValue;
        // Devices that support scene modes use all four preferences. Otherwise, night scene
        // supplies only the ISO, and the rest stay at auto or none.
        if (this.activity.supportsSceneModes()) {
            sceneValue = sp.getString("preference_scene", "auto");
            whiteBalanceValue = sp.getString("preference_white_balance", "auto");
            colorValue = sp.getString("preference_color", "none");
            isoValue = sp.getString("preference_iso", "auto");
        } else if (PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("preference_photo_night_scene", false)) {
            isoValue = PreferenceManager.getDefaultSharedPreferences(this.activity).getString("preference_photo_night_scene_iso_value", "auto");
            colorValue = "none";
            sceneValue = "auto";
            whiteBalanceValue = "auto";
        } else {
            colorValue = "none";
            sceneValue = "auto";
            whiteBalanceValue = "auto";
            isoValue = "auto";
        }
        CameraController sceneVal = cameraManager;
        Camera.Parameters param = sceneVal.camera.getParameters();
        CameraController.OptionSetting sceneSetting = sceneVal.pickSetting(param.getSupportedSceneModes(), sceneValue, "auto");
        if (sceneSetting != null) {
            String sceneMode = param.getSceneMode();
            // A null current scene mode leaves the scene untouched, but the options list is still
            // stored.
            if (sceneMode != null && !sceneMode.equals(sceneSetting.selected)) {
                param.setSceneMode(sceneSetting.selected);
                sceneVal.camera.setParameters(param);
            }
        }
        if (sceneSetting != null) {
            this.sceneModes = sceneSetting.options;
        }
        CameraController extVal = this.cameraManager;
        CameraController.CameraCapabilities sceneCapabilities = extVal.getCapabilities();
        // Without capabilities, the list fields keep their old values.
        if (sceneCapabilities != null) {
            this.zoomSupported = sceneCapabilities.zoomSupported;
            if (this.zoomSupported) {
                this.zoomRatios = sceneCapabilities.zoomRatios;
            }
            this.supportedModes = sceneCapabilities.flashModes;
            this.focusModes = sceneCapabilities.focusModes;
            this.previewSizes = sceneCapabilities.previewSizes;
            this.pictureSizes = sceneCapabilities.pictureSizes;

            this.autoFocusSupported = sceneCapabilities.exposureAdjustable;
            this.faceDetectSupported = sceneCapabilities.faceDetectionSupported;
            this.previewWidth = sceneCapabilities.minExposure;
            this.previewHeight = sceneCapabilities.maxExposure;
            this.zoomStep = sceneCapabilities.exposureStep;
            this.exposureLockSupported = sceneCapabilities.autoExposureLockSupported;
        }
        CameraController sceneCtrl = this.cameraManager;
        Camera.Parameters camParams = sceneCtrl.camera.getParameters();
        CameraController.OptionSetting colorSetting = sceneCtrl.pickSetting(camParams.getSupportedColorEffects(), colorValue, "none");
        if (colorSetting != null) {
            String colorEffect = camParams.getColorEffect();
            // Unlike the scene mode, a null current effect is also overwritten.
            if (colorEffect == null || !colorEffect.equals(colorSetting.selected)) {
                camParams.setColorEffect(colorSetting.selected);
                sceneCtrl.camera.setParameters(camParams);
            }
        }
        if (colorSetting != null) {
            this.colorEffects = colorSetting.options;
        }

        CameraController ppVal = cameraManager;
        Camera.Parameters camera2 = ppVal.camera.getParameters();
        List<String> unusedWb = camera2.getSupportedWhiteBalance();
        if (unusedWb != null) {
            // Every "manual" entry is removed before picking, so it is never chosen or offered.
            while (unusedWb.contains("manual")) {
                unusedWb.remove("manual");
            }
        }
        CameraController.OptionSetting wb_setting = ppVal.pickSetting(unusedWb, whiteBalanceValue, "auto");
        if (wb_setting != null) {
            String cur_wb = camera2.getWhiteBalance();
            if (!cur_wb.equals(wb_setting.selected)) {
                camera2.setWhiteBalance(wb_setting.selected);
                ppVal.camera.setParameters(camera2);
            }
        }
        if (wb_setting != null) {
            this.whiteBalanceModes = wb_setting.options;
        }
        CameraController.OptionSetting iso_setting = null;
        CameraController camPP = this.cameraManager;
        if (camPP == null) {
            throw null;
        }
        try {
            if (camPP.camera != null) {
                Camera.Parameters camera_params = camPP.camera.getParameters();
                // The values list is looked up under four keys in order, and the first non-null
                // one is used.
                String available_iso_s = camera_params.get("iso-values");
                if (available_iso_s == null) {
                    available_iso_s = camera_params.get("iso-mode-values");
                    if (available_iso_s == null) {
                        available_iso_s = camera_params.get("iso-speed-values");
                        if (available_iso_s == null) {
                            available_iso_s = camera_params.get("nv-picture-iso-values");
                        }
                    }
                }
                List<String> available_iso = null;
                if (available_iso_s != null && available_iso_s.length() > 0) {
                    // The string is split on commas and duplicates are dropped in first-seen
                    // order, so "auto,100,100,200" gives auto, 100, 200.
                    String[] isoEntries = available_iso_s.split(",");
                    if (isoEntries.length > 0) {
                        List<String> found_values = new ArrayList<>();
                        HashSet<String> set = new HashSet<>();
                        for (String current_entry2 : isoEntries) {
                            if (!set.contains(current_entry2)) {
                                found_values.add(current_entry2);
                                set.add(current_entry2);
                            }
                        }
                        available_iso = found_values;
                    }
                }
                // Chooses the key the ISO is written under: iso, then iso-speed, then
                // nv-picture-iso, whichever the parameters hold. If none is present, models whose
                // name contains Z00 still use iso, and other models get null, which skips ISO
                // entirely.
                camPP.stringValue = "iso";
                if (camera_params.get("iso") == null) {
                    camPP.stringValue = "iso-speed";
                    if (camera_params.get("iso-speed") == null) {
                        camPP.stringValue = "nv-picture-iso";
                        if (camera_params.get("nv-picture-iso") == null) {
                            if (Build.MODEL.contains("Z00")) {
                                camPP.stringValue = "iso";
                            } else {
                                camPP.stringValue = null;
                            }
                        }
                    }
                }
                if (camPP.stringValue != null) {
                    // A writable key without a values list gets a fixed list running from auto to
                    // 1600.
                    if (available_iso == null) {
                        available_iso = new ArrayList<>();
                        available_iso.add("auto");
                        available_iso.add("50");
                        available_iso.add("100");
                        available_iso.add("200");
                        available_iso.add("400");
                        available_iso.add("800");
                        available_iso.add("1600");
                    }
                    iso_setting = camPP.pickSetting(available_iso, isoValue, "auto");
                    if (iso_setting != null) {
                        camera_params.set(camPP.stringValue, iso_setting.selected);
                        camPP.camera.setParameters(camera_params);
                    }
                }
            }
        } catch (Exception ignored) {
            // Any failure here leaves isoModes as it was.
            iso_setting = null;
        }
        if (iso_setting != null) {
            this.isoModes = iso_setting.options;
            iso_setting.selected.equals("auto");
        }
        // -1 makes the selection below run even for the same index as before. The overlay's focus
        // flags are cleared as well.
        this.focusModeIndex = -1;
        this.overlay.isFocusing = false;
        this.overlay.focusStartTime = 0L;
        if (this.focusModes != null && this.focusModes.size() > 1) {
            // On the back camera of a device that supports scene modes, the saved preference is
            // used, falling back to the first mode. Otherwise continuous video is used when
            // EffectState.mode is 0 and continuous picture in every other mode, and nothing
            // changes when that mode is missing.
            if (this.activity.supportsSceneModes() && !this.renderer.frontCamera) {
                if (!selectFocusMode(PreferenceManager.getDefaultSharedPreferences(this.activity).getString("preference_focus_mode", "focus_mode_auto"), true, true, false)) {
                    selectFocusModeIndex(0, true, false);
                }
            } else {
                String str12 = EffectState.mode == 0 ? "focus_mode_continuous_video" : "focus_mode_continuous_picture";
                selectFocusMode(str12, true, true, false);
            }
        } else {
            // A single focus mode is treated as none.
            this.focusModes = null;
        }
        // Faces found by the previous camera are dropped.
        faces = null;
        if (this.faceDetectSupported) {
            this.faceDetectEnabled = sp.getBoolean("preference_face_detection", false);
        } else {
            this.faceDetectEnabled = false;
        }
        if (this.faceDetectEnabled) {
            CameraController faceCtrl = this.cameraManager;
            // The face listener pairs the controller with an empty NoOpFaceListener.
            NoOpFaceListener faceListener = new NoOpFaceListener();
            faceCtrl.camera.setFaceDetectionListener(new FaceDetectionListener(faceCtrl, faceListener));
        }
    }

    public interface PictureCallback {

    }

    public interface OverlayHolder {
    }

    public interface StateListener {

    }

    public interface ActionListener {

    }

    /**
     * Receives the preview width and height. The listener field holds one.
     */
    public interface SizeListener {
        void onSizeChanged(int width, int height);
    }

    /** The camera controller's preview size listener (PreviewSizeHostRef). */
    public interface PreviewCallback {
    }

    /** The camera controller's frame listener (PreviewHostRef). */
    public interface SurfaceCallback {
    }

    /** The continuous focus's move listener: the controller shows the focus ring of outer. */
    public static class AutoFocusAdapter implements CameraController.AutoFocusListener {
        public final CameraPreviewHost outer;

        public AutoFocusAdapter(CameraPreviewHost outer) {
            this.outer = outer;
        }
    }

    /**
     * An empty ShutterListener that is handed to FaceDetectionListener along with the controller.
     */
    public static class NoOpFaceListener implements CameraController.ShutterListener {}

    /**
     * Runs a pending startFocus(false) once. It then installs an AutoFocusAdapter as the focus
     * move listener only in continuous picture mode with a nonzero EffectState.mode, and removes
     * the listener in all other cases. A selected index requires focusModes to be set.
     */
    public void updateFocusCallback() {
        if (this.pendingReset) {
            this.pendingReset = false;
            this.overlay.startFocus(false);
        }

        String focusModeValue = this.focusModeIndex != -1 ? this.focusModes.get(this.focusModeIndex) : null;
        if (this.cameraManager != null && focusModeValue != null && focusModeValue.equals("focus_mode_continuous_picture")
                && EffectState.mode != 0) {
            this.cameraManager.setFocusMoveListener(new AutoFocusAdapter(this));
        } else if (this.cameraManager != null) {
            this.cameraManager.setFocusMoveListener(null);
        }
    }

    /**
     * Starts recording, either through the muxer and its encoders or through VideoRecorder. It
     * refuses and shows a toast when availableStorageMb (MB free) is below 10.
     */
    public void startRecording() {
        // Nothing happens unless PhotoNames.isPackageMismatch returns false for the package name.
        if (!PhotoNames.isPackageMismatch(BitmapUtils.getPackageName())) {
            if (CoolCameraMainActivity.availableStorageMb >= 10) {
                // recordStartTime is stamped before setup, so the time shown includes the setup.
                this.recordStartTime = System.currentTimeMillis();
                GLRender renderer = this.renderer;
                if (renderer != null) {
                    try {
                        if (this.activity != null) {
                            // The file goes into the activity's save directory. Without an
                            // activity it goes under DCIM: into Camera when
                            // ImageUtils.useCameraFolder is true, and into the app's own folder
                            // otherwise.
                            renderer.videoPath = this.activity.photoSaver.getSaveDirectory().getAbsolutePath()
                                    + File.separator + PhotoNames.newVideoFileName();
                        } else if (ImageUtils.useCameraFolder()) {
                            renderer.videoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                    + File.separator + "Camera" + File.separator + PhotoNames.newVideoFileName();
                        } else {
                            renderer.videoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                    + File.separator + "os14 camera" + File.separator + PhotoNames.newVideoFileName();
                        }
                        if (this.activity != null) {
                            if (CoolCameraMainActivity.useMuxerRecorder) {
                                this.activity.prepareMuxerRecording();
                                int orientation = this.activity.filterRenderer.screenState;
                                // From API 29 the muxer writes to renderer.mediaStorePath; below
                                // that it writes to the file path.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    renderer.muxerWrapper = new MediaMuxerWrapper(renderer.mediaStorePath);
                                } else {
                                    renderer.muxerWrapper = new MediaMuxerWrapper(renderer.videoPath);
                                }
                                MediaMuxerWrapper muxerWrapper = renderer.muxerWrapper;
                                // The orientation is stored on the wrapper and passed to the muxer
                                // before any encoder exists.
                                muxerWrapper.orientationHint = orientation;
                                muxerWrapper.muxer.setOrientationHint(orientation);
                                // the encoders register themselves with the muxer wrapper
                                new VideoEncoder(renderer.muxerWrapper, renderer.encoderListener, renderer.frontCamera);
                                new AudioEncoder(renderer.muxerWrapper, renderer.encoderListener);
                                MediaMuxerWrapper prepared = renderer.muxerWrapper;
                                MediaEncoder videoEncoder = prepared.videoEncoder;
                                // Both encoders are prepared before either one starts, and video
                                // starts before audio. An encoder that did not register is
                                // skipped.
                                if (videoEncoder != null) {
                                    videoEncoder.prepare();
                                }
                                MediaEncoder audioEncoder = prepared.audioEncoder;
                                if (audioEncoder != null) {
                                    audioEncoder.prepare();
                                }
                                MediaMuxerWrapper started = renderer.muxerWrapper;
                                MediaEncoder startedVideo = started.videoEncoder;
                                if (startedVideo != null) {
                                    startedVideo.startRecording();
                                }
                                MediaEncoder startedAudio = started.audioEncoder;
                                if (startedAudio != null) {
                                    startedAudio.startRecording();
                                }
                                // Pausing is enabled only when EffectState.mode is 0.
                                if (EffectState.mode == 0) {
                                    LocalBroadcastManager.getInstance(CoolCameraApplication.instance)
                                            .sendBroadcast(new Intent("enable_pause_record_video"));
                                }
                            } else {
                                this.activity.prepareRecording();
                                int orientation = this.activity.filterRenderer.screenState;
                                if (Build.VERSION.SDK_INT >= 29) {
                                    // VideoRecorder is configured through static state: path,
                                    // facing and orientation first, then prepare, then the
                                    // recording flag and start.
                                    VideoRecorder.outputPath = renderer.mediaStorePath;
                                } else {
                                    VideoRecorder.outputPath = renderer.videoPath;
                                }
                                VideoRecorder.setFrontFacing(renderer.frontCamera);
                                VideoRecorder.setOrientation(orientation);
                                VideoRecorder.prepare();
                                VideoRecorder.recording = true;
                                VideoRecorder.recorder.start();
                                if (EffectState.mode == 0) {
                                    LocalBroadcastManager.getInstance(CoolCameraApplication.instance)
                                            .sendBroadcast(new Intent("enable_pause_record_video"));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Nothing records: the error toast shows, a tap's recording is ended as a
                        // second tap ends it, and a long press's next progress tick ends it as its
                        // time limit does.
                        ToastUtils.makeText(this.activity, this.activity.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                        this.activity.stopRecording();
                        this.activity.lastShotTime = 0;
                        return;
                    }
                }
                // Not sent when setting up the recorder failed, which returns above.
                StringUtils.sendLocalBroadcast("stop_sleep_timer", LocalBroadcastManager.getInstance(CoolCameraApplication.instance));
                boolean z = CoolCameraApplication.isLongPressRecording;
                return;
            }
            // Reached only with less than 10 MB free. A failure while showing the toast is
            // dropped.
            try {
                if (this.activity != null) {
                    ToastUtils.makeText(this.activity, "not enough storage space", Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtils.makeText(CoolCameraApplication.instance, "not enough storage space", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs only when TextureUtils.matchesSignature returns false for the package name. It clears
     * the stop request and the elapsed time, broadcasts end_record_video before the renderer
     * stops, and then restarts the sleep timer.
     */
    public void stopRecording() {
        if (!TextureUtils.matchesSignature(BitmapUtils.getPackageName())) {
            CoolCameraMainActivity.videoStopRequested = false;
            this.recordElapsed = 0;
            StringUtils.sendLocalBroadcast("end_record_video", LocalBroadcastManager.getInstance(CoolCameraApplication.instance));
            if (this.renderer != null) {
                this.renderer.stopRecording();
            }
            StringUtils.sendLocalBroadcast("start_sleep_timer", LocalBroadcastManager.getInstance(CoolCameraApplication.instance));
        }
    }

    /** Sets the flash mode when the camera supports it; false when it does not. */
    public boolean setFlashMode(String flashMode) {
        if (!supportsMode(flashMode)) {
            return false;
        }
        cameraManager.setFlashMode(flashMode);
        return true;
    }

    /** Automatic exposure again: a lock that the exposure controls left on is released. */
    public void resumeExposure() {
        if (exposureLocked) {
            toggleExposureLock();
        }
    }

    /** The screen is closing: no more overlay redraws or focus resets are run. */
    public void release() {
        // paused makes drawOverlay return at once. Removing every handler callback also drops any
        // pending focus restore.
        paused = true;
        handler.removeCallbacksAndMessages(null);
        canvasView.removeCallbacks(canvasView.redrawTask);
    }

    public boolean supportsMode(String flashMode) {
        // Returns false until applyCameraParameters has filled supportedModes.
        return this.supportedModes != null && this.supportedModes.indexOf(flashMode) != -1;
    }

    /**
     * Flips the auto-exposure lock when it is supported. Any running autofocus is cancelled and
     * focus goes idle, then the new lock value is written. Any exception is dropped.
     */
    public void toggleExposureLock() {
        if (this.cameraManager == null) {
            return;
        }
        try {
            if (this.exposureLockSupported) {
                this.exposureLocked = !this.exposureLocked;
                this.cameraManager.cancelAutoFocus();
                onAutoFocusResult(false, true);
                CameraController cameraManager = this.cameraManager;
                boolean lock = this.exposureLocked;
                if (cameraManager.camera != null) {
                    Camera.Parameters params = cameraManager.camera.getParameters();
                    params.setAutoExposureLock(lock);
                    cameraManager.camera.setParameters(params);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts one autofocus run and puts focus into state 0; the result comes back through
     * onAutoFocusResult. On a camera without autofocus, a tap that set focus areas is shown as
     * focused right away. Every Exception and Error is dropped.
     */
    public final void triggerAutoFocus() {
        boolean continuousFocus = true;
        try {
            if (this.cameraManager != null) {
                cancelPendingFocusReset();
                // A camera in continuous focus is switched to the auto mode for this run.
                // focusPending records the switch so the delayed task from onAutoFocusResult can
                // restore the selected mode. If auto is not among the modes, the camera stays in
                // continuous focus.
                if (this.cameraManager.isContinuousFocus()) {
                    List<String> list = this.focusModes;
                    if (!(list != null && list.indexOf("focus_mode_auto") != -1)) {
                        continuousFocus = false;
                    }
                    if (continuousFocus) {
                        this.cameraManager.setFocusMode("focus_mode_auto");
                        this.focusPending = true;
                    }
                }
                if (this.cameraManager.hasAutoFocus()) {
                    // focusStartTime -1 keeps drawOverlay from ending state 0 before the callback
                    // arrives. The earlier run is cancelled before the new one starts.
                    this.focusState = 0;
                    this.focusStartTime = -1;
                    this.autoFocusStartTime = System.currentTimeMillis();
                    this.cameraManager.cancelAutoFocus();
                    this.cameraManager.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            CameraPreviewHost.this.onAutoFocusResult(success, false);
                        }
                    });
                } else if (this.tapFocusSet) {
                    this.focusState = 1;
                    this.focusStartTime = System.currentTimeMillis();
                }
            }
        } catch (Exception ignored) {
        } catch (Error ignored)  { }
    }
}
