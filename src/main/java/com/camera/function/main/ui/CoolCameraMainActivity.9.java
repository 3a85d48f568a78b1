package com.camera.function.main.ui;

import android.graphics.Color;
import android.hardware.SensorEventListener;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import b.a.a.b.g.h_2;

import camera.os.cam.editor.R;

import com.camera.effect.core.media.render.EffectDrawer;
import com.camera.effect.download.resource.BeautyResource;
import com.camera.effect.download.resource.EffectInfo;
import com.camera.effect.download.resource.EffectResource;
import com.camera.effect.core.media.ui.filter.group.FilterImage;
import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.glessential.GLRootView;
import com.camera.function.main.openglfilter.CoolDownloadEffectAdapter;
import com.camera.function.main.openglfilter.CoolEffectAdapter;
import com.camera.function.main.openglfilter.CoolOnlineEffectAdapter;
import com.camera.function.main.openglfilter.CoolOnlineFrameEffectAdapter;

import java.util.ArrayList;
import java.util.TimerTask;

public class CoolCameraMainActivity extends AppCompatActivity
        implements FilterImage.FilterGroupListener, View.OnClickListener, View.OnTouchListener, SensorEventListener {
    public ImageView previewImage;
    public ImageView secondaryIcon;
    public ImageView overlayIcon;

    public GLRootView glRootView;
    public GLRender glRender;

    public ImageButton filterButton2;

    public CoolEffectAdapter effectAdapter;
    public CoolOnlineEffectAdapter onlineEffectAdapter;
    public CoolOnlineFrameEffectAdapter onlineFrameAdapter;
    public CoolDownloadEffectAdapter downloadEffectAdapter;

    /*Effect*/
    public boolean hasDownloadedEffects = false;
    /**
     * Read together with hasDownloadedEffects and beautyActive to decide whether the beauty hint
     * stays visible.
     */
    public boolean filterApplied = false;
    public boolean beautyActive = false;

    /* Camera status */
    public volatile int cameraState = 0;
    public volatile int delayedTickCount = 0;

    public CameraStaggeredGridLayoutManager effectLayoutManager;
    public ImageButton stickerButton;

    public String currentFilterName;
    public FilterType currentFilterType;

    public boolean optionEnabled;
    public TextView hintText;

    public ArrayList<String> recentEffectNames = new ArrayList<>();
    public CameraStaggeredGridLayoutManager effectLayoutManager2;

    /**
     * This flag is checked first in updateBeautyLevelView, so it takes precedence over the tone,
     * facelift and big-eyes flags.
     */
    public boolean beautyModeActive = true;

    public View beautyDot;

    /**
     * Does nothing unless isStatusCountdownActive() is true. The reference is nulled after cancel
     * so a second call finds no task. The tick count goes back to 0 even when there was no task.
     */
    public void cancelDelayedTimer() {
        if (isStatusCountdownActive()) {
            TimerTask timerTask = autoCaptureTask;
            if (timerTask != null) {
                timerTask.cancel();
                autoCaptureTask = null;
            }
            delayedTickCount = 0;
        }
    }

    /**
     * Clears every effect list's selection and applies a "passthrough" resource so the preview
     * shows no effect. It then drops the cached effects and the sticker flag so that
     * updateBeautyLevelView does not restore them.
     */
    public void resetEffects() {
        effectAdapter.clearSelection();
        onlineEffectAdapter.clearSelection();
        onlineFrameAdapter.clearSelection();
        downloadEffectAdapter.clearSelection();

        EffectResource effectResource = new EffectResource("none", -1, "none", "passthrough");
        applyFilterItem(effectResource);

        hasDownloadedEffects = false;
        stickerButton.setImageResource(R.drawable.selector_sticker);

        if (cachedEffectA != null) {
            cachedEffectA = null;
        }
        if (cachedEffectC != null) {
            cachedEffectC = null;
        }

        if (CoolCameraApplication.isStickerSelected) {
            CoolCameraApplication.isStickerSelected = false;
        }
        GLRender render = glRender;
        if (render != null) {
            // The drawer fields are changed while holding renderLock, so other code that takes the
            // same lock never sees a half-cleared selection. An index of -1 together with a null
            // currentEffect means nothing is selected.
            synchronized (render.renderLock) {
                if (render.effect != null) {
                    EffectDrawer drawer = (EffectDrawer) render.effect;
                    drawer.selectedIndex = -1;
                    drawer.textureIndex = -1;
                    drawer.currentEffect = null;
                    // This flag is cleared only when a drawer exists. With a null render.effect it
                    // keeps its previous value.
                    CoolCameraApplication.isEffectLoaded = false;
                }
            }
        }
    }

    public boolean beautyToneSelected = false;
    public boolean beautyFaceliftSelected = false;
    public boolean beautyBigEyesSelected = false;

    public FrameLayout sideContainer;
    public FrameLayout beautyLevel0Frame;
    public TextView beautyLevel1Text, toneLevel1Text;
    public TextView beautyLevel2Text, toneLevel2Text;
    public TextView beautyLevel3Text, toneLevel3Text;
    public TextView beautyLevel4Text, toneLevel4Text;
    public TextView beautyLevel5Text, toneLevel5Text;

    public int beautyLevel;
    public int beautyLevel2;

    public ImageView beautyNoneIcon, toneNoneIcon;

    public FrameLayout faceContainer;
    public TextView faceLiftLevel1Text, faceLiftLevel2Text, faceLiftLevel3Text, faceLiftLevel4Text, faceLiftLevel5Text;

    public View maskView, dividerView, bigEyesDot;

    public ImageView beautyHintView;
    public FrameLayout bigEyesLevel0Frame;
    public TextView bigEyesLevel1Text, bigEyesLevel2Text, bigEyesLevel3Text, bigEyesLevel4Text, bigEyesLevel5Text;
    public ImageView bigEyesNoneIcon;

    public ImageButton beautyButton3;

    /**
     * Returns the filter list, the renderer and the filter button to the no-filter state. Name and
     * type are nulled so later checks see that no filter is chosen.
     */
    public void resetFilter() {
        CoolFilterAdapter filterAdapter = this.filterAdapter;
        filterAdapter.selectedPosition = 1;
        filterAdapter.notifyDataSetChanged();
        // The renderer is reset here as well as the list, because changing the adapter's selection
        // alone does not change the preview.
        glRender.setFilter(FilterType.NONE);
        filterApplied = false;
        filterButton2.setImageResource(R.drawable.selector_filter);
        currentFilterName = null;
        currentFilterType = null;
    }

    public CoolFilterAdapter filterAdapter;

    /**
     * Does nothing unless isCaptureStateActive() is true. In that case cameraState returns to 0
     * whether or not a task was pending.
     */
    public void cancelScheduledTimer() {
        if (isCaptureStateActive()) {
            TimerTask timerTask = autoHideTask;
            if (timerTask != null) {
                timerTask.cancel();
                autoHideTask = null;
            }
            cameraState = 0;
        }
    }

    /**
     * Marks the chosen level in whichever beauty panel is open, stores it under that panel's
     * preference key, then re-reads all four stored levels and applies them to the renderer, the
     * hint icon, the beauty button and the per-panel dots. The checks run in the order
     * beautyModeActive, tone, facelift, big eyes, so only the first flag that is set decides which
     * panel is updated.
     */
    public final void updateBeautyLevelView(int beautyLevel) {
        int i = R.color.primary_color_blue;
        // Highlight the chosen level in the panel that is currently open
        if (beautyModeActive) {
            beautyNoneIcon.setImageResource(R.drawable.ic_beauty_none);
            beautyLevel0Frame.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            beautyLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            beautyLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            beautyLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            beautyLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            beautyLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            beautyLevel1Text.setTextColor(Color.WHITE);
            beautyLevel2Text.setTextColor(Color.WHITE);
            beautyLevel3Text.setTextColor(Color.WHITE);
            beautyLevel4Text.setTextColor(Color.WHITE);
            beautyLevel5Text.setTextColor(Color.WHITE);

            // Only 0 to 5 select a button. Any other value leaves every button in this panel
            // unselected, but the value is still saved below.
            switch (beautyLevel) {
                case 0:
                    beautyLevel0Frame.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    beautyNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                    break;
                case 1:
                    beautyLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    e.b.b.a.a.e0(this, i, beautyLevel1Text);
                    break;
                case 2:
                    beautyLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    e.b.b.a.a.e0(this, i, beautyLevel2Text);
                    break;
                case 3:
                    beautyLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    e.b.b.a.a.e0(this, i, beautyLevel3Text);
                    break;
                case 4:
                    beautyLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    e.b.b.a.a.e0(this, i, beautyLevel4Text);
                    break;
                case 5:
                    beautyLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    e.b.b.a.a.e0(this, i, beautyLevel5Text);
                    break;
            }
        } else if (beautyToneSelected) {
            toneNoneIcon.setImageResource(R.drawable.ic_beauty_none);
            sideContainer.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            toneLevel1Text.setTextColor(Color.WHITE);
            toneLevel2Text.setTextColor(Color.WHITE);
            toneLevel3Text.setTextColor(Color.WHITE);
            toneLevel4Text.setTextColor(Color.WHITE);
            toneLevel5Text.setTextColor(Color.WHITE);

            switch (beautyLevel) {
                case 0:
                    sideContainer.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    toneNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                    break;
                case 1:
                    toneLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    e.b.b.a.a.e0(this, R.color.primary_color_blue, toneLevel1Text);
                    break;
                case 2:
                    toneLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    e.b.b.a.a.e0(this, R.color.primary_color_blue, toneLevel2Text);
                    break;
                case 3:
                    toneLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    e.b.b.a.a.e0(this, R.color.primary_color_blue, toneLevel3Text);
                    break;
                case 4:
                    toneLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    e.b.b.a.a.e0(this, R.color.primary_color_blue, toneLevel4Text);
                    break;
                case 5:
                    toneLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    e.b.b.a.a.e0(this, R.color.primary_color_blue, toneLevel5Text);
                    break;
            }

        } else if (beautyFaceliftSelected) {
            previewImage.setImageResource(R.drawable.ic_beauty_none);
            faceContainer.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            faceLiftLevel1Text.setTextColor(Color.WHITE);
            faceLiftLevel2Text.setTextColor(Color.WHITE);
            faceLiftLevel3Text.setTextColor(Color.WHITE);
            faceLiftLevel4Text.setTextColor(Color.WHITE);
            faceLiftLevel5Text.setTextColor(Color.WHITE);
            switch (beautyLevel) {
                case 0:
                    faceContainer.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    previewImage.setImageResource(R.drawable.ic_beauty_none_sel);
                    break;
                case 1:
                    faceLiftLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    e.b.b.a.a.e0(this, R.color.primary_color_blue, faceLiftLevel1Text);
                    break;
                case 2:
                    faceLiftLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    e.b.b.a.a.e0(this, R.color.primary_color_blue, faceLiftLevel2Text);
                    break;
                case 3:
                    faceLiftLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    e.b.b.a.a.e0(this, R.color.primary_color_blue, faceLiftLevel3Text);
                    break;
                case 4:
                    faceLiftLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    e.b.b.a.a.e0(this, R.color.primary_color_blue, faceLiftLevel4Text);
                    break;
                case 5:
                    faceLiftLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    e.b.b.a.a.e0(this, R.color.primary_color_blue, faceLiftLevel5Text);
                    break;
            }

        } else if (beautyBigEyesSelected) {
            bigEyesNoneIcon.setImageResource(R.drawable.ic_beauty_none);
            bigEyesLevel0Frame.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn);
            bigEyesLevel1Text.setTextColor(Color.WHITE);
            bigEyesLevel2Text.setTextColor(Color.WHITE);
            bigEyesLevel3Text.setTextColor(Color.WHITE);
            bigEyesLevel4Text.setTextColor(Color.WHITE);
            bigEyesLevel5Text.setTextColor(Color.WHITE);
            switch (beautyLevel) {
                case 0:
                    bigEyesLevel0Frame.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    bigEyesNoneIcon.setImageResource(R.drawable.ic_beauty_none_sel);
                    break;
                case 1:
                    bigEyesLevel1Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    e.b.b.a.a.e0(this, R.color.primary_color_blue, bigEyesLevel1Text);
                    break;
                case 2:
                    bigEyesLevel2Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    e.b.b.a.a.e0(this, R.color.primary_color_blue, bigEyesLevel2Text);
                    break;
                case 3:
                    bigEyesLevel3Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    e.b.b.a.a.e0(this, R.color.primary_color_blue, bigEyesLevel3Text);
                    break;
                case 4:
                    bigEyesLevel4Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    e.b.b.a.a.e0(this, R.color.primary_color_blue, bigEyesLevel4Text);
                    break;
                case 5:
                    bigEyesLevel5Text.setBackgroundResource(R.drawable.bg_beauty_level_btn_sel);
                    e.b.b.a.a.e0(this, R.color.primary_color_blue, bigEyesLevel5Text);
                    break;
            }
        }

        // Save the level for the panel that is currently open
        if (beautyModeActive) {
            // Front and rear cameras keep separate beauty levels. When glRender is null, nothing
            // is saved for the smoothing panel.
            if (glRender != null) {
                if (glRender.isFrontCamera) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_front_beauty_level", beautyLevel).apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_rear_beauty_level", beautyLevel).apply();
                }
            }
        } else if (beautyToneSelected) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_tone_level", beautyLevel).apply();
        } else if (beautyFaceliftSelected) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_facelift_level", beautyLevel).apply();
        } else if (beautyBigEyesSelected) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_bigeyes_level", beautyLevel).apply();
        }

        // The applied level comes from preferences, not from the argument, so smoothing is
        // reapplied even while another panel is open. The defaults differ: front 3, rear 0. If
        // glRender is null the value stays 0.
        int beautyLevelRealTime = 0;
        if (glRender != null) {
            if (glRender.isFrontCamera) {
                beautyLevelRealTime = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_front_beauty_level", 3);
            } else {
                beautyLevelRealTime = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_rear_beauty_level", 0);
            }
        }
        int beautyToneRealTime = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_tone_level", 0);
        int beautyFaceliftRealTime = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_facelift_level", 0);
        int beautyBigEyesRealTime = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_beauty_bigeyes_level", 0);
        // At level 0 the hint is hidden only when no filter and no downloaded effect still need
        // it.
        if (beautyLevelRealTime == 0) {
            beautyActive = false;
            if (!filterApplied && !hasDownloadedEffects) {
                beautyHintView.setVisibility(View.GONE);
            }
            this.beautyLevel = 0;
        } else {
            beautyActive = true;
            beautyHintView.setVisibility(View.VISIBLE);
            clearButtonSelection();
            this.beautyLevel = beautyLevelRealTime;
        }
        // This is called even when the tone, facelift or big-eyes panel triggered the update, so
        // the stored smoothing level is always pushed again.
        glRender.setBeautyLevel(this, beautyLevelRealTime);
        // With facelift and big eyes both at 0, an earlier effect is restored in a fixed priority:
        // cachedEffectA first, then captureListener, then cachedEffectB.
        if (beautyFaceliftRealTime == 0 && beautyBigEyesRealTime == 0) {
            if (cachedEffectA != null) {
                applyFilterItem(cachedEffectA);
                hasDownloadedEffects = true;
            } else if (captureListener != null) {
                applyEffectPack(captureListener);
                hasDownloadedEffects = true;
            } else if (cachedEffectB != null) {
                // This applies the item at index 0 of h_2.n, not cachedEffectB itself.
                // cachedEffectB is then cleared, so this branch runs only once until it is set
                // again.
                applyStickerItem(h_2.n.get(0));
                hasDownloadedEffects = false;
                cachedEffectB = null;
            }
            // These two checks run in this order so that a downloaded effect can turn the hint
            // back on after the first check hid it.
            if (!filterApplied && !beautyActive) {
                beautyHintView.setVisibility(View.GONE);
            }
            if (hasDownloadedEffects) {
                beautyHintView.setVisibility(View.VISIBLE);
            }

        } else {
            // A nonzero facelift or big-eyes level is applied as a single combined item chosen by
            // name, and it replaces any effect sticker.
            hasDownloadedEffects = true;
            beautyHintView.setVisibility(View.VISIBLE);
            String name = "eyes" + beautyBigEyesRealTime + "face" + beautyFaceliftRealTime;//eyes1face3
            // If no name matches, i2 stays 0 and the first item is used. If several match, the
            // last one wins. An empty h_2.n makes the get below throw.
            int i2 = 0;
            for (int i3 = 0; i3 < h_2.n.size(); i3++) {
                BeautyResource beautyResource = h_2.n.get(i3);
                if (beautyResource.name.equals(name)) {
                    i2 = i3;
                }
            }
            BeautyResource beautyResource2 = h_2.n.get(i2);
            applyStickerItem(beautyResource2);
            // The adapters are cleared so that no effect stays marked as selected while the face
            // item is active.
            effectAdapter.clearSelection();
            onlineEffectAdapter.clearSelection();
            onlineFrameAdapter.clearSelection();
            downloadEffectAdapter.clearSelection();
            stickerButton.setImageResource(R.drawable.selector_sticker);

            CoolCameraApplication.isStickerSelected = false;
        }

        // A tone of 0 hides the hint only when no filter, downloaded effect or smoothing still
        // needs it.
        if (beautyToneRealTime == 0) {
            if (!filterApplied && !hasDownloadedEffects && !beautyActive) {
                beautyHintView.setVisibility(View.GONE);
            }
            this.beautyLevel2 = 0;
        } else {
            beautyHintView.setVisibility(View.VISIBLE);
            this.beautyLevel2 = beautyToneRealTime;
        }

        glRender.setToneLevel(beautyToneRealTime);
        // The beauty button shows its selected icon when any of the four stored levels is nonzero.
        if (beautyLevelRealTime == 0 && beautyToneRealTime == 0 && beautyFaceliftRealTime == 0 && beautyBigEyesRealTime == 0) {
            beautyButton3.setImageResource(R.drawable.selector_beauty);
        } else {
            beautyButton3.setImageResource(R.drawable.selector_beauty_slt);
        }
        // Each panel has its own indicator, shown only while that panel's stored level is nonzero.
        if (beautyLevelRealTime == 0) {
            beautyDot.setVisibility(View.INVISIBLE);
        } else {
            beautyDot.setVisibility(View.VISIBLE);
        }
        if (beautyToneRealTime == 0) {
            maskView.setVisibility(View.INVISIBLE);
        } else {
            maskView.setVisibility(View.VISIBLE);
        }
        if (beautyFaceliftRealTime == 0) {
            dividerView.setVisibility(View.INVISIBLE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        if (beautyBigEyesRealTime == 0) {
            bigEyesDot.setVisibility(View.INVISIBLE);
        } else {
            bigEyesDot.setVisibility(View.VISIBLE);
        }
    }

    public BeautyResource cachedEffectB = null;
    public EffectResource cachedEffectC = null;

    /**
     * When facelift and big eyes are both 0, updateBeautyLevelView reapplies this effect ahead of
     * captureListener and cachedEffectB.
     */
    public EffectResource cachedEffectA = null;
    public EffectInfo captureListener = null;

    public TimerTask autoCaptureTask, autoHideTask;
}
