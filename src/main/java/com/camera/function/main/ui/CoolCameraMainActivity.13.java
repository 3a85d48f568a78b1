package com.camera.function.main.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.sticker.StickerView;
import com.bramerel.posture.PostureKindAdapter;

import app.effect.filter.FilterImage;
import app.camera.listeners.ClickGuard;
import app.camera.capture.DisplayUtils;
import app.camera.CameraController;
import app.camera.gesture.PreviewController;
import app.state.EffectState;
import display.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The main camera screen. Its public fields hold the views and mode flags that these methods read
 * and change. Most methods check their view fields for null, while applyMaskForRatio expects its
 * views to be present and already laid out.
 */
public class CoolCameraMainActivity extends AppCompatActivity implements
        FilterImage.FilterGroupListener, View.OnClickListener, View.OnTouchListener, SensorEventListener
{
    public GLRender glRender;
    public PreviewController cameraController2;
    public PostureKindAdapter postureKindAdapter;

    public ImageButton switchCameraButton;
    public ImageButton galleryButton;
    public ImageButton exitButton;
    public ImageButton zoomButton;
    public ImageButton stickerButton;
    public ImageButton autoCollageButton;
    public ImageButton flashButton;
    public ImageView gridImage;
    public LinearLayout speedLayout;
    public CoolRoundRectImageView galleryThumbnail;
    public TextView countdownNumberText;
    public ImageView focusIcon;
    public TextView hintText;
    public StickerView stickerView;
    public ImageView previewImage;
    public ImageView beautyHintView;
    public LinearLayout extraLayout;
    public SeekBar exposureSeekBar;
    public ImageView beautyLeftIcon;
    public ImageView beautyRightIcon;
    public RecyclerView effectRecyclerView;
    public TextView countdownText;

    public String flashMode = "flash_off";
    public boolean galleryEnabled = false;
    public boolean flashSettingApplied;
    public boolean autoFocusEnabled = true;
    public GestureDetector gestureDetector;

    public boolean hasDownloadedEffects = false;
    public boolean filterApplied = false;
    public boolean isCountingDown = false;
    public boolean gridVisible;
    public ImageView flashIcon;
    public double exposureValue;
    public int cameraMode = 0;
    public Sensor lightSensor;

    public static float screenAspectRatio;
    /**
     * These three flags record the previous ratio passed to applyMaskForRatio. They choose whether
     * the next mask change animates and which AnimatorSet it uses.
     */
    public boolean isAltMaskState;
    public boolean isAutoExposure;
    public boolean isFirstMaskPass = true;

    public File outputFile;

    public AnimatorSet effectAnimator;
    public AnimatorSet faceLiftAnimatorSet;
    public AnimatorSet animatorSet;
    public AnimatorSet maskAnim1x1Default;
    public AnimatorSet collapseAnimatorSet;
    public AnimatorSet bottomBarAnimator;

    public ArrayList<String> filePaths = new ArrayList<>();

    // Message 0 releases the click guard again
    public Handler resetHandler = new Handler()
    {
        @Override
        public void handleMessage(Message message)
        {
            super.handleMessage(message);
            // Other message codes are passed to the base handler and leave the guard untouched.
            if (message.what == 0)
            {
                ClickGuard.busy = false;
            }
        }
    };


    public void updateCaptureButtons()
    {
        // In mode 0 only the switch button's icon changes. In any other mode the switch button and
        // gallery thumbnail are disabled instead.
        if (EffectState.mode == 0)
        {
            if (switchCameraButton != null)
                switchCameraButton.setImageResource(camera.os.cam.editor.R.drawable.ic_takephoto_when_recording);
        } else
        {
            if (switchCameraButton != null)
                switchCameraButton.setEnabled(false);
            if (galleryThumbnail != null)
                galleryThumbnail.setEnabled(false);
        }

        // The gallery and exit buttons are hidden in every mode.
        if (galleryButton != null)
            galleryButton.setVisibility(View.GONE);
        if (exitButton != null)
            exitButton.setVisibility(View.GONE);

        if (speedLayout != null)
        {
            boolean enabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_video_speed_value", false);
            // The speed row is hidden only when the preference is true. Nothing here shows it
            // again.
            if (enabled)
                speedLayout.setVisibility(View.GONE);
        }

        hideZoomControls();
    }

    public void refreshRecordMode()
    {
        // Mode 3 always restores level 10005 and hides the beauty hint, whatever the renderer
        // state.
        if (EffectState.mode == 3)
        {
            restoreBeautyLevel(10005);
            if (beautyHintView != null)
            {
                beautyHintView.setVisibility(View.GONE);
            }
        } else
        {
            // Outside mode 3, nothing changes while glRender is null.
            if (glRender != null)
            {
                if (glRender.enabled)
                {
                    restoreBeautyLevel(10002);
                } else
                {
                    // Turned back on only when the renderer is disabled.
                    autoFocusEnabled = true;
                    // 10003 is used only when neither downloaded effects nor an applied filter is
                    // present; either one selects 10005.
                    if (!hasDownloadedEffects && !filterApplied)
                    {
                        restoreBeautyLevel(10003);
                    } else
                    {
                        restoreBeautyLevel(10005);
                    }
                }
            }
        }
    }

    public void hideZoomControls2()
    {
        // INVISIBLE rather than GONE keeps the space these views take, so the surrounding layout
        // does not shift.
        if (exposureSeekBar != null)
        {
            exposureSeekBar.setVisibility(View.INVISIBLE);
        }

        if (beautyLeftIcon != null)
            beautyLeftIcon.setVisibility(View.INVISIBLE);

        if (beautyRightIcon != null)
            beautyRightIcon.setVisibility(View.INVISIBLE);
    }

    public final void alignFilterLayouts()
    {
        // Layouts are moved only while galleryEnabled is false.
        if (!galleryEnabled)
        {
            RelativeLayout.LayoutParams bottomBarParams = (RelativeLayout.LayoutParams) findViewById(camera.os.cam.editor.R.id.bottom_bar).getLayoutParams();
            RelativeLayout.LayoutParams tpbParams = (RelativeLayout.LayoutParams) findViewById(camera.os.cam.editor.R.id.tpb).getLayoutParams();

            float translationY;
            // The aspect-ratio bands are above 2.05, (1.9, 2.05], (1.8, 1.9] and 1.8 or below.
            // Each band has its own dp offset.
            if (screenAspectRatio > 2.05)
            {
                if (DisplayUtils.hasNotch(this))
                {
                    if (DisplayUtils.initialized)
                    {
                        // Moves the layouts by the gap between the two bars' top margins, minus a
                        // dp offset. If tpb sits 200 px below the bottom bar, the result is -200
                        // px minus the offset, so the layouts move up.
                        translationY = -(tpbParams.topMargin - bottomBarParams.topMargin) - DensityUtil.dpToPx(61.0F);
                    } else
                    {
                        translationY = -(tpbParams.topMargin - bottomBarParams.topMargin) - DensityUtil.dpToPx(60.0F);
                    }
                } else
                {
                    translationY = -(tpbParams.topMargin - bottomBarParams.topMargin) - DensityUtil.dpToPx(61.0F);
                }
            } else if (screenAspectRatio > 1.9 && screenAspectRatio <= 2.05)
            {
                if (DisplayUtils.hasNotch(this))
                {
                    if (DisplayUtils.initialized)
                    {
                        translationY = -(tpbParams.topMargin - bottomBarParams.topMargin) - DensityUtil.dpToPx(61.0F);
                    } else
                    {
                        translationY = -(tpbParams.topMargin - bottomBarParams.topMargin) - DensityUtil.dpToPx(60.0F);
                    }
                } else
                {
                    translationY = -(tpbParams.topMargin - bottomBarParams.topMargin) - DensityUtil.dpToPx(61.0F);
                }
            } else if (screenAspectRatio > 1.8)
            {
                if (DisplayUtils.initialized)
                {
                    translationY = -(tpbParams.topMargin - bottomBarParams.topMargin) - DensityUtil.dpToPx(68.0F);
                } else
                {
                    translationY = -(tpbParams.topMargin - bottomBarParams.topMargin) - DensityUtil.dpToPx(68.0F);
                }
            } else
            {
                translationY = -(tpbParams.topMargin - bottomBarParams.topMargin) - DensityUtil.dpToPx(52.0F);
            }

            // Zero duration applies the offset at once. Both layouts get the same translation, so
            // they stay aligned.
            findViewById(camera.os.cam.editor.R.id.filter_auxiliary_layout).animate().translationY(translationY).setDuration(0L).start();
            findViewById(camera.os.cam.editor.R.id.ll_posture_feature).animate().translationY(translationY).setDuration(0L).start();
        }
    }

    public final void hideTimerText()
    {
        if (hintText != null)
        {
            hintText.setVisibility(View.GONE);
        }
    }


    public final void refreshFlashIcon()
    {
        try
        {
            // Once flashSettingApplied is set, the stored preference is no longer read or applied.
            if (flashSettingApplied)
            {
                return;
            }

            // "flash_off" is used when no flash preference has been stored.
            flashMode = PreferenceManager.getDefaultSharedPreferences(this).getString("preference_flash", "flash_off");

            if (cameraController2 != null)
            {
                boolean supported = cameraController2.supportsMode(flashMode);
                if (supported)
                {
                    Map<String, Integer> flashIcons = getFlashIcons();
                    if (flashButton != null)
                    {
                        // If the map has no entry for flashMode, get() returns null and intValue()
                        // throws. The catch below then ends the method with no flash change.
                        flashButton.setImageResource((((HashMap<String, Integer>) flashIcons).get(flashMode)).intValue());
                    }

                    // The icon changes at once, but the camera gets the mode 700 ms later on the
                    // UI thread. Support is checked again in the Runnable because the controller
                    // or its camera may have changed during the delay.
                    getWindow().getDecorView().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if ((cameraController2 != null) && (cameraController2.supportsMode(flashMode)))
                            {
                                CameraController cam = cameraController2.camera;
                                if (cam != null)
                                {
                                    cam.setFlashMode(flashMode);
                                }
                            }
                        }
                    }, 700L);
                }
            }
        } catch (Exception e)
        {
        }
    }


    // Shows or hides the masks above and below the preview for the chosen aspect ratio
    public final void applyMaskForRatio(String ratio)
    {
        // Mask layout is not changed while recording.
        if (EffectState.isRecording)
        {
            return;
        }

        View maskTop = findViewById(camera.os.cam.editor.R.id.mask_square1);
        View maskBottom = findViewById(camera.os.cam.editor.R.id.mask_square2);
        View indicatorLayout = findViewById(camera.os.cam.editor.R.id.indicator_layout);
        View beautyButton = findViewById(camera.os.cam.editor.R.id.ib_beauty);
        View civGalleryView = findViewById(camera.os.cam.editor.R.id.civ_gallery);
        View topBar = findViewById(camera.os.cam.editor.R.id.top_bar);

        int topBarHeight = topBar.getHeight();
        int screenWidth = DisplayUtils.getScreenWidth();
        int screenHeight = DisplayUtils.getScreenHeight();
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) maskTop.getLayoutParams();
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) maskBottom.getLayoutParams();

        if (ratio.equals("1x1"))
        {
            // Which branch runs depends on the previous call. A 4x3 call always sets
            // isFirstMaskPass, so 1x1 right after 4x3 lands here with an 80 ms slide. Any other
            // ratio sets isAltMaskState and leaves isFirstMaskPass false, so 1x1 after it takes
            // the next branch. 1x1 after 1x1 takes the last branch with no animation.
            if (isFirstMaskPass)
            {
                // The controls need two button heights plus one gallery height (two integer
                // halves, so up to 1 px less). They are compared with the room left below a 4:3
                // frame that sits under the top bar. If they fit, every mask here is shifted down
                // by topBarHeight; if not, the frame starts at the top of the screen.
                if (beautyButton.getHeight() + civGalleryView.getHeight() / 2 + beautyButton.getHeight() + civGalleryView.getHeight() / 2 < screenHeight - (screenWidth * 4) / 3 - topBarHeight)
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    // A square frame centred in the 4:3 area. With width 1080 and a 150 px top
                    // bar, 1440 - 1080 = 360, so the top mask is 180 + 150 = 330 px, the bottom
                    // mask starts at 330 + 1080 = 1410, and on a 2340 px screen it is 930 px tall.
                    topParams.height = (((screenWidth * 4) / 3) - screenWidth) / 2 + topBarHeight;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = topParams.height + screenWidth;
                    bottomParams.height = screenHeight - bottomParams.topMargin;
                    maskBottom.setLayoutParams(bottomParams);
                    // getHeight() still reports the size from the last layout pass, not the params
                    // just set, so the slide-in distance is the mask's previous height.
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    faceLiftAnimatorSet.setDuration(80L);
                    faceLiftAnimatorSet.play(topAnim).with(bottomAnim);
                    faceLiftAnimatorSet.start();
                } else
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    // Same square with no top-bar offset. With width 1080 the top mask is 180 px
                    // and the bottom mask starts at 1260.
                    topParams.height = (((screenWidth * 4) / 3) - screenWidth) / 2;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = topParams.height + screenWidth;
                    bottomParams.height = screenHeight - bottomParams.topMargin;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    faceLiftAnimatorSet.setDuration(80L);
                    faceLiftAnimatorSet.play(topAnim).with(bottomAnim);
                    faceLiftAnimatorSet.start();
                }
                isFirstMaskPass = false;
            } else if (isAltMaskState)
            {
                if (beautyButton.getHeight() + civGalleryView.getHeight() / 2 + beautyButton.getHeight() + civGalleryView.getHeight() / 2 < screenHeight - (screenWidth * 4) / 3 - topBarHeight)
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = (((screenWidth * 4) / 3) - screenWidth) / 2 + topBarHeight;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = topParams.height + screenWidth;
                    bottomParams.height = screenHeight - bottomParams.topMargin;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    animatorSet.setDuration(80L);
                    animatorSet.play(topAnim).with(bottomAnim);
                    animatorSet.start();
                } else
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = (((screenWidth * 4) / 3) - screenWidth) / 2;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = topParams.height + screenWidth;
                    bottomParams.height = screenHeight - bottomParams.topMargin;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    animatorSet.setDuration(80L);
                    animatorSet.play(topAnim).with(bottomAnim);
                    animatorSet.start();
                }
                isAltMaskState = false;
            } else
            {
                if (beautyButton.getHeight() + civGalleryView.getHeight() / 2 + beautyButton.getHeight() + civGalleryView.getHeight() / 2 < screenHeight - (screenWidth * 4) / 3 - topBarHeight)
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = (((screenWidth * 4) / 3) - screenWidth) / 2 + topBarHeight;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = topParams.height + screenWidth;
                    bottomParams.height = screenHeight - bottomParams.topMargin;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    // Zero duration: the frame is already square, so the masks are placed without
                    // a visible slide.
                    maskAnim1x1Default.setDuration(0L);
                    maskAnim1x1Default.play(topAnim).with(bottomAnim);
                    maskAnim1x1Default.start();
                } else
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = (((screenWidth * 4) / 3) - screenWidth) / 2;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = topParams.height + screenWidth;
                    bottomParams.height = screenHeight - bottomParams.topMargin;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    maskAnim1x1Default.setDuration(0L);
                    maskAnim1x1Default.play(topAnim).with(bottomAnim);
                    maskAnim1x1Default.start();
                }
            }
            // Marks that 1x1 was the last ratio; 4x3 and the other ratios read and clear it.
            isAutoExposure = true;
        } else if (ratio.equals("4x3"))
        {
            // A 4x3 call after a full-screen ratio slides the masks in over 80 ms. After a 1x1
            // call isAltMaskState is false and isAutoExposure is true, so the next branch places
            // them with no animation.
            if (isAltMaskState)
            {
                if (beautyButton.getHeight() + civGalleryView.getHeight() / 2 + beautyButton.getHeight() + civGalleryView.getHeight() / 2 < screenHeight - (screenWidth * 4) / 3 - topBarHeight)
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    // Only the top bar is masked. With width 1080 and a 150 px bar, the bottom
                    // mask starts at 150 + 1440 = 1590 and is 750 px tall on a 2340 px screen.
                    topParams.height = topBarHeight;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = topBarHeight + (screenWidth * 4) / 3;
                    bottomParams.height = screenHeight - bottomParams.topMargin;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    effectAnimator.setDuration(80L);
                    effectAnimator.play(topAnim).with(bottomAnim);
                    effectAnimator.start();
                } else
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    // Frame starts at the top of the screen, so the top mask is zero height and
                    // the bottom mask covers everything past 1440 px when the width is 1080.
                    topParams.height = 0;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = (screenWidth * 4) / 3;
                    bottomParams.height = screenHeight - (screenWidth * 4) / 3;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    effectAnimator.setDuration(80L);
                    effectAnimator.play(topAnim).with(bottomAnim);
                    effectAnimator.start();
                }
                isAltMaskState = false;
            } else if (isAutoExposure)
            {
                if (beautyButton.getHeight() + civGalleryView.getHeight() / 2 + beautyButton.getHeight() + civGalleryView.getHeight() / 2 < screenHeight - (screenWidth * 4) / 3 - topBarHeight)
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = topBarHeight;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = topBarHeight + (screenWidth * 4) / 3;
                    bottomParams.height = screenHeight - bottomParams.topMargin;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    bottomBarAnimator.setDuration(0L);
                    bottomBarAnimator.play(topAnim).with(bottomAnim);
                    bottomBarAnimator.start();
                } else
                {
                    // Only this branch repaints the top bar here, since the frame overlaps it.
                    topBar.setBackgroundColor(getResources().getColor(camera.os.cam.editor.R.color.primary_background));
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = 0;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = (screenWidth * 4) / 3;
                    bottomParams.height = screenHeight - (screenWidth * 4) / 3;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    bottomBarAnimator.setDuration(0L);
                    bottomBarAnimator.play(topAnim).with(bottomAnim);
                    bottomBarAnimator.start();
                }
                isAutoExposure = false;
            } else
            {
                if (beautyButton.getHeight() + civGalleryView.getHeight() / 2 + beautyButton.getHeight() + civGalleryView.getHeight() / 2 < screenHeight - (screenWidth * 4) / 3 - topBarHeight)
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = topBarHeight;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = topBarHeight + (screenWidth * 4) / 3;
                    bottomParams.height = screenHeight - bottomParams.topMargin;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    collapseAnimatorSet.setDuration(0L);
                    collapseAnimatorSet.play(topAnim).with(bottomAnim);
                    collapseAnimatorSet.start();
                } else
                {
                    maskTop.setVisibility(View.VISIBLE);
                    maskBottom.setVisibility(View.VISIBLE);
                    topParams.topMargin = 0;
                    topParams.height = 0;
                    maskTop.setLayoutParams(topParams);
                    bottomParams.topMargin = (screenWidth * 4) / 3;
                    bottomParams.height = screenHeight - (screenWidth * 4) / 3;
                    maskBottom.setLayoutParams(bottomParams);
                    ObjectAnimator topAnim = ObjectAnimator.ofFloat(maskTop, "translationY", new float[]{-maskTop.getHeight(), 0.0F});
                    ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(maskBottom, "translationY", new float[]{maskBottom.getHeight(), 0.0F});
                    collapseAnimatorSet.setDuration(0L);
                    collapseAnimatorSet.play(topAnim).with(bottomAnim);
                    collapseAnimatorSet.start();
                }
            }
            // Set on every 4x3 call, so the next 1x1 or full-screen call takes its first branch.
            isFirstMaskPass = true;
        } else
        {
            // Any ratio other than 1x1 and 4x3 removes both masks. The flag checks only decide
            // which flag is cleared. The colours and visibility end up the same in all three
            // branches.
            if (isFirstMaskPass)
            {
                maskTop.setVisibility(View.GONE);
                maskBottom.setVisibility(View.GONE);
                topBar.setBackgroundColor(getResources().getColor(camera.os.cam.editor.R.color.primary_background));
                indicatorLayout.setBackgroundColor(getResources().getColor(camera.os.cam.editor.R.color.color_more_background));
                isFirstMaskPass = false;
            } else if (isAutoExposure)
            {
                maskTop.setVisibility(View.GONE);
                maskBottom.setVisibility(View.GONE);
                topBar.setBackgroundColor(getResources().getColor(camera.os.cam.editor.R.color.primary_background));
                indicatorLayout.setBackgroundColor(getResources().getColor(camera.os.cam.editor.R.color.color_more_background));
                isAutoExposure = false;
            } else
            {
                maskTop.setVisibility(View.GONE);
                maskBottom.setVisibility(View.GONE);
                topBar.setBackgroundColor(getResources().getColor(camera.os.cam.editor.R.color.primary_background));
                indicatorLayout.setBackgroundColor(getResources().getColor(camera.os.cam.editor.R.color.color_more_background));
            }
            // Always set after a full-screen ratio, so the next 1x1 or 4x3 call slides its masks
            // in.
            isAltMaskState = true;
            switchCameraButton.setImageResource(camera.os.cam.editor.R.drawable.switch_camera_icon_fs);
        }
    }

}
