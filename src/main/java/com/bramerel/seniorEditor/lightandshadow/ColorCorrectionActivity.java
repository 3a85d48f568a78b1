/*
 * Implements a photo editor screen. One image is loaded into a GPU-backed preview, and the user
 * opens one tool at a time: perspective sliders, GPU filter adjustments, clone stamp, repair, HSL,
 * curves and partial paint. On Done, the open tool's output becomes the new currentBitmap and an
 * EditRecord is appended to historyList. The int field mode tells the Done, Back and compare
 * handlers which tool is open, with -1 meaning the tool picker is showing. Undo moves the last
 * record onto undoStack and RebuildTask replays history through renderState; redo renders one
 * popped record on top of currentBitmap. LoadTask decodes the input in the background, and
 * SaveTask writes a resized copy once the save dialog or stored preferences have chosen size and
 * format.
 */
package com.bramerel.seniorEditor.lightandshadow;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.helper.AppUtils;
import app.promo.ui.MediaScanner;
import app.promo.ui.PartialTipClickListener;
import camera.os.cam.editor.R;

import com.base.common.loading.RotateLoading;
import com.cutout.gesture.views.GestureFrameLayout;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.StepInRangeSeekBar;
import com.bramerel.seniorEditor.perspective.ImagePerspective;
import com.bramerel.seniorEditor.repair.PhotoRepairView;
import com.bramerel.seniorEditor.repair.PhotoStampView;
import com.bramerel.seniorEditor.view.CurveView;
import com.bramerel.seniorEditor.view.HSLView;
import com.bramerel.seniorEditor.view.HorizontalProgressView;
import com.bramerel.seniorEditor.view.PartialPaintView;
import com.xw.repo.BubbleConfigBuilder;
import com.xw.repo.BubbleSeekBar;
import com.xw.repo.BubbleUtils;

import app.res.AnimationIds;
import app.res.ColorIds;
import app.ids.DrawableIds;
import app.banner.LayoutIds;
import app.res.ResourceIds;
import app.res.StringRes;

import photo.editor.pro.curve.CurvePoint;

import app.colorcorrect.listeners.AmountSeekListener;
import app.colorcorrect.listeners.BlueRangeListener;
import app.colorcorrect.listeners.BlurMapper;
import app.colorcorrect.listeners.BlurRadiusSeekListener;
import app.colorcorrect.listeners.BrushSizeSeekListener;
import app.colorcorrect.listeners.BubbleProgressListener;
import app.colorcorrect.listeners.CloneModeClickListener;
import app.colorcorrect.listeners.ColorBubbleSeekListener;
import app.colorcorrect.listeners.CurveMapper;
import app.colorcorrect.listeners.CurveTabListener;
import app.colorcorrect.listeners.DialogDismissClickListener;
import app.colorcorrect.listeners.EraseModeClickListener;
import app.colorcorrect.listeners.ExposureMapper;
import app.colorcorrect.listeners.FollowClickListener;
import app.colorcorrect.listeners.GreenRangeListener;
import app.colorcorrect.listeners.HslPinkRangeClickListener;
import app.colorcorrect.listeners.HslTabListener;
import app.colorcorrect.listeners.HueClickListener;
import app.colorcorrect.listeners.HueMapper;
import app.colorcorrect.listeners.HueRangeSeekListener;
import app.colorcorrect.listeners.ImageSetRunnable;
import app.colorcorrect.listeners.IndigoRangeListener;
import app.colorcorrect.listeners.LightnessRangeListener;
import app.colorcorrect.listeners.ModeOneListener;
import app.colorcorrect.listeners.ModeThreeListener;
import app.colorcorrect.listeners.ModeTwoListener;
import app.colorcorrect.listeners.ModeZeroListener;
import app.colorcorrect.listeners.OrangeRangeListener;
import app.colorcorrect.listeners.PaintRadiusSeekListener;
import app.colorcorrect.listeners.PartialBrightnessClickListener;
import app.colorcorrect.listeners.PartialModeClickListener;
import app.colorcorrect.listeners.PartialRangeListener;
import app.colorcorrect.listeners.PartialRedoClickListener;
import app.colorcorrect.listeners.PartialTemperatureClickListener;
import app.colorcorrect.listeners.PartialUndoClickListener;
import app.colorcorrect.listeners.PurpleRangeListener;
import app.colorcorrect.listeners.RedRangeListener;
import app.colorcorrect.listeners.RedoClickListener;
import app.colorcorrect.listeners.RepairRedoClickListener;
import app.colorcorrect.listeners.RepairModeClickListener;
import app.colorcorrect.listeners.ResetCurveListener;
import app.colorcorrect.listeners.SaturationRangeListener;
import app.colorcorrect.listeners.SaturationTabListener;
import app.colorcorrect.listeners.SaveImageClickListener;
import app.colorcorrect.listeners.SaveOptionsCallback;
import app.colorcorrect.listeners.ShareResultRunnable;
import app.colorcorrect.listeners.SkewTabListener;
import app.colorcorrect.listeners.StampModeClickListener;
import app.colorcorrect.listeners.UndoClickListener;
import app.colorcorrect.listeners.RepairUndoClickListener;
import app.colorcorrect.listeners.ValueMapper;
import app.colorcorrect.listeners.WhiteBalanceClickListener;
import app.colorcorrect.listeners.WhiteBalanceMapper;
import app.colorcorrect.listeners.YellowRangeListener;

import app.common.base.dialog.LoadingDialog;
import app.common.base.save.SaveDialog;
import app.common.base.save.SaveDialogCallback;
import app.common.base.save.SaveOption;
import app.common.base.save.SaveSizeOption;
import app.promo.widget.ToastUtils;
import app.promo.ui.ImageUtils;

import app.history.EditRecord;
import app.ui.common.util.DensityUtil;

import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

/**
 * All editor state sits in public fields, and the listener objects built in init receive this
 * activity, so they read and write those fields directly. The static helpers likewise take the
 * activity as an explicit first argument. onCreate binds every view field before init and
 * loadImage run, and both depend on those fields being non-null.
 */
public class ColorCorrectionActivity extends AppCompatActivity {
    /**
     * Seven colour stops that hueColor interpolates across one full turn: red, magenta, blue,
     * cyan, green, yellow and red again. The first and last entries are equal, so the colour at
     * angle 0 and at one full turn is the same and the wheel closes without a jump.
     */
    public static final int[] HUE_COLORS = {
            0xFFFF0000,
            0xFFFF00FF,
            0xFF0000FF,
            0xFF00FFFF,
            0xFF00FF00,
            0xFFFFFF00,
            0xFFFF0000
    };

    /**
     * horizontalSeekBar, verticalSeekBar and dragSeekBar feed the perspective listeners wired in
     * init. seekBar and secondSeekBar feed the first and second value of the current mapper
     * through the listeners set in onCreate.
     */
    public BubbleSeekBar horizontalSeekBar, verticalSeekBar, dragSeekBar, seekBar, secondSeekBar;
    public ImageButton hslRedBtn, hslOrangeBtn, hslYellowBtn, hslGreenBtn,
            hslBlueBtn, hslIndigoBtn, hslPurpleBtn, hslPinkBtn;
    public View func1Layout, func2Layout, functionSelectBar, doneOrCancel, cropSeekBar;
    public TextView func1Tv, func2Tv, selectedKindTv;
    public float[] rgbValues;
    public ImageButton cancelBtn, doneBtn, curveResetBtn;
    public View repairButton, repairBar;
    public SeekBar repairPaintSize, stampPaintSize, stampBlurSize;
    public ImageView repairUndoBtn, repairRedoBtn, stampUndoBtn, stampRedoBtn;
    public TextView repairUndoTv, repairRedoTv, stampUndoTv, stampRedoTv, stampSelectTv, stampChangeTv, stampEraseTv;
    /**
     * The decoded input image. For file paths it is rotated by its EXIF orientation; it is never
     * edited afterwards. The compare view shows it while pressed, and renderState copies it for
     * the NONE base record.
     */
    public Bitmap originalBitmap;
    /**
     * The committed result of every Done step so far. applyFilter and the HSL and Skew cases of
     * renderState read it as their input, so during a history replay each rendered record builds
     * on the one before it.
     */
    public Bitmap currentBitmap;
    /**
     * Set by the save dialog callback just before resizeAndSave runs. resizeAndSave and SaveTask
     * both give up when it is null.
     */
    public SaveOption saveOption;
    public SaveTask saveTask;
    public RotateLoading loadingView;
    public LoadTask loadTask;
    /**
     * The record being filled in while a tool is open. showFunctionBar replaces it with a fresh
     * EditRecord, so the object that Done appended to historyList is never modified again.
     */
    public EditRecord currentState;
    public View stampButton, stampBar, stampSelectBtn, stampChangeBtn, stampEraseBtn;
    public ImageButton historyUndo, historyRedo;
    public ImageView stampSelectImg, stampChangeImg, stampEraseImg;
    public String inputPath;
    public String outputPath;
    public View compareView;
    public FrameLayout compareBtn;
    public ImageView compareIcon;
    public GPUImageView gpuImageView;
    public GestureFrameLayout perspectiveLayout, stampLayout, repairLayout, hslLayout, partialViewLayout;
    public ImageView backToUp;
    public View whiteBalanceBar;
    public ImagePerspective perspectiveView;
    /**
     * True when the "edit_pro_from_homepage" preference was set at creation. When true, the
     * back-to-up arrow is never re-shown by showFunctionBar or hidden by showDoneBar.
     */
    public boolean fromHomepage;
    public StepInRangeSeekBar temperatureSeekBar, tintSeekBar;
    /**
     * Records removed by undo, most recent on top. Redo pops from here. Any new Done clears it,
     * because a fresh edit invalidates the redo chain.
     */
    public Stack<EditRecord> undoStack;
    public PhotoStampView stampView;
    /**
     * The ordered edit history. Entry 0 is always the NONE record added in init, and each Done
     * appends the record of the tool just closed. RebuildTask replays entries from this list.
     */
    public ArrayList<EditRecord> historyList;
    public View hueButton, hueBar;
    public PhotoRepairView repairView;
    public RangeSeekBar hueSeekBar, chromaSeekBar;
    public PartialPaintView partialView;
    public HSLView hslView;
    public int[] gradientColors;
    /**
     * Turns slider values into parameters of the GPU filter that is currently shown. It is
     * replaced whenever a sharpness, tone or white balance tool opens, and also by renderState and
     * the compare button. The two seek bar listeners call it only on user drags, so a tool must
     * have set it before the user can move those bars.
     */
    public ValueMapper mapper;
    public View partialBar, partialButton;
    public HueMapper hueMapper;
    public CurveView curveView;
    public ImageView backButton;
    public View progressDialogView;
    public View curveRgbBar, curveBarRgb, curveBarRed, curveBarGreen, curveBarBlue;
    public TextView saveButton;
    public HorizontalProgressView progressBar;
    public View skewButton, hslButton, curveButton, hslBar;
    public ImageView curveBarRgbSelected, curveBarRedSelected, curveBarGreenSelected, curveBarBlueSelected;
    public View selectSharpness, selectHighlightShadow, selectWhiteBalance;
    public RangeSeekBar hslHueSeekBar;
    public RangeSeekBar hslSaturationSeekBar;
    public RangeSeekBar hslLightnessSeekBar;

    /**
     * File names built from this format have one-second resolution, so two saves started within
     * the same second produce the same name.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    /**
     * Which tool is open: -1 for the tool picker, 0 perspective, 1 GPU filter adjustment, 2 stamp,
     * 3 repair, 4 HSL and 7 partial paint, as tested by the Done and compare handlers.
     * showFunctionBar and returnToMain set it back to -1.
     */
    public int mode = -1;
    /**
     * Counters appended to the temporary file names written on Done, so each stamp, repair or
     * partial result gets its own file. As bytes, they wrap from 127 to -128.
     */
    public byte repairCount = 0;
    public byte stampCount = 0;
    public byte partialCount = 0;
    /**
     * Set when a GPU filter tool opens and cleared on Done or when returning to the picker. The
     * compare button uses them to decide which neutral filter to show while pressed and which
     * edited filter to restore on release.
     */
    public boolean hueEdited = false;
    public boolean curveEdited = false;
    public boolean sharpnessEdited = false;
    public boolean toneEdited = false; //Highlight and shadow
    public boolean whiteBalanceEdited = false;
    /**
     * Kept so that a second undo or redo tap can cancel the task still running from the previous
     * tap before starting a new one.
     */
    public RedoTask redoTask = null;
    public RebuildTask rebuildTask = null;
    public int[] viewLocation = new int[2];
    /**
     * HSL adjustments the user has made in the open HSL session, keyed by colour range. Each value
     * is a float[3] whose indices are the channel numbers passed to HSLView.applyAdjustment. Done
     * stores a deep copy in the history record, then clears the map.
     */
    public HashMap<HSLView.colorRange, float[]> hslRanges = new HashMap<>();

    /**
     * Registered with LocalBroadcastManager in onCreate and removed in onDestroy. An intent whose
     * action is "receiver_finish" closes this screen with the exit animation; any other intent, or
     * a null intent, is ignored.
     */
    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                String action = intent.getAction();
                if (action != null && action.equals("receiver_finish")) {
                    finish();
                    overridePendingTransition(0, AnimationIds.activity_exit_out);
                }
            }
        }
    };

    /**
     * Opens the editor from another activity with the image to edit and the target path as extras.
     * An empty or null input path returns without starting anything. loadImage later reads the
     * same "input_path" and "output_path" keys.
     */
    public static void start(Activity context, String inputPath, String outputPath) {
        if (TextUtils.isEmpty(inputPath)) {
            return;
        }

        Intent intent = new Intent(context, ColorCorrectionActivity.class);
        intent.setAction("null");
        intent.putExtra("input_path", inputPath);
        intent.putExtra("output_path", outputPath);
        context.startActivity(intent);
        context.overridePendingTransition(AnimationIds.activity_enter_in, 0);
    }

    public static SaveOption getSaveOption(ColorCorrectionActivity activity) {
        return activity.saveOption;
    }

    /**
     * Scales currentBitmap so its width equals the chosen size option's width, keeping the aspect
     * ratio, then starts a new SaveTask with the result. If there is no save option, no size, or
     * scaling throws or runs out of memory, an error toast is shown and nothing is saved.
     */
    public static void resizeAndSave(ColorCorrectionActivity activity) {
        boolean flag;
        Bitmap resized = null;
        SaveOption option = activity.saveOption;
        if (option != null) {
            SaveSizeOption size = option.size;
            if (size != null) {
                int resizeValue = size.width;
                try {
                    int currentWidth = activity.currentBitmap.getWidth();
                    int currentHeight = activity.currentBitmap.getHeight();
                    // Uniform scale factor from the target width. For example, a 4000 by 3000
                    // bitmap with a size width of 2000 gives scale 0.5 and a 2000 by 1500 result;
                    // a size width equal to the bitmap width gives scale 1.
                    float scale = resizeValue * 1.0f / currentWidth;
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    resized = Bitmap.createBitmap(activity.currentBitmap, 0, 0, currentWidth, currentHeight, matrix, true);
                    flag = true;
                } catch (Exception | OutOfMemoryError ignored) {
                    flag = false;
                }
            } else {
                flag = false;
            }
        } else {
            flag = false;
        }

        if (!flag) {
            ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
        } else {
            // Only one save runs at a time: an earlier task still running is cancelled before the
            // new one starts.
            if (activity.saveTask != null) {
                activity.saveTask.cancel(true);
            }
            activity.saveTask = activity.new SaveTask();
            activity.saveTask.execute(new Bitmap[]{resized});
        }
    }

    /**
     * Leaving a tool through Cancel discards its uncommitted edit by going back to the picker,
     * with no history change.
     */
    public static void onCancelClick(ColorCorrectionActivity activity) {
        activity.returnToMain();
    }

    /**
     * Produces the bitmap for one history record. NONE, Partial, Repair and Stamp do not depend on
     * earlier edits: they copy the original or decode the file saved on Done. HSL, Skew and the
     * GPU filter kinds process activity.currentBitmap, so callers must set currentBitmap to the
     * previous state's result first, as RebuildTask does. Unknown kinds return null. This method
     * also changes activity.mapper and the state of hslView and perspectiveView as a side effect.
     */
    public static Bitmap renderState(ColorCorrectionActivity activity, EditRecord state) {
        Bitmap result = null;

        switch (state.function) {
            case NONE:
                // The base record: a mutable ARGB_8888 copy, so later edits never touch
                // originalBitmap itself.
                result = activity.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                break;
            case Partial:
                // Partial, Repair and Stamp results were written to disk when Done was pressed, so
                // replaying one is just a decode of the path stored in the record.
                result = BitmapFactory.decodeFile(state.partialPath);
                break;
            case HDR:
                result = BitmapFactory.decodeFile(null);
                break;
            case Optimized:
                result = BitmapFactory.decodeFile(null);
                break;
            case HSL: {
                // Feeds currentBitmap to the HSL view, then for each stored colour range selects
                // that range and applies its three channel values. A channel whose stored value is
                // 0 is skipped, since it is the neutral setting.
                activity.hslView.setBitmap(activity.currentBitmap);
                Iterator iterator = state.hslValues.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    activity.hslView.setCurrentRange((HSLView.colorRange) entry.getKey());
                    float[] c = (float[]) entry.getValue();
                    int i = 0;
                    // each channel is applied only once the view has finished the previous adjustment
                    while (i < 3) {
                        HSLView view = activity.hslView;
                        if (!view.isProcessing) {
                            if (i == 0) {
                                if (c[0] != 0f) {
                                    view.applyAdjustment(0, c[0]);
                                }
                            } else if (i == 1) {
                                if (c[1] != 0f) {
                                    view.applyAdjustment(1, c[1]);
                                }
                            } else if (i == 2 && c[2] != 0f) {
                                view.applyAdjustment(2, c[2]);
                            }
                            i++;
                        }
                    }
                }
                // Busy-waits until the view reports that it is no longer processing, so
                // resultBitmap holds the last applied adjustment before it is copied.
                for (int i = 0; i < Integer.MAX_VALUE && activity.hslView.isProcessing; i++) {
                }
                Bitmap hslBitmap = activity.hslView.resultBitmap;
                if (hslBitmap != null) {
                    try {
                        // A copy is returned, so later work on the HSL view does not change the
                        // bitmap placed in currentBitmap. If the copy fails or runs out of memory,
                        // the result stays null.
                        result = hslBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    } catch (Exception | OutOfMemoryError ignored) {
                    }
                }
                break;
            }
            case Repair:
                result = BitmapFactory.decodeFile(state.repairPath);
                break;
            case Stamp:
                result = BitmapFactory.decodeFile(state.stampPath);
                break;
            case HUE: {
                // Rebuilds the hue filter from the stored hue (firstValue) and chroma
                // (secondValue) and renders it offscreen over currentBitmap.
                HueMapper hueFilter = new HueMapper(0.0f);
                hueFilter.setHue(state.firstValue);
                hueFilter.setChroma(state.secondValue);
                result = activity.applyFilter(hueFilter);
                break;
            }
            case Skew:
                // Replays the three perspective slider values in the order horizontal, vertical,
                // drag on a view loaded with currentBitmap, then takes the view's result.
                activity.perspectiveView.setBitmap(activity.currentBitmap);
                activity.perspectiveView.applyHorizontal(state.firstValue);
                activity.perspectiveView.applyVertical(state.secondValue);
                activity.perspectiveView.applyDrag(state.thirdValue);
                result = activity.perspectiveView.getResultBitmap();
                break;
            case Curve: {
                // Rebuilds the curve filter from the four point lists and the curve rectangle that
                // Done copied out of curveView.
                CurveMapper curveMapper = new CurveMapper();
                curveMapper.setCurves(state.rgbPoints, state.redPoints, state.greenPoints, state.bluePoints, state.curveRect);
                result = activity.applyFilter(curveMapper);
                break;
            }
            case Sharpness: {
                // Builds the mapper over a fresh sharpen filter with the same 0 to 10 range used
                // when the tool was opened, so the stored slider value maps to the same filter
                // strength as during editing.
                GPUImageSharpenFilter blurFilter = new GPUImageSharpenFilter(0f);
                activity.mapper = new BlurMapper(blurFilter, 0.0f, 10.0f);
                activity.mapper.applyFirst(state.firstValue);
                result = activity.applyFilter(blurFilter);
                break;
            }
            case Tone: {
                // Highlight and shadow use one 0 to 10 mapper; firstValue sets the first filter
                // parameter and secondValue the second, matching the two seek bars of the tone
                // tool.
                GPUImageHighlightShadowFilter exposureFilter = new GPUImageHighlightShadowFilter(0f, 1.0f);
                activity.mapper = new ExposureMapper(exposureFilter, 0.0f, 10.0f);
                activity.mapper.applyFirst(state.firstValue);
                activity.mapper.applySecond(state.secondValue);
                result = activity.applyFilter(exposureFilter);
                break;
            }
            case WhiteBalance: {
                // White balance uses a mapper over the range -5 to 5. Its first and second values
                // come from the record and are applied before rendering.
                GPUImageWhiteBalanceFilter vibranceFilter = new GPUImageWhiteBalanceFilter(5000.0f, 0f);
                activity.mapper = new WhiteBalanceMapper(vibranceFilter, -5.0f, 5.0f);
                activity.mapper.applyFirst(state.firstValue);
                activity.mapper.applySecond(state.secondValue);
                result = activity.applyFilter(vibranceFilter);
                break;
            }
            default:
                break;
        }

        return result;
    }

    /**
     * Moves the compare button up from the bottom edge so it clears the tool panel below it; the
     * sharpness tool uses 120 dp and the tone tool 170 dp.
     */
    public static void setCompareMargin(ColorCorrectionActivity activity, int bottomMargin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.compareBtn.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        activity.compareBtn.setLayoutParams(layoutParams);
    }

    /**
     * Configures a BubbleSeekBar for a min to max range with sectionCount steps, starting at
     * progressValue, and writes the settings straight into the bar's fields. For example, min 0,
     * max 10 and 10 sections give integer steps of 1. The bar's progress listener is then told
     * with fromUser false, so the activity's seek bar listeners, which act only on user input, do
     * not push a value into the mapper.
     */
    public static void configureBubble(ColorCorrectionActivity activity, BubbleSeekBar bar, float minValue, float maxValue, float progressValue, int sectionCount) {
        BubbleConfigBuilder builder = bar.getConfigBuilder();
        builder.min = minValue;
        builder.progress = minValue;
        builder.max = maxValue;
        // The second assignment wins, so the bar starts at progressValue rather than at minValue.
        builder.progress = progressValue;
        builder.sectionCount = sectionCount;
        builder.sectionTextColor = builder.trackColor = ContextCompat.getColor(activity, ColorIds.track_color);
        int secondTrackColor = ContextCompat.getColor(activity, ColorIds.second_track_color);
        builder.secondTrackColor = secondTrackColor;
        builder.thumbColor = secondTrackColor;
        builder.thumbTextColor = secondTrackColor;
        builder.bubbleColor = secondTrackColor;
        // These later writes replace the thumbColor and bubbleColor set just above, so the thumb
        // keeps second_track_color and the bubble takes bubble_color.
        builder.thumbColor = ContextCompat.getColor(activity, ColorIds.second_track_color);
        builder.bubbleColor = ContextCompat.getColor(activity, ColorIds.bubble_color);
        builder.bubbleTextSize = BubbleUtils.sp2px(12);
        builder.trackSize = BubbleUtils.dp2px(2);
        builder.secondTrackSize = BubbleUtils.dp2px(2);
        builder.thumbRadius = BubbleUtils.dp2px(8);
        int dragRadius = builder.thumbRadiusOnDragging = BubbleUtils.dp2px(8);
        builder.seekStepSection = true;
        builder.touchToSeek = true;

        // copies the builder values into the seek bar it belongs to
        BubbleSeekBar target = builder.mBubbleSeekBar;
        target.mMin = builder.min;
        target.mMax = builder.max;
        target.mProgress = builder.progress;
        target.isFloatType = builder.floatType;
        target.mTrackSize = builder.trackSize;
        target.mSecondTrackSize = builder.secondTrackSize;
        target.mThumbRadius = builder.thumbRadius;
        target.mThumbRadiusOnDragging = dragRadius;
        target.mTrackColor = builder.trackColor;
        target.mSecondTrackColor = builder.secondTrackColor;
        target.mThumbColor = builder.thumbColor;
        target.mSectionCount = builder.sectionCount;
        target.isShowSectionMark = builder.showSectionMark;
        target.isAutoAdjustSectionMark = builder.autoAdjustSectionMark;
        target.isShowSectionText = builder.showSectionText;
        target.mSectionTextSize = builder.sectionTextSize;
        target.mSectionTextColor = builder.sectionTextColor;
        target.mSectionTextPosition = builder.sectionTextPosition;
        target.mSectionTextInterval = builder.sectionTextInterval;
        target.isShowThumbText = builder.showThumbText;
        target.mThumbTextSize = builder.thumbTextSize;
        target.mThumbTextColor = builder.thumbTextColor;
        target.isShowProgressInFloat = builder.showProgressInFloat;
        target.mAnimDuration = builder.animDuration;
        // Touch-to-seek and step-by-section are forced on here instead of taken from the builder,
        // so a tap jumps the thumb and it snaps to section marks.
        target.isTouchToSeek = true;
        target.isSeekStepSection = true;
        target.isSeekBySection = builder.seekBySection;
        target.mBubbleColor = builder.bubbleColor;
        target.mBubbleTextSize = builder.bubbleTextSize;
        target.mBubbleTextColor = builder.bubbleTextColor;
        target.isAlwaysShowBubble = builder.alwaysShowBubble;
        target.mAlwaysShowBubbleDelay = builder.alwaysShowBubbleDelay;
        target.isHideBubble = builder.hideBubble;
        target.isRtl = builder.rtl;
        // Recomputes the bar's derived values from the fields just written and sizes the bubble
        // before the layout request below.
        target.initConfigByPriority();
        target.calculateRadiusOfBubble();

        // Only a listener that is already attached is notified; the getter calls that follow
        // discard their results.
        BubbleSeekBar.OnProgressChangedListener listener = target.mProgressListener;
        if (listener != null) {
            listener.onProgressChanged(target, target.getProgress(), target.getProgressFloat(), false);
            target.getProgress();
            target.getProgressFloat();
        }

        target.mConfigBuilder = null;
        target.requestLayout();
    }

    /**
     * Switches to mode 1, the GPU filter tool: the GPU preview is shown, its image is set by a
     * runnable posted to the view's queue, perspective, crop and curve views are hidden, and the
     * Done and Cancel bar replaces the tool picker.
     */
    public static void enterAdjustMode(ColorCorrectionActivity activity) {
        activity.mode = 1;
        activity.gpuImageView.setVisibility(View.VISIBLE);
        activity.gpuImageView.post(new ImageSetRunnable(activity));
        activity.perspectiveView.setVisibility(View.GONE);
        activity.perspectiveLayout.setVisibility(View.GONE);
        activity.cropSeekBar.setVisibility(View.GONE);
        activity.hideCurveViews();
        activity.showDoneBar();
    }

    public static String getOutputPath(ColorCorrectionActivity activity) {
        return activity.outputPath;
    }

    /**
     * Returns the stored path, so callers can assign it and use it in one expression.
     */
    public static String setOutputPath(ColorCorrectionActivity activity, String path) {
        activity.outputPath = path;
        return path;
    }

    /**
     * Sets the three HSL sliders together. Each bar is null-checked, so this can run before or
     * without the HSL controls being bound.
     */
    public static void setRangeProgress(ColorCorrectionActivity activity, float hue, float saturation, float lightness) {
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

    public static SimpleDateFormat getDateFormat(ColorCorrectionActivity activity) {
        return activity.dateFormat;
    }

    /**
     * Hides the selection marker image on all eight HSL range buttons by making its alpha 0; a
     * range listener can then mark only the chosen one.
     */
    public static void clearHslSelection(ColorCorrectionActivity activity) {
        activity.hslRedBtn.setImageAlpha(0);
        activity.hslOrangeBtn.setImageAlpha(0);
        activity.hslYellowBtn.setImageAlpha(0);
        activity.hslGreenBtn.setImageAlpha(0);
        activity.hslBlueBtn.setImageAlpha(0);
        activity.hslIndigoBtn.setImageAlpha(0);
        activity.hslPurpleBtn.setImageAlpha(0);
        activity.hslPinkBtn.setImageAlpha(0);
    }

    /**
     * Saves without asking when both a stored quality name and a stored format exist; if either
     * preference is missing, the normal save dialog is shown instead.
     */
    public static void saveWithPreference(ColorCorrectionActivity activity) {
        String quality = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getString("editpro_save_quality_without_show_save_dialog", null);
        String format = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getString("editpro_save_format_without_show_save_dialog", null);
        if (quality != null && format != null) {
            ArrayList<SaveSizeOption> list = MediaScanner.buildSaveSizes(activity.getResources(), activity.currentBitmap.getWidth(), activity.currentBitmap.getHeight());
            // The dialog is not shown: its Save is pressed at once with the stored choice.
            new SaveDialog(activity, quality, format, activity.outputPath, list, new SaveOptionsCallback(activity)).confirmButton.performClick();
        } else {
            activity.saveWithDialog();
        }
    }

    /**
     * Maps an angle in radians to a colour on the HUE_COLORS wheel by linear interpolation of each
     * ARGB channel. Negative angles are moved up one turn; results at or below 0 give the first
     * stop and at or above one turn give the last. Example: angle π/2 gives fraction 0.25,
     * position 1.5, index 1 and p 0.5, blending magenta and blue to red 128, green 0, blue 255.
     */
    public static int hueColor(ColorCorrectionActivity activity, float angle) {
        float fraction = (float) (angle / (2 * Math.PI));
        // Shifts angles between minus one turn and 0 into the 0 to 1 range. An angle below minus
        // one turn is still negative after the shift and returns the first colour.
        if (fraction < 0) {
            fraction += 1;
        }
        if (fraction <= 0) {
            return HUE_COLORS[0];
        }
        if (fraction >= 1) {
            return HUE_COLORS[HUE_COLORS.length - 1];
        }
        // With seven stops there are six segments. The integer part picks the segment's left
        // colour and the fractional part p is how far the colour lies towards the right one.
        float position = fraction * (HUE_COLORS.length - 1);
        int index = (int) position;
        float p = position - index;
        int c0 = HUE_COLORS[index];
        int c1 = HUE_COLORS[index + 1];
        int a = activity.lerp(Color.alpha(c0), Color.alpha(c1), p);
        int r = activity.lerp(Color.red(c0), Color.red(c1), p);
        int g = activity.lerp(Color.green(c0), Color.green(c1), p);
        int b = activity.lerp(Color.blue(c0), Color.blue(c1), p);

        return Color.argb(a, r, g, b);
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to path, replacing any file already there. Returns
     * false for a null or recycled bitmap or when opening, compressing or closing the stream
     * throws; true otherwise.
     */
    public boolean saveJpeg(Bitmap bitmap, String path) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File file = new File(path);
        // The old file is removed first, so a shorter new image does not leave stale bytes of a
        // previous one behind.
        if (file.exists())
            file.delete();
        try {
            FileOutputStream fout = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same as saveJpeg but in PNG format. PNG compression is lossless, so the quality argument of
     * 100 has no effect on the output.
     */
    public boolean savePng(Bitmap bitmap, String path) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File file = new File(path);
        if (file.exists())
            file.delete();
        try {
            FileOutputStream fout = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Shows the save dialog with "Original" size and ".png" format preselected and sizes derived
     * from currentBitmap. On confirm, the chosen option is stored in saveOption and resizeAndSave
     * runs; on error a toast is shown.
     */
    public final void saveWithDialog() {
        ArrayList<SaveSizeOption> list = MediaScanner.buildSaveSizes(getResources(), currentBitmap.getWidth(), currentBitmap.getHeight());
        new SaveDialog(this, "Original", ".png", outputPath, list, new SaveDialogCallback() {
            @Override
            public void onError() {
                ToastUtils.makeText(ColorCorrectionActivity.this, StringRes.error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSave(SaveOption option, boolean checkView) {
                // When checkView is false, the choice is remembered: the dialog-needed flag
                // becomes false and the quality name and format are stored. On later saves
                // saveWithPreference then runs instead of this dialog.
                if (!checkView) {
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("editpro_save_dialog_need_show", false).apply();
                    String quality = MediaScanner.getQualityName(option);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("editpro_save_quality_without_show_save_dialog", quality).putString("editpro_save_format_without_show_save_dialog", option.format).apply();
                }
                ColorCorrectionActivity activity = ColorCorrectionActivity.this;
                activity.saveOption = option;
                resizeAndSave(activity);
            }
        }).show();
    }

    /**
     * Wires listeners and initial values for every tool and sets up the edit history. It must run
     * after onCreate has bound the views it uses, including gpuImageView, hslButton, repairView
     * and the stamp controls, or these calls fail on null.
     */
    public final void init() {
        partialButton = findViewById(ResourceIds.partial_button);
        partialView = (PartialPaintView) findViewById(ResourceIds.partial_view);
        partialViewLayout = (GestureFrameLayout) findViewById(ResourceIds.partial_view_layout);
        // The partial paint view draws over the same GPU preview and uses its gesture layout for
        // zoom and pan.
        partialView.setGpuImageView(gpuImageView);
        partialView.setGestureView(partialViewLayout);
        partialBar = findViewById(ResourceIds.partial_bar);

        final StepInRangeSeekBar partialSeekBar = (StepInRangeSeekBar) findViewById(ResourceIds.partial_adjust_seekBar);
        final ImageView partialUndoBtn = (ImageView) findViewById(ResourceIds.partial_undo_btn);
        final ImageView partialRedoBtn = (ImageView) findViewById(ResourceIds.partial_redo_btn);
        final TextView partialUndoTv = (TextView) findViewById(ResourceIds.partial_undo_text);
        final TextView partialRedoTv = (TextView) findViewById(ResourceIds.partial_redo_text);
        // Both partial history buttons start disabled because the partial tool has no strokes yet;
        // the view receives the buttons and labels so it can update them itself.
        partialUndoBtn.setEnabled(false);
        partialRedoBtn.setEnabled(false);
        partialUndoTv.setTextColor(getResources().getColor(ColorIds.white_text_color));
        partialRedoTv.setTextColor(getResources().getColor(ColorIds.white_text_color));
        partialView.setUndoBtn(partialUndoBtn);
        partialView.setRedoBtn(partialRedoBtn);
        partialView.setUndoTv(partialUndoTv);
        partialView.setRedoTv(partialRedoTv);
        partialButton.setOnClickListener(new PartialModeClickListener(this));
        // The tip that the partial tool shows until its "not show" box is ticked.
        AppUtils.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        View tipView = View.inflate(this, R.layout.dialog_partial_tip, null);
        AppUtils.partialTipCheckBox = (CheckBox) tipView.findViewById(R.id.partial_tip_check);
        tipView.findViewById(R.id.partial_tip_ok).setOnClickListener(new PartialTipClickListener());
        AppUtils.partialTipDialog = new Dialog(this);
        AppUtils.partialTipDialog.setContentView(tipView);
        // Pattern "0" shows the slider indicator as a whole number.
        partialSeekBar.setIndicatorTextDecimalFormat("0");
        partialSeekBar.setProgress(0.0f);
        partialSeekBar.setOnRangeChangedListener(new PartialRangeListener(this));

        findViewById(ResourceIds.partial_undo_layout).setOnClickListener(new PartialUndoClickListener(this));
        findViewById(ResourceIds.partial_redo_layout).setOnClickListener(new PartialRedoClickListener(this));

        final ImageView partialBrightnessIv = (ImageView) findViewById(ResourceIds.partial_brightness_iv);
        final ImageView partialTemperatureIv = (ImageView) findViewById(ResourceIds.partial_temperature_iv);
        final ImageView partialSaturationIv = (ImageView) findViewById(ResourceIds.partial_saturation_iv);
        final TextView partialBrightnessTv = (TextView) findViewById(ResourceIds.partial_brightness_tv);
        final TextView partialTemperatureTv = (TextView) findViewById(ResourceIds.partial_temperature_tv);
        final TextView partialSaturationTv = (TextView) findViewById(ResourceIds.partial_saturation_tv);

        // The three partial tabs share the same slider and the same six icon and label views, so
        // each tab's listener can reset the others' state when it is selected.
        findViewById(ResourceIds.partial_brightness).setOnClickListener(new PartialBrightnessClickListener(this,partialSeekBar,partialBrightnessIv,partialTemperatureIv,partialSaturationIv,partialBrightnessTv,partialTemperatureTv,partialSaturationTv));
        findViewById(ResourceIds.partial_temperature).setOnClickListener(new PartialTemperatureClickListener(this,partialSeekBar,partialBrightnessIv,partialTemperatureIv,partialSaturationIv,partialBrightnessTv,partialTemperatureTv,partialSaturationTv));
        findViewById(ResourceIds.partial_saturation).setOnClickListener(new SaturationTabListener(this,partialSeekBar,partialBrightnessIv,partialTemperatureIv,partialSaturationIv,partialBrightnessTv,partialTemperatureTv,partialSaturationTv));

        // One progress dialog view and its progress bar are created here and handed to the repair
        // view with the loading spinner.
        progressDialogView = View.inflate(this, LayoutIds.progress_dialog_layout, null);
        progressBar = (HorizontalProgressView) progressDialogView.findViewById(ResourceIds.progress_dialog_progress);

        gradientColors = new int[]{0xFFFFFFFF, 0xFFFF0000};
        rgbValues = new float[3];

        // One listener per colour range button; each selects its range in the HSL tool.
        hslButton.setOnClickListener(new HslTabListener(this));

        hslRedBtn.setOnClickListener(new RedRangeListener(this));

        hslOrangeBtn.setOnClickListener(new OrangeRangeListener(this));

        hslYellowBtn.setOnClickListener(new YellowRangeListener(this));

        hslGreenBtn.setOnClickListener(new GreenRangeListener(this));

        hslBlueBtn.setOnClickListener(new BlueRangeListener(this));

        hslIndigoBtn.setOnClickListener(new IndigoRangeListener(this));

        hslPurpleBtn.setOnClickListener(new PurpleRangeListener(this));

        hslPinkBtn.setOnClickListener(new HslPinkRangeClickListener(this));

        // The three HSL sliders start at 0, the neutral value that renderState skips when
        // replaying.
        hslHueSeekBar.setProgress(0f);

        hslHueSeekBar.setOnRangeChangedListener(new HueRangeSeekListener(this));

        hslSaturationSeekBar.setProgress(0f);

        hslSaturationSeekBar.setOnRangeChangedListener(new SaturationRangeListener(this));

        hslLightnessSeekBar.setProgress(0f);

        hslLightnessSeekBar.setOnRangeChangedListener(new LightnessRangeListener(this));

        repairView.setSpinKitView(loadingView);
        repairView.setProgressDialogView(progressDialogView);
        repairView.setPdProgress(progressBar);

        repairButton.setOnClickListener(new RepairModeClickListener(this));

        // Repair brush slider from 0 to 90, starting at 30. Done and returnToMain put it back to
        // 30.
        repairPaintSize.setMax(90);
        repairPaintSize.setProgress(30);
        repairPaintSize.setOnSeekBarChangeListener(new BrushSizeSeekListener(this));

        repairView.setUndoBtn(repairUndoBtn);
        repairView.setUndoTv(repairUndoTv);
        repairView.setRedoBtn(repairRedoBtn);
        repairView.setRedoTv(repairRedoTv);

        repairUndoBtn.setOnClickListener(new RepairUndoClickListener(this));

        repairRedoBtn.setOnClickListener(new RepairRedoClickListener(this));

        stampButton.setOnClickListener(new StampModeClickListener(this));

        // Stamp undo and redo act on the stamp view's own stroke history; the view receives the
        // buttons and labels to update their state.
        stampUndoBtn.setOnClickListener(new UndoClickListener (this));

        stampRedoBtn.setOnClickListener(new RedoClickListener (this));

        stampView.setUndoBtn(stampUndoBtn);
        stampView.setUndoTv(stampUndoTv);
        stampView.setRedoBtn(stampRedoBtn);
        stampView.setRedoTv(stampRedoTv);

        stampSelectBtn.setOnClickListener(new CloneModeClickListener(this));

        stampChangeBtn.setOnClickListener(new FollowClickListener (this));

        stampEraseBtn.setOnClickListener(new EraseModeClickListener(this));

        // Stamp size slider from 0 to 260. Progress is paintSize minus 60, so a paintSize of 180
        // shows as 120, the value that Done and returnToMain reset it to.
        stampPaintSize.setMax(260);
        stampPaintSize.setProgress((int) (stampView.paintSize - 60.0f));

        stampPaintSize.setOnSeekBarChangeListener(new PaintRadiusSeekListener(this));

        // Stamp blur slider from 0 to 55, starting at 5, which Done and returnToMain also restore.
        stampBlurSize.setMax(55);
        stampBlurSize.setProgress(5);
        stampBlurSize.setOnSeekBarChangeListener(new BlurRadiusSeekListener(this));

        skewButton.setOnClickListener(new SkewTabListener(this));

        // The three perspective sliders drive horizontal skew, vertical skew and the drag amount,
        // the same three values renderState replays for Skew records.
        horizontalSeekBar.setOnProgressChangedListener(new BubbleProgressListener(this));

        verticalSeekBar.setOnProgressChangedListener(new ColorBubbleSeekListener(this));

        dragSeekBar.setOnProgressChangedListener(new AmountSeekListener(this));

        temperatureSeekBar.setProgress(0.0f);

        tintSeekBar.setProgress(0.0f);

        selectWhiteBalance.setOnClickListener(new WhiteBalanceClickListener(this));

        gradientColors = new int[]{0xFFFFFFFF, 0xFFFF0000};

        hueButton.setOnClickListener(new HueClickListener(this));

        curveButton.setOnClickListener(new CurveTabListener(this));

        // The four tabs select which curve channel is edited: the combined RGB curve or red, green
        // or blue.
        curveBarRgb.setOnClickListener(new ModeZeroListener(this));

        curveBarRed.setOnClickListener(new ModeOneListener(this));

        curveBarGreen.setOnClickListener(new ModeTwoListener(this));

        curveBarBlue.setOnClickListener(new ModeThreeListener(this));

        curveResetBtn.setOnClickListener(new ResetCurveListener(this));

        // Redo moves the newest undone record back into history and renders only that record on
        // top of currentBitmap. The button is enabled only while undoStack holds records: Done and
        // the task start disable it, and RedoTask re-enables it only when the stack is still not
        // empty.
        historyRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditRecord state = undoStack.pop();
                historyList.add(state);
                if (redoTask != null) {
                    redoTask.cancel(true);
                    redoTask = null;
                }
                // A tap while a previous redo render is still running cancels it, so only the
                // newest task updates the preview.
                redoTask = new RedoTask();
                redoTask.execute(new EditRecord[]{state});
            }
        });

        // Undo moves the last history record onto undoStack and rebuilds the image from history in
        // the background. The NONE base record at index 0 is never removed, because the button is
        // enabled only while history has more than one entry.
        historyUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undoStack.push(historyList.remove(historyList.size() - 1));

                if (rebuildTask != null) {
                    rebuildTask.cancel(true);
                    rebuildTask = null;
                }
                rebuildTask = new RebuildTask();
                rebuildTask.execute(new Void[0]);
            }
        });

        // Opens the sharpness tool: the GPU preview gets a sharpen filter at strength 0, the
        // mapper links seekBar to it, and only the first slider row is shown, without a label.
        // mode becomes 1 through enterAdjustMode.
        selectSharpness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentState.setFunction(functionName.Sharpness);
                compareView.setVisibility(View.GONE);
                compareBtn.setVisibility(View.VISIBLE);

                setCompareMargin(ColorCorrectionActivity.this, DensityUtil.dpToPx(120.0f));

                saveButton.setVisibility(View.GONE);

                GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter(0f);
                // The mapper translates seekBar progress 0 to 10 into the filter's sharpness;
                // renderState builds the same mapper, so a replay gives the same result as the
                // live preview.
                mapper = new BlurMapper(sharpenFilter, 0.0f, 10.0f);
                gpuImageView.setFilter(sharpenFilter);
                configureBubble(ColorCorrectionActivity.this, seekBar, 0.0f, 10.0f, 0.0f, 10);
                func1Tv.setVisibility(View.GONE);
                func1Layout.setVisibility(View.VISIBLE);
                func1Layout.setPadding(0, DensityUtil.dpToPx(13.0f), 0, DensityUtil.dpToPx(10.0f));
                func2Layout.setVisibility(View.GONE);
                enterAdjustMode(ColorCorrectionActivity.this);
                selectedKindTv.setText(StringRes.sharpness);
                sharpnessEdited = true;
            }
        });

        // Opens the highlight and shadow tool: both slider rows are shown with labels, each
        // running 0 to 10 in 10 steps, and they feed the first and second value of one
        // ExposureMapper.
        selectHighlightShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentState.setFunction(functionName.Tone);
                compareView.setVisibility(View.GONE);
                compareBtn.setVisibility(View.VISIBLE);

                setCompareMargin(ColorCorrectionActivity.this, DensityUtil.dpToPx(170.0f));

                saveButton.setVisibility(View.GONE);

                GPUImageHighlightShadowFilter highlightShadowFilter = new GPUImageHighlightShadowFilter(0f, 1.0f);
                mapper = new ExposureMapper(highlightShadowFilter, 0.0f, 10.0f);
                gpuImageView.setFilter(highlightShadowFilter);
                configureBubble(ColorCorrectionActivity.this, seekBar, 0.0f, 10.0f, 0.0f, 10);
                configureBubble(ColorCorrectionActivity.this, secondSeekBar, 0.0f, 10.0f, 0.0f, 10);
                func1Tv.setText(StringRes.highlight_function);
                func2Tv.setText(StringRes.shadow_function);
                func1Tv.setVisibility(View.VISIBLE);
                func1Layout.setVisibility(View.VISIBLE);
                func1Layout.setPadding(0, DensityUtil.dpToPx(5.0f), 0, DensityUtil.dpToPx(5.0f));
                func2Layout.setVisibility(View.VISIBLE);
                func2Layout.setPadding(0, DensityUtil.dpToPx(5.0f), 0, DensityUtil.dpToPx(5.0f));
                enterAdjustMode(ColorCorrectionActivity.this);
                selectedKindTv.setText(StringRes.highlight_and_shadow);
                toneEdited = true;
            }
        });

        // Cancel closes the open tool through onCancelClick without adding a history record.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick(ColorCorrectionActivity.this);
            }
        });

        // History starts with one NONE record, so a full replay always has a base that copies the
        // original image. currentState is then replaced with a blank record for the first tool.
        undoStack = new Stack<>();
        historyList = new ArrayList<>();
        currentState = new EditRecord(functionName.NONE);
        historyList.add(currentState);
        currentState = new EditRecord();

        // Commits the open tool. It appends currentState to history, clears the redo chain, takes
        // the tool's output as currentBitmap, hides the tool and shows the picker, then resets
        // every slider and edited flag. For stamp, repair and partial edits the result is also
        // written to a file in the app's external files directory, so undo can replay it later
        // without redoing the strokes.
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The partial tool without a result bitmap aborts before anything changes, so no
                // empty record enters the history.
                if (mode == 7 && partialView.getResultBitmap() == null) {
                    ToastUtils.makeText(ColorCorrectionActivity.this, getResources().getString(StringRes.error), Toast.LENGTH_SHORT).show();
                    return;
                }
                compareView.setVisibility(View.VISIBLE);
                compareBtn.setVisibility(View.GONE);
                // The save button is visible only when the screen was opened from the homepage.
                if (PreferenceManager.getDefaultSharedPreferences(ColorCorrectionActivity.this).getBoolean("edit_pro_from_homepage", false)) {
                    saveButton.setVisibility(View.VISIBLE);
                } else {
                    saveButton.setVisibility(View.GONE);
                }
                // Curve points are copied into the record before curveView is reset, because reset
                // would otherwise clear the lists the record needs for replay.
                if (currentState.function == functionName.Curve) {
                    ArrayList<CurvePoint> rgbPoints = curveView.rgbPoints;
                    currentState.rgbPoints.addAll(rgbPoints);
                    ArrayList<CurvePoint> redPoints = curveView.redPoints;
                    currentState.redPoints.addAll(redPoints);
                    ArrayList<CurvePoint> greenPoints = curveView.greenPoints;
                    currentState.greenPoints.addAll(greenPoints);
                    ArrayList<CurvePoint> bluePoints = curveView.bluePoints;
                    currentState.bluePoints.addAll(bluePoints);
                    currentState.curveRect = curveView.curveRect;
                    curveView.reset();
                }
                // A new edit invalidates everything that was undone, so the redo stack is cleared
                // and the redo button disabled.
                undoStack.clear();
                historyRedo.setEnabled(false);
                historyList.add(currentState);

                historyUndo.setEnabled(true);

                // Perspective: the view's result is copied into currentBitmap, the GPU preview is
                // shown with it, and the three perspective sliders go back to 0.
                if (mode == 0) {
                    currentBitmap = perspectiveView.getResultBitmap().copy(Bitmap.Config.ARGB_8888, true);
                    gpuImageView.setVisibility(View.VISIBLE);
                    gpuImageView.getGPUImage().deleteImage();
                    gpuImageView.setImage(currentBitmap);
                    perspectiveView.setVisibility(View.GONE);
                    perspectiveLayout.getController().t();
                    perspectiveLayout.setVisibility(View.GONE);
                    showFunctionBar();
                    horizontalSeekBar.setProgress(0.0f);
                    verticalSeekBar.setProgress(0.0f);
                    dragSeekBar.setProgress(0.0f);
                } else if (mode == 1) {
                    // GPU filter tool: the filter is baked into a new bitmap, and the preview then
                    // gets an identity filter so the effect is not applied twice. If this throws,
                    // the picker is not shown and the tool stays open.
                    try {
                        currentBitmap = gpuImageView.getGPUImage().getBitmapWithFilterApplied();
                        gpuImageView.setImage(currentBitmap);
                        gpuImageView.setFilter(new GPUImageFilter());
                        showFunctionBar();
                    } catch (Exception ignored) {
                    }
                } else if (mode == 2) {
                    // Hides the stamp cursor and redraws before finishing, so the cursor is not
                    // part of the copied result.
                    stampView.showCursor = false;
                    stampView.invalidate();
                    Bitmap stampBitmap = null;
                    try {
                        stampView.finishDrawing();
                        stampBitmap = stampView.resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    } catch (Exception | OutOfMemoryError ignored) {
                    }
                    currentBitmap = stampBitmap;
                    // If no stamp result could be copied, the image falls back to the unedited
                    // original.
                    if (currentBitmap == null) {
                        currentBitmap = originalBitmap;
                    }
                    // The record stores the file path at once; the file itself is written by the
                    // thread below, after this handler has returned.
                    final String stampPath = getExternalFilesDir(null) + File.separator + "stamp_finished_" + (stampCount++) + ".jpg";
                    currentState.stampPath = stampPath;
                    final Bitmap stampResult = currentBitmap;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            int quality = 100;
                            try {
                                // Large images are stored at JPEG quality 70 instead of 100 to
                                // reduce file size. For example, 1500 by 1000 pixels is exactly
                                // 1,500,000 and uses 70, while 1200 by 1000 uses 100.
                                if (stampResult.getWidth() * stampResult.getHeight() >= 1500000) {
                                    quality = 70;
                                }
                                File imageFile = new File(stampPath);
                                if (imageFile.exists())
                                    imageFile.delete();
                                FileOutputStream fos = new FileOutputStream(imageFile);
                                stampResult.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                                fos.flush();
                                fos.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }).start();
                    gpuImageView.setVisibility(View.VISIBLE);
                    gpuImageView.getGPUImage().deleteImage();
                    gpuImageView.setImage(currentBitmap);
                    stampView.setVisibility(View.GONE);
                    stampLayout.getController().t();
                    stampLayout.setVisibility(View.GONE);
                    showFunctionBar();
                } else if (mode == 3) {
                    // Repair: the view is released, its bitmap is copied into currentBitmap, with
                    // the original as fallback, and the result is written to disk in the
                    // background as for the stamp tool.
                    repairView.release();
                    Bitmap repairBitmap = null;
                    try {
                        repairBitmap = repairView.bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    } catch (Exception | OutOfMemoryError ignored) {
                    }
                    currentBitmap = repairBitmap;
                    if (currentBitmap == null) {
                        currentBitmap = originalBitmap;
                    }
                    final String repairPath = getExternalFilesDir(null) + File.separator + "repair_finished_" + (repairCount++) + ".jpg";
                    currentState.repairPath = repairPath;
                    final Bitmap repairResult = currentBitmap;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            int quality = 100;
                            try {
                                if (repairResult.getWidth() * repairResult.getHeight() >= 1500000) {
                                    quality = 70;
                                }
                                File imageFile = new File(repairPath);
                                if (imageFile.exists())
                                    imageFile.delete();
                                FileOutputStream fos = new FileOutputStream(imageFile);
                                repairResult.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                                fos.flush();
                                fos.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }).start();
                    showFunctionBar();
                    gpuImageView.setVisibility(View.VISIBLE);
                    gpuImageView.getGPUImage().deleteImage();
                    gpuImageView.setImage(currentBitmap);
                    repairView.setVisibility(View.GONE);
                    repairLayout.getController().t();
                    repairLayout.setVisibility(View.GONE);
                } else if (mode == 4) {
                    // HSL: currentBitmap becomes a copy of the HSL view's result and is shown in
                    // the GPU preview.
                    Bitmap hslBitmap = hslView.resultBitmap;
                    Bitmap bitmap;
                    if (hslBitmap != null) {
                        try {
                            bitmap = hslBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        } catch (Exception | OutOfMemoryError ignored) {
                            bitmap = null;
                        }
                    } else {
                        bitmap = null;
                    }
                    currentBitmap = bitmap;
                    gpuImageView.setVisibility(View.VISIBLE);
                    gpuImageView.getGPUImage().deleteImage();
                    gpuImageView.setImage(currentBitmap);

                    // stores a deep copy of the HSL adjustments in the history entry
                    Serializable copy = null;
                    try {
                        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                        ObjectOutputStream objectOut = new ObjectOutputStream(byteOut);
                        objectOut.writeObject(hslRanges);
                        objectOut.close();
                        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
                        ObjectInputStream objectIn = new ObjectInputStream(byteIn);
                        copy = (Serializable) objectIn.readObject();
                        objectIn.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    currentState.hslValues = (HashMap) copy;

                    showFunctionBar();
                    // hslRanges is cleared here for the next session, which is why the record
                    // holds a deep copy made above rather than a reference to this map.
                    hslRanges.clear();
                    hslBar.setVisibility(View.GONE);
                    hslView.reset();
                    hslView.setVisibility(View.GONE);
                    hslLayout.getController().t();
                    hslLayout.setVisibility(View.GONE);
                } else if (mode == 7) {
                    if (partialView.getResultBitmap() != null) {
                        currentBitmap = partialView.getResultBitmap();
                        final String partialPath = getExternalFilesDir(null) + File.separator + "partial_finished_" + (partialCount++) + ".jpg";
                        currentState.partialPath = partialPath;
                        final Bitmap partialResult = currentBitmap;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                int quality = 100;
                                try {
                                    if (partialResult.getWidth() * partialResult.getHeight() >= 1500000) {
                                        quality = 70;
                                    }
                                    File imageFile = new File(partialPath);
                                    if (imageFile.exists())
                                        imageFile.delete();
                                    FileOutputStream fos = new FileOutputStream(imageFile);
                                    partialResult.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                                    fos.flush();
                                    fos.close();
                                } catch (Exception ignored) {
                                }
                            }
                        }).start();
                        partialView.reset();
                        gpuImageView.setVisibility(View.VISIBLE);
                        gpuImageView.getGPUImage().deleteImage();
                        gpuImageView.setImage(currentBitmap);
                        showFunctionBar();
                        partialView.setVisibility(View.GONE);
                        partialViewLayout.getController().t();
                        partialViewLayout.setVisibility(View.GONE);
                    } else {
                        ToastUtils.makeText(ColorCorrectionActivity.this, getResources().getString(StringRes.error), Toast.LENGTH_SHORT).show();
                    }
                }

                // Every tool's controls go back to their starting values, so the next tool opens
                // clean. chromaSeekBar's neutral value is 1, while the others use 0.
                setRangeProgress(ColorCorrectionActivity.this, 0.0f, 0.0f, 0.0f);
                repairPaintSize.setProgress(30);
                stampPaintSize.setProgress(120);
                stampBlurSize.setProgress(5);
                hueSeekBar.setProgress(0.0f);
                chromaSeekBar.setProgress(1.0f);
                horizontalSeekBar.setProgress(0.0f);
                verticalSeekBar.setProgress(0.0f);
                dragSeekBar.setProgress(0.0f);
                temperatureSeekBar.setProgress(0.0f);
                tintSeekBar.setProgress(0.0f);
                hueEdited = false;
                curveEdited = false;
                sharpnessEdited = false;
                toneEdited = false;
                whiteBalanceEdited = false;
                // Marks the image as changed, so exitEditor shows the exit dialog instead of
                // leaving at once.
                ImageUtils.isUnchanged = false;
            }
        });
    }

    /**
     * Sets up the window, binds every view, attaches the seek bar, back, save and compare
     * listeners, calls init and starts loading the image. Any exception during setup closes the
     * screen with an error toast.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            MediaScanner.setStatusBarColor(this, this.getResources().getColor(ColorIds.top_and_bottom_bar_color));
            setContentView(LayoutIds.activity_color_correction);
            MediaScanner.setupWindow(this);
            backToUp = (ImageView) findViewById(ResourceIds.back_to_up);

            historyUndo = (ImageButton) findViewById(ResourceIds.history_undo);
            historyRedo = (ImageButton) findViewById(ResourceIds.history_redo);
            // Both history buttons start disabled; Done enables undo after the first commit.
            historyUndo.setEnabled(false);
            historyRedo.setEnabled(false);
            // Other screens can close this one by sending a local "receiver_finish" broadcast.
            IntentFilter filter = new IntentFilter();
            filter.addAction("receiver_finish");
            LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter);

            loadingView = (RotateLoading) findViewById(ResourceIds.loading_image);
            perspectiveLayout = (GestureFrameLayout) findViewById(ResourceIds.perspective_view_layout);
            perspectiveView = (ImagePerspective) findViewById(ResourceIds.perspective_view);

            stampLayout = (GestureFrameLayout) findViewById(ResourceIds.stamp_view_layout);
            stampView = (PhotoStampView) findViewById(ResourceIds.stamp_view);
            // The stamp and repair views receive their gesture layouts so they can respond to zoom
            // and pan.
            stampView.setGestureView(stampLayout);

            repairLayout = (GestureFrameLayout) findViewById(ResourceIds.repair_view_layout);
            repairView = (PhotoRepairView) findViewById(ResourceIds.repair_view);
            repairView.setGestureView(repairLayout);

            hslLayout=(GestureFrameLayout)findViewById(ResourceIds.hsl_view_layout);
            hslView = (HSLView) findViewById(ResourceIds.hsl_view);

            hslRedBtn = (ImageButton) findViewById(ResourceIds.hsl_choose_red);
            hslOrangeBtn = (ImageButton) findViewById(ResourceIds.hsl_choose_orange);
            hslYellowBtn = (ImageButton) findViewById(ResourceIds.hsl_choose_yellow);
            hslGreenBtn = (ImageButton) findViewById(ResourceIds.hsl_choose_green);
            hslBlueBtn = (ImageButton) findViewById(ResourceIds.hsl_choose_blue);
            hslIndigoBtn = (ImageButton) findViewById(ResourceIds.hsl_choose_indigo);
            hslPurpleBtn = (ImageButton) findViewById(ResourceIds.hsl_choose_purple);
            hslPinkBtn = (ImageButton) findViewById(ResourceIds.hsl_choose_pink);

            skewButton = findViewById(ResourceIds.skew_button);
            curveButton = findViewById(ResourceIds.curve_button);
            selectSharpness = findViewById(ResourceIds.select_sharpness);
            selectHighlightShadow = findViewById(ResourceIds.select_highlight_shadow);
            selectWhiteBalance = findViewById(ResourceIds.select_white_balance);
            whiteBalanceBar = findViewById(ResourceIds.white_balance_bar);
            temperatureSeekBar = (StepInRangeSeekBar) findViewById(ResourceIds.temperature_seekBar);
            tintSeekBar = (StepInRangeSeekBar) findViewById(ResourceIds.tint_seekBar);
            hueButton = findViewById(ResourceIds.hue_button);
            hueBar = findViewById(ResourceIds.hue_bar);
            hueSeekBar = (RangeSeekBar) findViewById(ResourceIds.hue_seekBar);
            chromaSeekBar = (RangeSeekBar) findViewById(ResourceIds.chroma_seekBar);

            stampButton = findViewById(ResourceIds.stamp_button);
            stampBar = findViewById(ResourceIds.stamp_bar);
            stampSelectBtn = findViewById(ResourceIds.stamp_select_button);
            stampChangeBtn = findViewById(ResourceIds.stamp_change_button);
            stampEraseBtn = findViewById(ResourceIds.stamp_erase_button);
            stampPaintSize = (SeekBar) findViewById(ResourceIds.stamp_paint_size);
            stampBlurSize = (SeekBar) findViewById(ResourceIds.stamp_blur_size);
            stampUndoBtn = (ImageView) findViewById(ResourceIds.stamp_undo_btn);
            stampRedoBtn = (ImageView) findViewById(ResourceIds.stamp_redo_btn);
            stampUndoTv = (TextView) findViewById(ResourceIds.stamp_undo_text);
            stampRedoTv = (TextView) findViewById(ResourceIds.stamp_redo_text);
            stampSelectTv = (TextView) findViewById(ResourceIds.stamp_select_tv);
            stampChangeTv = (TextView) findViewById(ResourceIds.stamp_change_tv);
            stampEraseTv = (TextView) findViewById(ResourceIds.stamp_erase_tv);
            stampSelectImg = (ImageView) findViewById(ResourceIds.stamp_select_img);
            stampChangeImg = (ImageView) findViewById(ResourceIds.stamp_change_img);
            stampEraseImg = (ImageView) findViewById(ResourceIds.stamp_erase_img);

            hslButton = findViewById(ResourceIds.hsl_button);
            hslBar = findViewById(ResourceIds.hsl_bar);

            hslHueSeekBar= (RangeSeekBar) findViewById(ResourceIds.hsl_control_hue_seekBar);
            hslSaturationSeekBar= (RangeSeekBar) findViewById(ResourceIds.hsl_control_saturation_seekBar);
            hslLightnessSeekBar= (RangeSeekBar) findViewById(ResourceIds.hsl_control_lightness_seekBar);

            repairButton = findViewById(ResourceIds.repair_button);
            repairBar = findViewById(ResourceIds.repair_bar);
            repairPaintSize = (SeekBar) findViewById(ResourceIds.repair_paint_size);
            repairUndoBtn = (ImageView) findViewById(ResourceIds.repair_undo_btn);
            repairRedoBtn = (ImageView) findViewById(ResourceIds.repair_redo_btn);
            repairUndoTv = (TextView) findViewById(ResourceIds.repair_undo_text);
            repairRedoTv = (TextView) findViewById(ResourceIds.repair_redo_text);
            horizontalSeekBar = (BubbleSeekBar) findViewById(ResourceIds.horizontalSeekBar);
            verticalSeekBar = (BubbleSeekBar) findViewById(ResourceIds.verticalSeekBar);
            dragSeekBar = (BubbleSeekBar) findViewById(ResourceIds.dragSeekBar);
            func1Layout = findViewById(ResourceIds.func_1_ll);
            func2Layout = findViewById(ResourceIds.func_2_ll);
            func1Tv = (TextView) findViewById(ResourceIds.func_1_tv);
            func2Tv = (TextView) findViewById(ResourceIds.func_2_tv);
            seekBar = (BubbleSeekBar) findViewById(ResourceIds.seekBar);
            secondSeekBar = (BubbleSeekBar) findViewById(ResourceIds.secondSeekBar);
            curveView = (CurveView) findViewById(ResourceIds.curve_view);
            curveRgbBar = findViewById(ResourceIds.curve_rgb_bar);
            curveBarRgb = findViewById(ResourceIds.curve_bar_rgb);
            curveBarRgbSelected = (ImageView) findViewById(ResourceIds.curve_bar_rgb_selected);
            curveBarRed = findViewById(ResourceIds.curve_bar_red);
            curveBarRedSelected = (ImageView) findViewById(ResourceIds.curve_bar_red_selected);
            curveBarGreen = findViewById(ResourceIds.curve_bar_green);
            curveBarGreenSelected = (ImageView) findViewById(ResourceIds.curve_bar_green_selected);
            curveBarBlue = findViewById(ResourceIds.curve_bar_blue);
            curveBarBlueSelected = (ImageView) findViewById(ResourceIds.curve_bar_blue_selected);
            curveResetBtn = (ImageButton) findViewById(ResourceIds.curve_bar_resetBtn);
            functionSelectBar = findViewById(ResourceIds.function_select_bar);
            doneOrCancel = findViewById(ResourceIds.done_or_cancel);
            selectedKindTv = (TextView) findViewById(ResourceIds.selected_kind_tv);
            cancelBtn = (ImageButton) findViewById(ResourceIds.cancelBtn);
            doneBtn = (ImageButton) findViewById(ResourceIds.doneBtn);
            cropSeekBar = findViewById(ResourceIds.crop_seekBar);
            backButton = (ImageView) findViewById(ResourceIds.back_button);
            saveButton = (TextView) findViewById(ResourceIds.save_button);
            compareView = findViewById(ResourceIds.compare_view);
            compareBtn = (FrameLayout) findViewById(ResourceIds.compare_btn);
            compareIcon = (ImageView) findViewById(ResourceIds.compare_icon);

            gpuImageView = (GPUImageView) findViewById(ResourceIds.gpuimage);
            // CENTER_INSIDE fits the whole image inside the view without cropping.
            gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);

            // Only user drags are applied: the integer progress becomes the record's firstValue
            // and is passed to the current mapper, then the preview is redrawn. Changes made by
            // code, such as configureBubble, arrive with fromUser false and are ignored.
            seekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                    if (fromUser) {
                        // The int progress is stored, not progressFloat, so records hold
                        // whole-step values such as 3.0.
                        float value = currentState.firstValue = progress;
                        mapper.applyFirst(value);
                        gpuImageView.requestRender();
                    }
                }

            });

            // Same as the first seek bar, for the record's secondValue and the mapper's second
            // parameter.
            secondSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                    if (fromUser) {
                        float value = currentState.secondValue = progress;
                        mapper.applySecond(value);
                        gpuImageView.requestRender();
                    }
                }

            });

            // init runs here, after the views it wires have been bound above.
            init();

            // Inside a tool, Back discards that tool's edit; in the picker, it leaves the editor.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mode != -1) {
                        returnToMain();
                    } else {
                        exitEditor();
                    }
                }
            });

            // Does nothing without a usable bitmap. The first matching package check picks a DCIM
            // subfolder and a JPEG file name; if none matches, DCIM/Camera is used. The stored
            // preference then decides whether the size dialog is shown. Any exception is dropped.
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentBitmap == null || currentBitmap.isRecycled()) {
                        return;
                    }
                    try {
                        if (ImageUtils.isManufacturerEmpty()) {
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                        } else if (AppUtils.isSamsungS20Plus(getPackageName())) {
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s20 camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                        } else if (AppUtils.isOs13(getPackageName())) {
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os13 camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                        } else if (AppUtils.isMiui(getPackageName())) {
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "cool mi camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                        } else if (AppUtils.isSamsungS10(getPackageName())) {
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s10 camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                        } else if (AppUtils.isSamsungS20(getPackageName())) {
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s20 camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                        } else if (AppUtils.isSamsungS2(getPackageName())) {
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s camera 2" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                        } else if (AppUtils.isMix(getPackageName())) {
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "mix camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                        } else if (AppUtils.isHuawei(getPackageName())) {
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one hw camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                        } else if (AppUtils.isPhotoEditor(getPackageName())) {
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "photo editor" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                        } else if (AppUtils.isOs14(getPackageName())) {
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os14 camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                        } else {
                            outputPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg").getPath();
                        }
                        // The dialog preference defaults to true, so the dialog appears until the
                        // user confirms once with checkView false.
                        if (!PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("editpro_save_dialog_need_show", true)) {
                            saveWithPreference(ColorCorrectionActivity.this);
                        } else {
                            saveWithDialog();
                        }
                    } catch (Exception ignored) {
                    }
                }
            });

            // Holding the compare area shows the original image and releasing it shows the current
            // one. Returning true consumes the down event, so the matching up event is delivered
            // to this listener.
            compareView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            if (gpuImageView != null && originalBitmap != null) {
                                gpuImageView.setImage(originalBitmap);
                            }
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            if (gpuImageView != null && currentBitmap != null) {
                                gpuImageView.setImage(currentBitmap);
                            }
                            break;
                        }
                    }
                    return true;
                }
            });

            // Compares inside an open tool. Tool views with their own rendering switch to showing
            // their original bitmap while pressed. In GPU filter mode, every filter whose edited
            // flag is set is swapped for a neutral instance on press and rebuilt from currentState
            // on release; if several flags are set, the last setFilter call wins.
            compareBtn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                // Modes 7, 4, 3, 2 and 0 draw the image themselves, so the flag is
                                // set on the open tool's view rather than on the GPU preview.
                                if (mode == 7) {
                                    partialView.setIsShowOriginalBitmap(true);
                                } else if (mode == 4) {
                                    hslView.setIsShowOriginalBitmap(true);
                                } else if (mode == 3) {
                                    repairView.setIsShowOriginalBitmap(true);
                                } else if (mode == 2) {
                                    stampView.setIsShowOriginalBitmap(true);
                                } else if (mode == 0) {
                                    perspectiveView.setIsShowOriginalBitmap(true);
                                } else {
                                    if (hueEdited) {
                                        //恢复原始效果
                                        HueMapper hueFilter = new HueMapper(0f);
                                        gpuImageView.setFilter(hueFilter);
                                        gpuImageView.requestRender();
                                    }
                                    if (curveEdited) {
                                        //恢复原始效果
                                        CurveMapper curveFilter = new CurveMapper();
                                        gpuImageView.setFilter(curveFilter);
                                        gpuImageView.requestRender();
                                    }
                                    if (sharpnessEdited) {
                                        //恢复原始效果
                                        GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter(0f);
                                        gpuImageView.setFilter(sharpenFilter);
                                        gpuImageView.requestRender();
                                    }
                                    if (toneEdited) {
                                        //恢复原始效果
                                        GPUImageHighlightShadowFilter highlightShadowFilter = new GPUImageHighlightShadowFilter(0f, 1.0f);
                                        gpuImageView.setFilter(highlightShadowFilter);
                                        gpuImageView.requestRender();
                                    }
                                    if (whiteBalanceEdited) {
                                        //恢复原始效果
                                        GPUImageWhiteBalanceFilter whiteBalanceFilter = new GPUImageWhiteBalanceFilter(5000.0f, 0f);
                                        gpuImageView.setFilter(whiteBalanceFilter);
                                        gpuImageView.requestRender();
                                    }
                                }
                                compareIcon.setImageResource(DrawableIds.ic_edit_compare_pressed);
                                break;
                            }
                            case MotionEvent.ACTION_UP: {
                                if (mode == 7) {
                                    partialView.setIsShowOriginalBitmap(false);
                                } else if (mode == 4) {
                                    hslView.setIsShowOriginalBitmap(false);
                                } else if (mode == 3) {
                                    repairView.setIsShowOriginalBitmap(false);
                                } else if (mode == 2) {
                                    stampView.setIsShowOriginalBitmap(false);
                                } else if (mode == 0) {
                                    perspectiveView.setIsShowOriginalBitmap(false);
                                } else {
                                    if (hueEdited) {
                                        //恢复编辑效果
                                        hueMapper.setHue(currentState.firstValue);
                                        hueMapper.setChroma(currentState.secondValue);
                                        gpuImageView.setFilter(hueMapper);
                                        gpuImageView.requestRender();
                                    }
                                    if (curveEdited) {
                                        //恢复编辑效果
                                        curveView.curveFilter.setCurves(curveView.getRgbListPoints(), curveView.getRedListPoints(), curveView.getGreenListPoints(), curveView.getBlueListPoints(), curveView.getCurveRect());
                                        gpuImageView.setFilter(curveView.curveFilter);
                                        gpuImageView.requestRender();
                                        curveView.invalidate();
                                    }
                                    if (sharpnessEdited) {
                                        //恢复编辑效果
                                        GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter(0f);
                                        // A new sharpen filter and mapper are made and the stored
                                        // value reapplied, which also replaces the mapper the
                                        // sliders use.
                                        mapper = new BlurMapper(sharpenFilter, 0.0f, 10.0f);
                                        gpuImageView.setFilter(sharpenFilter);
                                        mapper.applyFirst(currentState.firstValue);
                                        gpuImageView.requestRender();
                                    }
                                    if (toneEdited) {
                                        //恢复编辑效果
                                        GPUImageHighlightShadowFilter highlightShadowFilter = new GPUImageHighlightShadowFilter(0f, 1.0f);
                                        // Tone restores both values: firstValue for highlight and
                                        // secondValue for shadow.
                                        mapper = new ExposureMapper(highlightShadowFilter, 0.0f, 10.0f);
                                        gpuImageView.setFilter(highlightShadowFilter);
                                        mapper.applyFirst(currentState.firstValue);
                                        mapper.applySecond(currentState.secondValue);
                                        gpuImageView.requestRender();
                                    }
                                    if (whiteBalanceEdited) {
                                        //恢复编辑效果
                                        GPUImageWhiteBalanceFilter whiteBalanceFilter = new GPUImageWhiteBalanceFilter(5000.0f, 0f);
                                        // White balance restores both values through a new mapper
                                        // over the -5 to 5 range.
                                        mapper = new WhiteBalanceMapper(whiteBalanceFilter, -5.0f, 5.0f);
                                        gpuImageView.setFilter(whiteBalanceFilter);
                                        mapper.applyFirst(currentState.firstValue);
                                        mapper.applySecond(currentState.secondValue);
                                        gpuImageView.requestRender();
                                    }

                                }
                                compareIcon.setImageResource(DrawableIds.ic_edit_compare);
                                break;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    return true;
                }
            });

            // From the homepage the screen shows its own back and save buttons and hides the
            // back-to-up arrow; otherwise the reverse. The partial tool button's left margin also
            // changes, 25 dp versus 30 dp.
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("edit_pro_from_homepage", false)) {
                fromHomepage = true;
                backButton.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
                backToUp.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) partialButton.getLayoutParams();
                layoutParams.leftMargin = DensityUtil.dpToPx(25.0f);
                partialButton.setLayoutParams(layoutParams);
            } else {
                fromHomepage = false;
                backButton.setVisibility(View.INVISIBLE);
                saveButton.setVisibility(View.INVISIBLE);
                backToUp.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) partialButton.getLayoutParams();
                layoutParams.leftMargin = DensityUtil.dpToPx(30.0f);
                partialButton.setLayoutParams(layoutParams);
            }

            // The back-to-up arrow behaves exactly like the back button.
            backToUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backButton.performClick();
                }
            });

            // Starts decoding only after all listeners exist, so LoadTask's result handler can
            // click tool buttons safely.
            loadImage();

            // Removes the window's background drawable, so only the layout's own backgrounds are
            // drawn.
            getWindow().setBackgroundDrawable(null);

            // The image counts as unchanged until the first Done, so leaving before any commit
            // skips the exit dialog.
            ImageUtils.isUnchanged = true;
        } catch (Exception e) {
            finish();
            ToastUtils.makeText(this, StringRes.error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unregisters the finish receiver, cancels a running load and deletes the temporary stamp and
     * repair files named in the history; any exception during this cleanup is dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            if (finishReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
            }

            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }

            for (EditRecord item : historyList) {
                if (item.function == functionName.Repair) {
                    new File(item.repairPath).delete();
                } else if (item.function == functionName.Stamp) {
                    new File(item.stampPath).delete();
                } else if (item.function == functionName.HDR) {
                    new File((String) null).delete();
                } else if (item.function == functionName.Optimized) {
                    new File((String) null).delete();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The hardware back key follows the same rule as the on-screen back button and is always
     * consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mode != -1) {
                returnToMain();
            } else {
                exitEditor();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Linear interpolation from a to b at fraction t, rounded to the nearest int. For example, a
     * 255, b 0 and t 0.5 gives round(-127.5) = -127, then 255 - 127 = 128.
     */
    public final int lerp(int a, int b, float t) {
        return Math.round(t * (b - a)) + a;
    }

    /**
     * Renders currentBitmap through filter offscreen and returns the result at currentBitmap's
     * size. The flip settings are copied from the on-screen renderer so the output matches the
     * preview. The filter's GL resources are cleared before use so the offscreen renderer can set
     * it up again, and the filter, image and pixel buffer are destroyed after reading.
     */
    public final Bitmap applyFilter(GPUImageFilter filter) {
        filter.destroy();
        GPUImageRenderer renderer;
        renderer = new GPUImageRenderer(filter);
        renderer.setRotation(Rotation.NORMAL, gpuImageView.getGPUImage().getRenderer().isFlippedHorizontally(), gpuImageView.getGPUImage().getRenderer().isFlippedVertically());
        renderer.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        PixelBuffer pixelBuffer;
        pixelBuffer = new PixelBuffer(currentBitmap.getWidth(), currentBitmap.getHeight());
        pixelBuffer.setRenderer(renderer);
        renderer.setImageBitmap(currentBitmap, false);
        Bitmap result = pixelBuffer.getBitmap();
        filter.destroy();
        renderer.deleteImage();
        pixelBuffer.destroy();
        return result;
    }

    /**
     * Closes whatever tool is open without committing it. mode goes back to -1, the preview gets
     * an identity filter and currentBitmap, every tool view is hidden and reset, and all sliders,
     * HSL ranges and edited flags return to their starting values. The history is left untouched.
     */
    public final void returnToMain() {
        compareView.setVisibility(View.VISIBLE);
        compareBtn.setVisibility(View.GONE);
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("edit_pro_from_homepage", false)) {
            saveButton.setVisibility(View.VISIBLE);
        } else {
            saveButton.setVisibility(View.GONE);
        }

        mode = -1;
        showFunctionBar();
        gpuImageView.setVisibility(View.VISIBLE);
        gpuImageView.setFilter(new GPUImageFilter());
        // The image is set through the view's message queue; if setting it throws, the exception
        // is dropped.
        gpuImageView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    gpuImageView.setImage(currentBitmap);
                } catch (Exception ignored) {
                }
            }
        });

        partialView.setVisibility(View.GONE);
        partialViewLayout.getController().t();
        partialViewLayout.setVisibility(View.GONE);
        partialView.reset();
        perspectiveView.setVisibility(View.GONE);
        perspectiveLayout.getController().t();
        perspectiveLayout.setVisibility(View.GONE);
        stampView.setVisibility(View.GONE);
        stampView.finishDrawing();
        stampLayout.getController().t();
        stampLayout.setVisibility(View.GONE);
        repairView.setVisibility(View.GONE);
        repairLayout.getController().t();
        repairLayout.setVisibility(View.GONE);
        hslView.reset();
        hslView.setVisibility(View.GONE);
        hslLayout.getController().t();
        hslLayout.setVisibility(View.GONE);
        repairBar.setVisibility(View.GONE);
        repairView.release();
        curveView.reset();

        if(hslHueSeekBar != null){
            hslHueSeekBar.setProgress(0f);
        }
        if(hslSaturationSeekBar != null){
            hslSaturationSeekBar.setProgress(0f);
        }
        if(hslLightnessSeekBar != null){
            hslLightnessSeekBar.setProgress(0f);
        }
        hslRanges.clear();

        repairPaintSize.setProgress(30);
        stampPaintSize.setProgress(120);
        stampBlurSize.setProgress(5);
        hueSeekBar.setProgress(0.0f);
        chromaSeekBar.setProgress(1.0f);
        horizontalSeekBar.setProgress(0.0f);
        verticalSeekBar.setProgress(0.0f);
        dragSeekBar.setProgress(0.0f);
        temperatureSeekBar.setProgress(0.0f);
        tintSeekBar.setProgress(0.0f);
        hueEdited = false;
        curveEdited = false;
        sharpnessEdited = false;
        toneEdited = false;
        whiteBalanceEdited = false;
    }

    /**
     * Leaves the editor. If nothing was committed, currentBitmap is written as JPEG to
     * edit_pro.jpg in the app's files directory and its path is stored in preferences before
     * finishing. If anything was committed, a dialog asks whether to cancel or leave.
     */
    public final void exitEditor() {
        if (ImageUtils.isUnchanged) {
            try {
                Bitmap copiedBitmap = Bitmap.createBitmap(currentBitmap);
                File imageFile = new File(getFilesDir(), "edit_pro.jpg");
                try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                    copiedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putString("edit_pro_result_file_path", imageFile.getAbsolutePath()).apply();
                    fos.flush();
                }
            } catch (Exception | OutOfMemoryError ignored) {
                // If writing fails, the stored result path is removed, so no stale path from an
                // earlier session is read.
                PreferenceManager.getDefaultSharedPreferences(this).edit().remove("edit_pro_result_file_path").apply();
            }

            finish();
            overridePendingTransition(0, AnimationIds.activity_exit_out);
        } else {
            View dialogView = View.inflate(this, LayoutIds.dialog_exit, null);
            TextView message = (TextView) dialogView.findViewById(ResourceIds.exit_msg);
            TextView cancel = (TextView) dialogView.findViewById(ResourceIds.cancel);
            TextView exit = (TextView) dialogView.findViewById(ResourceIds.exit);
            message.setText(StringRes.exit_or_save);
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(dialogView);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // If the dialog has a title divider, it is made transparent; when the id cannot be
            // resolved, the lookup returns null and nothing happens.
            View dividerView = dialog.findViewById(getResources().getIdentifier("android:id/titleDivider",null,null));
            if (dividerView != null) {
                dividerView.setBackgroundColor(0);
            }
            cancel.setOnClickListener(new DialogDismissClickListener(this, dialog));
            exit.setOnClickListener(new SaveImageClickListener(this, dialog));
            try {
                dialog.show();
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // The dialog is 305 dp wide, centred vertically. Back cancels it, but a touch
                // outside does not.
                layoutParams.width = Math.round(DensityUtil.dpToPx(305.0f));
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setAttributes(layoutParams);
            } catch (Exception ignored) {
            }
        }
    }

    public final void hideCurveViews() {
        curveView.setVisibility(View.GONE);
        curveRgbBar.setVisibility(View.GONE);
    }

    /**
     * Shows the tool picker and hides every tool bar, slider panel and stamp view. It also sets
     * mode to -1 and starts a fresh currentState for the next tool.
     */
    public final void showFunctionBar() {
        mode = -1;
        partialBar.setVisibility(View.GONE);
        hslBar.setVisibility(View.GONE);
        repairBar.setVisibility(View.GONE);
        stampBar.setVisibility(View.GONE);
        stampView.setVisibility(View.GONE);
        stampLayout.setVisibility(View.GONE);
        whiteBalanceBar.setVisibility(View.GONE);
        hueBar.setVisibility(View.GONE);
        cropSeekBar.setVisibility(View.GONE);
        func1Layout.setVisibility(View.GONE);
        func2Layout.setVisibility(View.GONE);
        doneOrCancel.setVisibility(View.GONE);

        hideCurveViews();

        functionSelectBar.setVisibility(View.VISIBLE);
        if (!fromHomepage) {
            backToUp.setVisibility(View.VISIBLE);
        }
        historyUndo.setVisibility(View.VISIBLE);
        historyRedo.setVisibility(View.VISIBLE);
        currentState = new EditRecord();
    }

    /**
     * Replaces the picker with the Done and Cancel bar. Undo and redo become INVISIBLE rather than
     * GONE, so the toolbar layout keeps its place.
     */
    public final void showDoneBar() {
        historyUndo.setVisibility(View.INVISIBLE);
        historyRedo.setVisibility(View.INVISIBLE);
        functionSelectBar.setVisibility(View.GONE);
        if (!fromHomepage) {
            backToUp.setVisibility(View.GONE);
        }
        doneOrCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the input and output paths from the launching intent and starts a new LoadTask,
     * cancelling one that is still running. A null intent leaves both paths as they were.
     */
    public final void loadImage() {
        Intent i = getIntent();
        if (i != null) {
            inputPath = i.getStringExtra("input_path");
            outputPath = i.getStringExtra("output_path");
        }

        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        loadTask = new LoadTask();
        loadTask.execute(new String[]{inputPath});
    }

    /**
     * Writes the resized bitmap passed as params[0] to storage and returns whether it succeeded. A
     * loading dialog is shown while it runs.
     */
    public final class SaveTask extends AsyncTask<Bitmap, Float, Boolean> {
        public Dialog loadingDialog;
        public ColorCorrectionActivity activity = ColorCorrectionActivity.this;

        @Override
        public Boolean doInBackground(Bitmap... params) {
            // Returns false without writing when there is no output path or no save option.
            if (TextUtils.isEmpty(getOutputPath(ColorCorrectionActivity.this))) {
                return false;
            }

            if (getSaveOption(ColorCorrectionActivity.this) == null) {
                return false;
            }

            Boolean flag = false;
            try {
                // In the non-empty-manufacturer branches below, DCIM/Camera is used when no package
                // check matches.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Android 10 and later, the bitmap is stored through the MediaScanner
                    // gallery helpers using a file name and a DCIM subfolder. outputPath is
                    // updated to the matching path under DCIM, but no file is written to it
                    // directly here.
                    String extension = getSaveOption(ColorCorrectionActivity.this).getExtension();
                    String folder = null;
                    if (".png".equals(extension)) {
                        // The file name uses the date format, so it changes once per second.
                        String name = "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".png";

                        if (ImageUtils.isManufacturerEmpty()) {
                            setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".png").getPath());
                            folder = "Camera";
                            flag = MediaScanner.savePngToGallery(ColorCorrectionActivity.this, params[0], name, folder);
                        } else {
                            if(AppUtils.isSamsungS20Plus(getPackageName())) {
                                setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s20 camera" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".png").getPath());
                                folder = "one s20 camera";
                            } else if(AppUtils.isOs13(getPackageName())){
                                setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os13 camera" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".png").getPath());
                                folder = "os13 camera";
                            } else if (AppUtils.isMiui(getPackageName())) {
                                setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "cool mi camera" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".png").getPath());
                                folder = "cool mi camera";
                            } else if (AppUtils.isSamsungS10(getPackageName())) {
                                setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s10 camera" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".png").getPath());
                                folder = "one s10 camera";
                            }
                            else if (AppUtils.isSamsungS20(getPackageName())) {
                                setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s20 camera" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".png").getPath());
                                folder = "s20 camera";
                            }
                            else if (AppUtils.isSamsungS2(getPackageName())) {
                                setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s camera 2" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".png").getPath());
                                folder = "s camera 2";
                            }
                            else if (AppUtils.isMix(getPackageName())) {
                                setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "mix camera" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".png").getPath());
                                folder = "mix camera";
                            }
                            else if (AppUtils.isHuawei(getPackageName())) {
                                setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one hw camera" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".png").getPath());
                                folder = "one hw camera";
                            } else if (AppUtils.isPhotoEditor(getPackageName())) {
                                setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "photo editor" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".png").getPath());
                                folder = "photo editor";
                            } else if (AppUtils.isOs14(getPackageName())) {
                                setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os14 camera" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".png").getPath());
                                folder = "os14 camera";
                            } else {
                                setOutputPath(ColorCorrectionActivity.this, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera" + File.separator + name).getPath());
                                folder = "Camera";
                            }
                            flag = MediaScanner.savePngToGallery(ColorCorrectionActivity.this, params[0], name, folder);
                        }
                    } else if (".jpg".equals(extension)) {
                        String name = "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".jpg";

                        if (ImageUtils.isManufacturerEmpty()) {
                            setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".jpg").getPath());
                            folder = "Camera";
                            flag = MediaScanner.saveJpgToGallery(ColorCorrectionActivity.this, params[0], name, folder);
                        } else {
                            if(AppUtils.isSamsungS20Plus(getPackageName())) {
                                setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s20 camera" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".jpg").getPath());
                                folder = "one s20 camera";
                            } else if(AppUtils.isOs13(getPackageName())){
                                setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os13 camera" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".jpg").getPath());
                                folder = "os13 camera";
                            } else if (AppUtils.isMiui(getPackageName())) {
                                setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "cool mi camera" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".jpg").getPath());
                                folder = "cool mi camera";
                            } else if (AppUtils.isSamsungS10(getPackageName())) {
                                setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s10 camera" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".jpg").getPath());
                                folder = "one s10 camera";
                            }
                            else if (AppUtils.isSamsungS20(getPackageName())) {
                                setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s20 camera" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".jpg").getPath());
                                folder = "s20 camera";
                            }
                            else if (AppUtils.isSamsungS2(getPackageName())) {
                                setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s camera 2" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".jpg").getPath());
                                folder = "s camera 2";
                            }
                            else if (AppUtils.isMix(getPackageName())) {
                                setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "mix camera" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".jpg").getPath());
                                folder = "mix camera";
                            }
                            else if (AppUtils.isHuawei(getPackageName())) {
                                setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one hw camera" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".jpg").getPath());
                                folder = "one hw camera";
                            }
                            else if (AppUtils.isPhotoEditor(getPackageName())) {
                                setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "photo editor" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".jpg").getPath());
                                folder = "photo editor";
                            }else if (AppUtils.isOs14(getPackageName())) {
                                setOutputPath(ColorCorrectionActivity.this, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os14 camera" + File.separator + "IMG_" + getDateFormat(ColorCorrectionActivity.this).format(new Date()) + ".jpg").getPath());
                                folder = "os14 camera";
                            } else {
                                setOutputPath(ColorCorrectionActivity.this, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera" + File.separator + name).getPath());
                                folder = "Camera";
                            }
                            flag = MediaScanner.saveJpgToGallery(ColorCorrectionActivity.this, params[0], name, folder);
                        }
                    }
                } else {
                    // Before Android 10, the file is written straight to outputPath. For PNG the
                    // ".jpg" in the path is replaced first, so a path ending "IMG_x.jpg" becomes
                    // "IMG_x.png".
                    String extension = getSaveOption(ColorCorrectionActivity.this).getExtension();
                    if (".png".equals(extension)) {
                        setOutputPath(ColorCorrectionActivity.this, getOutputPath(ColorCorrectionActivity.this).replace(".jpg", ".png"));
                        flag = savePng(params[0], getOutputPath(ColorCorrectionActivity.this));
                    } else if (".jpg".equals(extension)) {
                        flag = saveJpeg(params[0], getOutputPath(ColorCorrectionActivity.this));
                    }
                }
            } catch (Exception ignored) {
                flag = false;
            }

            // Any extension other than ".png" or ".jpg" leaves flag false, as does any exception
            // while saving.
            return flag;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                loadingDialog.dismiss();
            } catch (Exception ignored) {
            }

            // The result is handed on after a 200 ms delay, once the loading dialog has been
            // dismissed.
            new Handler().postDelayed(new ShareResultRunnable(this, result), 200L);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                loadingDialog = new LoadingDialog(ColorCorrectionActivity.this);
                loadingDialog.show();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Rebuilds currentBitmap after an undo by replaying history. The replay starts at the last
     * Repair, Stamp, HDR or Optimized record, or at index 0 when there is none. For example,
     * history NONE, Curve, Repair, HUE starts at index 2: it decodes the repair file and applies
     * HUE on top.
     */
    public class RebuildTask extends AsyncTask<Void, Float, Void> {

        @Override
        public Void doInBackground(Void... params) {
            try {
                int index = 0;
                // Finds the latest record of one of these four kinds; since the loop keeps
                // overwriting index, the last match wins.
                for (int i = 0; i < historyList.size(); i++) {
                    if (historyList.get(i).function == functionName.Repair
                            || historyList.get(i).function == functionName.Stamp
                            || historyList.get(i).function == functionName.HDR
                            || historyList.get(i).function == functionName.Optimized) {
                        index = i;
                    }
                }
                // Each rendered record becomes currentBitmap before the next one, because
                // renderState reads currentBitmap as its input.
                for (int i = index; i < historyList.size(); i++) {
                    currentBitmap = renderState(ColorCorrectionActivity.this, historyList.get(i));
                }
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            loadingView.stop();
            loadingView.setVisibility(View.GONE);
            if (currentBitmap != null) {
                gpuImageView.setFilter(new GPUImageFilter());
                gpuImageView.getGPUImage().deleteImage();
                gpuImageView.setImage(currentBitmap);
                // Undo has just put a record on undoStack, so redo is always available after a
                // successful rebuild.
                historyRedo.setEnabled(true);
                // Undo stays available only while more than the NONE base record remains.
                if (historyList.size() > 1) {
                    historyUndo.setEnabled(true);
                }
            } else {
                ToastUtils.makeText(ColorCorrectionActivity.this, getResources().getString(StringRes.error), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Both history buttons are disabled while the rebuild runs, so another tap cannot start a
         * second task.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
            loadingView.start();
            historyUndo.setEnabled(false);
            historyRedo.setEnabled(false);
        }
    }

    /**
     * Renders one redone record on top of the current image; a failure leaves currentBitmap null,
     * and the result handler then shows an error toast.
     */
    public class RedoTask extends AsyncTask<EditRecord, Float, Void> {

        @Override
        public Void doInBackground(EditRecord... params) {
            try {
                currentBitmap = renderState(ColorCorrectionActivity.this, params[0]);
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            loadingView.stop();
            loadingView.setVisibility(View.GONE);
            if (currentBitmap != null) {
                gpuImageView.getGPUImage().deleteImage();
                gpuImageView.setImage(currentBitmap);
                historyUndo.setEnabled(true);

                // Redo stays enabled only if more undone records remain.
                if (!undoStack.empty()) {
                    historyRedo.setEnabled(true);
                }
            } else {
                ToastUtils.makeText(ColorCorrectionActivity.this, getResources().getString(StringRes.error), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
            loadingView.start();
            historyUndo.setEnabled(false);
            historyRedo.setEnabled(false);
        }
    }

    /**
     * Decodes the input path into originalBitmap and a mutable copy in currentBitmap, and returns
     * the copy, or null on any failure. Images of 3500 pixels or more in either dimension are
     * decoded at a quarter of their width and height.
     */
    public final class LoadTask extends AsyncTask<String, Float, Bitmap> {

        @Override
        public Bitmap doInBackground(String... params) {
            Bitmap result = null;
            if (params[0] != null) {
                try {
                    // Paths inside the app's own package directory are read as plain files. Other
                    // paths on Android 10 and later go through the scoped-storage decoders, and
                    // older versions also read plain files.
                    if (params[0].contains(getPackageName())) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(params[0], options);
                        // Only the bounds are read first. For example, 3000 by 2000 decodes at
                        // full size, while 4000 by 3000 uses inSampleSize 4 and becomes 1000 by
                        // 750.
                        if (options.outWidth < 3500 && options.outHeight < 3500) {
                            originalBitmap = BitmapFactory.decodeFile(params[0]);
                        } else {
                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 4;
                            originalBitmap = BitmapFactory.decodeFile(params[0], options);
                        }

                        // The bitmap is rotated by the file's EXIF orientation, so the preview and
                        // saves appear upright.
                        int exifRotation = ImageUtils.readExifRotation(ColorCorrectionActivity.this, params[0]);
                        originalBitmap = ImageUtils.rotateBitmap(exifRotation, originalBitmap);
                        currentBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        result = currentBitmap;
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        AppUtils.decodeScopedWithOptions(ColorCorrectionActivity.this, params[0], options);

                        if (options.outWidth < 3500 && options.outHeight < 3500) {
                            originalBitmap = AppUtils.decodeScoped(ColorCorrectionActivity.this, params[0]);
                        } else {
                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 4;

                            originalBitmap = AppUtils.decodeScopedWithOptions(ColorCorrectionActivity.this, params[0], options);
                        }
                        currentBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        result = currentBitmap;
                    } else {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(params[0], options);
                        if (options.outWidth < 3500 && options.outHeight < 3500) {
                            originalBitmap = BitmapFactory.decodeFile(params[0]);
                        } else {
                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 4;
                            originalBitmap = BitmapFactory.decodeFile(params[0], options);
                        }

                        int exifRotation = ImageUtils.readExifRotation(ColorCorrectionActivity.this, params[0]);
                        originalBitmap = ImageUtils.rotateBitmap(exifRotation, originalBitmap);
                        currentBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        result = currentBitmap;
                    }
                } catch (Exception | OutOfMemoryError ignored) {
                }
            }
            return result;
        }

        /**
         * Shows the loaded image and runs the startup actions. A null bitmap only produces an
         * error toast.
         */
        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            loadingView.stop();
            loadingView.setVisibility(View.GONE);
            if (bitmap != null) {
                gpuImageView.setImage(bitmap);
                if (stampChangeBtn != null) {
                    // Runs the stamp change button's listener once at startup.
                    stampChangeBtn.performClick();
                }
                // 控制打开哪些即刻编辑器
                if(PreferenceManager.getDefaultSharedPreferences(ColorCorrectionActivity.this).getBoolean("edit_pro_open_repair", false)){
                    if (repairButton != null) {
                        repairButton.performClick();
                    }
                }
                if (PreferenceManager.getDefaultSharedPreferences(ColorCorrectionActivity.this).getBoolean("edit_pro_open_curve", false)){
                    if (curveButton != null) {
                        curveButton.performClick();
                    }
                }
                if (PreferenceManager.getDefaultSharedPreferences(ColorCorrectionActivity.this).getBoolean("edit_pro_open_hsl", false)) {
                    if (hslButton != null) {
                        hslButton.performClick();
                    }
                }
                if (PreferenceManager.getDefaultSharedPreferences(ColorCorrectionActivity.this).getBoolean("edit_pro_open_partial", false)){
                    if (partialButton != null) {
                        partialButton.performClick();
                    }
                }

            } else {
                ToastUtils.makeText(ColorCorrectionActivity.this, StringRes.error, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Shows the spinner while decoding; the result handler stops and hides it.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
            loadingView.start();
        }
    }

    /**
     * The kinds of edit a history record can hold. renderState switches on it to replay a record,
     * and RebuildTask and onDestroy test for the file-backed kinds.
     */
    public enum functionName {NONE, Partial, HDR, Optimized, HSL, Repair, Stamp, HUE, Skew, Curve, Sharpness, Tone, WhiteBalance}
}
