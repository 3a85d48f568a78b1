/*
 * Handles touches on the camera preview. Every event first goes to the host's scale detector. When
 * the tilt-shift circle or line mode is on and nothing is recording, a guide handler moves or
 * resizes that guide, and the guide's position and size are then copied into the GL renderer.
 * Otherwise, single-pointer gestures are read from the down point and time kept in the host. A
 * horizontal swipe steps the effect mode through the indicator view, a long vertical swipe toggles
 * the switch-camera button, and a small tap closes settings, captures or focuses. Every path of
 * onTouch returns true, so the view never passes a touch on.
 */
package app.camera.gesture;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;

import app.camera.capture.LineAnimator;
import app.camera.capture.RoundViewController;
import app.camera.CameraController;
import app.camera.filter.blur.CropTextureParams;
import app.camera.filter.blur.OffsetTextureParams;
import app.camera.listeners.ActivityBoundListener;
import app.camera.listeners.BitmapUtils;
import app.camera.listeners.MainActivityObserver;
import app.state.EffectState;
import app.resources2.geometry.CirclePoint;

/**
 * Keeps no gesture state of its own: the start point, the down time and the guide geometry all
 * live in the host, in the guides, and in the static fields of CameraPreviewHost and EffectState.
 */
public class PreviewTouchListener implements View.OnTouchListener {

    /**
     * Host whose scale detector, guides, renderer, callbacks and gesture start values this
     * listener reads and writes on every event.
     */
    public final CameraPreviewHost controller;

    public PreviewTouchListener(CameraPreviewHost controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final CameraPreviewHost host = this.controller;
        boolean handledByGuide = false;

        // The scale detector sees every event, including ones a guide consumes afterwards, so
        // pinch tracking is not broken; the null check lets touches through before a detector
        // exists.
        if (host.scaleDetector != null) {
            host.scaleDetector.onTouchEvent(event);
        }

        if (host.activity != null) {
            // The circle mode wins if both flags are set. While recording, neither guide gets
            // events, so the touch falls through to the swipe and tap handling below.
            if (host.activity.tiltShiftCircle) {
                if (!host.activity.isRecording) {
                    handledByGuide = handleRoundGuide(host.roundGuide, event);
                }
            } else if (host.activity.tiltShiftLine) {
                if (!host.activity.isRecording) {
                    handledByGuide = handleLineGuide(host.lineGuide, event);
                }
            }
        }
        // Only a guide handler that returns true leads to a renderer update, and such a touch then
        // skips all swipe and tap handling.
        if (handledByGuide) {
            // pass the guide's position and size to the renderer in normalized coordinates
            CoolCameraMainActivity activity = host.activity;
            if (activity != null) {
                if (activity.tiltShiftCircle) {
                    RoundViewController guide = host.roundGuide;
                    float centerX = guide.center.x;
                    float centerY = guide.center.y;
                    float radius = guide.hitTestRadius;
                    GLRender render = host.renderer;
                    float width = render.surfaceWidth;
                    // The radius is normalized by the width, not the height: on a 1080x1920
                    // surface a radius of 270 px gives 0.25, and a center at (540, 960) gives
                    // (0.5, 0.5).
                    float normalizedRadius = radius / width;
                    float normalizedX = centerX / width;
                    float normalizedY = centerY / render.surfaceHeight;
                    render.focusX = normalizedX;
                    // Y is flipped because view Y grows downward while GL texture coordinates
                    // start at the bottom: y = 480 on a 1920 px surface gives 0.25 and then 0.75.
                    float flippedY = render.focusY = 1.0f - normalizedY;
                    render.roundRadius = normalizedRadius;
                    // The same values are written into the filter's existing center array and
                    // radius field, next to the renderer's own focus fields, so both always agree.
                    CropTextureParams params = render.roundFilter;
                    float[] center = params.center;
                    center[0] = normalizedX;
                    center[1] = flippedY;
                    params.radius = normalizedRadius;
                } else if (activity.tiltShiftLine) {
                    LineAnimator guide = host.lineGuide;
                    float centerX = guide.centerPoint.x;
                    float centerY = guide.centerPoint.y;
                    float bandHeight = guide.lineGap;
                    GLRender render = host.renderer;
                    float height = render.surfaceHeight;
                    // The band height is normalized by the surface height, unlike the circle
                    // radius: a gap of 480 px on a 1920 px tall surface gives 0.25.
                    float normalizedHeight = bandHeight / height;
                    float normalizedX = centerX / render.surfaceWidth;
                    render.focusX = normalizedX;
                    float flippedY = render.focusY = 1.0f - centerY / height;
                    render.lineHeight = normalizedHeight;
                    OffsetTextureParams params = render.lineFilter;
                    float[] center = params.center;
                    center[0] = normalizedX;
                    center[1] = flippedY;
                    params.height = normalizedHeight;
                }
            }
            return true;
        }

        // Multi-pointer events are consumed here without swipe or tap handling; zoom is left to
        // the scale detector fed above.
        if (event.getPointerCount() != 1) {
            return true;
        }

        // getAction is compared unmasked; this matches the plain down, move and up actions because
        // only single-pointer events get this far.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Despite their names, scaleStart and scaleEnd hold the X and Y of the down point,
                // which MOVE and UP use as the base for their deltas.
                host.scaleStart = event.getX();
                host.scaleEnd = event.getY();
                // The down time is compared with EffectState.startTime to tell fast swipes from
                // normal ones.
                host.createdTime = System.currentTimeMillis();
                // faceDetectOn marks a gesture that became a pinch (ZoomGestureListener sets it):
                // a new gesture starts without it, so taps and swipes work again after a zoom.
                CameraPreviewHost.faceDetectOn = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves are ignored once the gesture has become a pinch, and whenever a tilt-shift
                // mode is on, even while recording when the guide handlers are skipped.
                if (CameraPreviewHost.faceDetectOn
                        || host.activity.tiltShiftCircle
                        || host.activity.tiltShiftLine) {
                    return true;
                }
                float dx = event.getX() - host.scaleStart;
                float dy = event.getY() - host.scaleEnd;
                // Angle of the move from the horizontal, in degrees: dx = 100 and dy = 30 give
                // atan(0.3), about 16.7 degrees, which counts as horizontal. With dx = 0 the ratio
                // is infinite and the angle is 90 degrees.
                double degrees = (Math.atan(Math.abs(dy)
                        / Math.abs(event.getX() - host.scaleStart)) * 180) / Math.PI;

                // Right swipe: at least 40 px to the right and no more than 40 degrees from
                // horizontal. It steps the mode back through scrollBack.
                if (dx >= 40 && degrees <= 40.0) {
                    if (host.pictureCallback == null) {
                        return true;
                    }
                    // dt is the time from the last mode switch to this gesture's down. For
                    // example, a switch at 4500 ms and a down at 5000 ms give dt = 500, the first
                    // branch. After any switch, startTime is later than the down time, so dt
                    // becomes negative and later moves of the same swipe cannot switch again.
                    long dt = host.createdTime - EffectState.startTime;
                    if (dt >= 200 && dt <= 1000 && host.pictureCallback != null) {
                        MainActivityObserver cb = (MainActivityObserver) host.pictureCallback;
                        // The switch needs a previous mode (mode above 0), no applied filter, no
                        // save in progress and no pending switch. When this guard fails, startTime
                        // is still reset below.
                        if (EffectState.mode > 0
                                && !cb.activity.isFilterApplied
                                && !cb.activity.isSaving
                                && !EffectState.modeSwitchPending) {
                            CoolCameraMainActivity.closeAllPanels(cb.activity);
                            cb.activity.isPostureMode = true;
                            CoolCameraMainActivity.resetCamera(cb.activity);
                            cb.activity.indicatorView.scrollBack(false);
                        }
                        EffectState.startTime = System.currentTimeMillis();
                        return true;
                    }
                    // More than 1000 ms since the last switch: the same guarded step back, but
                    // with isPostureMode false and scrollBack(true).
                    if (host.createdTime - EffectState.startTime > 1000 && host.pictureCallback != null) {
                        MainActivityObserver cb = (MainActivityObserver) host.pictureCallback;
                        if (cb == null) {
                            throw null;
                        }
                        if (EffectState.mode > 0
                                && !cb.activity.isFilterApplied
                                && !cb.activity.isSaving
                                && !EffectState.modeSwitchPending) {
                            CoolCameraMainActivity.closeAllPanels(cb.activity);
                            cb.activity.isPostureMode = false;
                            CoolCameraMainActivity.resetCamera(cb.activity);
                            cb.activity.indicatorView.scrollBack(true);
                        }
                        EffectState.startTime = System.currentTimeMillis();
                        return true;
                    }
                    // A dt under 200 ms, or a negative one, consumes the move without switching.
                    return true;
                }

                // Anything that is not a left swipe of at least 40 px within 40 degrees of
                // horizontal is consumed here with no action.
                if (dx > -40.0f || degrees > 40.0) {
                    return true;
                }
                if (host.pictureCallback == null) {
                    return true;
                }
                long dt2 = host.createdTime - EffectState.startTime;
                if (dt2 >= 200 && dt2 <= 1000 && host.pictureCallback != null) {
                    MainActivityObserver cb = (MainActivityObserver) host.pictureCallback;
                    // Forward steps stop at mode 2. The timing branches mirror the right-swipe
                    // case but call scrollForward.
                    if (EffectState.mode < 2
                            && !cb.activity.isFilterApplied
                            && !cb.activity.isSaving
                            && !EffectState.modeSwitchPending) {
                        CoolCameraMainActivity.closeAllPanels(cb.activity);
                        cb.activity.isPostureMode = true;
                        CoolCameraMainActivity.resetCamera(cb.activity);
                        cb.activity.indicatorView.scrollForward(false);
                    }
                    EffectState.startTime = System.currentTimeMillis();
                    return true;
                }
                if (host.createdTime - EffectState.startTime > 1000 && host.pictureCallback != null) {
                    MainActivityObserver cb = (MainActivityObserver) host.pictureCallback;
                    if (cb == null) {
                        throw null;
                    }
                    if (EffectState.mode < 2
                            && !cb.activity.isFilterApplied
                            && !cb.activity.isSaving
                            && !EffectState.modeSwitchPending) {
                        CoolCameraMainActivity.closeAllPanels(cb.activity);
                        cb.activity.isPostureMode = false;
                        CoolCameraMainActivity.resetCamera(cb.activity);
                        cb.activity.indicatorView.scrollForward(true);
                    }
                    EffectState.startTime = System.currentTimeMillis();
                    return true;
                }
                return true;

            case MotionEvent.ACTION_UP:
                // A gesture that became a pinch ends with no swipe or tap action.
                if (CameraPreviewHost.faceDetectOn) {
                    return true;
                }
                float dx2 = event.getX() - host.scaleStart;
                float dy2 = event.getY() - host.scaleEnd;
                // The threshold is 124 dp in pixels, rounded by the added 0.5: a density of 3.0
                // gives 372.5 px, which a vertical swipe must exceed.
                float tabHeight = CoolCameraApplication.instance
                        .getResources()
                        .getDisplayMetrics()
                        .density * 31.0f * 4.0f + 0.5f;

                // A downward swipe clicks the switch-camera button only if it is not selected, and
                // an upward swipe only if it is selected, so each direction works one way. The
                // overlay refresh and the hiding of transient views happen on any long vertical
                // swipe, even when the click is skipped.
                if (dy2 > 0.0f) {
                    if (dy2 > tabHeight && host.pictureCallback != null) {
                        MainActivityObserver cb = (MainActivityObserver) host.pictureCallback;
                        CoolCameraMainActivity.refreshOverlay(cb.activity);
                        cb.activity.hideTransientViews();
                        if (!cb.activity.tiltShiftCircle && !cb.activity.tiltShiftLine
                                && !CameraPreviewHost.faceDetectOn
                                && !cb.activity.isSaving
                                && cb.activity.switchCameraButton != null
                                && !cb.activity.switchCameraButton.isSelected()) {
                            cb.activity.switchCameraButton.performClick();
                        }
                    }
                } else if (-dy2 > tabHeight && host.pictureCallback != null) {
                    MainActivityObserver cb = (MainActivityObserver) host.pictureCallback;
                    CoolCameraMainActivity.refreshOverlay(cb.activity);
                    cb.activity.hideTransientViews();
                    if (!cb.activity.tiltShiftCircle && !cb.activity.tiltShiftLine
                            && !CameraPreviewHost.faceDetectOn
                            && !cb.activity.isSaving
                            && cb.activity.switchCameraButton != null
                            && cb.activity.switchCameraButton.isSelected()) {
                        cb.activity.switchCameraButton.performClick();
                    }
                }

                // A tap moves less than 20 px on both axes from the down point. overlayBitmap has
                // to be set, and it is cast to ActivityBoundListener to reach the activity.
                if (Math.abs(dx2) < 20.0f
                        && Math.abs(dy2) < 20.0f
                        && host.overlayBitmap != null) {
                    ActivityBoundListener innerHost = (ActivityBoundListener)
                            host.overlayBitmap;
                    // The whole tap is ignored while the HDR wait view is visible.
                    if (innerHost.activity.hdrWaitView.getVisibility() != View.VISIBLE) {
                        CoolCameraMainActivity.refreshOverlay(innerHost.activity);
                        innerHost.activity.hideTransientViews();

                        LinearLayout layout = innerHost.activity.settingsLayout;
                        // A tap while the settings panel is showing only closes it and neither
                        // captures nor focuses.
                        if (layout != null && layout.getVisibility() == View.VISIBLE) {
                            innerHost.activity.settingsLayout.setVisibility(View.GONE);
                            if (innerHost.activity.isSettingsShown) {
                                innerHost.activity.isSettingsShown = false;
                            }
                            if (innerHost.activity.subSettingsOpen) {
                                innerHost.activity.subSettingsOpen = false;
                            }
                        } else if (innerHost.activity.isRecording) {
                            innerHost.activity.onTapWhileRecording();
                            if (innerHost.activity.isSettingsShown) {
                                innerHost.activity.isSettingsShown = false;
                            }
                            if (innerHost.activity.subSettingsOpen) {
                                innerHost.activity.subSettingsOpen = false;
                            }
                        } else {
                            SharedPreferences pref = PreferenceManager
                                    .getDefaultSharedPreferences(innerHost.activity);
                            // The "preference_photo_touch" setting defaults to false. When it is
                            // set, a tap captures a photo; otherwise the tap opens exposure
                            // controls or focuses.
                            if (pref.getBoolean("preference_photo_touch", false)) {
                                innerHost.activity.requestCapture();
                            } else {
                                float sx = event.getX();
                                float sy = event.getY();

                                // The focus rectangle is rebuilt from the static bounds on each
                                // tap. A tap inside it opens the exposure controls unless the
                                // focus area is busy, and the bounds are then zeroed, so later
                                // taps take the focus path until the bounds are set again.
                                innerHost.activity.focusRect.set(
                                        CoolCameraMainActivity.focusLeft,
                                        CoolCameraMainActivity.focusTop,
                                        CoolCameraMainActivity.focusRight,
                                        CoolCameraMainActivity.focusBottom);

                                if (innerHost.activity.focusRect.contains(sx, sy)) {
                                    if (!innerHost.activity.focusAreaBusy) {
                                        innerHost.activity.showExposureControls();
                                        CoolCameraMainActivity.focusLeft = 0.0f;
                                        CoolCameraMainActivity.focusTop = 0.0f;
                                        CoolCameraMainActivity.focusRight = 0.0f;
                                        CoolCameraMainActivity.focusBottom = 0.0f;
                                    }
                                } else {
                                    CameraController camera = innerHost.activity.previewController.cameraManager;
                                    if (camera != null) {
                                        // Locking the camera object keeps the previewing check and
                                        // the autofocus calls from interleaving with other code
                                        // that locks the same object.
                                        synchronized (camera) {
                                            if (camera.previewing) {
                                                try {
                                                    // Any running autofocus is cancelled before focusing
                                                    // at the touch point. A failure in either call is
                                                    // swallowed, and the overlay refresh below still
                                                    // runs.
                                                    camera.cancelAutoFocus();
                                                    innerHost.activity.previewController.focusAtTouch(event);
                                                } catch (Exception | Error ex) {
                                                    // ignore
                                                }
                                                // The overlay is refreshed only without continuous
                                                // focus and only when nothing is recording,
                                                // capturing, focus-locked or burst shooting.
                                                if (!innerHost.activity.previewController.cameraManager.isContinuousFocus()) {
                                                    try {
                                                        if (!innerHost.activity.isRecording
                                                                && !innerHost.activity.isCaptureStateActive()
                                                                && !innerHost.activity.previewController.overlay.focusLocked
                                                                && !innerHost.activity.isBurstShooting) {
                                                            CoolCameraMainActivity.refreshOverlay(innerHost.activity);
                                                        }
                                                    } catch (Exception | Error ex) {
                                                        // ignore
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }

        return true;
    }

    // Round guide: dragging moves it, dragging from an edge resizes it.
    // Returns true when the event was used by the guide.
    private static boolean handleRoundGuide(RoundViewController guide, MotionEvent event) {
        // The masked action lets ACTION_POINTER_UP be recognized whatever the pointer index.
        int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // leftPoint is the last finger position that plain drags measure from. It is stored on
            // every down, whatever the pointer count.
            guide.leftPoint.x = event.getX();
            guide.leftPoint.y = event.getY();
            if (event.getPointerCount() == 1) {
                // Clearing isAnimating and stamping animStartTime means a move within 100 ms of
                // the down cannot drag the guide.
                guide.isAnimating = false;
                guide.animStartTime = System.currentTimeMillis();
                // A non-zero hit code selects the resize path. The code is kept in touchAreaVal
                // and mapped to a corner below, and the touch offset starts at the down point.
                if (guide.hitTest(event) != 0) {
                    guide.touchFinshed = true;
                    guide.touchAreaVal = guide.hitTest(event);
                    guide.touchOffsetX = event.getX();
                    guide.touchOffsetY = event.getY();
                }
            }
        } else if (actionMasked == MotionEvent.ACTION_MOVE) {
            CirclePoint last = guide.leftPoint;
            // A last point of (-1, -1) was cleared by a pointer-up. The first move afterwards only
            // re-seeds it, so the guide does not jump.
            if (last.x == -1.0f && last.y == -1.0f) {
                last.x = event.getX();
                last.y = event.getY();
            } else if (event.getPointerCount() == 1) {
                CirclePoint current = guide.rightPoint;
                current.x = event.getX();
                current.y = event.getY();
                if (guide.touchFinshed) {
                    if (!guide.isAnimating) {
                        guide.isAnimating = true;
                        guide.animState = 2;
                        guide.view.startAnimation(guide.photoFadeInAnim);
                    }
                    float centerX = guide.center.x;
                    float centerY = guide.center.y;
                    int edge = guide.touchAreaVal;
                    float edgeX;
                    float edgeY;
                    // Codes 1 to 4 pick the top-left, top-right, bottom-left and bottom-right
                    // corners of the circle's bounding box (view Y grows down); any other code
                    // uses the center.
                    if (edge == 1) {
                        edgeX = centerX - guide.hitTestRadius;
                        edgeY = centerY - guide.hitTestRadius;
                    } else if (edge == 2) {
                        edgeX = centerX + guide.hitTestRadius;
                        edgeY = centerY - guide.hitTestRadius;
                    } else if (edge == 3) {
                        edgeX = centerX - guide.hitTestRadius;
                        edgeY = guide.hitTestRadius + centerY;
                    } else if (edge == 4) {
                        edgeX = centerX + guide.hitTestRadius;
                        edgeY = guide.hitTestRadius + centerY;
                    } else {
                        edgeX = centerX;
                        edgeY = centerY;
                    }
                    // scale the radius by how far the dragged edge moved away from the center
                    float dragX = current.x - guide.touchOffsetX;
                    float dragY = current.y - guide.touchOffsetY;
                    float oldDx = edgeX - centerX;
                    float oldDy = edgeY - centerY;
                    float newDx = dragX + edgeX - centerX;
                    float newDy = dragY + edgeY - centerY;
                    // Example: radius 100 and corner 2, which sits at (+100, -100) from the
                    // center. A drag of (+30, -30) gives (130, -130), a scale of 1.3 and a radius
                    // of 130. The radius never drops below 40 px.
                    float oldDistance = (float) Math.sqrt(oldDy * oldDy + oldDx * oldDx);
                    float scale = (float) Math.sqrt(newDy * newDy + newDx * newDx) / oldDistance;
                    guide.hitTestRadius = Math.max(guide.hitTestRadius * scale, 40.0f);
                    guide.updateCircle();
                    // Moving the offset to the current point makes the next move scale only by the
                    // drag since this event.
                    guide.touchOffsetX = current.x;
                    guide.touchOffsetY = current.y;
                    return true;
                }
                // A plain drag needs both X and Y to have changed, and more than 100 ms since the
                // down. A purely horizontal or vertical step therefore does not move the guide,
                // and a hidden view is never moved.
                if (Math.abs(current.x - last.x) > 1e-08
                        && Math.abs(current.y - last.y) > 1e-08
                        && System.currentTimeMillis() - guide.animStartTime > 100L) {
                    if (!guide.isAnimating) {
                        guide.isAnimating = true;
                        if (guide.view.getVisibility() == View.VISIBLE) {
                            guide.animState = 2;
                            guide.view.startAnimation(guide.photoFadeInAnim);
                        }
                    }
                    if (guide.view.getVisibility() == View.VISIBLE) {
                        CirclePoint center = guide.center;
                        center.x = current.x - last.x + center.x;
                        center.y = current.y - last.y + center.y;
                        last.x = current.x;
                        last.y = current.y;
                        guide.updateCircle();
                        return true;
                    }
                }
            }
        } else if (actionMasked == MotionEvent.ACTION_UP) {
            // Ends any resize, so the next move is a plain drag unless a new down hits an edge.
            if (guide.touchFinshed) {
                guide.touchFinshed = false;
            }
            if (event.getPointerCount() == 1) {
                // A release with no drag puts the center at the release point and starts
                // fadeInAnim, then returns false, so onTouch still runs its own tap handling.
                // After a drag, it returns true so the renderer gets the final position.
                if (!guide.isAnimating) {
                    guide.center.x = event.getX();
                    guide.center.y = event.getY();
                    guide.animState = 4;
                    guide.view.startAnimation(guide.fadeInAnim);
                } else if (guide.view.getVisibility() == View.VISIBLE) {
                    guide.animState = 1;
                    guide.view.startAnimation(guide.photoFadeInAnim);
                    guide.updateCircle();
                    return true;
                }
            }
        } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
            // Resets the last point to the (-1, -1) marker that the move branch checks.
            CirclePoint last = guide.leftPoint;
            last.x = -1.0f;
            last.y = -1.0f;
        }
        // Downs and unused events return false, so onTouch also records its own down point and
        // time for them.
        return false;
    }

    // Line guide: dragging moves the band, dragging from its top or bottom edge changes its height.
    // Returns true when the event was used by the guide.
    private static boolean handleLineGuide(LineAnimator guide, MotionEvent event) {
        // The masked action lets ACTION_POINTER_UP be recognized whatever the pointer index.
        int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            guide.startPoint.x = event.getX();
            guide.startPoint.y = event.getY();
            if (event.getPointerCount() == 1) {
                // offset and startY keep the down point for the tap test on release.
                guide.offset = event.getX();
                guide.startY = event.getY();
                guide.animating = false;
                System.currentTimeMillis();
                // A non-zero hit code starts a height drag, and endY holds the last Y so each move
                // changes the height only by its own step.
                if (guide.hitTestLine(event) != 0) {
                    guide.dragging = true;
                    guide.hitState = guide.hitTestLine(event);
                    event.getX();
                    guide.endY = event.getY();
                }
            }
        } else if (actionMasked == MotionEvent.ACTION_MOVE) {
            CirclePoint last = guide.startPoint;
            if (last.x == -1.0f && last.y == -1.0f) {
                last.x = event.getX();
                last.y = event.getY();
            } else if (event.getPointerCount() == 1) {
                CirclePoint current = guide.endPoint;
                current.x = event.getX();
                current.y = event.getY();
                if (guide.dragging) {
                    if (!guide.animating) {
                        guide.animating = true;
                        guide.animationState = 2;
                        guide.lineView.startAnimation(guide.alphaInLine);
                    }
                    float centerY = guide.centerPoint.y;
                    int edge = guide.hitState;
                    float edgeY;
                    // Code 1 is the top edge and code 2 the bottom edge (view Y grows down); any
                    // other code uses the center.
                    if (edge == 1) {
                        edgeY = centerY - guide.lineGap / 2.0f;
                    } else if (edge == 2) {
                        edgeY = guide.lineGap / 2.0f + centerY;
                    } else {
                        edgeY = centerY;
                    }
                    // Example: center 1000 and gap 400, top edge at 800. The finger moves up 50,
                    // so draggedY = 750, the old offset is -200 and the new one -250. halfChange
                    // is -25 and change is 25, and since the edge moved away from the center the
                    // gap grows to 450.
                    float draggedY = current.y - guide.endY + edgeY;
                    float oldOffset = edgeY - centerY;
                    float newOffset = draggedY - centerY;
                    float halfChange = (newOffset - oldOffset) / 2.0f;
                    // change is the size of the half-step; growing or shrinking is decided by
                    // comparing the two distances from the center.
                    float change = (float) Math.sqrt(halfChange * halfChange);
                    double newSquared = newOffset * newOffset;
                    double newLength = Math.sqrt(newSquared);
                    double oldSquared = oldOffset * oldOffset;
                    if (newLength > Math.sqrt(oldSquared)) {
                        guide.lineGap = change * 2.0f + guide.lineGap;
                    } else if (Math.sqrt(newSquared) < Math.sqrt(oldSquared)) {
                        guide.lineGap -= change * 2.0f;
                    }
                    // keep the band between 20% and 60% of the container height
                    guide.lineGap = Math.min(Math.max(guide.lineGap, guide.screenHeight * 0.2f),
                            guide.screenHeight * 0.6f);
                    guide.updateLinePosition();
                    guide.endY = current.y;
                    return true;
                }
                // Outside a resize, the band moves only while the finger is more than 5 px above
                // or below its center line.
                if (Math.abs(current.y - guide.centerPoint.y) > 5.0f) {
                    if (!guide.animating) {
                        guide.animating = true;
                        guide.animationState = 2;
                        guide.lineView.startAnimation(guide.lineAlphaIn);
                    }
                    current.x = event.getX();
                    current.y = event.getY();
                    CirclePoint center = guide.centerPoint;
                    // The center moves by the step since the last point, and the last point then
                    // follows the finger.
                    center.x = current.x - last.x + center.x;
                    center.y = current.y - last.y + center.y;
                    last.x = current.x;
                    last.y = current.y;
                    guide.updateLinePosition();
                    return true;
                }
            }
        } else if (actionMasked == MotionEvent.ACTION_UP) {
            if (guide.dragging) {
                guide.dragging = false;
            }
            if (event.getPointerCount() == 1) {
                float x = event.getX();
                float y = event.getY();
                float distanceX = Math.abs(x - guide.offset);
                float distanceY = Math.abs(y - guide.startY);
                // After a drag, the release only fades the band, and the false return lets onTouch
                // run its own tap handling.
                if (guide.animating) {
                    guide.animationState = 1;
                    guide.lineView.startAnimation(guide.lineAlphaIn);
                } else {
                    // Without a drag, a release more than 20 px from the down on either axis is
                    // consumed as is.
                    if (!(distanceX < 20.0f) || !(distanceY < 20.0f)) {
                        return true;
                    }
                    // A tap puts the band's top edge at the tap's Y: a tap at y = 600 with a gap
                    // of 400 gives a center at 800.
                    guide.centerPoint.x = x;
                    guide.centerPoint.y = guide.lineGap / 2.0f + y;
                    guide.animationState = 1;
                    guide.lineView.startAnimation(guide.lineAlphaIn);
                    guide.updateLinePosition();
                }
            }
        } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
            // Resets the last point to the (-1, -1) marker that the move branch checks.
            CirclePoint last = guide.startPoint;
            last.x = -1.0f;
            last.y = -1.0f;
        }
        // Downs, ended drags and taps return false, so onTouch also handles them as ordinary
        // touches.
        return false;
    }
}
