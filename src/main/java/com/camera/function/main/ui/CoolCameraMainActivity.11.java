package com.camera.function.main.ui;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import app.camera.CameraController;
import app.camera.core.main.device.CameraDevice;
import com.camera.effect.download.resource.EffectResource;
import app.camera.core.main.effect.filter.ui.image.FilterImage;
import app.camera.core.main.listeners.CollageHelper;
import app.camera.listeners.FlashOffTask;
import app.camera.listeners.PreviewLayoutHelper;
import app.camera.core.main.render.event.RenderEvent;
import app.state.EffectState;
import app.common.util.helper.StringUtils;
import app.ui.toast.util.ToastUtils;
import camera.os.cam.editor.R;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.glessential.GLRootView;
import com.camera.function.main.ui.module.CollageIndicatorView;
import com.image.singleselector.view.CustomViewPager;
import com.bramerel.posture.PostureKindAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CoolCameraMainActivity extends AppCompatActivity implements FilterImage.FilterGroupListener, View.OnClickListener, View.OnTouchListener, SensorEventListener {
    public ValueAnimator beautyAnimator;
    public LinearLayout optionsLayout;
    public LinearLayout toolsLayout;
    public ImageButton collageButton;
    public ImageButton exitButton;
    public ImageView beautySmoothIcon;
    public LinearLayout exposureLayout;
    public boolean filterPanelOpen;
    public CameraStaggeredGridLayoutManager staggeredGridLayoutManager;
    public boolean filterActive;
    public LinearLayoutManager linearLayoutManager;
    public TextView beautyLabel;
    public PostureKindAdapter postureKindAdapter;
    public ImageView beautyHintView;
    public GLRender glRender;
    public int beautyLevel;
    public CameraController cameraController2;
    public Sensor sensor;
    public LinearLayout speedLayout;
    public CustomViewPager viewPager;
    public CoolRoundRectImageView galleryThumbnail;
    public CoolFloatingCameraButton floatingCameraButton;
    public AudioManager audioManager;
    public ImageButton settingsButton;
    public ImageButton filterButton2;
    public TimerTask timerTask;
    public ImageButton menuButton;
    public ImageButton beautyButton3;
    public double lastSensorValue;
    public ImageButton autoCollageButton;
    public ImageButton stickerButton;
    public File asOutputFile;
    public boolean galleryDirty;
    public boolean cameraReady;
    public SeekBar exposureSeekBar;
    public ImageView beautyLeftIcon;
    public ImageButton switchCameraButton;
    public GLRootView glRootView;
    public ImageView beautyRightIcon;
    public LinearLayout bottomLayout;
    public PreviewLayoutHelper previewHelper;
    public ImageButton flashButton;
    public ImageView indicatorView;
    public ImageButton flashButton3;
    public ImageButton galleryButton;
    public CollageHelper collageHelper;
    public CollageIndicatorView collageIndicator;
    public boolean collageMode;
    public ImageButton beautyButton2;
    public boolean collageHidden;
    public EffectResource cachedEffectC = null;
    public boolean hasDownloadedEffects = false;
    public boolean filterApplied = false;
    public boolean beautyActive = false;
    public double sensorValue = 0.0;
    public final Timer timer = new Timer();
    public volatile int timerCount = 0;
    public boolean timerStarted = false;
    public boolean skipReview = false;
    public boolean isAutoRotateEnabled = true;
    public boolean beautyModeActive = true;
    public boolean beautyToneSelected = false;
    public boolean beautyFaceliftSelected = false;
    public boolean beautyBigEyesSelected = false;

    /**
     * The pages are views built in advance. Each view serves as its own page key, so
     * isViewFromObject compares by identity.
     */
    public class ViewListPagerAdapter extends PagerAdapter {
        public ArrayList<View> views;

        public ViewListPagerAdapter(ArrayList<View> arrayList) {
            // The given list is kept as is, so later changes to it change the pages and the count.
            this.views = arrayList;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView(this.views.get(i));
        }

        @Override
        public int getCount() {
            return this.views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            View view = this.views.get(i);
            viewGroup.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }

    public final void resetFlashControls() {
        // The exposure controls are shown first if beautyButton2 is selected, then hidden along
        // with the flash controls below.
        if (beautyButton2.isSelected()) {
            showExposureControls();
        }
        CameraDevice.CameraCapabilities cameraCapabilities = cameraController2.cameraManager.getCapabilities();
        if (cameraCapabilities != null) {
            // The seek bar cannot go below 0, so it is set to the negated minimum. With a
            // minExposure of -12 the progress becomes 12, which is compensation 0 if progress maps
            // to minExposure plus progress.
            exposureSeekBar.setProgress(-cameraCapabilities.minExposure);
        } else {
            // Failing to show the error toast is ignored.
            try {
                ToastUtils.makeText(this, getResources().getString(R.string.error), 0).show();
            } catch (Exception unused) {
            }
        }
        flashButton3.setSelected(false);
        flashButton3.setImageResource(R.drawable.ic_flash_off);
        exposureSeekBar.setVisibility(View.INVISIBLE);
        beautyButton2.setVisibility(View.INVISIBLE);
        beautyLeftIcon.setVisibility(View.INVISIBLE);
        beautyRightIcon.setVisibility(View.INVISIBLE);
    }

    public void showReviewPicture(String str) {
        // A review is shown only when the review preference is on or a collage is being shot.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_review_pictures", false) &&
                !this.collageMode) {
            return;
        }
        // Even then, a review opens only if skipReview is false, galleryDirty is true, and
        // third-party photo handling is off.
        if (!this.skipReview && this.galleryDirty && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("deal_with_third_party_camera_photo", false)) {
            int i = this.previewHelper.screenState;
            Intent intent = new Intent(this, CoolCameraShowPictureActivity.class);
            intent.putExtra("saved_image_file", str);
            // The rotation passed on is the preview helper's current screenState.
            intent.putExtra("saved_image_rotation", i);
            // This value is Intent.FLAG_ACTIVITY_CLEAR_TOP: a running review activity is brought
            // forward and the activities above it are closed.
            intent.setFlags(67108864);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_in, 0);
        }
    }

    public void resetCaptureState() {
        this.collageHidden = false;
        collageButton.setSelected(false);
        GLRender gLRender = this.cameraController2.renderer;
        RenderEvent renderEvent = new RenderEvent(CoolCameraApplication.instance);
        // The event goes onto the renderer's event queue with no delay instead of running on this
        // thread.
        gLRender.eventQueue.post(renderEvent, 0);
        int i = EffectState.mode;
        // The sticker button is shown again in every effect mode except 2 and 3.
        if (!(i == 3 || i == 2)) {
            ImageButton imageButton = this.stickerButton;
            if (imageButton != null) {
                imageButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setGalleryBlinking(final boolean z) {
        // This touches views, so it is posted to the UI thread and may be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final CoolRoundRectImageView coolRoundRectImageView = (CoolRoundRectImageView) CoolCameraMainActivity.this.findViewById(R.id.civ_gallery);
                if (z) {
                    // Auto-rotate stays off for as long as the gallery thumbnail blinks. The stop
                    // branch turns it back on.
                    isAutoRotateEnabled = false;
                    if (beautyAnimator == null) {
                        // The animator is built once and reused. It fades the white multiply tint
                        // between alpha 200 and 63, reversing every 500 ms, until cancelled.
                        beautyAnimator = ValueAnimator.ofInt(new int[]{Color.argb(200, 255, 255, 255), Color.argb(63, 255, 255, 255)});
                        beautyAnimator.setEvaluator(new ArgbEvaluator());
                        beautyAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        beautyAnimator.setRepeatMode(ValueAnimator.REVERSE);
                        beautyAnimator.setDuration(500);
                    }
                    beautyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            coolRoundRectImageView.setColorFilter(((Integer) valueAnimator.getAnimatedValue()).intValue(), PorterDuff.Mode.MULTIPLY);
                        }
                    });
                    beautyAnimator.start();
                } else if (CoolCameraMainActivity.this.beautyAnimator != null) {
                    CoolCameraMainActivity.this.isAutoRotateEnabled = true;
                    CoolCameraMainActivity.this.beautyAnimator.cancel();
                }
                // When stopping, this removes the tint left by the last frame. While blinking, the
                // next animation frame sets the tint again.
                coolRoundRectImageView.setColorFilter(null);
            }
        });
    }

    public void disableTiltShift() {
        if (isCaptureModeActive()) {
            // The tilt-shift preference is cleared only in capture mode. The flags and both guides
            // are reset in every case.
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
            edit.putBoolean("preference_color_temperature_tilt_shift", false);
            edit.apply();
        }
        filterPanelOpen = false;
        filterActive = false;
        cameraController2.setRoundGuideVisible(false);
        cameraController2.setLineGuideVisible(false);
    }

    /**
     * Level 0 switches beauty off. Any other level switches it on, clears the other button
     * selection and becomes beautyLevel. The tone, big-eyes and facelift selections are always
     * reset.
     */
    public void applyBeautyLevel(int i) {
        beautyModeActive = true;
        beautyToneSelected = false;
        beautyBigEyesSelected = false;
        beautyFaceliftSelected = false;
        if (i == 0) {
            beautyActive = false;
            if (beautyButton3 != null) {
                beautyButton3.setImageResource(R.drawable.selector_beauty);
            }
            // The hint is hidden only when no filter and no downloaded effect is active either.
            if (!filterApplied && !hasDownloadedEffects) {
                ImageView imageView = beautyHintView;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
            }
            beautyLevel = 0;
            if (beautyModeActive) {
                beautySmoothIcon.setImageResource(R.drawable.ic_beauty_smooth_sel);
                StringUtils.setTextColorRes(this, R.color.primary_color_blue, beautyLabel);
            } else {
                beautySmoothIcon.setImageResource(R.drawable.ic_beauty_smooth);
                beautyLabel.setTextColor(-1);
            }
        } else {
            beautyActive = true;
            if (beautyButton3 != null) {
                beautyButton3.setImageResource(R.drawable.selector_beauty_slt);
            }
            ImageView imageView2 = beautyHintView;
            if (imageView2 != null) {
                imageView2.setVisibility(View.VISIBLE);
            }
            clearButtonSelection();
            beautyLevel = i;
            if (beautyModeActive) {
                beautySmoothIcon.setImageResource(R.drawable.ic_beauty_smooth_sel);
                StringUtils.setTextColorRes(this, R.color.primary_color_blue, beautyLabel);
            }
        }
        updateBeautyUi();
        // The pager always goes back to its first page after a level change.
        viewPager.setCurrentItem(0);
        // Without a renderer the level is neither applied nor saved. Otherwise it is stored per
        // camera under the front or rear key that restoreBeautyLevel reads.
        if (glRender != null) {
            glRender.setBeautyLevel(this, i);
            if (glRender.frontCamera) {
                PreferenceManager.getDefaultSharedPreferences(this)
                        .edit()
                        .putInt("preference_front_beauty_level", i)
                        .apply();
            } else {
                PreferenceManager.getDefaultSharedPreferences(this)
                        .edit()
                        .putInt("preference_rear_beauty_level", i)
                        .apply();
            }
        }
    }

    public final void hideOverlayLayout() {
        LinearLayout linearLayout = exposureLayout;
        if (linearLayout != null && linearLayout.getVisibility() == View.VISIBLE) {
            exposureLayout.setVisibility(View.GONE);
        }
    }

    public void applyCollageLayout(String str) {
        try {
            // When isFlagN is set, listeners are told to drop scene effects before the collage
            // starts.
            if (CoolCameraApplication.isFlagN) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("remove_scenes_effect_when_not_full_mode"));
            }
            if (isFilterToggleSelected()) {
                clearButtonSelection();
            }
            collageMode = true;
            // An unknown string leaves c at -1, so no collage mode is set. The indicator is still
            // shown and the flash button still disabled below.
            int c = -1;
            switch (str) {
                // The case numbers do not follow the string order. For example, "1x3" is case 3
                // and so becomes mode 4, while "2x1" is case 1 and becomes mode 2.
                case "1x2":
                    c = 0;
                    break;
                case "1x3":
                    c = 3;
                    break;
                case "2x1":
                    c = 1;
                    break;
                case "2x2":
                    c = 2;
                    break;
                case "3x1":
                    c = 4;
                    break;
                case "3x3":
                    c = 5;
                    break;
                default:
                    break;
            }
            // The camera and the collage helper take the layout code one above the case index
            switch (c) {
                case 0:
                    if (collageMode) {
                        cameraController2.setCollageMode(1);
                    }
                    collageHelper.setCollageMode(1);
                    break;
                case 1:
                    if (collageMode) {
                        cameraController2.setCollageMode(2);
                    }
                    collageHelper.setCollageMode(2);
                    break;
                case 2:
                    if (collageMode) {
                        cameraController2.setCollageMode(3);
                    }
                    collageHelper.setCollageMode(3);
                    break;
                case 3:
                    if (collageMode) {
                        cameraController2.setCollageMode(4);
                    }
                    collageHelper.setCollageMode(4);
                    break;
                case 4:
                    if (collageMode) {
                        cameraController2.setCollageMode(5);
                    }
                    collageHelper.setCollageMode(5);
                    break;
                case 5:
                    if (collageMode) {
                        cameraController2.setCollageMode(6);
                    }
                    collageHelper.setCollageMode(6);
                    break;
            }
            collageIndicator.setVisibility(View.VISIBLE);
            if (flashButton != null) {
                flashButton.setImageResource(R.drawable.ic_flash_useless);
                flashButton.setClickable(false);
                // The flash button shows the unusable icon at once, and FlashOffTask follows 700
                // ms later on the decor view.
                getWindow().getDecorView().postDelayed(new FlashOffTask(this), 700);
            }
        } catch (Exception unused) {
        }
    }

    public final void hideVideoSpeedLayout() {
        // The speed panel is hidden only in effect mode 0.
        if (EffectState.mode == 0) {
            LinearLayout linearLayout = speedLayout;
            if (linearLayout != null && linearLayout.getVisibility() == View.VISIBLE) {
                speedLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void resetCollageMode() {
        // Nothing is done outside collage mode. The collageMode flag itself is not changed here.
        if (this.collageMode) {
            this.hideCollagePanel();
            this.autoCollageButton.setVisibility(View.INVISIBLE);
            ImageButton imageButton = this.flashButton;
            if (imageButton != null) {
                imageButton.setClickable(true);
            }
            this.refreshFlashIcon();
        }
    }

    public void updateVideoModeUi() {
        ImageButton imageButton;
        // Mode 0 only swaps the switch-camera icon. Other modes disable both the switch-camera
        // button and the gallery thumbnail.
        if (EffectState.mode == 0) {
            imageButton = this.switchCameraButton;
            if (imageButton != null) {
                imageButton.setImageResource(R.drawable.ic_takephoto_when_recording);
            }
        } else {
            if (this.switchCameraButton != null) {
                this.switchCameraButton.setEnabled(false);
            }
            if (this.galleryThumbnail != null) {
                this.galleryThumbnail.setEnabled(false);
            }
        }
        if (this.filterButton2 != null) {
            this.filterButton2.setVisibility(View.INVISIBLE);
        }
        if (this.beautyButton3 != null) {
            this.beautyButton3.setVisibility(View.GONE);
        }
        if (this.stickerButton != null) {
            this.stickerButton.setVisibility(View.GONE);
        }
        if (this.galleryButton != null) {
            this.galleryButton.setVisibility(View.GONE);
        }
        if (this.exitButton != null) {
            this.exitButton.setVisibility(View.GONE);
        }
        // The speed panel is hidden here only when the video speed preference is on.
        if (this.speedLayout != null && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_video_speed_value", false)) {
            this.speedLayout.setVisibility(View.GONE);
        }
        hideZoomControls();
    }

    // Applies the stored rear or front beauty level that fits the given event code
    public void restoreBeautyLevel(int i) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        int i2 = 0;
        int i3 = defaultSharedPreferences.getInt("preference_rear_beauty_level", 0);
        // With nothing stored, the rear level defaults to 0 (beauty off) and the front level
        // defaults to 3.
        int i4 = defaultSharedPreferences.getInt("preference_front_beauty_level", 3);
        if (i == 10001 || i == 10003) {
            i2 = i3;
        } else if (i == 10002) {
            i2 = i4;
        } else if (i == 10004) {
            GLRender gLRender = glRender;
            if (gLRender != null && gLRender.frontCamera) {
                i2 = 3;
            }
        }
        // Any other code gives 0, which turns beauty off. applyBeautyLevel also saves the level
        // under the current camera's key, so a restore writes that value back.
        applyBeautyLevel(i2);
    }
}
