/*
 * Draws the camera's focus indicator on a canvas: a square frame 40 dp from its center to each
 * side, with short ticks inward at each side's midpoint and, in most cases, a center crosshair.
 * drawTapFocus animates a centered frame for 550 ms after startFocus, while drawFocusRing follows
 * the preview controller's focus state, placing the frame at the tap point or canvas center and
 * coloring it by success or failure. In focus-shoot mode it also draws a shutter icon in the frame
 * and publishes the frame's bounds in the activity's static focusLeft/Top/Right/Bottom fields,
 * which resetFocusRunnable later zeroes. Both draw methods share one Paint and leave it in FILL
 * style.
 */
package app.camera.listeners;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Pair;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;

import app.state.EffectState;
import app.ui.common.util.DensityUtil;

public class FocusRingDrawer {
    public static boolean focusEnabled;
    public final RectF focusRect = new RectF();
    /**
     * Replaced in the constructor by the full size of the face-detection rect bitmap.
     */
    public Rect focusBounds = new Rect();
    public long focusTimeout = 10000L;
    /**
     * Start of the drawTapFocus animation, set by startFocus.
     */
    public long focusStartTime;
    public long lastFocusTime = 0L;
    public CoolCameraMainActivity activity;
    public Paint paint;
    public Paint focusPaint;
    public Bitmap smileBitmap;
    public Bitmap focusRectBitmap;
    public SharedPreferences preferences;
    public Bitmap focusPicBitmap;
    /**
     * True from startFocus until drawTapFocus finds more than 550 ms have passed.
     */
    public boolean isFocusing;
    /**
     * Created on the constructing thread, so resetFocusRunnable runs on that thread's Looper.
     */
    public Handler handler = new Handler();
    /**
     * Zeroes the published frame bounds and restarts previewController.focusStartTime from now, so
     * drawFocusRing's elapsed time starts over.
     */
    public Runnable resetFocusRunnable = new Runnable() {
        @Override
        public void run() {
            CoolCameraMainActivity.focusLeft = 0f;
            CoolCameraMainActivity.focusTop = 0f;
            CoolCameraMainActivity.focusRight = 0f;
            CoolCameraMainActivity.focusBottom = 0f;
            try {
                activity.previewController.focusStartTime = System.currentTimeMillis();
            } catch (Exception ignored) {}
        }
    };

    /**
     * Set when focus is in progress and never cleared in this class, so the focus-shoot frame and
     * icon keep being drawn after focus finishes.
     */
    public boolean focusLocked;

    /**
     * Decodes the three bitmaps once from the activity's resources; the face rect bitmap's size
     * sets focusBounds.
     */
    public FocusRingDrawer(CoolCameraMainActivity activity) {
        this.activity = activity;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        smileBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_smile);
        focusRectBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.face_detection_rect);
        focusBounds = new Rect(0, 0, focusRectBitmap.getWidth(), focusRectBitmap.getHeight());

        preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        focusPicBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_focus_take_pic);
    }

    public final void drawTapFocus(Canvas canvas) {
        // Nothing is drawn while capturing, recording or when there is no camera manager.
        if (activity.isCapturing || activity.isRecording || activity.previewController.cameraManager == null) {
            return;
        }
        if (!isFocusing) {
            return;
        }
        // E.g. 300 ms after startFocus the frame is white, at 450 ms it takes the success color,
        // and at 600 ms the animation ends and isFocusing is cleared.
        long elapsed = System.currentTimeMillis() - focusStartTime;
        if (elapsed > 550) {
            isFocusing = false;
            return;
        }

        float centerX = canvas.getWidth() / 2.0f;
        float centerY = canvas.getHeight() / 2.0f;
        float radius = DensityUtil.dpToPx(40.0f);

        if (elapsed > 400) {
            paint.setColor(activity.getResources().getColor(R.color.color_focus_success));
        } else {
            paint.setColor(Color.WHITE);
        }
        paint.setStrokeWidth(2f);
        paint.setStyle(Paint.Style.STROKE);
        canvas.save();
        float left = centerX - radius;
        float top = centerY - radius;
        float right = centerX + radius;
        float bottom = centerY + radius;

        // The clip is 10 px larger than the frame on every side so the 2 px stroke on the edges is
        // not cut off.
        canvas.clipRect(left - 10f, top - 10f, right + 10f, bottom + 10f);

        // Each four numbers are one segment: the four sides, a 5 dp inward tick at each side's
        // midpoint, and two 30 dp crosshair strokes through the center.
        canvas.drawLines(new float[]{
            left, top, right, top,
            centerX, top, centerX, top + DensityUtil.dpToPx(5f),


            left, top, left, bottom,
            left, centerY, left + DensityUtil.dpToPx(5f), centerY,


            right, top, right, bottom,
            right, centerY, right - DensityUtil.dpToPx(5f), centerY,

            left, bottom, right, bottom,
            centerX, bottom, centerX, bottom - DensityUtil.dpToPx(5f),


            centerX - DensityUtil.dpToPx(15f), centerY, DensityUtil.dpToPx(15f) + centerX, centerY,
            centerX, centerY - DensityUtil.dpToPx(15f), centerX, DensityUtil.dpToPx(15f) + centerY
        }, paint);


        canvas.restore();

        // Put back to FILL so other drawing with this shared paint is not left in stroke mode.
        paint.setStyle(Paint.Style.FILL);
    }

    public final void drawFocusRing(Canvas canvas) {
        // A focusStartTime of -1 leaves focusingTime at -1, which the check further down treats as
        // nothing to draw.
        long focusingTime = activity.previewController.focusStartTime;
        boolean focusEnabled1 = focusingTime != -1;
        if (focusEnabled1) {
            focusingTime = System.currentTimeMillis() - activity.previewController.focusStartTime;
        }
        // A paused preview draws nothing, after the elapsed time has already been worked out.
        if (activity.previewController.paused) return;
        boolean drawCircle = activity.previewController.focusState == 0;

        // Only focusState 0, focus in progress or focusState 2 keep the ring; any other case
        // clears the published bounds and restarts the timer.
        if (!drawCircle && !activity.previewController.isFocusInProgress() && activity.previewController.focusState != 2) {
            CoolCameraMainActivity.focusLeft = 0f;
            CoolCameraMainActivity.focusTop = 0f;
            CoolCameraMainActivity.focusRight = 0f;
            CoolCameraMainActivity.focusBottom = 0f;
            try {
                activity.previewController.focusStartTime = System.currentTimeMillis();
            } catch (Exception ignored) {}
            return;
        }
        // Zero or negative elapsed time, including the -1 case, draws nothing.
        if (focusingTime <= 0) {
            return;
        }

        float radius = DensityUtil.dpToPx(40.0f);

        // In-progress focus uses the success color and locks, state 2 uses the failure color, and
        // anything else is white.
        if (activity.previewController.isFocusInProgress()) {
            this.focusLocked = true;
            paint.setColor(activity.getResources().getColor(R.color.color_focus_success));
        } else if (activity.previewController.focusState == 2) {
            paint.setColor(activity.getResources().getColor(R.color.color_focus_failed));
        } else {
            paint.setColor(Color.WHITE);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);

        int x;
        int y;
        // A tap sets the center to the tap point; otherwise the frame sits in the middle of the
        // canvas.
        if (activity.previewController.tapFocusSet) {
            Pair<Integer, Integer> pair = new Pair<>(activity.previewController.tapX, activity.previewController.tapY);
            x = pair.first;
            y = pair.second;
        } else {
            x = canvas.getWidth() / 2;
            y = canvas.getHeight() / 2;
        }

        canvas.save();
        float left = x - radius;
        // The frame padded by 10 px is used both as the clip and, in focus-shoot mode, as the
        // published bounds.
        float left2 = left - 10f;
        float top = y - radius;
        float top2 = top - 10f;
        float right = x + radius;
        float right2 = right + 10f;
        float bottom = y + radius;
        float bottom2 = 10f + bottom;
        canvas.clipRect(left2, top2, right2, bottom2);
        float[] lines;
        // In focus-shoot mode the frame has no crosshair; the shutter icon is drawn inside it below
        if (activity.previewController.isFocusInProgress() && EffectState.mode != 0 && PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance).getBoolean("preference_photo_focus_shoot", false)) {
            lines = new float[]{
                left, top, right, top,
                x, top, x, top + DensityUtil.dpToPx(5f),
                left, top, left, bottom,
                left, y, left + DensityUtil.dpToPx(5f), y,
                right, top, right, bottom,
                right, y, right - DensityUtil.dpToPx(5f), y,
                left, bottom, right, bottom,
                x, bottom, x, bottom - DensityUtil.dpToPx(5f)
            };
            canvas.drawLines(lines, paint);
        } else if (focusLocked && EffectState.mode != 0 && PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance).getBoolean("preference_photo_focus_shoot", false)) {
            lines = new float[]{
                left, top, right, top,
                x, top, x, top + DensityUtil.dpToPx(5f),
                left, top, left, bottom,
                left, y, left + DensityUtil.dpToPx(5f), y,
                right, top, right, bottom,
                right, y, right - DensityUtil.dpToPx(5f), y,
                left, bottom, right, bottom,
                x, bottom, x, bottom - DensityUtil.dpToPx(5f)
            };
            canvas.drawLines(lines, paint);
        } else {
            // Outside focus-shoot mode the frame also gets the 30 dp center crosshair.
            int x2 = x;
            lines = new float[]{
                left, top, right, top,
                x2, top, x2, top + DensityUtil.dpToPx(5f),
                left, top, left, bottom,
                left, y, left + DensityUtil.dpToPx(5f), y,
                right, top, right, bottom,
                right, y, right - DensityUtil.dpToPx(5f), y,
                left, bottom, right, bottom,
                x2, bottom, x2, bottom - DensityUtil.dpToPx(5f),
                x - DensityUtil.dpToPx(15f), y, DensityUtil.dpToPx(15f) + x, y,
                x, y - DensityUtil.dpToPx(15f), x, DensityUtil.dpToPx(15f) + y
            };
            canvas.drawLines(lines, paint);
        }
        canvas.restore();

        int padding;
        // The shutter icon is inset 20 dp per side, so inside the 80 dp frame it fills a 40 dp
        // square.
        if (activity.previewController.isFocusInProgress() && EffectState.mode != 0 && PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance).getBoolean("preference_photo_focus_shoot", false)) {
            padding = DensityUtil.dpToPx(20f);
            canvas.drawBitmap(focusPicBitmap, null, new RectF(left + (float) padding, top + (float) padding, right - (float) padding, bottom - (float) padding), paint);
            CoolCameraMainActivity.focusLeft = left2;
            CoolCameraMainActivity.focusTop = top2;
            CoolCameraMainActivity.focusRight = right2;
            CoolCameraMainActivity.focusBottom = bottom2;
        } else if (this.focusLocked && EffectState.mode != 0 && PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance).getBoolean("preference_photo_focus_shoot", false)) {
            padding = DensityUtil.dpToPx(20f);
            canvas.drawBitmap(focusPicBitmap, null, new RectF(left + (float) padding, top + (float) padding, right - (float) padding, bottom - (float) padding), paint);
            CoolCameraMainActivity.focusLeft = left2;
            CoolCameraMainActivity.focusTop = top2;
            CoolCameraMainActivity.focusRight = right2;
            CoolCameraMainActivity.focusBottom = bottom2;
        }
        paint.setStyle(Paint.Style.FILL);

        // While focus is in progress a reset is scheduled after 1100 ms, or 3100 ms in focus-shoot
        // mode with a non-zero EffectState.mode; each frame drawn during focus posts another
        // callback.
        if (activity.previewController.isFocusInProgress()) {
            long delay = 1100;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance);
            if (prefs.getBoolean("preference_photo_focus_shoot", false) && EffectState.mode != 0) {
                delay = 3100;
            }
            handler.postDelayed(resetFocusRunnable, delay);

        } else {
            // When focus is not in progress the timer is restarted from now instead.
            try {
                activity.previewController.focusStartTime = System.currentTimeMillis();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Ignored while an animation is already running, so repeated calls do not restart the 550 ms
     * window.
     */
    public void startFocus(boolean start) {
        if (start && !isFocusing) {
            isFocusing = true;
            focusStartTime = System.currentTimeMillis();
        }
    }
}
