/*
 * Runs a photo adjustment screen over static bitmaps: onCreate halves originalBitmap into the
 * working editedBitmap, and each tab previews one tool. The four ColorMatrix tabs (contrast,
 * saturation, brightness, tone) share editMode 1 and draw through adjustView; the other tools draw
 * through gpuImageView, curveView or hslView in modes 2 to 7. Before a tab switches mode,
 * applyPendingEdit bakes the outgoing tool's result into editedBitmap, so edits stack in the order
 * the tabs are visited. Mode 1 bakes through the asynchronous ColorFilterTask and mode 4 through a
 * runnable posted 150 ms out, which is why the next tool starts 400 ms later. Done bakes once
 * more, writes editedBitmap as a JPEG on a worker thread, stores its path in the default
 * SharedPreferences and finishes. onDestroy recycles the shared static bitmaps.
 */
package com.adjust;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.promo.ui.MediaScanner;

import com.base.common.imagezoom.ImageViewTouch;
import com.base.common.imagezoom.ImageViewTouchBase;
import com.base.common.loading.RotateLoading;

import editor.adjust.FilterAdjuster;
import app.widget.range.RangeChangedListener;
import editor.adjust.HighlightShadowAdjuster;
import editor.adjust.HslBlueClickListener;
import editor.adjust.HslGreenClickListener;
import editor.adjust.HslHueRangeListener;
import editor.adjust.HslIndigoClickListener;
import editor.adjust.HslLightnessRangeListener;
import editor.adjust.HslOrangeClickListener;
import editor.adjust.HslPinkClickListener;
import editor.adjust.HslPurpleClickListener;
import editor.adjust.HslRedClickListener;
import editor.adjust.HslSaturationRangeListener;
import editor.adjust.HslYellowClickListener;
import editor.adjust.HueChromaFilter;
import com.bramerel.seniorEditor.view.CurveView;
import com.bramerel.seniorEditor.view.HSLView;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.StepInRangeSeekBar;
import editor.adjust.SharpnessAdjuster;
import editor.adjust.SharpnessApplyRunnable;
import editor.adjust.SharpnessRefreshRunnable;
import app.colorcorrect.listeners.CurveMapper;
import editor.adjust.WhiteBalanceAdjuster;
import camera.os.cam.editor.R;
import app.resources.ColorRes;
import app.ids.ViewIds;
import app.res.StringRes;
import app.common.util.StringUtils;
import app.promo.widget.ToastUtils;
import editor.framework.android.app.screen.ScreenUtils;
import app.ui.common.util.DensityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Each tab handler sets the visibility of the preview views and control strips it manages, and
 * shows exactly one strip among adjustLayout, hueBar, curveRgbBar, hslBar, sharpnessLayout,
 * brightnessLayout and whiteBalanceLayout. The HSL chooser and range listeners are constructed
 * with this activity as their argument.
 */
public class AdjustPhotoActivity extends AppCompatActivity {
    /**
     * Input image, read only in onCreate, where it is replaced by a half-size scaled copy;
     * onDestroy drops the reference without recycling it.
     */
    public static Bitmap originalBitmap;
    /**
     * Working image that every tool starts from and every bake replaces. The preview views,
     * ColorFilterTask, the Done save and applyPendingEdit all read it, and onDestroy recycles it.
     */
    public static Bitmap editedBitmap;
    /**
     * Copy of the halved input made in onCreate; apart from that, onDestroy is the only code here
     * that touches it, recycling it.
     */
    public static Bitmap backupBitmap;
    /**
     * Seven gradient stops for hueToColor, giving six equal segments of one sixth of a turn each.
     * Red sits at both ends, so the gradient wraps: fraction 0 and fraction 1 both give red.
     */
    public static final int[] hueColors = {Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED};
    /**
     * Active tool: 0 before any tab, 1 for the four ColorMatrix tabs, 2 hue/chroma, 3 curves, 4
     * sharpness, 5 highlight/shadow, 6 white balance, 7 HSL. applyPendingEdit and
     * refreshPreviewBitmap branch on it, and the tab handlers choose the 0 or 400 ms switch delay
     * from it.
     */
    public int editMode = 0;
    public FrameLayout curveLayout;
    public GPUImageView gpuImageView;
    public CurveView curveView;
    public HSLView hslView;
    public ImageViewTouch mainImageView;
    public AdjustImageView adjustView;
    public RotateLoading loadingView;
    public TextView adjustValueText;
    public HorizontalScrollView adjustScrollView;

    public ImageView backButton;
    public LinearLayout hslButton;
    public LinearLayout hueButton;
    public LinearLayout curveButton;
    public LinearLayout sharpnessButton;
    public LinearLayout brightnessButton;
    public LinearLayout whiteBalanceButton;
    public LinearLayout adjustLayout;
    public ImageView cancelButton;
    public ImageView doneButton;
    public SeekBar adjustSeekBar;
    public LinearLayout contrastButton;
    public LinearLayout saturationButton;
    public LinearLayout brightnessAdjustButton;
    public LinearLayout toneButton;

    public ImageView contrastImage;
    public ImageView saturationImage;
    public ImageView brightnessImage;
    public ImageView toneImage;
    public ImageView hslImage;
    public ImageView hueImage;
    public ImageView curveImage;
    public ImageView sharpnessImage;
    public ImageView whiteBalanceImage;
    public TextView contrastText;
    public TextView saturationText;
    public TextView brightnessText;
    public TextView toneText;
    public TextView hslText;
    public TextView hueText;
    public TextView curveText;
    public TextView sharpnessText;
    public TextView whiteBalanceText;

    /**
     * While editMode is 1, the four ColorMatrix tab handlers set exactly one of these true and the
     * rest false. The seek bar listener and updateColorMatrix both take the first true flag, in
     * this order.
     */
    public boolean isContrastMode, isSaturationMode,
                    isBrightnessMode,
                    isToneMode;
    /**
     * Paint that ColorFilterTask draws with. Its color filter is replaced by the combined matrix
     * before each bake. Antialias, dither and bitmap filtering are switched on in bindViews.
     */
    public Paint bitmapPaint;
    /**
     * Raw sharpness seek bar progress. applyPendingEdit and refreshPreviewBitmap map it before
     * baking: 8 or more passes sharpnessValue - 7, so 10 gives 3; anything lower passes 1.
     */
    public int sharpnessValue;
    /**
     * Product of the four per-adjustment matrices, rebuilt by updateColorMatrix. It drives both
     * the live adjustView preview and the ColorFilterTask bake, and stays null until the first
     * updateColorMatrix call.
     */
    public ColorMatrix combinedMatrix;
    public ColorMatrix contrastMatrix;
    public ColorMatrix saturationMatrix;
    public ColorMatrix brightnessMatrix;
    public ColorMatrix toneMatrix;
    /**
     * Values fed into the matrices. Contrast and saturation are scale factors, where 1 leaves the
     * image unchanged; brightness and tone are channel offsets, where 0 leaves it unchanged.
     */
    public float contrastValue = 0, saturationValue = 0, brightnessValue = 0,
        toneValue = 0;
    /**
     * Slider state kept per tool, so a tab reopens where it was left. The tab handlers map these
     * back to seek bar progress, and each neutral default (100, 100, 0, 0) lands at progress 50.
     */
    public float contrastProgress = 100f, saturationProgress = 100f, brightnessProgress = 0f,
    toneProgress = 0f;
    public HashMap<HSLView.colorRange, float[]> hslRangeValues = new HashMap<>();
    public float[] hslPixelBuffer;

    public View hslBar;
    public RangeSeekBar hslHueSeekBar;
    public RangeSeekBar hslSaturationSeekBar;
    public RangeSeekBar hslLightnessSeekBar;
    public ImageButton hslRedButton, hslOrangeButton, hslYellowButton, hslGreenButton, hslBlueButton, hslIndigoButton, hslPurpleButton, hslPinkButton;
    /**
     * Two-stop gradient shared by the chroma bar and the HSL saturation bar. Only index 1 is
     * rewritten, with the color for the current hue; index 0 keeps the value bindViews gives it.
     */
    public int[] chromaGradientColors;
    /**
     * Two-stop gradient for the HSL hue bar, filled from hueToColor when the HSL tab moves the
     * range back to red.
     */
    public int[] hueGradientColors = new int[2];

    public View hueBar;
    public RangeSeekBar hueSeekBar;
    public RangeSeekBar chromaSeekBar;
    /**
     * Hue/chroma filter that the hue tab creates fresh on every visit. The hue and chroma bar
     * listeners write its fields and shader uniforms directly, so they act on whichever instance
     * the hue tab last installed.
     */
    public HueChromaFilter gpuFilter;

    public View curveRgbBar;
    public View curveRgbButton;
    public ImageView curveRgbSelected;
    public View curveRedButton;
    public ImageView curveRedSelected;
    public View curveGreenButton;
    public ImageView curveGreenSelected;
    public View curveBlueButton;
    public ImageView curveBlueSelected;
    public ImageButton curveResetButton;

    public LinearLayout sharpnessLayout;
    public SeekBar sharpnessSeekBar;
    /**
     * Adjuster for the current GPU tool, replaced by the sharpness, highlight/shadow and white
     * balance tabs. Each two-control strip calls adjust for its first bar and adjustSecondary for
     * its second. The sharpness bake in applyPendingEdit also goes through this adjuster.
     */
    public FilterAdjuster activeFilterAdjuster;

    public LinearLayout brightnessLayout;
    public SeekBar highlightSeekBar;
    public SeekBar shadowSeekBar;

    public LinearLayout whiteBalanceLayout;
    public StepInRangeSeekBar temperatureSeekBar;
    public StepInRangeSeekBar tintSeekBar;

    /**
     * Fades the value label from opaque to clear over 500 ms and sets it GONE. The seek bar posts
     * this 500 ms after a drag ends, so the label lingers about a second in all. Any exception is
     * swallowed.
     */
    public Runnable hideValueRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
                alphaAnimation.setDuration(500L);
                adjustValueText.startAnimation(alphaAnimation);
                adjustValueText.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * Wires every control, and must run after bindViews: each listener is attached to a field that
     * bindViews fills, and a null field would throw here. Most tab handlers follow one pattern:
     * bake the outgoing tool, highlight the tab, then after 0 or 400 ms set editMode and swap
     * views inside a try that swallows failures.
     */
    public final void bindListeners() {
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without baking or writing anything. The close is broadcast under the same
                // action the Done path sends, and the exit animation is applied after finish.
                StringUtils.sendLocalBroadcast("finish_adjustphoto_view", LocalBroadcastManager.getInstance(AdjustPhotoActivity.this));
                AdjustPhotoActivity.this.finish();
                AdjustPhotoActivity.this.overridePendingTransition(0, R.anim.anim_adjust_out);
            }
        });
        this.hslButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bakes the outgoing tool into editedBitmap first, so HSL starts from the image
                // carrying every earlier edit.
                AdjustPhotoActivity.applyPendingEdit(AdjustPhotoActivity.this);
                // Mode 1 bakes asynchronously through ColorFilterTask and mode 4 through a
                // runnable posted 150 ms out, so their results reach editedBitmap later. Waiting
                // 400 ms lets the next tool start from the baked bitmap. The other modes bake
                // synchronously and switch at once.
                long delay = 0L;
                if ((AdjustPhotoActivity.this.editMode == 1) || (AdjustPhotoActivity.this.editMode == 4)) {
                    delay = 400L;
                }
                AdjustPhotoActivity.highlightSelectedTab(AdjustPhotoActivity.this, AdjustPhotoActivity.this.hslImage);
                AdjustPhotoActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The mode changes only inside the delayed block, so until this runs
                            // editMode still names the old tool.
                            AdjustPhotoActivity.this.editMode = 7;
                            // HSL draws its own preview, so gpuImageView, curveView, mainImageView
                            // and adjustView are all hidden here.
                            AdjustPhotoActivity.this.gpuImageView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.curveView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hslView.setVisibility(View.VISIBLE);
                            AdjustPhotoActivity.this.mainImageView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.adjustView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.adjustLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hueBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.curveRgbBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hslBar.setVisibility(View.VISIBLE);
                            AdjustPhotoActivity.this.sharpnessLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.brightnessLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.whiteBalanceLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hslView.setHslSpinKitView(loadingView);
                            // Clears every chooser's alpha, then makes red fully opaque, marking
                            // red as the selected range to match setCurrentRange(red) below.
                            AdjustPhotoActivity.resetHslChooseButtons(AdjustPhotoActivity.this);
                            AdjustPhotoActivity.this.hslRedButton.setImageAlpha(255);
                        } catch (Exception ignored) {
                        }
                        // Posted to the HSL view, so the bitmap and range are applied after this
                        // block's visibility changes have been made.
                        AdjustPhotoActivity.this.hslView.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The HSL view receives editedBitmap with all earlier bakes;
                                    // when the tab is left, applyPendingEdit takes
                                    // hslView.resultBitmap as the new editedBitmap.
                                    AdjustPhotoActivity.this.hslView.setBitmap(AdjustPhotoActivity.editedBitmap);
                                    // The bar gradients are rebuilt only when the range comes back
                                    // to red from another range. hueToColor(0.5) lies 0.0796 of a
                                    // turn round, in the red-to-magenta segment at offset 0.477,
                                    // giving RGB (255, 0, 122). 5.6666665 gives (255, 150, 0)
                                    // between yellow and red, and 6.25 gives (255, 8, 0).
                                    if (AdjustPhotoActivity.this.hslView.getCurrentRange() != HSLView.colorRange.red) {
                                        GradientDrawable gradientDrawable = (GradientDrawable) AdjustPhotoActivity.this.hslHueSeekBar.getProgressDrawable();
                                        AdjustPhotoActivity.this.hueGradientColors[0] = AdjustPhotoActivity.hueToColor(AdjustPhotoActivity.this, 0.5F);
                                        AdjustPhotoActivity.this.hueGradientColors[1] = AdjustPhotoActivity.hueToColor(AdjustPhotoActivity.this, 5.6666665F);
                                        gradientDrawable.setColors(AdjustPhotoActivity.this.hueGradientColors);
                                        AdjustPhotoActivity.this.hslHueSeekBar.setProgressDrawable(gradientDrawable);
                                        gradientDrawable = (GradientDrawable) AdjustPhotoActivity.this.hslSaturationSeekBar.getProgressDrawable();
                                        // Only the second stop of the saturation gradient changes;
                                        // the first keeps its value from bindViews.
                                        AdjustPhotoActivity.this.chromaGradientColors[1] = AdjustPhotoActivity.hueToColor(AdjustPhotoActivity.this, 6.25F);
                                        gradientDrawable.setColors(AdjustPhotoActivity.this.chromaGradientColors);
                                        AdjustPhotoActivity.this.hslSaturationSeekBar.setProgressDrawable(gradientDrawable);
                                    }
                                    // Set last, after the gradient check, so that the comparison
                                    // above still sees the previous range.
                                    AdjustPhotoActivity.this.hslView.setCurrentRange(HSLView.colorRange.red);
                                } catch (Exception ignored) {
                                }
                            }
                        });
                    }
                }, delay);
            }
        });
        this.hueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bakes the previous tool before the hue filter replaces the GPU view's filter.
                AdjustPhotoActivity.applyPendingEdit(AdjustPhotoActivity.this);
                long delay = 0L;
                if ((AdjustPhotoActivity.this.editMode == 1) || (AdjustPhotoActivity.this.editMode == 4)) {
                    delay = 400L;
                }
                AdjustPhotoActivity.highlightSelectedTab(AdjustPhotoActivity.this, AdjustPhotoActivity.this.hueImage);
                AdjustPhotoActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AdjustPhotoActivity.this.editMode = 2;
                            // A new HueChromaFilter, built with 0.0, on each visit; the hue and
                            // chroma bar listeners reach this instance through gpuFilter.
                            AdjustPhotoActivity.this.gpuFilter = new HueChromaFilter(0.0F);
                            AdjustPhotoActivity.this.gpuImageView.setFilter(AdjustPhotoActivity.this.gpuFilter);
                            AdjustPhotoActivity.this.gpuImageView.setVisibility(View.VISIBLE);
                            // setImage is posted, so it runs after this block has made the GPU
                            // view visible.
                            AdjustPhotoActivity.this.gpuImageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    AdjustPhotoActivity.this.gpuImageView.setImage(AdjustPhotoActivity.editedBitmap);
                                }
                            });
                            AdjustPhotoActivity.this.curveView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hslView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.mainImageView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.adjustView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.adjustLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hueBar.setVisibility(View.VISIBLE);
                            AdjustPhotoActivity.this.curveRgbBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hslBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.sharpnessLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.brightnessLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.whiteBalanceLayout.setVisibility(View.GONE);
                        } catch (Exception ignored) {
                        }
                    }
                }, delay);
            }
        });
        this.curveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bakes the previous tool, so the curve works on the stacked result.
                AdjustPhotoActivity.applyPendingEdit(AdjustPhotoActivity.this);
                long delay = 0L;
                if ((AdjustPhotoActivity.this.editMode == 1) || (AdjustPhotoActivity.this.editMode == 4)) {
                    delay = 400L;
                }
                AdjustPhotoActivity.highlightSelectedTab(AdjustPhotoActivity.this, AdjustPhotoActivity.this.curveImage);
                AdjustPhotoActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // In curve mode both gpuImageView and curveView are visible: the GPU
                            // view shows the image through the shared mapper, and curveView edits
                            // it.
                            AdjustPhotoActivity.this.editMode = 3;
                            AdjustPhotoActivity.this.gpuImageView.setVisibility(View.VISIBLE);
                            AdjustPhotoActivity.this.gpuImageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    AdjustPhotoActivity.this.gpuImageView.setImage(AdjustPhotoActivity.editedBitmap);
                                }
                            });
                            AdjustPhotoActivity.this.curveView.post(new Runnable() {
                                @Override
                                public void run() {
                                    AdjustPhotoActivity.this.curveView.initPoints();
                                }
                            });
                            // One CurveMapper is shared: curveView edits it and gpuImageView
                            // renders it.
                            CurveMapper curveFilter = new CurveMapper();
                            AdjustPhotoActivity.this.gpuImageView.setFilter(curveFilter);
                            AdjustPhotoActivity.this.curveView.setCurveFilter(curveFilter);
                            // curveView is handed the GPU view as well as the mapper.
                            AdjustPhotoActivity.this.curveView.setGpuImageView(AdjustPhotoActivity.this.gpuImageView);
                            AdjustPhotoActivity.this.curveView.setVisibility(View.VISIBLE);
                            AdjustPhotoActivity.this.hslView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.mainImageView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.adjustView.setVisibility(View.GONE);
                            // Runs 200 ms later, after the posted initPoints, so the reset and the
                            // RGB selection apply to the set-up curve.
                            AdjustPhotoActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AdjustPhotoActivity.this.curveView.resetCurve();
                                    // performClick runs the RGB button listener, which puts
                                    // curveView in mode 0 and moves the selection marker to RGB.
                                    AdjustPhotoActivity.this.curveRgbButton.performClick();
                                }
                            }, 200L);
                            AdjustPhotoActivity.this.adjustLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hueBar.setVisibility(View.GONE);
                            // Only the RGB channel strip is shown for curves; the other strips are
                            // hidden.
                            AdjustPhotoActivity.this.curveRgbBar.setVisibility(View.VISIBLE);
                            AdjustPhotoActivity.this.hslBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.sharpnessLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.brightnessLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.whiteBalanceLayout.setVisibility(View.GONE);
                        } catch (Exception ignored) {
                        }
                    }
                }, delay);
            }
        });
        this.sharpnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bakes the previous tool before the sharpen filter replaces the GPU filter.
                AdjustPhotoActivity.applyPendingEdit(AdjustPhotoActivity.this);
                long delay = 0L;
                if ((AdjustPhotoActivity.this.editMode == 1) || (AdjustPhotoActivity.this.editMode == 4)) {
                    delay = 400L;
                }
                AdjustPhotoActivity.highlightSelectedTab(AdjustPhotoActivity.this, AdjustPhotoActivity.this.sharpnessImage);
                AdjustPhotoActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AdjustPhotoActivity.this.editMode = 4;
                            // The sharpen filter is built with 0.0 and SharpnessAdjuster is given
                            // the range 0 to 10. The sharpness bar drives this adjuster until
                            // another GPU tab replaces activeFilterAdjuster.
                            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter(0.0f);
                            AdjustPhotoActivity.this.activeFilterAdjuster = new SharpnessAdjuster(sharpenFilter, 0.0f, 10.0f);
                            AdjustPhotoActivity.this.gpuImageView.setFilter(sharpenFilter);
                            AdjustPhotoActivity.this.gpuImageView.setVisibility(View.VISIBLE);
                            // As in the other GPU tabs, setImage is posted after the view becomes
                            // visible, so it shows the freshly baked editedBitmap.
                            AdjustPhotoActivity.this.gpuImageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    AdjustPhotoActivity.this.gpuImageView.setImage(AdjustPhotoActivity.editedBitmap);
                                }
                            });
                            AdjustPhotoActivity.this.curveView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hslView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.mainImageView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.adjustView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.adjustLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hueBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.curveRgbBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hslBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.sharpnessLayout.setVisibility(View.VISIBLE);
                            AdjustPhotoActivity.this.brightnessLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.whiteBalanceLayout.setVisibility(View.GONE);
                        } catch (Exception ignored) {
                        }
                    }
                }, delay);
            }
        });
        this.brightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bakes the previous tool; like the other tabs, it waits 400 ms after modes 1 and
                // 4.
                AdjustPhotoActivity.applyPendingEdit(AdjustPhotoActivity.this);
                long delay = 0L;
                if ((AdjustPhotoActivity.this.editMode == 1) || (AdjustPhotoActivity.this.editMode == 4)) {
                    delay = 400L;
                }
                AdjustPhotoActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AdjustPhotoActivity.this.editMode = 5;
                            // The highlight/shadow filter is built with shadows 0.0 and highlights
                            // 1.0, and the adjuster is given 0 to 10. The highlight bar calls
                            // adjust on it and the shadow bar calls adjustSecondary.
                            GPUImageHighlightShadowFilter highlightShadowFilter = new GPUImageHighlightShadowFilter(0.0f, 1.0f);
                            AdjustPhotoActivity.this.activeFilterAdjuster = new HighlightShadowAdjuster(highlightShadowFilter, 0.0f, 10.0f);
                            AdjustPhotoActivity.this.gpuImageView.setFilter(highlightShadowFilter);
                            AdjustPhotoActivity.this.gpuImageView.setVisibility(View.VISIBLE);
                            AdjustPhotoActivity.this.gpuImageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    AdjustPhotoActivity.this.gpuImageView.setImage(AdjustPhotoActivity.editedBitmap);
                                }
                            });
                            AdjustPhotoActivity.this.curveView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hslView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.mainImageView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.adjustView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.adjustLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hueBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.curveRgbBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hslBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.sharpnessLayout.setVisibility(View.GONE);
                            // The highlight and shadow strip is the only control strip shown in
                            // mode 5.
                            AdjustPhotoActivity.this.brightnessLayout.setVisibility(View.VISIBLE);
                            AdjustPhotoActivity.this.whiteBalanceLayout.setVisibility(View.GONE);
                        } catch (Exception ignored) {
                        }
                    }
                }, delay);
            }
        });
        this.whiteBalanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bakes the previous tool before white balance takes over the GPU view.
                AdjustPhotoActivity.applyPendingEdit(AdjustPhotoActivity.this);
                long delay = 0L;
                if ((AdjustPhotoActivity.this.editMode == 1) || (AdjustPhotoActivity.this.editMode == 4)) {
                    delay = 400L;
                }
                AdjustPhotoActivity.highlightSelectedTab(AdjustPhotoActivity.this, AdjustPhotoActivity.this.whiteBalanceImage);
                AdjustPhotoActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AdjustPhotoActivity.this.editMode = 6;
                            // The white balance filter starts at temperature 5000 and tint 0, and
                            // its adjuster is given the range -5 to 5.
                            GPUImageWhiteBalanceFilter whiteBalanceFilter = new GPUImageWhiteBalanceFilter(5000.0f, 0.0f);

                            AdjustPhotoActivity.this.activeFilterAdjuster = new WhiteBalanceAdjuster(whiteBalanceFilter, -5.0f, 5.0f);
                            AdjustPhotoActivity.this.gpuImageView.setFilter(whiteBalanceFilter);
                            AdjustPhotoActivity.this.gpuImageView.setVisibility(View.VISIBLE);
                            AdjustPhotoActivity.this.gpuImageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    AdjustPhotoActivity.this.gpuImageView.setImage(AdjustPhotoActivity.editedBitmap);
                                }
                            });
                            AdjustPhotoActivity.this.curveView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hslView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.mainImageView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.adjustView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.adjustLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hueBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.curveRgbBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hslBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.sharpnessLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.brightnessLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.whiteBalanceLayout.setVisibility(View.VISIBLE);
                            // Both stepped bars go back to 0 on every visit, the same start value
                            // bindViews sets.
                            AdjustPhotoActivity.this.temperatureSeekBar.setProgress(0.0f);
                            AdjustPhotoActivity.this.tintSeekBar.setProgress(0.0f);
                        } catch (Exception ignored) {
                        }
                    }
                }, delay);
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringUtils.sendLocalBroadcast("finish_adjustphoto_view", LocalBroadcastManager.getInstance(AdjustPhotoActivity.this));
                AdjustPhotoActivity.this.finish();
                AdjustPhotoActivity.this.overridePendingTransition(0, R.anim.anim_adjust_out);
            }
        });
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A color-matrix bake is started here so the save thread can wait for its
                    // result.
                    final ColorFilterTask colorTask = (AdjustPhotoActivity.this.editMode == 1)
                            ? AdjustPhotoActivity.this.new ColorFilterTask() : null;
                    if (colorTask != null) {
                        colorTask.execute(new Bitmap[]{AdjustPhotoActivity.editedBitmap});
                    } else {
                        AdjustPhotoActivity.applyPendingEdit(AdjustPhotoActivity.this);
                    }
                    long delay = 0L;
                    // Same wait as the tabs, giving a pending sharpness bake time to reach
                    // editedBitmap before the save thread reads it.
                    if ((AdjustPhotoActivity.this.editMode == 1) || (AdjustPhotoActivity.this.editMode == 4)) {
                        delay = 400L;
                    }
                    // The spinner starts on the UI thread inside the delayed block; the file work
                    // then moves to a worker thread.
                    AdjustPhotoActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // loadingView is null-checked because a layout without that id leaves
                            // the field null.
                            if (loadingView != null) {
                                loadingView.setVisibility(View.VISIBLE);
                                loadingView.start();
                            }
                            // The save runs on a plain thread. Finishing follows whether or not
                            // the write succeeded; a failed write shows the error instead of a result.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // colorTask.get blocks this worker until doInBackground
                                        // returns. A null result (null or recycled source, or a
                                        // failed draw) falls back to editedBitmap as it stands. If
                                        // get itself throws, the catch below runs and nothing is
                                        // written.
                                        Bitmap bitmapToSave = null;
                                        if (colorTask != null) {
                                            bitmapToSave = colorTask.get();
                                        }
                                        if (bitmapToSave == null) {
                                            bitmapToSave = AdjustPhotoActivity.editedBitmap;
                                        }
                                        // Always the same name in the app's private files
                                        // directory, so each Done overwrites the previous result.
                                        File resultFile = new File(AdjustPhotoActivity.this.getFilesDir(), "adjust.jpg");
                                        FileOutputStream fos = new FileOutputStream(resultFile);
                                        try {
                                            // JPEG at quality 100. A null bitmapToSave, which
                                            // happens when editedBitmap is null, throws here into
                                            // the catch below.
                                            bitmapToSave
                                                    .compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                            // The path is published under adjust_result_file_path
                                            // with apply, which commits the preference
                                            // asynchronously.
                                            PreferenceManager.getDefaultSharedPreferences(
                                                    AdjustPhotoActivity.this)
                                                    .edit()
                                                    .putString("adjust_result_file_path",
                                                            resultFile.getAbsolutePath()).apply();
                                            fos.flush();
                                        } finally {
                                            // close runs even when compress or the preference
                                            // write throws; the exception still reaches the outer
                                            // catch afterwards.
                                            fos.close();
                                        }
                                    } catch (Exception e) {
                                        // Nothing usable was written: no result is handed back,
                                        // and the error is shown as the screen closes.
                                        PreferenceManager.getDefaultSharedPreferences(AdjustPhotoActivity.this)
                                                .edit().remove("adjust_result_file_path").apply();
                                        AdjustPhotoActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.makeText(AdjustPhotoActivity.this, StringRes.error, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }

                                    // The toast posted in the catch is queued ahead of this
                                    // runnable, so on failure it is shown before finish.
                                    AdjustPhotoActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The spinner is stopped and hidden before the close
                                            // broadcast and finish, on the UI thread.
                                            if (loadingView != null) {
                                                loadingView.setVisibility(View.GONE);
                                                loadingView.stop();
                                            }
                                            StringUtils.sendLocalBroadcast("finish_adjustphoto_view",
                                                    LocalBroadcastManager.getInstance(AdjustPhotoActivity.this));
                                            AdjustPhotoActivity.this.finish();
                                            AdjustPhotoActivity.this.overridePendingTransition(0, R.anim.anim_adjust_out);
                                        }
                                    });
                                }
                            }).start();
                        }
                    }, delay);
                } catch (Exception ignored) {
                }
            }
        });
        this.adjustSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change values. setProgress calls from the tab handlers pass
                // fromUser false, so restoring a position does not rewrite the stored progress.
                if (fromUser) {
                    // The label is shown again only if it is hidden, and in that case any hide
                    // still pending from an earlier drag is cancelled first.
                    if ((AdjustPhotoActivity.this.adjustValueText != null)
                            && (AdjustPhotoActivity.this.adjustValueText.getVisibility() == View.GONE)) {
                        AdjustPhotoActivity.this.adjustValueText.removeCallbacks(AdjustPhotoActivity.this.hideValueRunnable);
                        AdjustPhotoActivity.this.adjustValueText.setVisibility(View.VISIBLE);
                    }
                    AdjustPhotoActivity.this.adjustValueText.setText(String.valueOf(progress));
                    if (AdjustPhotoActivity.this.isContrastMode) {
                        // Contrast is 2p with a floor: p from 0 to 8 all give 16, so contrastValue
                        // never drops below 0.16. p 50 gives 100 and contrastValue 1.0
                        // (unchanged); p 75 gives 150 and 1.5.
                        if (progress <= 8) {
                            AdjustPhotoActivity.this.contrastProgress = 16f;
                        } else {
                            AdjustPhotoActivity.this.contrastProgress = (progress * 2.0F);
                        }
                        AdjustPhotoActivity.this.contrastValue = (float) (AdjustPhotoActivity.this.contrastProgress * 1.0F / 100.0);
                    } else if (AdjustPhotoActivity.this.isSaturationMode) {
                        // Saturation is 2p read as a percentage: p 50 gives 1.0 (unchanged), p 0
                        // gives 0.0, which ColorMatrix.setSaturation renders as greyscale, and p
                        // 100 gives 2.0.
                        AdjustPhotoActivity.this.saturationProgress = (progress * 2.0F);
                        AdjustPhotoActivity.this.saturationValue = (1.0F * AdjustPhotoActivity.this.saturationProgress / 100.0F);
                    } else if (AdjustPhotoActivity.this.isBrightnessMode) {
                        // Brightness is centred on p 50: p 80 gives +30 on each of R, G and B, and
                        // p 20 gives -30.
                        AdjustPhotoActivity.this.brightnessProgress = (progress - 50);
                        AdjustPhotoActivity.this.brightnessValue = (1.0F * AdjustPhotoActivity.this.brightnessProgress);
                    } else if (isToneMode) {
                        // Tone maps p onto -20..20 in steps of 0.4. p 50 gives 0, p 100 gives 20
                        // on red, and p 0 gives -20, which updateColorMatrix turns into +20 on
                        // green.
                        toneProgress = progress * 0.4f - 20f;
                        toneValue = toneProgress;
                    }
                    // Rebuilds only the active matrix and refreshes the adjustView preview;
                    // nothing is baked until the next tab switch or Done.
                    updateColorMatrix(AdjustPhotoActivity.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The hide runs 500 ms after the finger lifts; a new drag on a hidden label
                // cancels it.
                if (AdjustPhotoActivity.this.adjustValueText != null) {
                    AdjustPhotoActivity.this.adjustValueText.postDelayed(AdjustPhotoActivity.this.hideValueRunnable, 500L);
                }
            }
        });
        this.contrastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // refreshPreviewBitmap has no mode-1 branch, so moving between the four
                // ColorMatrix tabs keeps building the same combinedMatrix instead of baking it.
                // Coming from a GPU or HSL tool, it bakes that result first.
                AdjustPhotoActivity.refreshPreviewBitmap(AdjustPhotoActivity.this);
                long delay = 0L;
                // Only sharpness bakes late on this path, because mode 1 is not baked here; its
                // 150 ms runnable gets 400 ms to finish.
                if (AdjustPhotoActivity.this.editMode == 4) {
                    delay = 400L;
                }
                AdjustPhotoActivity.highlightSelectedTab(AdjustPhotoActivity.this, AdjustPhotoActivity.this.contrastImage);
                AdjustPhotoActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AdjustPhotoActivity.this.editMode = 1;
                            AdjustPhotoActivity.this.mainImageView.setVisibility(View.GONE);
                            // adjustView is given editedBitmap and the rectangle mainImageView
                            // reports for its bitmap, so the filtered preview sits where the plain
                            // image was drawn.
                            AdjustPhotoActivity.this.adjustView.setVisibility(View.VISIBLE);
                            AdjustPhotoActivity.this.adjustView.setBitmap(AdjustPhotoActivity.editedBitmap,
                                    AdjustPhotoActivity.this.mainImageView.getBitmapRect());
                            AdjustPhotoActivity.this.gpuImageView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.curveView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hslView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.isContrastMode = true;
                            AdjustPhotoActivity.this.isSaturationMode = false;
                            AdjustPhotoActivity.this.isBrightnessMode = false;
                            AdjustPhotoActivity.this.isToneMode = false;
                            AdjustPhotoActivity.this.adjustSeekBar.setVisibility(View.VISIBLE);
                            // Restores the slider from stored state: round(contrastProgress / 200
                            // * 100), so the default 100 lands at 50 and the floor 16 at 8.
                            AdjustPhotoActivity.this.adjustSeekBar.setProgress(Math
                                    .round(AdjustPhotoActivity.this.contrastProgress * 1.0F / 200f * 100f));
                            // Recomputed and pushed through updateColorMatrix on entry, so the
                            // preview shows the stored contrast before any drag.
                            AdjustPhotoActivity.this.contrastValue = (float) (AdjustPhotoActivity.this.contrastProgress * 1.0F / 100.0);
                            AdjustPhotoActivity.updateColorMatrix(AdjustPhotoActivity.this);
                            AdjustPhotoActivity.this.adjustLayout.setVisibility(View.VISIBLE);
                            AdjustPhotoActivity.this.hueBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.curveRgbBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hslBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.sharpnessLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.brightnessLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.whiteBalanceLayout.setVisibility(View.GONE);
                        } catch (Exception ignored) {
                        }
                    }
                }, delay);
            }
        });
        this.saturationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same entry path as contrast: bake only a GPU or HSL tool, then wait 400 ms only
                // after sharpness.
                AdjustPhotoActivity.refreshPreviewBitmap(AdjustPhotoActivity.this);
                long delay = 0L;
                if (AdjustPhotoActivity.this.editMode == 4) {
                    delay = 400L;
                }
                AdjustPhotoActivity.highlightSelectedTab(AdjustPhotoActivity.this, AdjustPhotoActivity.this.saturationImage);
                AdjustPhotoActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AdjustPhotoActivity.this.editMode = 1;
                            AdjustPhotoActivity.this.mainImageView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.adjustView.setVisibility(View.VISIBLE);
                            AdjustPhotoActivity.this.adjustView.setBitmap(AdjustPhotoActivity.editedBitmap,
                                    AdjustPhotoActivity.this.mainImageView.getBitmapRect());
                            AdjustPhotoActivity.this.gpuImageView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.curveView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hslView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.isContrastMode = false;
                            AdjustPhotoActivity.this.isSaturationMode = true;
                            AdjustPhotoActivity.this.isBrightnessMode = false;
                            AdjustPhotoActivity.this.isToneMode = false;
                            AdjustPhotoActivity.this.adjustSeekBar.setVisibility(View.VISIBLE);
                            // Same mapping as contrast: a stored 100 returns to 50 and 200 to 100.
                            AdjustPhotoActivity.this.adjustSeekBar.setProgress(
                                    Math.round(AdjustPhotoActivity.this.saturationProgress * 1.0F / 200f * 100f));
                            // Recomputed on entry, so updateColorMatrix rebuilds the saturation
                            // matrix from stored state before any drag.
                            AdjustPhotoActivity.this.saturationValue = (1.0F * AdjustPhotoActivity.this.saturationProgress / 100f);
                            AdjustPhotoActivity.updateColorMatrix(AdjustPhotoActivity.this);
                            AdjustPhotoActivity.this.adjustLayout.setVisibility(View.VISIBLE);
                            AdjustPhotoActivity.this.hueBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.curveRgbBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hslBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.sharpnessLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.brightnessLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.whiteBalanceLayout.setVisibility(View.GONE);
                        } catch (Exception ignored) {
                        }
                    }
                }, delay);
            }
        });
        this.brightnessAdjustButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same entry path as the other ColorMatrix tabs; the brightness offset keeps
                // building on combinedMatrix.
                AdjustPhotoActivity.refreshPreviewBitmap(AdjustPhotoActivity.this);
                long delay = 0L;
                if (AdjustPhotoActivity.this.editMode == 4) {
                    delay = 400L;
                }
                AdjustPhotoActivity.highlightSelectedTab(AdjustPhotoActivity.this, AdjustPhotoActivity.this.brightnessImage);
                AdjustPhotoActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AdjustPhotoActivity.this.editMode = 1;
                            AdjustPhotoActivity.this.mainImageView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.adjustView.setVisibility(View.VISIBLE);
                            AdjustPhotoActivity.this.adjustView.setBitmap(AdjustPhotoActivity.editedBitmap,
                                    AdjustPhotoActivity.this.mainImageView.getBitmapRect());
                            AdjustPhotoActivity.this.gpuImageView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.curveView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hslView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.isContrastMode = false;
                            AdjustPhotoActivity.this.isSaturationMode = false;
                            AdjustPhotoActivity.this.isBrightnessMode = true;
                            AdjustPhotoActivity.this.isToneMode = false;
                            AdjustPhotoActivity.this.adjustSeekBar.setVisibility(View.VISIBLE);
                            // (brightnessProgress + 50) / 100 * 100: 0 returns to 50, and +30 to
                            // 80.
                            AdjustPhotoActivity.this.adjustSeekBar
                                    .setProgress(Math.round(
                                            (AdjustPhotoActivity.this.brightnessProgress + 50f) * 1.0F / 100.0F
                                                    * 100.0F));
                            AdjustPhotoActivity.this.brightnessValue = (AdjustPhotoActivity.this.brightnessProgress * 1.0F);
                            AdjustPhotoActivity.updateColorMatrix(AdjustPhotoActivity.this);
                            AdjustPhotoActivity.this.adjustLayout.setVisibility(View.VISIBLE);
                            AdjustPhotoActivity.this.hueBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.curveRgbBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hslBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.sharpnessLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.brightnessLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.whiteBalanceLayout.setVisibility(View.GONE);
                        } catch (Exception ignored) {
                        }
                    }
                }, delay);
            }
        });
        this.toneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same entry path as the other ColorMatrix tabs.
                AdjustPhotoActivity.refreshPreviewBitmap(AdjustPhotoActivity.this);
                long delay = 0L;
                if (AdjustPhotoActivity.this.editMode == 4) {
                    delay = 400L;
                }
                AdjustPhotoActivity.highlightSelectedTab(AdjustPhotoActivity.this, AdjustPhotoActivity.this.toneImage);
                AdjustPhotoActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AdjustPhotoActivity.this.editMode = 1;
                            AdjustPhotoActivity.this.mainImageView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.adjustView.setVisibility(View.VISIBLE);
                            AdjustPhotoActivity.this.adjustView.setBitmap(AdjustPhotoActivity.editedBitmap,
                                    AdjustPhotoActivity.this.mainImageView.getBitmapRect());
                            AdjustPhotoActivity.this.gpuImageView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.curveView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hslView.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.isContrastMode = false;
                            AdjustPhotoActivity.this.isSaturationMode = false;
                            AdjustPhotoActivity.this.isBrightnessMode = false;
                            AdjustPhotoActivity.this.isToneMode = true;
                            AdjustPhotoActivity.this.adjustSeekBar.setVisibility(View.VISIBLE);
                            // (toneProgress + 20) / 40 * 100: 0 returns to 50, 20 to 100, and -20
                            // to 0.
                            AdjustPhotoActivity.this.adjustSeekBar
                                    .setProgress(Math.round((AdjustPhotoActivity.this.toneProgress + 20f) * 1.0F / 40f
                                            * 100f));
                            // toneValue has to be reloaded from toneProgress: updateColorMatrix
                            // replaces a negative toneValue with its magnitude, and reusing that
                            // value would send it down the red branch.
                            AdjustPhotoActivity.this.toneValue = (AdjustPhotoActivity.this.toneProgress);
                            AdjustPhotoActivity.updateColorMatrix(AdjustPhotoActivity.this);
                            AdjustPhotoActivity.this.adjustLayout.setVisibility(View.VISIBLE);
                            AdjustPhotoActivity.this.hueBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.curveRgbBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.hslBar.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.sharpnessLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.brightnessLayout.setVisibility(View.GONE);
                            AdjustPhotoActivity.this.whiteBalanceLayout.setVisibility(View.GONE);
                        } catch (Exception ignored) {
                        }
                    }
                }, delay);
            }
        });
        this.hueSeekBar.setOnRangeChangedListener(new RangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue,
                          float rightValue, boolean fromUser) {
                // The chroma bar's gradient follows the hue through hueToColor(-leftValue / 60).
                // For example, leftValue 180 gives angle -3 and fraction 0.5225 after wrapping, in
                // the cyan-to-green segment: RGB (0, 255, 221).
                GradientDrawable gradientDrawable = (GradientDrawable) AdjustPhotoActivity.this.chromaSeekBar.getProgressDrawable();
                AdjustPhotoActivity.this.chromaGradientColors[1] = AdjustPhotoActivity.hueToColor(AdjustPhotoActivity.this, -leftValue / 60.0F);
                gradientDrawable.setColors(AdjustPhotoActivity.this.chromaGradientColors);
                AdjustPhotoActivity.this.chromaSeekBar.setProgressDrawable(gradientDrawable);
                HueChromaFilter hueFilter = AdjustPhotoActivity.this.gpuFilter;
                // Both the Java field and the shader uniform are updated. setFloat queues the
                // uniform for the GL thread, and requestRender then redraws with it.
                hueFilter.hue = leftValue;
                // degrees to radians
                hueFilter.setFloat(hueFilter.hueLocation, leftValue % 360.0F * 3.1415927F / 180.0F);
                AdjustPhotoActivity.this.gpuImageView.requestRender();
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
            }
        });
        this.chromaSeekBar.setOnRangeChangedListener(new RangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue,
                          float rightValue, boolean fromUser) {
                HueChromaFilter hueFilter = AdjustPhotoActivity.this.gpuFilter;
                hueFilter.chroma = leftValue;
                // Chroma goes to the shader as the raw bar value, with no conversion.
                hueFilter.setFloat(hueFilter.chromaLocation, leftValue);
                AdjustPhotoActivity.this.gpuImageView.requestRender();
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
            }
        });
        // Channel selectors: curveView mode 0 is RGB, 1 red, 2 green, 3 blue. Each handler shows
        // its own marker and hides the other three, so exactly one marker is visible.
        this.curveRgbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdjustPhotoActivity.this.curveView.setCurrentMode(0);
                AdjustPhotoActivity.this.curveRgbSelected.setVisibility(View.VISIBLE);
                AdjustPhotoActivity.this.curveRedSelected.setVisibility(View.INVISIBLE);
                AdjustPhotoActivity.this.curveGreenSelected.setVisibility(View.INVISIBLE);
                AdjustPhotoActivity.this.curveBlueSelected.setVisibility(View.INVISIBLE);
            }
        });
        this.curveRedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdjustPhotoActivity.this.curveView.setCurrentMode(1);
                AdjustPhotoActivity.this.curveRgbSelected.setVisibility(View.INVISIBLE);
                AdjustPhotoActivity.this.curveRedSelected.setVisibility(View.VISIBLE);
                AdjustPhotoActivity.this.curveGreenSelected.setVisibility(View.INVISIBLE);
                AdjustPhotoActivity.this.curveBlueSelected.setVisibility(View.INVISIBLE);
            }
        });
        this.curveGreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdjustPhotoActivity.this.curveView.setCurrentMode(2);
                AdjustPhotoActivity.this.curveRgbSelected.setVisibility(View.INVISIBLE);
                AdjustPhotoActivity.this.curveRedSelected.setVisibility(View.INVISIBLE);
                AdjustPhotoActivity.this.curveGreenSelected.setVisibility(View.VISIBLE);
                AdjustPhotoActivity.this.curveBlueSelected.setVisibility(View.INVISIBLE);
            }
        });
        this.curveBlueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdjustPhotoActivity.this.curveView.setCurrentMode(3);
                AdjustPhotoActivity.this.curveRgbSelected.setVisibility(View.INVISIBLE);
                AdjustPhotoActivity.this.curveRedSelected.setVisibility(View.INVISIBLE);
                AdjustPhotoActivity.this.curveGreenSelected.setVisibility(View.INVISIBLE);
                AdjustPhotoActivity.this.curveBlueSelected.setVisibility(View.VISIBLE);
            }
        });
        this.curveResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting also reselects RGB, so the markers and curveView's mode agree after
                // the reset.
                AdjustPhotoActivity.this.curveView.resetCurve();
                AdjustPhotoActivity.this.curveRgbButton.performClick();
            }
        });
        this.sharpnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Keeps the raw progress for the bake-time mapping and previews the unmapped
                    // value through the adjuster.
                    AdjustPhotoActivity.this.sharpnessValue = progress;
                    AdjustPhotoActivity.this.activeFilterAdjuster.adjust(progress);
                    AdjustPhotoActivity.this.gpuImageView.requestRender();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.highlightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Highlight and shadow share one adjuster: this bar uses its primary control
                    // and the shadow bar its secondary one. Both redraw immediately.
                    AdjustPhotoActivity.this.activeFilterAdjuster.adjust(progress);
                    AdjustPhotoActivity.this.gpuImageView.requestRender();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    AdjustPhotoActivity.this.activeFilterAdjuster.adjustSecondary(progress);
                    AdjustPhotoActivity.this.gpuImageView.requestRender();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.temperatureSeekBar.setOnRangeChangedListener(new RangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue,
                          float rightValue, boolean fromUser) {
                // The bar's leftValue goes straight to the adjuster, whose range the white balance
                // tab set to -5..5. Unlike the SeekBar listeners, this one does not check
                // fromUser.
                AdjustPhotoActivity.this.activeFilterAdjuster.adjust(leftValue);
                AdjustPhotoActivity.this.gpuImageView.requestRender();
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
            }
        });
        this.tintSeekBar.setOnRangeChangedListener(new RangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue,
                          float rightValue, boolean fromUser) {
                // Tint drives the adjuster's secondary control, also with no fromUser check.
                AdjustPhotoActivity.this.activeFilterAdjuster.adjustSecondary(leftValue);
                AdjustPhotoActivity.this.gpuImageView.requestRender();
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
            }
        });
        // A stored flag can open the screen on the hue tab. 300 ms after binding, the hue tab is
        // clicked through its own listener and the tab strip scrolls to its left edge.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_need_show_hue_tab", false)) {
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdjustPhotoActivity.this.hueButton.performClick();
                    AdjustPhotoActivity.this.adjustScrollView.smoothScrollTo(AdjustPhotoActivity.this.hueButton.getLeft(), 0);
                }
            }, 300L);
        }
    }

    /**
     * Looks up every view and builds the shared Paint. It must run after setContentView and before
     * bindListeners. An id missing from the chosen layout leaves a null field, and the next call
     * on that field throws into onCreate's catch, which finishes the screen.
     */
    public final void bindViews() {
        this.backButton = ((ImageView) findViewById(ViewIds.back_btn));
        this.mainImageView = ((ImageViewTouch) findViewById(ViewIds.main_image));
        this.adjustView = ((AdjustImageView) findViewById(ViewIds.adjust_view));
        this.gpuImageView = ((GPUImageView) findViewById(ViewIds.gpuimage_view));
        // CENTER_INSIDE keeps the whole image visible in the GPU view; onCreate later also sizes
        // the view to the bitmap rectangle.
        this.gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        this.curveLayout = ((FrameLayout) findViewById(ViewIds.curve_layout));
        this.curveView = ((CurveView) findViewById(ViewIds.curveimage_view));
        this.hslView = ((HSLView) findViewById(ViewIds.hslimage_view));
        this.hslButton = ((LinearLayout) findViewById(ViewIds.hsl_button));
        this.hueButton = ((LinearLayout) findViewById(ViewIds.hue_button));
        this.curveButton = ((LinearLayout) findViewById(ViewIds.curve_button));
        this.sharpnessButton = ((LinearLayout) findViewById(ViewIds.sharpness_button));
        this.brightnessButton = ((LinearLayout) findViewById(ViewIds.brightness_button));
        this.whiteBalanceButton = ((LinearLayout) findViewById(ViewIds.white_balance_button));
        this.cancelButton = ((ImageView) findViewById(ViewIds.cancelBtn));
        this.doneButton = ((ImageView) findViewById(ViewIds.doneBtn));
        this.adjustLayout = ((LinearLayout) findViewById(ViewIds.adjust_layout));
        this.adjustScrollView = ((HorizontalScrollView) findViewById(ViewIds.adjust_content));
        this.contrastButton = ((LinearLayout) findViewById(ViewIds.adjust_contrast));
        this.saturationButton = ((LinearLayout) findViewById(ViewIds.adjust_saturation));
        this.brightnessAdjustButton = ((LinearLayout) findViewById(ViewIds.adjust_brightness));
        this.toneButton = ((LinearLayout) findViewById(ViewIds.adjust_tone));
        this.contrastImage = ((ImageView) findViewById(ViewIds.contrast_image));
        this.saturationImage = ((ImageView) findViewById(ViewIds.saturation_image));
        this.brightnessImage = ((ImageView) findViewById(ViewIds.brightness_image));
        this.toneImage = ((ImageView) findViewById(ViewIds.tone_image));
        this.hslImage = ((ImageView) findViewById(ViewIds.hsl_image));
        this.hueImage = ((ImageView) findViewById(ViewIds.hue_image));
        this.curveImage = ((ImageView) findViewById(ViewIds.curve_image));
        this.sharpnessImage = ((ImageView) findViewById(ViewIds.sharpness_image));
        this.whiteBalanceImage = ((ImageView) findViewById(ViewIds.white_balance_image));
        this.contrastText = ((TextView) findViewById(ViewIds.contrast_text));
        this.saturationText = ((TextView) findViewById(ViewIds.saturation_text));
        this.brightnessText = ((TextView) findViewById(ViewIds.brightness_text));
        this.toneText = ((TextView) findViewById(ViewIds.tone_text));
        this.hslText = ((TextView) findViewById(ViewIds.hsl_text));
        this.hueText = ((TextView) findViewById(ViewIds.hue_text));
        this.curveText = ((TextView) findViewById(ViewIds.curve_text));
        this.sharpnessText = ((TextView) findViewById(ViewIds.sharpness_text));
        this.whiteBalanceText = ((TextView) findViewById(ViewIds.white_balance_text));
        this.adjustSeekBar = ((SeekBar) findViewById(ViewIds.adjust_seekbar));
        this.loadingView = ((RotateLoading) findViewById(ViewIds.loading_image));
        this.adjustValueText = ((TextView) findViewById(ViewIds.adjust_value_text));
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setDither(true);
        this.bitmapPaint.setFilterBitmap(true);
        this.hueBar = ((LinearLayout) findViewById(ViewIds.hue_bar));
        this.hueSeekBar = ((RangeSeekBar) findViewById(ViewIds.hue_seekBar));
        this.chromaSeekBar = ((RangeSeekBar) findViewById(ViewIds.chroma_seekBar));
        // Entry 1 is the stop that gets overwritten with a hue color; entry 0 stays as given.
        this.chromaGradientColors = new int[]{-1, -65536};
        this.curveRgbBar = findViewById(ViewIds.curve_rgb_bar);
        this.curveRgbButton = findViewById(ViewIds.curve_bar_rgb);
        this.curveRgbSelected = ((ImageView) findViewById(ViewIds.curve_bar_rgb_selected));
        this.curveRedButton = findViewById(ViewIds.curve_bar_red);
        this.curveRedSelected = ((ImageView) findViewById(ViewIds.curve_bar_red_selected));
        this.curveGreenButton = findViewById(ViewIds.curve_bar_green);
        this.curveGreenSelected = ((ImageView) findViewById(ViewIds.curve_bar_green_selected));
        this.curveBlueButton = findViewById(ViewIds.curve_bar_blue);
        this.curveBlueSelected = ((ImageView) findViewById(ViewIds.curve_bar_blue_selected));
        this.curveResetButton = ((ImageButton) findViewById(ViewIds.curve_bar_resetBtn));
        this.sharpnessLayout = ((LinearLayout) findViewById(ViewIds.sharpness_layout));
        this.sharpnessSeekBar = ((SeekBar) findViewById(ViewIds.sharpness_seekBar));
        this.brightnessLayout = ((LinearLayout) findViewById(ViewIds.brightness_layout));
        this.highlightSeekBar = ((SeekBar) findViewById(ViewIds.highlight_seekBar));
        this.shadowSeekBar = ((SeekBar) findViewById(ViewIds.shadow_seekBar));
        this.whiteBalanceLayout = ((LinearLayout) findViewById(ViewIds.white_balance_bar));
        this.temperatureSeekBar = ((StepInRangeSeekBar) findViewById(ViewIds.temperature_seekBar));
        this.tintSeekBar = ((StepInRangeSeekBar) findViewById(ViewIds.tint_seekBar));
        // Both white balance bars start at 0, the value the white balance tab resets them to.
        this.temperatureSeekBar.setProgress(0.0f);
        this.tintSeekBar.setProgress(0.0f);
        this.hslBar = findViewById(ViewIds.hsl_bar);
        this.hslHueSeekBar = ((RangeSeekBar) findViewById(ViewIds.hsl_control_hue_seekBar));
        this.hslSaturationSeekBar = ((RangeSeekBar) findViewById(ViewIds.hsl_control_saturation_seekBar));
        this.hslLightnessSeekBar = ((RangeSeekBar) findViewById(ViewIds.hsl_control_lightness_seekBar));
        this.hslRedButton = ((ImageButton) findViewById(ViewIds.hsl_choose_red));
        this.hslOrangeButton = ((ImageButton) findViewById(ViewIds.hsl_choose_orange));
        this.hslYellowButton = ((ImageButton) findViewById(ViewIds.hsl_choose_yellow));
        this.hslGreenButton = ((ImageButton) findViewById(ViewIds.hsl_choose_green));
        this.hslBlueButton = ((ImageButton) findViewById(ViewIds.hsl_choose_blue));
        this.hslIndigoButton = ((ImageButton) findViewById(ViewIds.hsl_choose_indigo));
        this.hslPurpleButton = ((ImageButton) findViewById(ViewIds.hsl_choose_purple));
        this.hslPinkButton = ((ImageButton) findViewById(ViewIds.hsl_choose_pink));
        this.chromaGradientColors = new int[]{-1, -65536};
        this.hslPixelBuffer = new float[3];
        // Each of the eight chooser listeners and the three range listeners below is constructed
        // with this activity.
        this.hslRedButton.setOnClickListener( new HslRedClickListener(this));
        this.hslOrangeButton.setOnClickListener( new HslOrangeClickListener(this));
        this.hslYellowButton.setOnClickListener( new HslYellowClickListener(this));
        this.hslGreenButton.setOnClickListener( new HslGreenClickListener(this));
        this.hslBlueButton.setOnClickListener( new HslBlueClickListener(this));
        this.hslIndigoButton.setOnClickListener( new HslIndigoClickListener(this));
        this.hslPurpleButton.setOnClickListener( new HslPurpleClickListener(this));
        this.hslPinkButton.setOnClickListener( new HslPinkClickListener(this));
        // Each bar is zeroed before its listener is attached, so these initial setProgress calls
        // cannot reach the listeners.
        this.hslHueSeekBar.setProgress(0.0f);
        this.hslHueSeekBar.setOnRangeChangedListener(new HslHueRangeListener(this));
        this.hslSaturationSeekBar.setProgress(0.0f);
        this.hslSaturationSeekBar.setOnRangeChangedListener(new HslSaturationRangeListener(this));
        this.hslLightnessSeekBar.setProgress(0.0f);
        this.hslLightnessSeekBar.setOnRangeChangedListener(new HslLightnessRangeListener(this));
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.curveLayout.getLayoutParams();
        // The curve area gets the screen height minus 175 dp. For example, on a 2000 px screen
        // where dpToPx(175) returns 525, it gets 1475 px.
        layoutParams.height = (ScreenUtils.getScreenHeight() - DensityUtil.dpToPx(175.0f));
        this.curveLayout.setLayoutParams(layoutParams);
    }

    /**
     * Makes every HSL chooser image fully transparent. Callers then raise the chosen one to 255 to
     * mark it, as the HSL tab does with red.
     */
    public static void resetHslChooseButtons(AdjustPhotoActivity activity) {
        activity.hslRedButton.setImageAlpha(0);
        activity.hslOrangeButton.setImageAlpha(0);
        activity.hslYellowButton.setImageAlpha(0);
        activity.hslGreenButton.setImageAlpha(0);
        activity.hslBlueButton.setImageAlpha(0);
        activity.hslIndigoButton.setImageAlpha(0);
        activity.hslPurpleButton.setImageAlpha(0);
        activity.hslPinkButton.setImageAlpha(0);
    }

    /**
     * Moves the HSL hue, saturation and lightness bars to the given values. Any bar that is still
     * null is skipped without error.
     */
    public static void setHslRangeProgress(AdjustPhotoActivity activity, float hue, float saturation, float lightness) {
        if (activity.hslHueSeekBar != null) {
            activity.hslHueSeekBar.setProgress(hue);
        }
        if (activity.hslSaturationSeekBar != null) {
            activity.hslSaturationSeekBar.setProgress(saturation);
        }
        if (activity.hslLightnessSeekBar != null) {
            activity.hslLightnessSeekBar.setProgress(lightness);
        }
    }

    /**
     * Linear blend of one 0..255 channel, rounded. Start 0, end 255 and fraction 0.5 give 0 +
     * round(127.5) = 128; fraction 0 returns start and fraction 1 returns end.
     */
    public final int interpolateChannel(int start, int end, float fraction) {
        return start + Math.round(fraction * (end - start));
    }

    // Maps an angle in radians onto the hue gradient color.
    public static int hueToColor(AdjustPhotoActivity enhanceActivity, float angle) {
        // Divides by 2π to get a fraction of a turn. A negative fraction gets one turn added, so
        // -0.25 becomes 0.75. Anything below -1 stays negative and returns the first stop.
        float fraction = (float) (angle / (2.0D * 3.141592653589793D));
        if (fraction < 0.0F) {
            fraction += 1.0F;
        }
        // Clamps the ends: fraction 0 or less gives the first stop, and 1 or more gives the last,
        // so every angle past one turn gives red.
        if (fraction <= 0.0F) {
            return hueColors[0];
        }
        if (fraction >= 1.0F) {
            return hueColors[(-1 + hueColors.length)];
        }
        // Six segments of one sixth of a turn each: i is the segment and offset is the position
        // inside it. For angle 0.5 the fraction is 0.0796, scaled 0.477, so i is 0 and red blends
        // 47.7% toward magenta.
        float scaled = fraction * (-1 + hueColors.length);
        int i = (int) scaled;
        float offset = scaled - i;
        int startColor = hueColors[i];
        int endColor = hueColors[(i + 1)];
        // Each channel, alpha included, is interpolated separately; all stops are opaque, so alpha
        // stays 255.
        return Color.argb(enhanceActivity.interpolateChannel(Color.alpha(startColor), Color.alpha(endColor), offset), enhanceActivity.interpolateChannel(Color.red(startColor), Color.red(endColor), offset), enhanceActivity.interpolateChannel(Color.green(startColor), Color.green(endColor), offset), enhanceActivity.interpolateChannel(Color.blue(startColor), Color.blue(endColor), offset));
    }

    /**
     * Creates the five matrices on first use, rebuilds only the matrix for the active mode, then
     * multiplies all four into combinedMatrix and applies it to adjustView. Matrices of inactive
     * modes keep their last values, so contrast, saturation, brightness and tone set on earlier
     * visits all stay in the preview.
     */
    public static void updateColorMatrix(AdjustPhotoActivity enhanceActivity) {
        if (enhanceActivity.combinedMatrix == null) {
            enhanceActivity.combinedMatrix = new ColorMatrix();
        }
        if (enhanceActivity.toneMatrix == null) {
            enhanceActivity.toneMatrix = new ColorMatrix();
        }
        if (enhanceActivity.brightnessMatrix == null) {
            enhanceActivity.brightnessMatrix = new ColorMatrix();
        }
        if (enhanceActivity.saturationMatrix == null) {
            enhanceActivity.saturationMatrix = new ColorMatrix();
        }
        if (enhanceActivity.contrastMatrix == null) {
            enhanceActivity.contrastMatrix = new ColorMatrix();
        }
        if (enhanceActivity.isContrastMode) {
            float scale = enhanceActivity.contrastValue;
            // Scales each channel around 128: translate 128 * (1 - scale) keeps 128 fixed. With
            // scale 1.5 the translate is -64, so 200 maps to 236 and 64 maps to 32. Scale 1.0 is
            // the identity. Results outside 0..255 are clamped when drawn.
            float translate = 128.0F * (1.0F - scale);
            enhanceActivity.contrastMatrix.set(new float[]{scale, 0.0F, 0.0F, 0.0F, translate, 0.0F, scale, 0.0F, 0.0F, translate, 0.0F, 0.0F, scale, 0.0F, translate, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
        } else if (enhanceActivity.isSaturationMode) {
            enhanceActivity.saturationMatrix.reset();
            // setSaturation builds the luminance-weighted saturation matrix: 1 is the identity and
            // 0 is greyscale.
            enhanceActivity.saturationMatrix.setSaturation(enhanceActivity.saturationValue);
        } else if (enhanceActivity.isBrightnessMode) {
            enhanceActivity.brightnessMatrix.reset();
            // Adds brightnessValue to the offset column of R, G and B and leaves alpha alone, so
            // +30 turns 100 into 130.
            enhanceActivity.brightnessMatrix.set(new float[]{1, 0, 0, 0, enhanceActivity.brightnessValue, 0, 1.0F, 0.0F, 0.0F, enhanceActivity.brightnessValue, 0.0F, 0.0F, 1.0F, 0.0F, enhanceActivity.brightnessValue, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
        } else if (enhanceActivity.isToneMode) {
            enhanceActivity.toneMatrix.reset();
            // positive values shift red, negative values shift green
            if (enhanceActivity.toneValue > 0) {
                // A positive tone goes only into the red offset, at index 4; green and blue are
                // untouched.
                enhanceActivity.toneMatrix.set(new float[]{1.0f, 0f, 0f, 0f, enhanceActivity.toneValue, 0f, 1.0f, 0f, 0f, 0f, 0f, 0f, 1.0f, 0f, 0f, 0f, 0f, 0f, 1.0f, 0f});
            } else {
                // For 0 or less, the stored toneValue is replaced by its magnitude and used as the
                // green offset, at index 9; at 0 both branches give the identity. The tone tab
                // reloads the signed value from toneProgress.
                enhanceActivity.toneValue = -enhanceActivity.toneValue;
                enhanceActivity.toneMatrix.set(new float[]{1.0f, 0f, 0f, 0f, 0f, 0f, 1.0f, 0f, 0f, enhanceActivity.toneValue, 0f, 0f, 1.0f, 0f, 0f, 0f, 0f, 0f, 1.0f, 0f});
            }
        }
        // postConcat puts each new matrix after the product so far, so pixels pass through tone
        // first, then saturation and brightness, and contrast last. For example, a brightness of
        // +30 is added before contrast scales around 128.
        enhanceActivity.combinedMatrix.reset();
        enhanceActivity.combinedMatrix.postConcat(enhanceActivity.toneMatrix);
        enhanceActivity.combinedMatrix.postConcat(enhanceActivity.saturationMatrix);
        enhanceActivity.combinedMatrix.postConcat(enhanceActivity.brightnessMatrix);
        enhanceActivity.combinedMatrix.postConcat(enhanceActivity.contrastMatrix);
        // Only the adjustView preview gets this filter here; ColorFilterTask reads combinedMatrix
        // again when it bakes.
        enhanceActivity.adjustView.setColorMatrixColorFilter(new ColorMatrixColorFilter(enhanceActivity.combinedMatrix));
    }

    /**
     * Same bakes as applyPendingEdit for modes 2 to 7, but with no mode-1 branch and with
     * SharpnessRefreshRunnable instead of SharpnessApplyRunnable. The ColorMatrix tabs call it, so
     * switching among them does not bake combinedMatrix. An exception skips the rest of the bake
     * and is swallowed.
     */
    public static void refreshPreviewBitmap(AdjustPhotoActivity enhanceActivity) {
        try {
            if (enhanceActivity.editMode == 2) {
                // Hue, curve, highlight/shadow and white balance all read back the GPU view's
                // filtered image and make it both editedBitmap and the mainImageView picture.
                editedBitmap = enhanceActivity.gpuImageView.getGPUImage().getBitmapWithFilterApplied();
                if (enhanceActivity.mainImageView != null) {
                    enhanceActivity.mainImageView.setImageBitmap(editedBitmap);
                }
            } else if (enhanceActivity.editMode == 3) {
                editedBitmap = enhanceActivity.gpuImageView.getGPUImage().getBitmapWithFilterApplied();
                if (enhanceActivity.mainImageView != null) {
                    enhanceActivity.mainImageView.setImageBitmap(editedBitmap);
                }
            } else if (enhanceActivity.editMode == 4) {
                // Sharpness bake: progress 8 or more passes progress - 7 (10 gives 3); anything
                // below passes 1. The filter is redrawn with that value, and the posted runnable
                // follows 150 ms later.
                if (enhanceActivity.sharpnessValue >= 8) {
                    enhanceActivity.activeFilterAdjuster.adjust(enhanceActivity.sharpnessValue - 7);
                } else {
                    enhanceActivity.activeFilterAdjuster.adjust(1.0f);
                }
                enhanceActivity.gpuImageView.requestRender();
                enhanceActivity.getWindow().getDecorView().postDelayed(new SharpnessRefreshRunnable(enhanceActivity), 150L);
            } else if (enhanceActivity.editMode == 5) {
                editedBitmap = enhanceActivity.gpuImageView.getGPUImage().getBitmapWithFilterApplied();
                if (enhanceActivity.mainImageView != null) {
                    enhanceActivity.mainImageView.setImageBitmap(editedBitmap);
                }
            } else if (enhanceActivity.editMode == 6) {
                editedBitmap = enhanceActivity.gpuImageView.getGPUImage().getBitmapWithFilterApplied();
                if (enhanceActivity.mainImageView != null) {
                    enhanceActivity.mainImageView.setImageBitmap(editedBitmap);
                }
            } else if (enhanceActivity.editMode == 7) {
                // The HSL result is copied into a mutable ARGB_8888 bitmap. If resultBitmap is
                // null or the copy fails, including out of memory, editedBitmap becomes null and
                // mainImageView is cleared.
                Bitmap hslBitmap = enhanceActivity.hslView.resultBitmap;
                Bitmap copiedBitmap = null;
                if (hslBitmap != null) {
                    try {
                        copiedBitmap = hslBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    } catch (Exception | OutOfMemoryError ignored) {
                    }
                }

                editedBitmap = copiedBitmap;
                if (enhanceActivity.mainImageView != null) {
                    enhanceActivity.mainImageView.setImageBitmap(copiedBitmap);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Bakes whatever the current mode shows into editedBitmap and displays it in mainImageView,
     * before a tab switches mode. Mode 1 starts a ColorFilterTask and returns at once; mode 4
     * re-renders and posts SharpnessApplyRunnable 150 ms out; modes 2, 3, 5, 6 and 7 finish
     * synchronously; mode 0 does nothing. Exceptions are swallowed.
     */
    public static void applyPendingEdit(AdjustPhotoActivity enhanceActivity) {
        try {
            if (enhanceActivity.editMode == 1) {
                // The task reads combinedMatrix when it runs in the background; its onPostExecute
                // replaces editedBitmap on the UI thread later.
                enhanceActivity.new ColorFilterTask().execute(new Bitmap[]{editedBitmap});
            } else if (enhanceActivity.editMode == 2) {
                // Whatever getGPUImage().getBitmapWithFilterApplied() returns becomes editedBitmap and is shown in
                // mainImageView. Modes 3, 5 and 6 do the same.
                editedBitmap = enhanceActivity.gpuImageView.getGPUImage().getBitmapWithFilterApplied();
                if (enhanceActivity.mainImageView != null) {
                    enhanceActivity.mainImageView.setImageBitmap(editedBitmap);
                }
            } else if (enhanceActivity.editMode == 3) {
                editedBitmap = enhanceActivity.gpuImageView.getGPUImage().getBitmapWithFilterApplied();
                if (enhanceActivity.mainImageView != null) {
                    enhanceActivity.mainImageView.setImageBitmap(editedBitmap);
                }
            } else if (enhanceActivity.editMode == 4) {
                // Same mapping as refreshPreviewBitmap; only the posted runnable class differs.
                if (enhanceActivity.sharpnessValue >= 8) {
                    enhanceActivity.activeFilterAdjuster.adjust(enhanceActivity.sharpnessValue - 7);
                } else {
                    enhanceActivity.activeFilterAdjuster.adjust(1.0f);
                }
                enhanceActivity.gpuImageView.requestRender();
                enhanceActivity.getWindow().getDecorView().postDelayed(new SharpnessApplyRunnable(enhanceActivity), 150L);
            } else if (enhanceActivity.editMode == 5) {
                editedBitmap = enhanceActivity.gpuImageView.getGPUImage().getBitmapWithFilterApplied();
                if (enhanceActivity.mainImageView != null) {
                    enhanceActivity.mainImageView.setImageBitmap(editedBitmap);
                }
            } else if (enhanceActivity.editMode == 6) {
                editedBitmap = enhanceActivity.gpuImageView.getGPUImage().getBitmapWithFilterApplied();
                if (enhanceActivity.mainImageView != null) {
                    enhanceActivity.mainImageView.setImageBitmap(editedBitmap);
                }
            } else if (enhanceActivity.editMode == 7) {
                // Same HSL copy as refreshPreviewBitmap, with the same null result when there is
                // nothing to copy.
                Bitmap hslBitmap = enhanceActivity.hslView.resultBitmap;
                Bitmap copiedBitmap = null;
                if (hslBitmap != null) {
                    try {
                        copiedBitmap = hslBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    } catch (Exception | OutOfMemoryError ignored) {
                    }
                }

                editedBitmap = copiedBitmap;
                if (enhanceActivity.mainImageView != null) {
                    enhanceActivity.mainImageView.setImageBitmap(copiedBitmap);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Marks tab v as selected by comparing it by identity with the nine tab icons. The match gets
     * its select icon and accent text; every other tab gets its plain icon and white text. A view
     * that matches none of the nine resets every tab.
     */
    public static void highlightSelectedTab(AdjustPhotoActivity enhanceActivity, View v) {
        if (enhanceActivity.contrastImage != v) {
            enhanceActivity.contrastImage.setImageResource(R.drawable.ic_contrast_icon);
        } else {
            enhanceActivity.contrastImage.setImageResource(R.drawable.ic_contrast_select_icon);
            // Tints change only inside the selected tab's block, and only when isPosterPackage or
            // isArtCamPackage matches; then all nine icons are tinted at once. Under any other
            // package no tint is touched, so earlier tints stay.
            if (MediaScanner.isPosterPackage(enhanceActivity.getPackageName())) {
                enhanceActivity.contrastImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.poster_maker_accent_color));
                // Saturation is never tinted: it gets its plain drawable back here, and its own
                // block swaps in a package-specific select drawable.
                enhanceActivity.saturationImage.setImageResource(R.drawable.ic_saturation_icon);
                enhanceActivity.brightnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.toneImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));

                enhanceActivity.hslImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.hueImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.curveImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.sharpnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.whiteBalanceImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
            } else if (MediaScanner.isArtCamPackage(enhanceActivity.getPackageName())) {
                enhanceActivity.contrastImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.art_cam_editor_accent_color));
                enhanceActivity.saturationImage.setImageResource(R.drawable.ic_saturation_icon);
                enhanceActivity.brightnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.toneImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));

                enhanceActivity.hslImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.hueImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.curveImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.sharpnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.whiteBalanceImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
            }
        }
        // Text colors are set for every tab on every call, whatever the package.
        if (enhanceActivity.contrastImage != v) {
            enhanceActivity.contrastText.setTextColor(enhanceActivity.getResources().getColor(ColorRes.white_text_color));
        } else {
            enhanceActivity.contrastText.setTextColor(enhanceActivity.getResources().getColor(ColorRes.accent_color));
        }
        if (enhanceActivity.saturationImage != v) {
            enhanceActivity.saturationImage.setImageResource(R.drawable.ic_saturation_icon);
        } else {
            enhanceActivity.saturationImage.setImageResource(R.drawable.ic_saturation_select_icon);
            if (MediaScanner.isPosterPackage(enhanceActivity.getPackageName())) {
                enhanceActivity.contrastImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                // This replaces the generic select drawable set just above with the package's own.
                enhanceActivity.saturationImage.setImageResource(R.drawable.poster_ic_saturation_select_icon);
                enhanceActivity.brightnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.toneImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));

                enhanceActivity.hslImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.hueImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.curveImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.sharpnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.whiteBalanceImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
            } else if (MediaScanner.isArtCamPackage(enhanceActivity.getPackageName())) {
                enhanceActivity.contrastImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.saturationImage.setImageResource(R.drawable.art_ic_saturation_select_icon);
                enhanceActivity.brightnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.toneImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));

                enhanceActivity.hslImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.hueImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.curveImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.sharpnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.whiteBalanceImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
            }
        }
        if (enhanceActivity.saturationImage != v) {
            enhanceActivity.saturationText.setTextColor(enhanceActivity.getResources().getColor(ColorRes.white_text_color));
        } else {
            enhanceActivity.saturationText.setTextColor(enhanceActivity.getResources().getColor(ColorRes.accent_color));
        }
        if (enhanceActivity.brightnessImage != v) {
            enhanceActivity.brightnessImage.setImageResource(R.drawable.ic_brightness_icon);
        } else {
            enhanceActivity.brightnessImage.setImageResource(R.drawable.ic_brightness_select_icon);
            if (MediaScanner.isPosterPackage(enhanceActivity.getPackageName())) {
                enhanceActivity.contrastImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.saturationImage.setImageResource(R.drawable.ic_saturation_icon);
                enhanceActivity.brightnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.poster_maker_accent_color));
                enhanceActivity.toneImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));

                enhanceActivity.hslImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.hueImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.curveImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.sharpnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.whiteBalanceImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
            } else if (MediaScanner.isArtCamPackage(enhanceActivity.getPackageName())) {
                enhanceActivity.contrastImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.saturationImage.setImageResource(R.drawable.ic_saturation_icon);
                enhanceActivity.brightnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.art_cam_editor_accent_color));
                enhanceActivity.toneImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));

                enhanceActivity.hslImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.hueImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.curveImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.sharpnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.whiteBalanceImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
            }
        }
        if (enhanceActivity.brightnessImage != v) {
            enhanceActivity.brightnessText.setTextColor(enhanceActivity.getResources().getColor(ColorRes.white_text_color));
        }
        else {
            enhanceActivity.brightnessText.setTextColor(enhanceActivity.getResources().getColor(ColorRes.accent_color));
        }
        if (enhanceActivity.toneImage != v) {
            enhanceActivity.toneImage.setImageResource(R.drawable.ic_tone_icon);
        }
        else {
            enhanceActivity.toneImage.setImageResource(R.drawable.ic_tone_select_icon);
            if (MediaScanner.isPosterPackage(enhanceActivity.getPackageName())) {
                enhanceActivity.contrastImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.saturationImage.setImageResource(R.drawable.ic_saturation_icon);
                enhanceActivity.brightnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.toneImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.poster_maker_accent_color));

                enhanceActivity.hslImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.hueImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.curveImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.sharpnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.whiteBalanceImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
            } else if (MediaScanner.isArtCamPackage(enhanceActivity.getPackageName())) {
                enhanceActivity.contrastImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.saturationImage.setImageResource(R.drawable.ic_saturation_icon);
                enhanceActivity.brightnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.toneImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.art_cam_editor_accent_color));

                enhanceActivity.hslImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.hueImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.curveImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.sharpnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.whiteBalanceImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
            }
        }
        if (enhanceActivity.toneImage != v) {
            enhanceActivity.toneText.setTextColor(enhanceActivity.getResources().getColor(ColorRes.white_text_color));
        }
        else {
            enhanceActivity.toneText.setTextColor(enhanceActivity.getResources().getColor(ColorRes.accent_color));
        }
        if (enhanceActivity.hslImage != v) {
            enhanceActivity.hslImage.setImageResource(R.drawable.ic_hsl_icon);
        }
        else {
            enhanceActivity.hslImage.setImageResource(R.drawable.ic_hsl_select_icon);
            if (MediaScanner.isPosterPackage(enhanceActivity.getPackageName())) {
                enhanceActivity.contrastImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.saturationImage.setImageResource(R.drawable.ic_saturation_icon);
                enhanceActivity.brightnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.toneImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));

                enhanceActivity.hslImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.poster_maker_accent_color));
                enhanceActivity.hueImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.curveImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.sharpnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.whiteBalanceImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
            } else if (MediaScanner.isArtCamPackage(enhanceActivity.getPackageName())) {
                // From here on the art-cam branches tint the selected icon first; each icon is
                // still set once, so the order has no effect.
                enhanceActivity.hslImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.art_cam_editor_accent_color));
                enhanceActivity.contrastImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.saturationImage.setImageResource(R.drawable.ic_saturation_icon);
                enhanceActivity.brightnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.toneImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));

                enhanceActivity.hueImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.curveImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.sharpnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.whiteBalanceImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
            }
        }
        if (enhanceActivity.hslImage != v) {
            enhanceActivity.hslText.setTextColor(enhanceActivity.getResources().getColor(ColorRes.white_text_color));
        }
        else {
            enhanceActivity.hslText.setTextColor(enhanceActivity.getResources().getColor(ColorRes.accent_color));
        }
        if (enhanceActivity.hueImage != v) {
            enhanceActivity.hueImage.setImageResource(R.drawable.ic_hue_icon);
        }
        else {
            enhanceActivity.hueImage.setImageResource(R.drawable.ic_hue_select_icon);
            if (MediaScanner.isPosterPackage(enhanceActivity.getPackageName())) {
                enhanceActivity.contrastImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.saturationImage.setImageResource(R.drawable.ic_saturation_icon);
                enhanceActivity.brightnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.toneImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));

                enhanceActivity.hslImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.hueImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.poster_maker_accent_color));
                enhanceActivity.curveImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.sharpnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.whiteBalanceImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
            } else if (MediaScanner.isArtCamPackage(enhanceActivity.getPackageName())) {
                enhanceActivity.hueImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.art_cam_editor_accent_color));
                enhanceActivity.contrastImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.saturationImage.setImageResource(R.drawable.ic_saturation_icon);
                enhanceActivity.brightnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.toneImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));

                enhanceActivity.hslImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.curveImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.sharpnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.whiteBalanceImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
            }
        }

        if (enhanceActivity.hueImage != v) {
            enhanceActivity.hueText.setTextColor(enhanceActivity.getResources().getColor(ColorRes.white_text_color));
        }
        else {
            enhanceActivity.hueText.setTextColor(enhanceActivity.getResources().getColor(ColorRes.accent_color));
        }
        if (enhanceActivity.curveImage != v) {
            enhanceActivity.curveImage.setImageResource(R.drawable.ic_curve_icon);
        }
        else {
            enhanceActivity.curveImage.setImageResource(R.drawable.ic_curve_select_icon);
            if (MediaScanner.isPosterPackage(enhanceActivity.getPackageName())) {
                enhanceActivity.contrastImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.saturationImage.setImageResource(R.drawable.ic_saturation_icon);
                enhanceActivity.brightnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.toneImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));

                enhanceActivity.hslImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.hueImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.curveImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.poster_maker_accent_color));
                enhanceActivity.sharpnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.whiteBalanceImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
            } else if (MediaScanner.isArtCamPackage(enhanceActivity.getPackageName())) {
                enhanceActivity.curveImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.art_cam_editor_accent_color));
                enhanceActivity.contrastImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.saturationImage.setImageResource(R.drawable.ic_saturation_icon);
                enhanceActivity.brightnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.toneImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));

                enhanceActivity.hslImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.hueImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.sharpnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.whiteBalanceImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
            }
        }

        if (enhanceActivity.curveImage != v) {
            enhanceActivity.curveText.setTextColor(enhanceActivity.getResources().getColor(ColorRes.white_text_color));
        }
        else {
            enhanceActivity.curveText.setTextColor(enhanceActivity.getResources().getColor(ColorRes.accent_color));
        }
        if (enhanceActivity.sharpnessImage != v) {
            enhanceActivity.sharpnessImage.setImageResource(R.drawable.ic_sharpness_icon);
        }
        else {
            enhanceActivity.sharpnessImage.setImageResource(R.drawable.ic_sharpness_select_icon);
            if (MediaScanner.isPosterPackage(enhanceActivity.getPackageName())) {
                enhanceActivity.contrastImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.saturationImage.setImageResource(R.drawable.ic_saturation_icon);
                enhanceActivity.brightnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.toneImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));

                enhanceActivity.hslImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.hueImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.curveImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.sharpnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.poster_maker_accent_color));
                enhanceActivity.whiteBalanceImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
            } else if (MediaScanner.isArtCamPackage(enhanceActivity.getPackageName())) {
                enhanceActivity.sharpnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.art_cam_editor_accent_color));
                enhanceActivity.contrastImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.saturationImage.setImageResource(R.drawable.ic_saturation_icon);
                enhanceActivity.brightnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.toneImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));

                enhanceActivity.hslImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.hueImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.curveImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.whiteBalanceImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
            }
        }
        if (enhanceActivity.sharpnessImage != v) {
            enhanceActivity.sharpnessText.setTextColor(enhanceActivity.getResources().getColor(ColorRes.white_text_color));
        }
        else {
            enhanceActivity.sharpnessText.setTextColor(enhanceActivity.getResources().getColor(ColorRes.accent_color));
        }
        if (enhanceActivity.whiteBalanceImage != v) {
            enhanceActivity.whiteBalanceImage.setImageResource(R.drawable.ic_white_balance_icon);
        }
        else {
            enhanceActivity.whiteBalanceImage.setImageResource(R.drawable.ic_white_balance_select_icon);
            if (MediaScanner.isPosterPackage(enhanceActivity.getPackageName())) {
                enhanceActivity.contrastImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.saturationImage.setImageResource(R.drawable.ic_saturation_icon);
                enhanceActivity.brightnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.toneImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));

                enhanceActivity.hslImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.hueImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.curveImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.sharpnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.whiteBalanceImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.poster_maker_accent_color));
            } else if (MediaScanner.isArtCamPackage(enhanceActivity.getPackageName())) {
                enhanceActivity.whiteBalanceImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.art_cam_editor_accent_color));
                enhanceActivity.contrastImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.saturationImage.setImageResource(R.drawable.ic_saturation_icon);
                enhanceActivity.brightnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.toneImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));

                enhanceActivity.hslImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.hueImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.curveImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
                enhanceActivity.sharpnessImage.setColorFilter(enhanceActivity.getResources().getColor(ColorRes.text_color_white));
            }
        }
        if (enhanceActivity.whiteBalanceImage != v) {
            enhanceActivity.whiteBalanceText.setTextColor(enhanceActivity.getResources().getColor(ColorRes.white_text_color));
        }
        else {
            enhanceActivity.whiteBalanceText.setTextColor(enhanceActivity.getResources().getColor(ColorRes.accent_color));
        }
    }

    /**
     * Picks a layout by package check, binds views and listeners, then requires originalBitmap to
     * be set already: it is halved, copied into backupBitmap and editedBitmap, and shown. If
     * originalBitmap is missing, or any exception or OutOfMemoryError occurs during setup, the
     * screen finishes with an error toast.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Each layout branch has to provide the ids bindViews looks up, or setup throws into
            // the catch below.
            if (MediaScanner.isCutBgPackage(getPackageName())) {
                MediaScanner.setStatusBarColor(this, getResources().getColor(ColorRes.top_and_bottom_bar_color));
                setContentView(R.layout.activity_adjust_photo_for_cutbg);
            } else if (MediaScanner.isPosterPackage(getPackageName())) {
                setContentView(R.layout.activity_adjust_photo_for_poster);
                // API 23 and above get a fixed status bar color; older versions hide the status
                // bar with FLAG_FULLSCREEN instead.
                if (Build.VERSION.SDK_INT >= 23) {
                    getWindow().setStatusBarColor(0xFF0B0B0B);
                } else {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//this will hide status bar.
                }
            } else if (MediaScanner.isCujiPackage(getPackageName())) {
                MediaScanner.setStatusBarColor(this, getResources().getColor(ColorRes.top_and_bottom_bar_color));
                setContentView(R.layout.activity_adjust_photo_for_cuji);
            } else {
                MediaScanner.setStatusBarColor(this, getResources().getColor(ColorRes.top_and_bottom_bar_color));
                setContentView(R.layout.activity_adjust_photo);
            }
            // bindViews must come before bindListeners, which reads the fields it fills.
            bindViews();
            bindListeners();
            if (originalBitmap != null) {
                // Integer halving: 4000x3000 becomes 2000x1500 and 4001 becomes 2000. A 1-pixel
                // side becomes 0, createScaledBitmap throws, and the catch below finishes the
                // screen.
                int width = originalBitmap.getWidth() / 2;
                int height = originalBitmap.getHeight() / 2;
                // Reassigning drops the reference to the full-size input without recycling it.
                originalBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, true);
                // Two separate mutable copies: editedBitmap is the working image, and backupBitmap
                // is kept apart from it.
                backupBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
                editedBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
                this.mainImageView.setImageBitmap(editedBitmap);
                // Fit-to-screen with scaling off keeps mainImageView's bitmap rectangle fixed;
                // adjustView and the GPU view are aligned to that rectangle.
                this.mainImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                this.mainImageView.setScaleEnabled(false);
                // Delayed 300 ms, and guarded so nothing is set up unless editedBitmap and
                // mainImageView's bitmap rectangle are both available.
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if ((AdjustPhotoActivity.editedBitmap != null) && (AdjustPhotoActivity.this.mainImageView.getBitmapRect() != null)) {
                                AdjustPhotoActivity.this.mainImageView.setVisibility(View.VISIBLE);
                                AdjustPhotoActivity.this.adjustView.setBitmap(AdjustPhotoActivity.editedBitmap, AdjustPhotoActivity.this.mainImageView.getBitmapRect());
                                AdjustPhotoActivity.this.adjustView.setVisibility(View.GONE);
                                AdjustPhotoActivity.this.gpuImageView.setVisibility(View.VISIBLE);
                                AdjustPhotoActivity.this.curveView.setVisibility(View.GONE);
                                AdjustPhotoActivity.this.hslView.setVisibility(View.GONE);
                                AdjustPhotoActivity.this.gpuImageView.setImage(AdjustPhotoActivity.editedBitmap);
                                // The GPU view is resized to the displayed bitmap rectangle so its
                                // preview covers exactly the area mainImageView draws; setImage is
                                // called both before and after the resize.
                                RectF bitmapRect = AdjustPhotoActivity.this.mainImageView.getBitmapRect();
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) AdjustPhotoActivity.this.gpuImageView.getLayoutParams();
                                // Math.round of the float rectangle, so 1079.6 x 809.7 becomes
                                // 1080 x 810.
                                layoutParams.width = Math.round(bitmapRect.width());
                                layoutParams.height = Math.round(bitmapRect.height());
                                AdjustPhotoActivity.this.gpuImageView.setLayoutParams(layoutParams);
                                AdjustPhotoActivity.this.gpuImageView.setImage(AdjustPhotoActivity.editedBitmap);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }, 300L);
            } else {
                finish();
                ToastUtils.makeText(this, StringRes.error, Toast.LENGTH_SHORT).show();
            }
            getWindow().setBackgroundDrawable(null);
        } catch (Exception | OutOfMemoryError e) {
            finish();
            ToastUtils.makeText(this, StringRes.error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Releases the shared static images. originalBitmap is only dropped, mainImageView's drawable
     * is detached before the recycling, and backupBitmap and editedBitmap are recycled unless they
     * already are.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (originalBitmap != null) {
            originalBitmap = null;
        }
        if (this.mainImageView != null) {
            Drawable drawable = this.mainImageView.getDrawable();
            if (drawable != null) {
                // Clearing the drawable callback and the image first means the view no longer
                // holds editedBitmap when it is recycled below.
                drawable.setCallback(null);
            }
            this.mainImageView.setImageDrawable(null);
            this.mainImageView = null;
        }
        if ((backupBitmap != null) && (!backupBitmap.isRecycled())) {
            backupBitmap.recycle();
            backupBitmap = null;
        }
        if ((editedBitmap != null) && (!editedBitmap.isRecycled())) {
            editedBitmap.recycle();
            editedBitmap = null;
        }
    }

    /**
     * Back behaves like the back and cancel buttons: it broadcasts the close action, finishes with
     * the exit animation and consumes the key. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("finish_adjustphoto_view"));
            finish();
            overridePendingTransition(0, R.anim.anim_adjust_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Bakes the current color matrix into a new bitmap off the UI thread.
    public final class ColorFilterTask extends AsyncTask<Bitmap, Integer, Bitmap> {

        public ColorFilterTask() {
        }

        /**
         * Draws bitmaps[0] into a new bitmap of the same size through bitmapPaint, with
         * combinedMatrix as the paint's filter, and returns the new bitmap. It returns null for a
         * null or recycled source, or on any exception.
         */
        @Override
        public Bitmap doInBackground(Bitmap... bitmaps) {
            Bitmap result;
            try {
                result = bitmaps[0];
                if ((result != null) && (!result.isRecycled())) {
                    // ARGB_8888 stores 8 bits per channel, so the baked result keeps 256 levels
                    // per channel. onPostExecute copies it with the same config.
                    result = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(result);
                    // With no matrix yet, bitmapPaint keeps whatever filter it already has, which
                    // is none until the first bake sets one.
                    if (AdjustPhotoActivity.this.combinedMatrix != null) {
                        AdjustPhotoActivity.this.bitmapPaint.setColorFilter(new ColorMatrixColorFilter(AdjustPhotoActivity.this.combinedMatrix));
                    }
                    // The source and destination rects are both the full bitmap, so the draw is
                    // 1:1 with no scaling.
                    canvas.drawBitmap(bitmaps[0], new Rect(0, 0, bitmaps[0].getWidth(), bitmaps[0].getHeight()), new Rect(0, 0, bitmaps[0].getWidth(), bitmaps[0].getHeight()), AdjustPhotoActivity.this.bitmapPaint);
                    return result;
                }
            } catch (Exception e) {
                return null;
            }
            return null;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        @Override
        public void onCancelled(Bitmap bitmap) {
            super.onCancelled( bitmap);
        }

        /**
         * Runs on the UI thread. A non-null result is copied once more into editedBitmap,
         * replacing the old reference without recycling it, and shown in mainImageView. A null
         * result leaves editedBitmap unchanged.
         */
        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                editedBitmap = bitmap.copy(bitmap.getConfig(), true);
                if (AdjustPhotoActivity.this.mainImageView != null) {
                    AdjustPhotoActivity.this.mainImageView.setImageBitmap(editedBitmap);
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }
}
