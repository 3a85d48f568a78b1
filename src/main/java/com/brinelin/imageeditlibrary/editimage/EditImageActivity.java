/*
 * Hosts a single-image photo editor: it decodes the chosen picture on a background task, shows it
 * in a zoomable view, and swaps a bottom pager among sixteen tool fragments whose page index
 * doubles as currentMode, a field on BaseCommonActivity. The working image lives in
 * originalBitmap, and every tool that commits hands its result to applyBitmap, while resultBitmap
 * keeps the load-time snapshot used for compare and reset. The commit, back and save paths each
 * dispatch on currentMode. Results from separate editor screens arrive as SharedPreferences file
 * paths that onResume applies and clears. Local broadcasts let other components open tools,
 * restore the toolbar or close the screen. Saving runs SaveClickListener (unlock check and output
 * path), then the save dialog or saveDirectly, then runPendingAction, which flattens overlays
 * before SaveTask scales and writes the file; onDestroy resets the shared static state.
 */
package com.brinelin.imageeditlibrary.editimage;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.imageanim.MySeekBarView;
import com.base.common.imagezoom.ImageViewTouch;
import com.base.common.imagezoom.ImageViewTouchBase;
import com.base.common.loading.RotateLoading;
import com.cutout.gesture.views.GestureFrameLayout;
import com.brinelin.imageeditlibrary.BaseActivity;
import com.brinelin.imageeditlibrary.BaseCommonActivity;
import com.brinelin.imageeditlibrary.editimage.fragment.AddTagFragment;
import com.brinelin.imageeditlibrary.editimage.fragment.BackgroundFragment;
import com.brinelin.imageeditlibrary.editimage.fragment.BorderFragment;
import com.brinelin.imageeditlibrary.editimage.fragment.ColorMatrixFragment;
import com.brinelin.imageeditlibrary.editimage.fragment.CoolS20StickerFragment;
import com.brinelin.imageeditlibrary.editimage.fragment.CropFragment;
import com.brinelin.imageeditlibrary.editimage.fragment.DoodleFragment;
import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;
import com.brinelin.imageeditlibrary.editimage.fragment.FlareFragment;
import com.brinelin.imageeditlibrary.editimage.fragment.FrameFragment;
import com.brinelin.imageeditlibrary.editimage.fragment.MainMenuFragment;
import com.brinelin.imageeditlibrary.editimage.fragment.MirrorFragment;
import com.brinelin.imageeditlibrary.editimage.fragment.Os13StickerFragment;
import com.brinelin.imageeditlibrary.editimage.fragment.RotateFragment;
import com.brinelin.imageeditlibrary.editimage.fragment.StirckerFragment;
import com.brinelin.imageeditlibrary.editimage.fragment.TiltShiftFragment;
import com.brinelin.imageeditlibrary.editimage.fragment.VignetteFragment;
import com.brinelin.imageeditlibrary.editimage.ui.AddTextFragment;
import com.brinelin.imageeditlibrary.editimage.ui.TextPiece;
import com.brinelin.imageeditlibrary.editimage.ui.TextStickerView;
import com.brinelin.imageeditlibrary.editimage.view.BackgroundView;
import com.brinelin.imageeditlibrary.editimage.view.BorderView;
import com.brinelin.imageeditlibrary.editimage.view.ColorMatrixImageView;
import com.bramerel.cropandrotate.CropImageView;
import com.brinelin.imageeditlibrary.editimage.view.CustomViewPager;
import com.brinelin.imageeditlibrary.editimage.view.DoodleView;
import com.brinelin.imageeditlibrary.editimage.view.FlareView;
import com.brinelin.imageeditlibrary.editimage.view.FrameView;
import com.brinelin.imageeditlibrary.editimage.view.MirrorBottomLeftView;
import com.brinelin.imageeditlibrary.editimage.view.MirrorBottomRightView;
import com.brinelin.imageeditlibrary.editimage.view.MirrorLeftView;
import com.brinelin.imageeditlibrary.editimage.view.MirrorRightView;
import com.brinelin.imageeditlibrary.editimage.view.MirrorTopLeftView;
import com.brinelin.imageeditlibrary.editimage.view.MirrorTopRightView;
import com.brinelin.imageeditlibrary.editimage.view.RotateImageView;
import com.brinelin.imageeditlibrary.editimage.view.StickerView;
import com.brinelin.imageeditlibrary.editimage.view.TiltShiftImageView;
import com.brinelin.imageeditlibrary.editimage.view.VignetteImageView;
import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;
import com.brinelin.imageeditlibrary.tiltshift.SquareRelativeLayout;
import com.example.fontlibs.FontStickerContentLayout;
import com.example.fontlibs.FontTextSticker;
import com.example.fontlibs.FontTextStickerEditLayout;

import app.promo.ui.MediaScanner;
import app.common.base.dialog.LoadingDialog;
import app.common.base.save.SaveDialog;
import app.common.base.save.SaveDialogCallback;
import app.common.base.save.SaveOption;
import app.common.base.save.SaveSizeOption;
import app.promo.widget.ToastUtils;
import app.promo.ui.AdShowHelper;
import app.promo.ui.ImageUtils;
import app.resources.AnimRes;
import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.res.StringRes;
import app.resources2.ViewIds;
import editimage.callbacks.AutoOpenToolsTask;
import editimage.callbacks.DismissDialogListener;
import editimage.callbacks.ExportClickListener;
import editimage.callbacks.SaveDialogHandler;
import com.bramerel.clipboard.ClipboardActivity;
import editimage.callbacks.ShareResultTask;
import editimage.callbacks.ShowFrameTask;
import app.filter.tab.FragmentRunnable;
import shared.edit.library.editimage.state.FlipState;
import shared.edit.library.editimage.state.ImageStateHolder;
import com.brinelin.imageeditlibrary.editimage.item.StickerBankItem;
import shared.edit.library.editimage.task.ImageTask;
import app.camera.listeners.BitmapUtils;
import app.common.util.StringUtils;
import app.ui.common.util.DensityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * The activity's UI references are public fields so the tool fragments, which receive this
 * instance in findViews, and the static helpers below can reach views, bitmaps and flags directly
 * instead of through accessors.
 */
public class EditImageActivity extends BaseCommonActivity {
    /**
     * Timestamp pattern for saved file names: year, month, day, an underscore, then hours, minutes
     * and seconds, with no separators. buildOutputPath and SaveTask both format the current time
     * with it, so one name can carry two separately formatted stamps.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    /**
     * Set to the live activity in onCreate and cleared in onDestroy, so any static reader sees
     * null once the screen has been destroyed.
     */
    public static EditImageActivity instance;
    /**
     * Recomputed on every save click by SaveClickListener: it becomes true when an image sticker
     * in the sticker bank matches no name in the active sticker fragment's free list, and later
     * checks on preferences and package can clear it again.
     */
    public boolean needsUnlock = false;

    /**
     * Each tool's seek bar group is a container layout, a wider touch area around the bar, the bar
     * itself and sometimes a label or back view. All are looked up in findViews. This class reads
     * none of their values, apart from using frameAlphaText as a rotation readout.
     */
    public LinearLayout vignetteSeekbarLayout;
    public SeekBar vignetteSeekbar;
    public FrameLayout vignetteSeekbarTouchLayout;
    public View vignetteBackToType;
    public LinearLayout adjustSeekbarLayout;
    public SeekBar adjustSeekbar;
    public FrameLayout adjustSeekbarTouchLayout;
    public TextView adjustProgressText;
    public View adjustBackToType;
    public LinearLayout rotateSeekbarLayout;
    public SeekBar rotateSeekbar;
    public FrameLayout rotateSeekbarTouchLayout;
    public TextView rotateDegreeText;
    public View rotateBackToType;
    public TextView tiltShiftBlurText;
    public SeekBar tiltShiftBlurSeekbar;
    public LinearLayout tiltShiftBlurSeekbarLayout;
    public FrameLayout tiltShiftBlurSeekbarTouchLayout;
    /**
     * Despite its name, the broadcast receiver uses this label to show the rotation angle on
     * show_rotate_value and hides it on hide_rotate_value.
     */
    public TextView frameAlphaText;
    public SeekBar frameSeekbar;
    public LinearLayout frameSeekbarLayout;
    public FrameLayout frameSeekbarTouchLayout;
    public TextView flareAlphaText;
    /**
     * Destination of the next save. It comes from the launch extra, or from buildOutputPath for
     * external launches and before each save. On newer platforms SaveTask overwrites it with the
     * public path it actually wrote.
     */
    public String outputPath;
    /**
     * Path of the source image. It is read for EXIF rotation in LoadImageTask.onPostExecute and
     * passed to the transparent save-option lookup.
     */
    public String filePath;
    /**
     * Size of the full-resolution decoded image after EXIF rotation, measured in LoadImageTask
     * before the screen-sized copy is made. A value of 0 means that decode failed; the save-option
     * code and SaveTask then fall back to the displayed bitmap's size.
     */
    public int originalWidth;
    public int originalHeight;

    /**
     * True when the activity was started through startEdit or any action other than SEND or EDIT,
     * and false when another application handed over the image.
     */
    public boolean isDirectEdit;

    /**
     * Text sticker that receives text from the edit layout's send listener. onSelect and
     * addTextSticker set it, and onDelete clears it.
     */
    public FontTextSticker selectedSticker;

    /**
     * All live text stickers. Selection loops walk this list, and onBringToFront moves the chosen
     * sticker to its end.
     */
    public ArrayList<FontTextSticker> stickers = new ArrayList<>();
    public Context appContext;
    public ImageView backButton;
    public FrameLayout originalCompareButton;
    public ImageView originalCompareIcon;
    /**
     * Overlay that draws the crop rectangle. The crop branch of the receiver sizes it to the
     * displayed bitmap's rectangle before showing it.
     */
    public CropImageView cropPanel;
    public LinearLayout mirrorLayout;
    public MirrorLeftView mirrorLeft;
    public MirrorRightView mirrorRight;
    public LinearLayout mirrorSquareLayout;
    public LinearLayout mirrorSquareTopLayout;
    public LinearLayout mirrorSquareBottomLayout;
    public MirrorTopLeftView mirrorTopLeft;
    public MirrorTopRightView mirrorTopRight;
    public MirrorBottomLeftView mirrorBottomLeft;
    public MirrorBottomRightView mirrorBottomRight;
    public SquareRelativeLayout tiltShiftPanelLayout;
    public TiltShiftImageView tiltShiftPanel;
    public RotateImageView rotatePanel;
    public BorderView borderPanel;
    public FlareView flarePanel;
    public FrameView framePanel;
    public GestureFrameLayout paintGestureView;
    public DoodleView doodleView;
    public ColorMatrixImageView colorMatrixPanel;
    public VignetteImageView vignettePanel;
    public RecyclerView borderBgList;
    public LinearLayout borderBgLayout;
    public LinearLayout paintStrokeWidthLayout;
    public MySeekBarView paintStrokeWidthSeekbar;
    public FrameLayout paintStrokeWidthTouchLayout;
    /**
     * Supplies the tool fragments to the bottom pager, one per currentMode value from 0 to 15.
     */
    public EditPagerAdapter pagerAdapter;
    /**
     * Size, quality and format chosen in the save dialog. SaveTask reads it through getSaveSetting
     * and fails if it is null.
     */
    public SaveOption saveSetting;
    /**
     * The tool fragments are created once in findViews and given this activity as their host.
     * EditPagerAdapter returns these same instances, and onDestroy drops the references.
     */
    public MainMenuFragment mainMenuFragment;
    public StirckerFragment stickerFragment;
    public FilterListFragment filterListFragment;
    public CropFragment cropFragment;
    public MirrorFragment mirrorFragment;
    public RotateFragment rotateFragment;
    public AddTextFragment addTextFragment;
    public AddTagFragment addTagFragment;
    public FrameFragment frameFragment;
    public DoodleFragment doodleFragment;
    public ColorMatrixFragment colorMatrixFragment;
    public TiltShiftFragment tiltShiftFragment;
    public VignetteFragment vignetteFragment;
    public BackgroundFragment backgroundFragment;
    public BorderFragment borderFragment;
    public LinearLayout bottomLayout;
    public FlareFragment flareFragment;
    public Os13StickerFragment os13StickerFragment;

    public CoolS20StickerFragment coolS20StickerFragment;
    public FontTextStickerEditLayout textEditLayout;
    /**
     * Created in code rather than from the layout. findViews adds it over the workspace to hold
     * the text stickers, and the compare touch handlers hide and show it.
     */
    public FontStickerContentLayout stickerContentLayout;
    /**
     * At most one save task and one load task are tracked. Starting a new one cancels the old one,
     * and onDestroy cancels both.
     */
    public SaveTask saveTask;
    public LoadImageTask loadTask;
    public RotateLoading loadingView;
    /**
     * Half of the display height in pixels, set in findViews. LoadImageTask decodes against half
     * the screen and then scales the result to twice these values, which is the full screen size.
     */
    public int halfScreenHeight;
    /**
     * 屏幕宽的一半
     */
    public int halfScreenWidth;

    /**
     * Registered in onCreate on LocalBroadcastManager for exactly the thirteen actions in the
     * filter, and unregistered and nulled in onDestroy. Each action is tested in its own if, so
     * one intent can match at most one branch because the action strings differ.
     */
    public BroadcastReceiver actionReceiver =  new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null){
                return;
            }

            String action = intent.getAction();
            // The btn_name extra carries the visible label of the tool that opened. It is compared
            // with string resources, so the match follows the current locale.
            if (action.equals("receiver_btn_click") ){
                String btnName = intent.getStringExtra("btn_name");
                // Every branch except crop shows the bottom bar and puts the tool label in the
                // title. A label that matches no branch changes neither, but the compare views
                // below are hidden anyway.
                if (btnName.equals(getResources().getString(StringRes.fliter)) ){
                    bottomBar.setVisibility(View.VISIBLE);
                    topLabel.setText(btnName);
                }else if(btnName.equals(getResources().getString(StringRes.stickers))){
                    bottomBar.setVisibility(View.VISIBLE);
                    topLabel.setText(btnName);
                    // Opening the sticker tool takes edit mode away from every text sticker, so
                    // their handles do not stay active under the image-sticker tool.
                    if (stickers.size() > 0) {
                        for (int i = 0; i < stickers.size(); i++) {
                            stickers.get(i).setInEdit(false);
                        }
                    }
                }else if(btnName.equals(getResources().getString(StringRes.text))){
                    bottomBar.setVisibility(View.VISIBLE);
                    topLabel.setText(btnName);
                }else if(btnName.equals(getResources().getString(StringRes.tag))){
                    bottomBar.setVisibility(View.VISIBLE);
                    topLabel.setText(btnName);
                }else if(btnName.equals(getResources().getString(StringRes.crop))){
                    topLabel.setText(btnName);
                    // The crop branch puts the current working bitmap back, fits it to the screen
                    // and disables zoom, so that getBitmapRect reports the on-screen image bounds
                    // used as the initial crop rectangle.
                    mainImageView.setImageBitmap(originalBitmap);
                    mainImageView.invalidate();
                    mainImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                    mainImageView.setScaleEnabled(false);
                    cropPanel.setCropRect(mainImageView.getBitmapRect());
                    cropPanel.setVisibility(View.VISIBLE);
                }else if (btnName.equals(getResources().getString(StringRes.mirror))){
                    bottomBar.setVisibility(View.VISIBLE);
                    topLabel.setText(btnName);
                }else if(btnName.equals(getResources().getString(StringRes.rotate))){
                    bottomBar.setVisibility(View.VISIBLE);
                    topLabel.setText(btnName);
                }else if(btnName.equals(getResources().getString(StringRes.doodle))){
                    bottomBar.setVisibility(View.VISIBLE);
                    topLabel.setText(btnName);
                }else if (btnName.equals(getResources().getString(StringRes.frame))){
                    bottomBar.setVisibility(View.VISIBLE);
                    topLabel.setText(btnName);
                }else if (btnName.equals(getResources().getString(StringRes.adjust))){
                    bottomBar.setVisibility(View.VISIBLE);
                    topLabel.setText(btnName);
                }else if (btnName.equals(getResources().getString(StringRes.tilt_shift))){
                    bottomBar.setVisibility(View.VISIBLE);
                    topLabel.setText(btnName);
                }else if (btnName.equals(getResources().getString(StringRes.vignette))){
                    bottomBar.setVisibility(View.VISIBLE);
                    topLabel.setText(btnName);
                }else if (btnName.equals(getResources().getString(StringRes.edit_background))){
                    bottomBar.setVisibility(View.VISIBLE);
                    topLabel.setText(btnName);
                }else if (btnName.equals(getResources().getString(StringRes.border))){
                    bottomBar.setVisibility(View.VISIBLE);
                    topLabel.setText(btnName);
                }else if (btnName.equals(getResources().getString(StringRes.flare))) {
                    bottomBar.setVisibility(View.VISIBLE);
                    topLabel.setText(btnName);
                }
                // While a tool is open, the press-to-compare view and the original-compare button
                // are hidden. CommitClickListener and exitEditMode show them again.
                if (contentView != null) {
                    contentView.setVisibility(View.GONE);
                }
                if (originalCompareButton != null) {
                    originalCompareButton.setVisibility(View.GONE);
                }
            }


            // A failed tool open clears the title to an empty string and hides the bottom bar.
            if (action.equals("receiver_btn_click_fail") ){
                String btnName = "";
                bottomBar.setVisibility(View.GONE);
                topLabel.setText(btnName);
            }

            // Both finish actions close the screen with no enter animation and the shared exit
            // animation.
            if (action.equals("receiver_finish")  ){
                EditImageActivity.this.finish();
                EditImageActivity.this.overridePendingTransition(0, AnimRes.activity_out);

            }

            if (action.equals("finish_activity")){
                EditImageActivity.this.finish();
                EditImageActivity.this.overridePendingTransition(0, AnimRes.activity_out);

            }

            if (action.equals("receiver_show_addtagfragment")  ){
                // The tag tool is opened only from the main menu page (mode 0) and only when the
                // tag fragment is not already showing. Any reflection failure is swallowed, which
                // leaves the menu unchanged.
                if (!addTagFragment.isVisible() && currentMode == 0) {
                    try {
                        // the menu entry is looked up by its name on MainMenuFragment
                        Method m = MainMenuFragment.class.getDeclaredMethod("y");
                        m.setAccessible(true);
                        m.invoke(mainMenuFragment);
                        bottomBar.setVisibility(View.VISIBLE);
                        // This setText overload takes a string resource id, so the title shows the
                        // localized tag label.
                        topLabel.setText(StringRes.tag);
                    } catch (Exception ex) {
                    }
                }
            }

            // Any of the six external tool screens finishing restores the save label, reset icon
            // and divider. The top toolbar is restored only under the isMixCamera package check,
            // and text stickers are made visible again.
            if(action.equals("finish_croprotate_view") || action.equals("finish_doodle_view") ||
                    action.equals("finish_photoeffect_view") || action.equals("finish_adjustphoto_view")
                    || action.equals("finish_clipboard_view") || action.equals("finish_blur_view")){
                if(bottomLabel != null) {
                    bottomLabel.setVisibility(View.VISIBLE);
                }
                if(rightIcon != null) {
                    rightIcon.setVisibility(View.VISIBLE);
                }
                if(divider != null) {
                    divider.setVisibility(View.VISIBLE);
                }
                if (MediaScanner.isMixCamera(getPackageName())) {
                    if (topToolbar != null) {
                        topToolbar.setVisibility(View.VISIBLE);
                    }
                }
                showStickers();
            }

            if(action.equals("show_rotate_value")){
                // The angle arrives as the int extra value, defaulting to 0. For example, 15 is
                // shown as "15°" in the frame label.
                int value = (int) intent.getIntExtra("value", 0);
                if(frameAlphaText != null) {
                    frameAlphaText.setVisibility(View.VISIBLE);
                    frameAlphaText.setText(value + "°");
                }
            }
            if(action.equals("hide_rotate_value")){
                if(frameAlphaText != null) {
                    frameAlphaText.setVisibility(View.GONE);
                }
            }
        }
    };


    /**
     * Saves without asking. It reuses the quality and format remembered when the user turned off
     * the dialog, defaulting to "Original" and ".jpg". It builds the same size options as
     * showSaveDialog, constructs a SaveDialog with a SaveDialogHandler and clicks its confirm
     * button in code, so the dialog's own save path runs without being shown. The dialog is shown
     * only if it has no confirm button.
     */
    public static void saveDirectly(final EditImageActivity activity) {
        SharedPreferences s = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        final String quality = s.getString("edit_save_quality_without_show_save_dialog", "Original");
        final String extension = s.getString("edit_save_format_without_show_save_dialog", ".jpg");

        // If either stored value is null, the method falls back to the interactive dialog instead
        // of saving with unknown settings.
        if (quality == null || extension == null) {
            activity.showSaveDialog();
            return;
        }
        ArrayList<SaveSizeOption> options = null;
        try {
            int baseWidth = activity.originalBitmap.getWidth();
            int baseHeight = activity.originalBitmap.getHeight();
            // Option choice: if the full-resolution size is unknown (0), sizes come from the
            // displayed bitmap. If the displayed bitmap has exactly the full-resolution size,
            // options come from the source file through getTransparentSaveOptions. Otherwise the
            // displayed size is used. For example, a 4000x3000 photo shown as 1080x810 takes the
            // getSaveSizes branch with 1080x810.
            if (activity.originalWidth == 0 || activity.originalHeight == 0) {
                options = MediaScanner.getSaveSizes(activity.getResources(), activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
            }else{
                if (activity.originalWidth == baseWidth && activity.originalHeight == baseHeight) {
                    options = MediaScanner.getTransparentSaveOptions(activity, activity.getResources(), activity.filePath, baseWidth, baseHeight);
                }else {
                    options = MediaScanner.getSaveSizes(activity.getResources(), activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight());
                }
            }
        } catch (Exception ex) {
            options = MediaScanner.getTransparentSaveOptions(activity, activity.getResources(), activity.filePath, activity.originalWidth, activity.originalHeight);
        }

        SaveDialog sd = new SaveDialog(activity, quality, extension, activity.outputPath, options, new SaveDialogHandler(activity));

        // A programmatic click on the confirm button runs the same handler as a user tap, so this
        // save path never waits for the user.
        if (sd.confirmButton != null) {
            sd.confirmButton.performClick();
        } else {
            sd.show();
        }
    }

    /**
     * Static accessors that SaveTask calls with the enclosing instance to read the chosen save
     * option, the timestamp format and the full-resolution size.
     */
    public static SaveOption getSaveSetting(EditImageActivity activity) {
        return activity.saveSetting;
    }



    public static SimpleDateFormat getDateFormat(EditImageActivity activity) {
        return activity.dateFormat;
    }

    public static int getOriginalWidth(EditImageActivity activity) {
        return activity.originalWidth;
    }

    public static int getOriginalHeight(EditImageActivity activity) {
        return activity.originalHeight;
    }




    @Override
    public void applyBitmap(Bitmap bitmap) {
        try {
            // The copy is mutable and separate from the caller's bitmap, so later tools can draw
            // into it and the caller may reuse or recycle its own.
            originalBitmap = bitmap.copy(bitmap.getConfig(), true);
            if (mainImageView != null) {
                mainImageView.setImageBitmap(originalBitmap);
                mainImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                // Disabling zoom keeps the image at its fit-to-screen rectangle. The overlay
                // captures in runPendingAction and the sticker placement rely on that rectangle
                // through getBitmapRect.
                mainImageView.setScaleEnabled(false);
            }
        } catch (Exception ex) {

        } catch (OutOfMemoryError oom) {

        }

        try {
            Bitmap cacheBitmap = Bitmap.createBitmap(originalBitmap);
            File edited = new File(getFilesDir(), "edit.jpg");
            FileOutputStream fos = new FileOutputStream(edited);
            cacheBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // The stored path is the one other screens read back as the latest edit result.
            // loadIntentData writes the same key with the source path at launch.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("edit_result_file_path", edited.getAbsolutePath()).apply();
            fos.flush();
            fos.close();
        } catch (Exception ex) {

        } catch (OutOfMemoryError oom) {

        }

    }

    // Add Text View
    public void addTextSticker() {
        if (stickers.size() > 0) {
            for (int i = 0; i < stickers.size(); i++) {
                stickers.get(i).setInEdit(false);
            }
        }
        int contentEditY;
        RectF rect = mainImageView.getBitmapRect();
        if (rect != null) {
            contentEditY = Math.round(rect.top) + DensityUtil.dpToPx(40.0F);
        } else {
            contentEditY = DensityUtil.dpToPx(120.0F);
        }
        // New Text View
        final FontTextSticker stik = new FontTextSticker(this, "Enter text", BitmapUtils.getScreenWidth() / 2, contentEditY);
        int maxWidth = BitmapUtils.getScreenWidth();
        int maxHeight = DensityUtil.dpToPx(400.0F);
        // The sticker's size limits are the full screen width and 400dp of height.
        stik.maxWidth = maxWidth;
        stik.maxHeight = maxHeight;
        stik.setFontPathFromAsset("fonts/Roboto-Regular.ttf");
        // Returning true consumes the long press, so no default long-click handling or context
        // menu follows.
        stik.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        stik.setOperationListener(new FontTextSticker.OperationListener() {
            @Override
            public void onEdit(FontTextSticker sticker) {
                // Each edit request rebinds the send listener. Sent text goes to selectedSticker,
                // not to the sticker argument, so it relies on onSelect having made this sticker
                // the selected one.
                textEditLayout.setOnTextSendListener(new FontTextStickerEditLayout.TextSendListener() {
                    @Override
                    public void onTextSent(String inputText) {
                        if (selectedSticker != null) {
                            selectedSticker.setText(inputText);
                        }
                    }
                });
                textEditLayout.showEditor(sticker.getText(), sticker);
            }

            @Override
            public void onBringToFront(FontTextSticker sticker) {
                // If the sticker is already last in the list, nothing changes. Otherwise it is
                // moved to the end: for example [a, b, c] with b becomes [a, c, b]. This reorders
                // only the list; the child order in stickerContentLayout is left as it is.
                int slocation = stickers.indexOf(sticker);
                if (slocation == stickers.size() - 1) {
                    return;
                }

                FontTextSticker stc = stickers.remove(slocation);
                stickers.add(stickers.size(), stc);
            }

            @Override
            public void onSelect(FontTextSticker contentItem) {
                // Selection is exclusive. Every text sticker leaves edit mode, the chosen one
                // enters it, and every image sticker in stickerView's bank is deselected and
                // redrawn, so only one handle set is visible.
                for (FontTextSticker st : stickers) {
                    st.setInEdit(false);
                }

                selectedSticker = contentItem;
                contentItem.setInEdit(true);

                if (stickerView.getBank().size() > 0) {
                    LinkedHashMap<Integer, StickerBankItem> bank = stickerView.getBank();
                    Set<Integer> bankIter = bank.keySet();
                    for (int key : bankIter) {
                        StickerBankItem sItem = bank.get(key);
                        sItem.selected = false;
                    }
                    stickerView.invalidate();
                }
            }

            @Override
            public void onDelete(FontTextSticker contentItem) {
                // Removes the sticker from both the list and the content layout and flags it as
                // deleted. If the editor is open it is closed through its confirm button, so the
                // confirm path runs; otherwise the editor is simply hidden.
                stickers.remove(contentItem);
                stickerContentLayout.removeView(contentItem);
                contentItem.deleted = true;

                selectedSticker = null;
                if (textEditLayout.editorView.getVisibility() == View.VISIBLE) {
                    textEditLayout.confirmButton.performClick();
                } else {
                    textEditLayout.hide();
                }
            }
        });

        // A value of -1 is MATCH_PARENT for both dimensions, so each sticker view fills the
        // content layout and draws itself at its own coordinates.
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(-1, -1);
        stickerContentLayout.addView(stik, layoutParams1);
        stik.setStartTime(0L);
        stik.setEndTime(2000L);
        stik.setTimeStamp(System.currentTimeMillis());
        stickers.add(stik);
        selectedSticker = stik;
        stik.setInEdit(true);
        // The new sticker becomes the target of the editor right away, so the user types into it
        // without tapping it first.
        textEditLayout.setOnTextSendListener(new FontTextStickerEditLayout.TextSendListener() {
            @Override
            public void onTextSent(String inputText) {
                if (selectedSticker != null) {
                    selectedSticker.setText(inputText);
                }
            }
        });
        textEditLayout.showEditor(stik.getText(), stik);

        // Image stickers in stickerView's bank lose their selection, matching what onSelect does
        // for a tapped text sticker.
        if (stickerView.getBank().size() > 0) {
            LinkedHashMap<Integer, StickerBankItem> bank = stickerView.getBank();
            Set<Integer> bankIter = bank.keySet();
            for (int key : bankIter) {
                StickerBankItem sItem = bank.get(key);
                sItem.selected = false;
            }
            stickerView.invalidate();
        }

        // Once a text sticker exists, the original-compare button is offered so the user can see
        // the image without overlays.
        if(originalCompareButton != null) {
            originalCompareButton.setVisibility(View.VISIBLE);
        }
    }

    // Save Image
    public void saveImage() {
        if (saveTask != null) {
            saveTask.cancel(true);
        }

        saveTask = new SaveTask();
        saveTask.execute(originalBitmap);
    }

    @Override
    public void onBackPressed() {
        showStickers();
        if (textEditLayout.editorView.getVisibility() == View.VISIBLE) {
            textEditLayout.confirmButton.performClick();
        } else {
            bottomLabel.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            // The top toolbar reappears only when neither the is_remove_ad nor the is_prime_month
            // preference is set. onResume hides it when either one is set.
            if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month", false)) {
                if (topToolbar != null) {
                    topToolbar.setVisibility(View.VISIBLE);
                }
            }
            // Under the isCoolMiCamera package check, the coin layout is hidden again on leaving a
            // tool.
            if (MediaScanner.isCoolMiCamera(getPackageName())) {
                if (bottomToolbar != null) {
                    bottomToolbar.setVisibility(View.GONE);
                }
            }
            // Mode numbers match the page positions in EditPagerAdapter.getItem, so each case
            // closes the fragment that is currently on screen.
            switch (currentMode) {
                // The sticker fragment is chosen exactly as in the pager: the os13 fragment under
                // the isOs16Camera check, the coolS20 fragment under the isS24Camera check, and
                // stickerFragment otherwise.
                case 1:
                    if (MediaScanner.isOs16Camera(getPackageName())) {
                        os13StickerFragment.applyChanges();
                    } else {
                        if (MediaScanner.isS24Camera(getPackageName())) {
                            coolS20StickerFragment.applyChanges();
                        } else {
                            stickerFragment.resetEditState();
                        }
                    }
                    break;
                case 2:
                    filterListFragment.closeFilter();
                    break;
                case 3:
                    cropFragment.applyChanges();
                    break;
                case 4:
                    rotateFragment.applyChanges();
                    break;
                case 5:
                    addTextFragment.applyChanges();
                    break;
                case 6:
                    doodleFragment.applyChanges();
                    throw null;
                case 7:
                    addTagFragment.applyChanges();
                    break;
                case 8:
                    frameFragment.applyChanges();
                    break;
                case 9:
                    colorMatrixFragment.applyChanges();
                    break;
                case 10:
                    tiltShiftFragment.applyChanges();
                    break;
                case 11:
                    vignetteFragment.applyChanges();
                    break;
                case 12:
                    backgroundFragment.showLoadingAndReset();
                    break;
                case 13:
                    borderFragment.applyChanges();
                    break;
                case 14:
                    mirrorFragment.applyMirror();
                    break;
                case 15:
                    flareFragment.applyChanges();
                    break;
                default:
                    // The flag is set true in onCreate and false by every commit and every
                    // external result, so true means the image is still exactly as it was loaded.
                    if (ImageUtils.noUnsavedChanges) {
                        // All three branches make the same call, so the export screen opens with
                        // outputPath whatever the package or purchase state.
                        if (MediaScanner.isMixCamera(getPackageName())) {
                            if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month", false)) {
                                MediaScanner.openExportScreen(this, outputPath);
                            } else {
                                MediaScanner.openExportScreen(this, outputPath);
                            }
                        } else {
                            MediaScanner.openExportScreen(this, outputPath);
                        }
                    } else {
                        // The exit dialog's cancel button just dismisses it. Its exit button is
                        // handled by ExportClickListener with the same dialog.
                        View v = View.inflate(this, LayoutRes.dialog_exit, null);
                        TextView msg = (TextView) v.findViewById(ViewIds.exit_msg);
                        TextView cancel = (TextView) v.findViewById(ViewIds.cancel);
                        TextView exit = (TextView) v.findViewById(ViewIds.exit);

                        msg.setText(StringRes.exit_or_save);

                        final Dialog exitDialog = new Dialog(this);
                        exitDialog.setContentView(v);
                        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        // If the platform dialog theme supplies a title divider view, it is made
                        // transparent so no line shows above the custom content.
                        int dividerId = getResources().getIdentifier("android:id/titleDivider", null, null);
                        View divider = exitDialog.findViewById(dividerId);
                        if (divider != null) {
                            divider.setBackgroundColor(Color.TRANSPARENT);
                        }
                        cancel.setOnClickListener(new DismissDialogListener(this, exitDialog));
                        exit.setOnClickListener(new ExportClickListener(this, exitDialog));
                        // Window attributes are applied after show(). The width is fixed at 305dp,
                        // for example 915px at density 3, the height wraps the content, and the
                        // dialog is centered vertically. It closes on back but not on a touch
                        // outside it. Any failure, such as showing after the window is gone, is
                        // swallowed.
                        try {
                            exitDialog.show();
                            Window w = exitDialog.getWindow();
                            WindowManager.LayoutParams wl = w.getAttributes();
                            wl.width = Math.round(DensityUtil.dpToPx(305.0F));
                            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            wl.gravity = Gravity.CENTER_VERTICAL;
                            exitDialog.setCancelable(true);
                            exitDialog.setCanceledOnTouchOutside(false);
                            w.setAttributes(wl);
                        } catch (Exception ex) {
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Entry point for other screens. An empty path only shows a no-image toast. Otherwise the
     * activity starts for a result with the path, output path and origin as extras. The
     * placeholder action string is neither SEND nor EDIT, so loadIntentData takes the in-app
     * branch. The method also records that this edit did not come from the camera flow.
     */
    public static void startEdit(Activity activity, String imagePath, String outputPath, int requestCode, String imageFromWhere) {
        if (TextUtils.isEmpty(imagePath) ) {
            try {
                ToastUtils.makeText(activity, StringRes.no_choose, Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
            }
            return;
        }
        Intent startIntent = new Intent(activity, EditImageActivity.class);
        startIntent.setAction("null");
        startIntent.putExtra("file_path", imagePath);
        startIntent.putExtra("extra_output", outputPath);
        startIntent.putExtra("image_from_where", imageFromWhere);
        activity.startActivityForResult(startIntent, requestCode);
        activity.overridePendingTransition(AnimRes.activity_in, 0);
        SharedPreferences s = PreferenceManager.getDefaultSharedPreferences(activity);
        s.edit().putBoolean("edit_to_camera", false).apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            EditImageActivity.instance = this;

            // The interstitial is requested only under the isOneS10Camera or isOneS24Camera
            // package checks, and only when neither purchase preference is set.
            if ((MediaScanner.isOneS10Camera(getPackageName()) || MediaScanner.isOneS24Camera(getPackageName())) && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month", false)) {
                AdShowHelper.showInterstitial(this, "enter_edit");
            }

            // Poster builds and template launches use their own layout. On API 23 and later the
            // status bar is painted near-black; on older platforms the window goes fullscreen.
            if (MediaScanner.isPoster(getPackageName()) || PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_from_template", false)) {
                setContentView(LayoutRes.activity_image_edit_postmaker);
                if (Build.VERSION.SDK_INT >= 23) {
                    Window window = getWindow();
                    window.setStatusBarColor(0xFF0B0B0B);
                } else {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            } else {
                MediaScanner.setStatusBarColor(this, 0xFF000000);
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                int DPI = displayMetrics.densityDpi;
                // Screens at 240 dpi or lower get the low-density layout. For example, 240 selects
                // the low layout and 320 selects the standard one.
                if (DPI <= 240) {
                    setContentView(LayoutRes.activity_image_edit_low);
                } else {
                    setContentView(LayoutRes.activity_image_edit);
                }
            }

            MediaScanner.setupWindow(this);

            findViews();
            setupListeners();

            loadIntentData();

            IntentFilter filter = new IntentFilter();
            filter.addAction("receiver_btn_click");
            filter.addAction("receiver_btn_click_fail");
            filter.addAction("receiver_finish");
            filter.addAction("finish_activity");
            filter.addAction("receiver_show_addtagfragment");
            filter.addAction("finish_croprotate_view");
            filter.addAction("finish_doodle_view");
            filter.addAction("finish_photoeffect_view");
            filter.addAction("finish_adjustphoto_view");
            filter.addAction("finish_clipboard_view");
            filter.addAction("finish_blur_view");
            filter.addAction("show_rotate_value");
            filter.addAction("hide_rotate_value");
            // Local broadcasts stay inside this process, so only components of this application
            // reach the receiver.
            LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter);

            getWindow().setBackgroundDrawable(null);

            // A freshly loaded image counts as unchanged, which sends back in mode 0 straight to
            // the export screen.
            ImageUtils.noUnsavedChanges = true;

        } catch (Exception ex) {
            EditImageActivity.this.finish();
            ToastUtils.makeText(EditImageActivity.this, StringRes.error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (saveTask != null) {
            saveTask.cancel(true);
            saveTask = null;
        }

        // The null check matters because the receiver field is nulled right after unregistering,
        // so a second teardown does not unregister it twice.
        if (actionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }

        try {
            // The bitmap is recycled only if it has not been recycled already, and any exception
            // is ignored.
            if (originalBitmap != null && !originalBitmap.isRecycled()) {
                originalBitmap.recycle();
                originalBitmap = null;
            }
        } catch (Exception ex) {
        }

        if (viewPager != null) {
            viewPager = null;
        }

        if (pagerAdapter != null) {
            pagerAdapter = null;
        }

        if (mainImageView != null) {
            // Clearing the drawable's callback and the view's drawable releases the link between
            // the bitmap drawable and the view being discarded.
            Drawable ddd = mainImageView.getDrawable();
            if (ddd != null) {
                ddd.setCallback(null);
            }

            mainImageView.setImageDrawable(null);
            mainImageView = null;
        }

        if (secondImageView != null) {
            Drawable ddd = secondImageView.getDrawable();
            if (ddd != null) {
                ddd.setCallback(null);
            }

            secondImageView.setImageDrawable(null);
            secondImageView = null;
        }

        mainMenuFragment = null;
        stickerFragment = null;
        filterListFragment = null;
        cropFragment = null;
        mirrorFragment = null;
        rotateFragment = null;
        addTextFragment = null;
        addTagFragment = null;
        frameFragment = null;
        doodleFragment = null;
        colorMatrixFragment = null;
        tiltShiftFragment = null;
        vignetteFragment = null;
        backgroundFragment = null;
        borderFragment = null;
        flareFragment = null;
        os13StickerFragment = null;
        coolS20StickerFragment = null;


        // These statics are shared with other editor code, so leaving them set would carry this
        // session's state into the next editor launch.
        ImageUtils.isSingleImage = false;
        ImageUtils.noUnsavedChanges = false;
        ImageStateHolder.savedIndex = 0;
        ImageStateHolder.pendingIndex = -1;
        FlipState.flipX = 0;
        FlipState.flipY = 0;
        MediaScanner.releaseCache();
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (mainMenuFragment != null) {
            if (mainMenuFragment.fromClipboard) {
                mainMenuFragment.fromClipboard = false;
                if(bottomLabel != null) {
                    bottomLabel.setVisibility(View.VISIBLE);
                }
                if(rightIcon != null) {
                    rightIcon.setVisibility(View.VISIBLE);
                }
                if(divider != null) {
                    divider.setVisibility(View.VISIBLE);
                }
                if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month", false)) {
                    if (topToolbar != null) {
                        topToolbar.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month", false)) {
            if (topToolbar != null) {
                topToolbar.setVisibility(View.GONE);
            }
        }
        if (MediaScanner.isCoolMiCamera(getPackageName())) {
            int quantity = PreferenceManager.getDefaultSharedPreferences(this).getInt("coin_quantity", 20);
            if (headerText != null) {
                headerText.setText(String.valueOf(quantity));
            }
        }
        // Writing null removes the key, so each result is applied once and is not reapplied on the
        // next resume.
        String fileResultPro = PreferenceManager.getDefaultSharedPreferences(this).getString("edit_pro_result_file_path", null);
        if (fileResultPro != null) {
            ImageUtils.noUnsavedChanges = false;
            Bitmap bitmap = ImageUtils.loadBitmapSimple(this, fileResultPro);
            applyBitmap(bitmap);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("edit_pro_result_file_path", null).apply();
            if (originalCompareButton != null) {
                originalCompareButton.setVisibility(View.VISIBLE);
            }
        }

        String fileResultDoodle = PreferenceManager.getDefaultSharedPreferences(this).getString("doodle_result_file_path", null);
        if (fileResultDoodle != null) {
            ImageUtils.noUnsavedChanges = false;
            Bitmap bitmap = ImageUtils.loadBitmapSimple(this, fileResultDoodle);
            applyBitmap(bitmap);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("doodle_result_file_path", null).apply();
            if (originalCompareButton != null) {
                originalCompareButton.setVisibility(View.VISIBLE);
            }
        }

        String fileResultPE = PreferenceManager.getDefaultSharedPreferences(this).getString("photoeffect_result_file_path", null);
        if (fileResultPE != null) {
            ImageUtils.noUnsavedChanges = false;
            Bitmap bitmap = ImageUtils.loadBitmapSimple(this, fileResultPE);
            applyBitmap(bitmap);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("photoeffect_result_file_path", null).apply();
            if (originalCompareButton != null) {
                originalCompareButton.setVisibility(View.VISIBLE);
            }
        }

        String fileResultCR = PreferenceManager.getDefaultSharedPreferences(this).getString("croprotate_result_file_path", null);
        if (fileResultCR != null) {
            ImageUtils.noUnsavedChanges = false;
            Bitmap bitmap = ImageUtils.loadBitmapSimple(this, fileResultCR);
            applyBitmap(bitmap);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("croprotate_result_file_path", null).apply();
            if (originalCompareButton != null) {
                originalCompareButton.setVisibility(View.VISIBLE);
            }
        }

        String fileResultAP = PreferenceManager.getDefaultSharedPreferences(this).getString("adjust_result_file_path", null);
        if (fileResultAP != null) {
            ImageUtils.noUnsavedChanges = false;
            Bitmap bitmap = ImageUtils.loadBitmapSimple(this, fileResultAP);
            applyBitmap(bitmap);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("adjust_result_file_path", null).apply();
            if (originalCompareButton != null) {
                originalCompareButton.setVisibility(View.VISIBLE);
            }
        }

        String fileResultCLP = PreferenceManager.getDefaultSharedPreferences(this).getString("clipboard_result_file_path", null);
        if (fileResultCLP != null) {
            ImageUtils.noUnsavedChanges = false;
            Bitmap bitmap = ImageUtils.loadBitmapSimple(this, fileResultCLP);
            applyBitmap(bitmap);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("clipboard_result_file_path", null).apply();
            if (originalCompareButton != null) {
                originalCompareButton.setVisibility(View.VISIBLE);
            }
        }

        String fileResultBlur = PreferenceManager.getDefaultSharedPreferences(this).getString("blur_result_file_path", null);
        if (fileResultBlur != null) {
            ImageUtils.noUnsavedChanges = false;
            Bitmap bitmap = ImageUtils.loadBitmapSimple(this, fileResultBlur);
            applyBitmap(bitmap);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("blur_result_file_path", null).apply();
            if (originalCompareButton != null) {
                originalCompareButton.setVisibility(View.VISIBLE);
            }
        }
        // Text stickers are shown again, since the external tool flows and the compare touches may
        // have hidden them.
        showStickers();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            boolean hasNavBar = false;

            if (rootView != null) {
                for (int i = 0; i < rootView.getChildCount(); i++) {
                    View child = rootView.getChildAt(i);
                    child.getContext().getPackageName();
                    int idd = child.getId();

                    if (idd != View.NO_ID) {
                        String resourceEntryName = getResources().getResourceEntryName(idd);
                        if ("navigationBarBackground".equals(resourceEntryName)) {
                            hasNavBar = true;
                            break;
                        }
                    }

                }
            }

            if (hasNavBar) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setNavigationBarColor(0xFF000000);
            }
        }
    }


    /**
     * Resolves which file to edit. In-app launches read the path, output path and origin from
     * extras. SEND or EDIT launches turn the stream or data URI into a path, build an output path
     * and mark the image as a single image. The resolved path is stored under
     * edit_result_file_path, and any exception finishes the activity.
     */
    public final void loadIntentData() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // check if from external
                if (!Intent.ACTION_SEND.equals(intent.getAction()) && !Intent.ACTION_EDIT.equals(intent.getAction())) {
                    isDirectEdit = true;
                    // from other Activity
                    filePath = getIntent().getStringExtra("file_path");
                    outputPath = getIntent().getStringExtra("extra_output");
                    String from = getIntent().getStringExtra("image_from_where");
                    // Only the origin value single_image_to_edit turns on the shared single-image
                    // flag; any other value or a missing extra turns it off.
                    if (from != null && from.equals("single_image_to_edit")) {
                        ImageUtils.isSingleImage = true;
                    } else {
                        ImageUtils.isSingleImage = false;
                    }
                    loadImage(filePath);

                    // The source path is stored before the asynchronous load finishes, so readers
                    // of this key get the original file until applyBitmap overwrites the key with
                    // edit.jpg.
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putString("edit_result_file_path", filePath).apply();

                } else {
                    isDirectEdit = false;
                    // from external application
                    Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (null != uri) {
                        filePath = MediaScanner.getPathFromUri(this, uri);
                    } else {
                        filePath = MediaScanner.getPathFromUri(this, intent.getData());
                    }

                    // If the resolved path contains one of the listed image-name fragments, it is
                    // used directly. Otherwise the path is taken to end in a media row id and is
                    // resolved through MediaStore.
                    if (filePath.contains(".jpg") || filePath.contains("png") || filePath.contains(".JPG") || filePath.contains("PNG")) {
                        buildOutputPath();
                        ImageUtils.isSingleImage = true;
                        loadImage(filePath);
                    } else {
                        // Queries every external image with its id, file path and date added,
                        // sorted by date added. The last path segment is compared with each row's
                        // id; for example, a path ending in /42 is replaced by the file path of
                        // the row whose id is 42. If no row matches, the path stays as it was.
                        Cursor c = getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED}, null, null, MediaStore.MediaColumns.DATE_ADDED);
                        int slash_index = filePath.lastIndexOf(File.separator);
                        String et_filename = filePath.substring(slash_index + 1);
                        if (c != null) {
                            while (c.moveToNext()) {
                                String path = c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                                c.getLong(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED));
                                String id = c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                                if (id.equals(et_filename)) {
                                    filePath = path;
                                }
                            }
                            c.close();
                        }

                        buildOutputPath();
                        ImageUtils.isSingleImage = true;
                        loadImage(filePath);
                    }

                    PreferenceManager.getDefaultSharedPreferences(this).edit().putString("edit_result_file_path", filePath).apply();

                }
            }
        } catch (Exception ex) {
            EditImageActivity.this.finish();
        }
    }

    /**
     * Cancels any earlier load so only the latest request updates the views, then decodes the
     * given path on a background thread.
     */
    public void loadImage(String filepath) {
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        loadTask = new LoadImageTask();
        loadTask.execute(filepath);
    }

    /**
     * Visibility only: stickers stay in the list and in the layout, and showStickers brings them
     * back.
     */
    public void hideStickers() {
        if (stickers != null && stickers.size() > 0) {
            for (int i = 0; i < stickers.size(); i++) {
                FontTextSticker filterView = stickers.get(i);
                filterView.setVisibility(View.GONE);
            }
        }
    }

    public void showStickers() {
        if (stickers != null && stickers.size() > 0) {
            for (int i = 0; i < stickers.size(); i++) {
                FontTextSticker filterView = stickers.get(i);
                filterView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Wires the top and bottom bar controls. Back and exit both go through exitEditMode. The reset
     * icon asks for confirmation and then restores the load-time snapshot. The commit icon applies
     * the current tool. The compare button shows the unedited image for as long as it is held.
     */
    public final void setupListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitEditMode(EditImageActivity.this);
            }
        });

        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final View v = View.inflate(EditImageActivity.this, LayoutRes.dialog_reset, null);
                TextView msg = (TextView) v.findViewById(ViewIds.reset_msg);
                TextView noButton = (TextView) v.findViewById(ViewIds.no);
                TextView yesButton = (TextView) v.findViewById(ViewIds.yes);
                // The reset prompt text is set literally here, unlike the exit dialog, which uses
                // a string resource.
                msg.setText("Reset image to original state?");
                final Dialog resetDialog = new Dialog(EditImageActivity.this);
                resetDialog.setContentView(v);
                resetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                int dividerId = getResources().getIdentifier("android:id/titleDivider", null, null);
                View divider = resetDialog.findViewById(dividerId);
                if (divider != null) {
                    divider.setBackgroundColor(Color.TRANSPARENT);
                }
                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        resetDialog.dismiss();
                    }
                });

                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            resetDialog.dismiss();
                            // resultBitmap, the snapshot taken at load, is only read here, so the
                            // image can be reset any number of times. An exception shows an error
                            // toast instead.
                            applyBitmap(resultBitmap.copy(resultBitmap.getConfig(), true));
                        } catch (Exception ex) {
                            ToastUtils.makeText(EditImageActivity.this, StringRes.error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Same window setup as the exit dialog: shown first, then sized to 305dp wide,
                // centered vertically and closed by back but not by an outside touch.
                try {
                    resetDialog.show();
                    Window w = resetDialog.getWindow();
                    WindowManager.LayoutParams wl = w.getAttributes();
                    wl.width = Math.round(DensityUtil.dpToPx(305.0F));
                    wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    wl.gravity = Gravity.CENTER_VERTICAL;
                    resetDialog.setCancelable(true);
                    resetDialog.setCanceledOnTouchOutside(false);
                    w.setAttributes(wl);
                } catch (Exception ex) {
                }
            }
        });
        firstIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitEditMode(EditImageActivity.this);
            }
        });

        secondIcon.setOnClickListener(new CommitClickListener());
        compareLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Holding down shows the before image and lifting up restores the edit. Modes 2,
                // 9, 11, 12 and 13 reveal secondImageView, the unedited copy set at load. Modes 5
                // and 7 ask the text and tag fragments to show the original, and mode 7 also
                // reveals the unedited copy. Mode 6 toggles the doodle view's original flag. Other
                // modes change nothing.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        try {
                            if (currentMode == 2 || currentMode == 9 || currentMode == 11 || currentMode == 12 || currentMode == 13) {
                                secondImageView.setVisibility(View.VISIBLE);
                                toolIcon.setImageResource(DrawableRes.ic_edit_compare_pressed);
                            } else if (currentMode == 5) {
                                addTextFragment.showOriginal();
                                toolIcon.setImageResource(DrawableRes.ic_edit_compare_pressed);
                            } else if (currentMode == 7) {
                                addTagFragment.showOriginal();
                                secondImageView.setVisibility(View.VISIBLE);
                                toolIcon.setImageResource(DrawableRes.ic_edit_compare_pressed);
                            } else if (currentMode == 6) {
                                doodleView.setIsNeedToShowOriginal(true);
                            }
                        } catch (Exception ex) {

                        } catch (OutOfMemoryError oom) {

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        try {
                            if (currentMode == 2 || currentMode == 9 || currentMode == 11 || currentMode == 12 || currentMode == 13) {
                                secondImageView.setVisibility(View.GONE);
                                toolIcon.setImageResource(DrawableRes.ic_edit_compare);
                            } else if (currentMode == 5) {
                                addTextFragment.restoreEdit();
                                toolIcon.setImageResource(DrawableRes.ic_edit_compare);
                            } else if (currentMode == 7) {
                                addTagFragment.restoreEdit();
                                secondImageView.setVisibility(View.GONE);
                                toolIcon.setImageResource(DrawableRes.ic_edit_compare);
                            } else if (currentMode == 6) {
                                doodleView.setIsNeedToShowOriginal(false);
                            }
                        } catch (Exception ex) {

                        } catch (OutOfMemoryError oom) {

                        }
                        break;
                }
                // Returning true claims the gesture, so this view keeps receiving the later events
                // of the press, including the ACTION_UP that restores the edit.
                return true;
            }
        });

    }

    /**
     * Binds the layout views, creates the tool fragments and gives each one this activity as its
     * host. It also builds the pager and the press-to-compare handlers, and adds the text sticker
     * layer to the workspace. The half-screen size is computed here for the loader; for example, a
     * 1080x2340 display gives 540x1170.
     */
    public final void findViews() {
        appContext = this;
        loadingView = (RotateLoading) findViewById(ViewIds.loading_image);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        halfScreenWidth = metrics.widthPixels / 2;
        halfScreenHeight = metrics.heightPixels / 2;
        toolContainer = (FrameLayout) findViewById(ViewIds.work_space);
        bottomLabel = (TextView) findViewById(ViewIds.save_btn);

        // Poster and template sessions label the button as a next step instead of save; both route
        // to SaveClickListener.
        if (MediaScanner.isPoster(getPackageName()) || PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_from_template", false)) {
            bottomLabel.setText(getResources().getString(StringRes.base_next));
        } else {
            bottomLabel.setText(getResources().getString(StringRes.save));
        }

        bottomLabel.setOnClickListener(new SaveClickListener());
        mainImageView = (ImageViewTouch) findViewById(ViewIds.main_image);
        secondImageView = (ImageViewTouch) findViewById(ViewIds.compare_image);
        contentView = findViewById(ViewIds.compare_view);
        backButton = (ImageView) findViewById(ViewIds.back_btn);
        rightIcon = (ImageView) findViewById(ViewIds.reset_btn);
        divider = (View) findViewById(ViewIds.divider);
        stickerView = (StickerView) findViewById(ViewIds.sticker_panel);
        cropPanel = (CropImageView) findViewById(ViewIds.crop_panel);
        mirrorLayout = (LinearLayout) findViewById(ViewIds.mirror_layout);
        mirrorLeft = (MirrorLeftView) findViewById(ViewIds.mirror_left);
        mirrorRight = (MirrorRightView) findViewById(ViewIds.mirror_right);
        mirrorSquareLayout = (LinearLayout) findViewById(ViewIds.mirror_square_layout);
        mirrorSquareTopLayout = (LinearLayout) findViewById(ViewIds.mirror_square_top_layout);
        mirrorSquareBottomLayout = (LinearLayout) findViewById(ViewIds.mirror_square_bottom_layout);
        mirrorTopLeft = (MirrorTopLeftView) findViewById(ViewIds.mirror_top_left);
        mirrorTopRight = (MirrorTopRightView) findViewById(ViewIds.mirror_top_right);
        mirrorBottomLeft = (MirrorBottomLeftView) findViewById(ViewIds.mirror_bottom_left);
        mirrorBottomRight = (MirrorBottomRightView) findViewById(ViewIds.mirror_bottom_right);
        rotatePanel = (RotateImageView) findViewById(ViewIds.rotate_panel);
        textStickerView = (TextStickerView) findViewById(ViewIds.text_sticker_panel);
        tagStickerView = (TagStickerView) findViewById(ViewIds.tag_sticker_panel);
        framePanel = (FrameView) findViewById(ViewIds.frame_panel);
        paintGestureView = (GestureFrameLayout) findViewById(ViewIds.paint_gestureView);
        doodleView = (DoodleView) findViewById(ViewIds.custom_paint_view);
        colorMatrixPanel = (ColorMatrixImageView) findViewById(ViewIds.color_matrix_panel);
        tiltShiftPanelLayout = (SquareRelativeLayout) findViewById(ViewIds.tilt_shift_panel_layout);
        tiltShiftPanel = (TiltShiftImageView) findViewById(ViewIds.tilt_shift_panel);
        vignettePanel = (VignetteImageView) findViewById(ViewIds.vignette_panel);
        backgroundView = (BackgroundView) findViewById(ViewIds.background_panel);
        borderPanel = (BorderView) findViewById(ViewIds.border_panel);
        flarePanel = (FlareView) findViewById(ViewIds.flare_panel);
        viewPager = (CustomViewPager) findViewById(ViewIds.bottom_gallery);

        mainMenuFragment = new MainMenuFragment();
        // The adapter returns the fragment fields by position, so it is created here alongside the
        // fragments and attached to the pager once they exist.
        pagerAdapter = new EditPagerAdapter(getSupportFragmentManager());

        stickerFragment = new StirckerFragment();
        filterListFragment = new FilterListFragment();
        cropFragment = new CropFragment();
        mirrorFragment = new MirrorFragment();
        rotateFragment = new RotateFragment();
        addTextFragment = new AddTextFragment();
        addTagFragment = new AddTagFragment();
        // The tag sticker view reports to the tag fragment, and the text sticker view is linked to
        // the text fragment further down.
        tagStickerView.setController(addTagFragment);
        frameFragment = new FrameFragment();
        colorMatrixFragment = new ColorMatrixFragment();
        tiltShiftFragment = new TiltShiftFragment();
        vignetteFragment = new VignetteFragment();
        backgroundFragment = new BackgroundFragment();
        borderFragment = new BorderFragment();
        doodleFragment = new DoodleFragment();
        flareFragment = new FlareFragment();

        viewPager.setAdapter(pagerAdapter);

        mainMenuFragment.editActivity = this;
        stickerFragment.editActivity = this;
        cropFragment.activity = this;
        mirrorFragment.activity = this;
        rotateFragment.activity = this;
        addTextFragment.activity = this;
        textStickerView.setAddTextFragment(addTextFragment);
        frameFragment.activity = this;
        colorMatrixFragment.activity = this;
        tiltShiftFragment.activity = this;
        vignetteFragment.activity = this;
        borderFragment.activity = this;
        doodleFragment.activity = this;
        flareFragment.activity = this;
        os13StickerFragment = new Os13StickerFragment();
        os13StickerFragment.activity = this;
        coolS20StickerFragment = new CoolS20StickerFragment();
        coolS20StickerFragment.activity = this;

        bottomLayout = (LinearLayout) findViewById(ViewIds.bottom_layout);
        bottomBar = (RelativeLayout) findViewById(ViewIds.bottom_btn_layout);

        firstIcon = (ImageView) findViewById(ViewIds.btn_exit);
        secondIcon = (ImageView) findViewById(ViewIds.btn_commit);

        topLabel = (TextView) findViewById(ViewIds.current_edit_name);

        compareLayout = (FrameLayout) findViewById(ViewIds.compare_btn);
        toolIcon = (ImageView) findViewById(ViewIds.compare_icon);

        originalCompareButton = (FrameLayout) findViewById(ViewIds.original_compare_btn);
        originalCompareIcon = (ImageView) findViewById(ViewIds.original_compare_icon);

        mainImageView.setFlingListener(new ImageViewTouch.OnImageFlingListener() {
        });


        vignetteSeekbarLayout = (LinearLayout) findViewById(ViewIds.vignette_seekbar_layout);
        vignetteSeekbarTouchLayout = (FrameLayout) findViewById(ViewIds.vignette_seekbar_touch_layout);
        vignetteBackToType = (View) findViewById(ViewIds.vignette_back_to_type);
        vignetteSeekbar = (SeekBar) findViewById(ViewIds.vignette_seekbar);

        adjustSeekbarLayout = (LinearLayout) findViewById(ViewIds.adjust_seekbar_layout);
        adjustSeekbarTouchLayout = (FrameLayout) findViewById(ViewIds.adjust_seekbar_touch_layout);
        adjustBackToType = (View) findViewById(ViewIds.adjust_back_to_type);
        adjustSeekbar = (SeekBar) findViewById(ViewIds.adjust_seekbar);

        rotateSeekbarLayout = (LinearLayout) findViewById(ViewIds.rotate_seekbar_layout);
        rotateSeekbarTouchLayout = (FrameLayout) findViewById(ViewIds.rotate_seekbar_touch_layout);
        rotateBackToType = (View) findViewById(ViewIds.rotate_back_to_type);
        rotateSeekbar = (SeekBar) findViewById(ViewIds.rotate_seekbar);
        rotateDegreeText = (TextView) findViewById(ViewIds.rotate_degree_text);

        borderBgLayout = (LinearLayout) findViewById(ViewIds.border_bg_layout);
        borderBgList = (RecyclerView) findViewById(ViewIds.border_bg_list);

        bottomPanel = (LinearLayout) findViewById(ViewIds.filter_seekbar_layout);
        sidePanel = (FrameLayout) findViewById(ViewIds.filter_alpha_seekbar_touch_layout);
        labelOne = (TextView) findViewById(ViewIds.filter_alpha_text);
        seekBar = (SeekBar) findViewById(ViewIds.filter_alpha_seekbar);

        tiltShiftBlurSeekbarLayout = (LinearLayout) findViewById(ViewIds.tilt_shift_blur_seekbar_layout);
        tiltShiftBlurSeekbarTouchLayout = (FrameLayout) findViewById(ViewIds.tilt_shift_blur_seekbar_touch_layout);
        tiltShiftBlurText = (TextView) findViewById(ViewIds.tilt_shift_blur_text);
        tiltShiftBlurSeekbar = (SeekBar) findViewById(ViewIds.tilt_shift_blur_seekbar);

        paintStrokeWidthLayout = (LinearLayout) findViewById(ViewIds.paint_stokewidth_seekbar_layout);
        paintStrokeWidthTouchLayout = (FrameLayout) findViewById(ViewIds.paint_stokewidth_seekbar_touch_layout);
        paintStrokeWidthSeekbar = (MySeekBarView) findViewById(ViewIds.paint_stokewidth_seekbar);

        adjustProgressText = (TextView) findViewById(ViewIds.adjust_progress_text);

        frameSeekbarLayout = (LinearLayout) findViewById(ViewIds.frame_seekbar_layout);
        frameSeekbarTouchLayout = (FrameLayout) findViewById(ViewIds.frame_seekbar_touch_layout);
        frameAlphaText = (TextView) findViewById(ViewIds.frame_alpha_text);
        frameSeekbar = (SeekBar) findViewById(ViewIds.frame_seekbar);

        flareAlphaText = (TextView) findViewById(ViewIds.flare_alpha_text);

        // The upgrade layout is bound only under the isS9Camera or isMixCamera checks. Elsewhere
        // topToolbar stays unset, which is why every other use of it checks for null first.
        if (MediaScanner.isS9Camera(getPackageName()) || MediaScanner.isMixCamera(getPackageName())) {
            topToolbar = (LinearLayout) findViewById(ViewIds.prime);
            topToolbar.setVisibility(View.VISIBLE);
            topToolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocalBroadcastManager.getInstance(EditImageActivity.this).sendBroadcast(new Intent("show_prime_view"));
                    ImageUtils.onResume();
                }
            });
        }

        // The coin layout is bound only under the isCoolMiCamera check and starts hidden. A tap on
        // it broadcasts a request to show the coin screen.
        if (MediaScanner.isCoolMiCamera(getPackageName())) {
            bottomToolbar = (LinearLayout) findViewById(ViewIds.coin_layout);
            headerText = (TextView) findViewById(ViewIds.coin_text);
            bottomToolbar.setVisibility(View.GONE);
            bottomToolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StringUtils.sendLocalBroadcast("show_coin_system_view", LocalBroadcastManager.getInstance(EditImageActivity.this));
                }
            });
        }

        // Pressing the main compare area swaps in a bitmap made from the load-time snapshot and
        // hides text, tag and image sticker overlays. Releasing it puts the working bitmap back
        // and shows the overlays again. Errors and out-of-memory conditions are swallowed, so a
        // failed swap leaves the view as it was.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        try {
                            if (mainImageView != null && resultBitmap != null) {
                                Bitmap mainBitmap = Bitmap.createBitmap(resultBitmap);
                                mainImageView.setImageBitmap(mainBitmap);
                            }
                            if (addTextFragment != null) {
                                addTextFragment.showOriginal();
                            }
                            if (addTagFragment != null) {
                                addTagFragment.showOriginal();
                            }
                            if (stickerView != null) {
                                stickerView.setVisibility(View.GONE);
                            }
                            if (stickerContentLayout != null) {
                                stickerContentLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {

                        } catch (OutOfMemoryError oom) {

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        try {
                            if (mainImageView != null && originalBitmap != null) {
                                mainImageView.setImageBitmap(originalBitmap);
                            }
                            if (addTextFragment != null) {
                                addTextFragment.restoreEdit();
                            }
                            if (addTagFragment != null) {
                                addTagFragment.restoreEdit();
                            }
                            if (stickerView != null) {
                                stickerView.setVisibility(View.VISIBLE);
                            }
                            if (stickerContentLayout != null) {
                                stickerContentLayout.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ex) {

                        } catch (OutOfMemoryError oom) {

                        }
                        break;
                }
                return true;
            }
        });

        // Same before-and-after behaviour as the compare area above, plus the button icon switches
        // to its pressed state while held.
        originalCompareButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        try {
                            if (originalCompareIcon != null) {
                                originalCompareIcon.setImageResource(DrawableRes.ic_edit_compare_pressed);
                            }
                            if (mainImageView != null && resultBitmap != null) {
                                Bitmap mainBitmap = Bitmap.createBitmap(resultBitmap);
                                mainImageView.setImageBitmap(mainBitmap);
                            }
                            if (addTextFragment != null) {
                                addTextFragment.showOriginal();
                            }
                            if (addTagFragment != null) {
                                addTagFragment.showOriginal();
                            }
                            if (stickerView != null) {
                                stickerView.setVisibility(View.GONE);
                            }
                            if (stickerContentLayout != null) {
                                stickerContentLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {

                        } catch (OutOfMemoryError oom) {

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        try {
                            if (originalCompareIcon != null) {
                                originalCompareIcon.setImageResource(DrawableRes.ic_edit_compare);
                            }
                            if (mainImageView != null && originalBitmap != null) {
                                mainImageView.setImageBitmap(originalBitmap);
                            }
                            if (addTextFragment != null) {
                                addTextFragment.restoreEdit();
                            }
                            if (addTagFragment != null) {
                                addTagFragment.restoreEdit();
                            }
                            if (stickerView != null) {
                                stickerView.setVisibility(View.VISIBLE);
                            }
                            if (stickerContentLayout != null) {
                                stickerContentLayout.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ex) {

                        } catch (OutOfMemoryError oom) {

                        }
                        break;
                }
                return true;
            }
        });

        textEditLayout = (FontTextStickerEditLayout) findViewById(ViewIds.text_sticker_edit_layout);
        // The edit layout gets this activity so it can act on the screen while the text editor is
        // open.
        textEditLayout.setActivity(this);

        // The sticker layer is created in code, fills the workspace and is centered. It is added
        // as the workspace's last child, so it draws above the children added before it.
        stickerContentLayout = new FontStickerContentLayout(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = Gravity.CENTER;
        toolContainer.addView(stickerContentLayout, layoutParams);
    }


    /**
     * Poster and template sessions write temp.png into the app's external files directory.
     * Otherwise the prefix is the DCIM directory name, a folder picked by the first matching
     * package check and IMG_ (Pic_ for the last check). StringUtils.timestampedPath joins that
     * prefix, the date format and .jpg. If no check matches, outputPath keeps its previous value.
     */
    public final void buildOutputPath(){
        if (MediaScanner.isPoster(getPackageName()) || PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_from_template", false)) {
            String path = this.getExternalFilesDir(null).getAbsolutePath();
            String fileName = "temp.png";
            outputPath = StringUtils.joinPath(new StringBuilder().append(path), File.separator, fileName);

        }else {
            // The order of this chain matters: the manufacturer check comes first, and the first
            // match wins even if a later package check would also match.
            if (ImageUtils.isManufacturerEmpty()) {
                StringBuilder path = new StringBuilder().append(Environment.DIRECTORY_DCIM).append(File.separator).append("Camera").append(File.separator).append("IMG_");
                outputPath = StringUtils.timestampedPath(dateFormat, path, ".jpg");
            } else if (MediaScanner.isOneS24Camera(getPackageName())) {
                StringBuilder path = new StringBuilder().append(Environment.DIRECTORY_DCIM).append(File.separator).append("one s24 camera").append(File.separator).append("IMG_");
                outputPath = StringUtils.timestampedPath(dateFormat, path, ".jpg");
            } else if (MediaScanner.isOs16Camera(getPackageName())) {
                StringBuilder path = new StringBuilder().append(Environment.DIRECTORY_DCIM).append(File.separator).append("os16 camera").append(File.separator).append("IMG_");
                outputPath = StringUtils.timestampedPath(dateFormat, path, ".jpg");
            } else if (MediaScanner.isCoolMiCamera(getPackageName())) {
                StringBuilder path = new StringBuilder().append(Environment.DIRECTORY_DCIM).append(File.separator).append("cool mi camera").append(File.separator).append("IMG_");
                outputPath = StringUtils.timestampedPath(dateFormat, path, ".jpg");
            } else if (MediaScanner.isOneS10Camera(getPackageName())) {
                StringBuilder path = new StringBuilder().append(Environment.DIRECTORY_DCIM).append(File.separator).append("one s10 camera").append(File.separator).append("IMG_");
                outputPath = StringUtils.timestampedPath(dateFormat, path, ".jpg");
            } else if (MediaScanner.isS24Camera(getPackageName())) {
                StringBuilder path = new StringBuilder().append(Environment.DIRECTORY_DCIM).append(File.separator).append("s24 camera").append(File.separator).append("IMG_");
                outputPath = StringUtils.timestampedPath(dateFormat, path, ".jpg");
            } else if (MediaScanner.isSCamera2(getPackageName())) {
                StringBuilder path = new StringBuilder().append(Environment.DIRECTORY_DCIM).append(File.separator).append("s camera 2").append(File.separator).append("IMG_");
                outputPath = StringUtils.timestampedPath(dateFormat, path, ".jpg");
            } else if (MediaScanner.isMixCamera(getPackageName())) {
                StringBuilder path = new StringBuilder().append(Environment.DIRECTORY_DCIM).append(File.separator).append("mix camera").append(File.separator).append("IMG_");
                outputPath = StringUtils.timestampedPath(dateFormat, path, ".jpg");
            } else if (MediaScanner.isOneHwCamera(getPackageName())) {
                StringBuilder path = new StringBuilder().append(Environment.DIRECTORY_DCIM).append(File.separator).append("one hw camera").append(File.separator).append("IMG_");
                outputPath = StringUtils.timestampedPath(dateFormat, path, ".jpg");
            } else if (MediaScanner.isPhotoEditor(getPackageName())) {
                StringBuilder path = new StringBuilder().append(Environment.DIRECTORY_DCIM).append(File.separator).append("photo editor").append(File.separator).append("IMG_");
                outputPath = StringUtils.timestampedPath(dateFormat, path, ".jpg");
            } else if (MediaScanner.isS9Camera(getPackageName())) {
                StringBuilder path = new StringBuilder().append(Environment.DIRECTORY_DCIM).append(File.separator).append("s9 camera").append(File.separator).append("IMG_");
                outputPath = StringUtils.timestampedPath(dateFormat, path, ".jpg");
            } else if (MediaScanner.isOs14Camera(getPackageName())) {
                StringBuilder path = new StringBuilder().append(Environment.DIRECTORY_DCIM).append(File.separator).append("os14 camera").append(File.separator).append("IMG_");
                outputPath = StringUtils.timestampedPath(dateFormat, path, ".jpg");
            } else if (MediaScanner.isArtCamPackage(getPackageName())) {
                StringBuilder path = new StringBuilder().append(Environment.DIRECTORY_DCIM).append(File.separator).append("Artist Cam Editor").append(File.separator).append("IMG_");
                outputPath = StringUtils.timestampedPath(dateFormat, path, ".jpg");
            } else if (MediaScanner.isCujiPackage(getPackageName())) {
                StringBuilder path = new StringBuilder().append(Environment.DIRECTORY_DCIM).append(File.separator).append("cuji cam").append(File.separator).append("Pic_");
                outputPath = StringUtils.timestampedPath(dateFormat, path, ".jpg");
            }
        }
    }


    /**
     * Interactive save. It builds size options the same way as saveDirectly but defaults to
     * "Original" and ".png". When the user confirms, the chosen option becomes saveSetting and
     * runPendingAction flattens and saves. Unticking show-again records the quality name and
     * format, so later saves go through saveDirectly.
     */
    public final void showSaveDialog() {
        ArrayList<SaveSizeOption> options = null;
        try {
            int baseWidth = originalBitmap.getWidth();
            int baseHeight = originalBitmap.getHeight();

            if (originalWidth == 0 || originalHeight == 0) {
                options = MediaScanner.getSaveSizes(getResources(), originalBitmap.getWidth(), originalBitmap.getHeight());
            }else{
                if (originalWidth == baseWidth && originalHeight == baseHeight) {
                    options = MediaScanner.getTransparentSaveOptions(this, getResources(), filePath, baseWidth, baseHeight);
                }else{
                    options = MediaScanner.getSaveSizes(getResources(), originalBitmap.getWidth(), originalBitmap.getHeight());
                }
            }

        } catch (Exception ex) {
            options = MediaScanner.getTransparentSaveOptions(this, getResources(), filePath, originalWidth, originalHeight);
        }

        SaveDialog sd = new SaveDialog(this, "Original", ".png", outputPath, options,new SaveDialogCallback() {
            @Override
            public void onSave(SaveOption option, boolean showAgain) {
                if (!showAgain) {
                    // Once edit_save_dialog_need_show is false, SaveClickListener skips this
                    // dialog, and saveDirectly replays the stored quality and format.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("edit_save_dialog_need_show", false).apply();
                    String nameQua = MediaScanner.getQualityName(option);
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("edit_save_quality_without_show_save_dialog", nameQua).apply();
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("edit_save_format_without_show_save_dialog", option.format).apply();
                }

                saveSetting = option;
                runPendingAction(EditImageActivity.this);
            }

            @Override
            public void onError() {
                try {
                    ToastUtils.makeText(EditImageActivity.this, StringRes.error, Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                }
            }
        });
        sd.show();
    }

    /**
     * Prepares the image and starts the save. In mode 0 it takes every selection handle away, then
     * draws the workspace into a bitmap and crops it to the on-screen image rectangle, which burns
     * the image, text and tag stickers into the working bitmap at screen resolution. In the other
     * modes the open tool is applied first. In all modes except mode 0 with tags present,
     * saveImage runs at the end.
     */
    public static void runPendingAction(final EditImageActivity activity) {
        int currentMode = activity.currentMode;
        switch (currentMode) {
            case 0:
                // Deselects image stickers and text stickers and hides the controls of text and
                // tag pieces, so no handles or frames appear in the capture.
                if (activity.stickerView.getBank().size() > 0) {
                    LinkedHashMap<Integer, StickerBankItem> bank = activity.stickerView.getBank();
                    Set<Integer> bankIter = bank.keySet();
                    for (int key : bankIter) {
                        StickerBankItem sItem = bank.get(key);
                        sItem.selected = false;
                    }
                    activity.stickerView.invalidate();
                }
                if (activity.stickers.size() > 0) {
                    for (int i = 0; i < activity.stickers.size(); i++) {
                        activity.stickers.get(i).setInEdit(false);
                    }
                }
                if (activity.textStickerView.getChildCount() != 0) {
                    TextStickerView textStickerView = activity.textStickerView;
                    textStickerView.hideControls();
                    int childCount = textStickerView.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        TextPiece textPiece = (TextPiece) textStickerView.getChildAt(i);
                        if (textPiece != null && TextUtils.isEmpty(textPiece.getText())) {
                            // Empty text pieces lose their hint, so placeholder text is not drawn
                            // into the saved image.
                            textPiece.editText.setHint("");
                        }
                    }
                }
                if (activity.tagStickerView.getChildCount() != 0) {
                    TagStickerView tagStickerView = activity.tagStickerView;
                    tagStickerView.hideControls();
                    tagStickerView.clearSelection();
                }
                // The compare button lies in the workspace, so it is hidden while the captures draw it.
                int compareVisibility = activity.originalCompareButton.getVisibility();
                activity.originalCompareButton.setVisibility(View.GONE);
                // The same capture runs once for each overlay type that is present. Each run draws
                // the same workspace, so the last successful one sets originalBitmap, and a failed
                // one leaves the previous value.
                if(activity.stickerView.getBank().size()>0) {
                    try {
                        // Clearing the container's background keeps it out of the capture. The
                        // crop then trims to the image: for example, a 1080x1500 workspace with an
                        // image rectangle of left 0, top 245, width 1080 and height 1010 becomes a
                        // 1080x1010 bitmap.
                        activity.toolContainer.setBackgroundResource(0);
                        RectF rect = activity.mainImageView.getBitmapRect();
                        Bitmap bitmap = Bitmap.createBitmap(activity.toolContainer.getWidth(), activity.toolContainer.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        activity.toolContainer.draw(canvas);
                        activity.originalBitmap = BitmapUtils.cropBitmap(bitmap, (int) rect.left, (int) rect.top, (int) rect.width(), (int) rect.height(), true);
                    } catch (Exception ex) {

                    }
                }
                if(activity.stickers.size()>0) {
                    try {
                        activity.toolContainer.setBackgroundResource(0);
                        RectF rect = activity.mainImageView.getBitmapRect();
                        Bitmap bitmap = Bitmap.createBitmap(activity.toolContainer.getWidth(), activity.toolContainer.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        activity.toolContainer.draw(canvas);
                        activity.originalBitmap = BitmapUtils.cropBitmap(bitmap, (int) rect.left, (int) rect.top, (int) rect.width(), (int) rect.height(), true);
                    } catch (Exception ex) {

                    }
                }
                if (activity.textStickerView.getChildCount() != 0) {
                    try {
                        activity.toolContainer.setBackgroundResource(0);
                        RectF rect = activity.mainImageView.getBitmapRect();
                        Bitmap bitmap = Bitmap.createBitmap(activity.toolContainer.getWidth(), activity.toolContainer.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        activity.toolContainer.draw(canvas);
                        activity.originalBitmap = BitmapUtils.cropBitmap(bitmap, (int) rect.left, (int) rect.top, (int) rect.width(), (int) rect.height(), true);
                    } catch (Exception ex) {

                    }
                }
                // Puts the compare button back to the visibility it had before the capture.
                activity.originalCompareButton.setVisibility(compareVisibility);
                if (activity.tagStickerView.getChildCount() != 0) {
                    // the tag task finishes the save itself
                    ImageTask imageTask = new ImageTask(activity);
                    // The tag path gives ImageTask the image view's current matrix together with
                    // the flattened bitmap.
                    imageTask.matrix = activity.mainImageView.getImageViewMatrix();
                    imageTask.execute(new Bitmap[]{activity.originalBitmap});
                    return;
                }
                break;
            case 1:
                // Same sticker-fragment choice as the pager: the first matching package check
                // decides which fragment applies its changes.
                if (MediaScanner.isOs16Camera(activity.getPackageName())) {
                    activity.os13StickerFragment.applyChanges();
                    break;
                }
                if (MediaScanner.isS24Camera(activity.getPackageName())) {
                    activity.coolS20StickerFragment.applyChanges();
                    break;
                }
                activity.stickerFragment.resetEditState();
                break;
            case 2:
                activity.filterListFragment.closeFilter();
                break;
            case 3:
                activity.cropFragment.applyChanges();
                break;
            case 4:
                activity.rotateFragment.applyChanges();
                break;
            case 5:
                activity.addTextFragment.applyChanges();
                break;
            case 6:
                activity.doodleFragment.applyChanges();
                throw null;
            case 7:
                activity.addTagFragment.applyChanges();
                break;
            case 8:
                activity.frameFragment.applyChanges();
                break;
            case 9:
                activity.colorMatrixFragment.applyChanges();
                break;
            case 10:
                activity.tiltShiftFragment.applyChanges();
                break;
            case 11:
                activity.vignetteFragment.applyChanges();
                break;
            case 12:
                activity.backgroundFragment.showLoadingAndReset();
                break;
            case 13:
                activity.borderFragment.applyChanges();
                break;
            case 14:
                activity.mirrorFragment.applyMirror();
                break;
            case 15:
                activity.flareFragment.applyChanges();
                break;
            default:
                break;
        }

        activity.saveImage();
    }

    /**
     * Decodes the image in two passes. The first decodes the full file only to record its rotated
     * full-resolution size. The second decodes a sample bounded by half the screen and scales it
     * to the full screen box for display. onPreExecute and onPostExecute run on the UI thread
     * around the background work.
     */
    public final class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        public final EditImageActivity activity = EditImageActivity.this;

        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                // Paths containing the package name are treated as app-private files and decoded
                // directly with EXIF rotation. Outside paths go through MediaScanner.decodeBitmap
                // on Android 10 (Q) and later, and through direct decoding on older versions.
                if (params[0].contains(getPackageName())) {
                    Bitmap bitmap = BitmapFactory.decodeFile(params[0]);
                    bitmap = ImageUtils.rotateBitmap(ImageUtils.readExifRotation(EditImageActivity.this, params[0]), bitmap);
                    // The size is read after rotation, so a 4000x3000 photo with a 90-degree EXIF
                    // tag is recorded as 3000x4000. The decoded bitmap itself is then discarded.
                    originalWidth = bitmap.getWidth();
                    originalHeight = bitmap.getHeight();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Bitmap bitmap = MediaScanner.decodeBitmap(EditImageActivity.this, params[0]);
                        originalWidth = bitmap.getWidth();
                        originalHeight = bitmap.getHeight();
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeFile(params[0]);
                        bitmap = ImageUtils.rotateBitmap(ImageUtils.readExifRotation(EditImageActivity.this, params[0]), bitmap);
                        originalWidth = bitmap.getWidth();
                        originalHeight = bitmap.getHeight();
                    }
                }
            } catch (Exception ex) {
                // A failed first pass leaves both sizes at 0. onPostExecute then takes them from
                // the displayed bitmap.
                originalWidth = 0;
                originalHeight = 0;
            } catch (OutOfMemoryError oom) {
                originalWidth = 0;
                originalHeight = 0;
            }
            Bitmap bitmap = null;
            try {
                Bitmap originBitmap = ClipboardActivity.decodeSampledBitmap(EditImageActivity.this, params[0], halfScreenWidth, halfScreenHeight);
                if (originBitmap != null && !originBitmap.isRecycled()) {
                    // The sample is scaled to the full screen dimensions; for example, half sizes
                    // of 540x1170 give a 1080x2340 target. A null or recycled sample makes the
                    // task return null.
                    bitmap = BitmapUtils.scaleBitmap(originBitmap, halfScreenWidth * 2, halfScreenHeight * 2);
                }
            } catch (Exception | OutOfMemoryError er) {

            }

            return bitmap;
        }
        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the UI thread. It stops the spinner, applies the EXIF rotation to the
            // displayed bitmap, takes the displayed size if the full-resolution size is unknown,
            // keeps a copy as the reset snapshot, fills both image views and schedules the tools
            // to open 200 ms later. The error toast shows when the result is null, when rotation
            // fails or when any later step throws.
            super.onPostExecute(result);
            loadingView.stop();
            loadingView.setVisibility(View.GONE);
            boolean error = true;
            if (result != null) {
                try {
                    originalBitmap = result;
                    int exifRotation = ImageUtils.readExifRotation(EditImageActivity.this, filePath);
                    boolean rotateError;
                    try {
                        originalBitmap = ImageUtils.rotateBitmap(exifRotation, originalBitmap);
                        rotateError = false;
                    } catch (Exception | OutOfMemoryError oom) {
                        System.gc();
                        rotateError = true;
                    }
                    // Both sizes are zero only when the full-resolution pass failed, so the sizes
                    // then come from the displayed bitmap.
                    if (originalWidth == 0 && originalHeight == 0) {
                        originalWidth = originalBitmap.getWidth();
                        originalHeight = originalBitmap.getHeight();
                    }
                    // resultBitmap keeps the load-time image for the reset dialog and the compare
                    // touches, separate from originalBitmap, which the tools replace.
                    resultBitmap = Bitmap.createBitmap(originalBitmap.copy(originalBitmap.getConfig(), true));

                    mainImageView.setImageBitmap(originalBitmap);
                    mainImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                    mainImageView.setScaleEnabled(false);

                    // The compare view gets its own bitmap at the same fit-to-screen display, so
                    // revealing it lines up with the main image.
                    secondImageView.setImageBitmap(Bitmap.createBitmap(originalBitmap));
                    secondImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                    secondImageView.setScaleEnabled(false);

                    getWindow().getDecorView().postDelayed(new AutoOpenToolsTask(this), 200);
                    error = rotateError;
                } catch (Exception | OutOfMemoryError er) {

                }
            }

            if (error) {
                try {
                    ToastUtils.makeText(EditImageActivity.this, StringRes.error, Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                }
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner is shown before the background decode starts and hidden in
            // onPostExecute.
            loadingView.setVisibility(View.VISIBLE);
            loadingView.start();

        }
    }

    /**
     * Commits the open tool. Each mode applies its fragment's result, which usually ends in
     * applyBitmap, restores the top-bar controls and marks the image as changed. keepOpen becomes
     * true only in mode 2 when the filter fragment still has pending changes; the screen then
     * stays in the tool with text stickers hidden. Otherwise the compare area is re-enabled and
     * the original-compare button appears 200 ms later.
     */
    public final class CommitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Text stickers are shown before the dispatch, and the mode 2 keep-open path hides
            // them again.
            showStickers();
            boolean keepOpen;

            switch (currentMode) {
                case 1:
                    if (MediaScanner.isOs16Camera(getPackageName())) {
                        os13StickerFragment.applyChanges();
                    } else {
                        if (MediaScanner.isS24Camera(getPackageName())) {
                            coolS20StickerFragment.applyChanges();
                        } else {
                            stickerFragment.resetEditState();
                        }
                    }
                    bottomLabel.setVisibility(View.VISIBLE);
                    rightIcon.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    ImageUtils.noUnsavedChanges = false;
                    if (!PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false)) {
                        if (topToolbar != null) {
                            topToolbar.setVisibility(View.VISIBLE);
                        }
                    }
                    if (MediaScanner.isCoolMiCamera(getPackageName())) {
                        if (bottomToolbar != null) {
                            bottomToolbar.setVisibility(View.GONE);
                        }
                    }
                    keepOpen = false;
                    break;
                case 2:
                    keepOpen = filterListFragment.hasPendingChanges();
                    if (!keepOpen) {
                        bottomLabel.setVisibility(View.VISIBLE);
                        rightIcon.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.VISIBLE);
                        ImageUtils.noUnsavedChanges = false;
                        if (!PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false)) {
                            if (topToolbar != null) {
                                topToolbar.setVisibility(View.VISIBLE);
                            }
                        }
                        if (MediaScanner.isCoolMiCamera(getPackageName())) {
                            if (bottomToolbar != null) {
                                bottomToolbar.setVisibility(View.GONE);
                            }
                        }
                        break;
                    }
                    hideStickers();
                    break;
                case 3: {
                    CropFragment fragment = cropFragment;
                    // Crop runs a new CropTask on the working bitmap, so its result arrives later,
                    // after the controls below have already been restored.
                    fragment.cropTask = fragment.new CropTask();
                    fragment.cropTask.execute(new Bitmap[]{fragment.activity.originalBitmap});
                    bottomLabel.setVisibility(View.VISIBLE);
                    rightIcon.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    ImageUtils.noUnsavedChanges = false;
                    if (!PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false)) {
                        if (topToolbar != null) {
                            topToolbar.setVisibility(View.VISIBLE);
                        }
                    }
                    if (MediaScanner.isCoolMiCamera(getPackageName())) {
                        if (bottomToolbar != null) {
                            bottomToolbar.setVisibility(View.GONE);
                        }
                    }
                    keepOpen = false;
                    break;
                }
                case 4: {
                    RotateFragment fragment = rotateFragment;
                    try {
                        // Rotate commit: the rotate view is switched to save mode and the seek bar
                        // is set to 45. The view is laid out at its layout-param size, drawn into
                        // an ARGB_4444 bitmap and cropped to the image rectangle. The crop is then
                        // turned by the recorded quarter turns before it is applied. Any exception
                        // applies the fragment's source bitmap instead, so the commit still
                        // completes.
                        if (fragment.rotateView != null) {
                            fragment.rotateView.setIsToSaveBitmap(true);
                            fragment.rotateSeekBar.setProgress(45);
                            Bitmap bitmap = Bitmap.createBitmap(fragment.rotateView.getWidth(), fragment.rotateView.getHeight(), Bitmap.Config.ARGB_4444);
                            Canvas canvas = new Canvas(bitmap);
                            fragment.rotateView.layout(0, 0, fragment.rotateView.getLayoutParams().width, fragment.rotateView.getLayoutParams().height);
                            fragment.rotateView.draw(canvas);
                            // Rectangle edges are rounded to whole pixels, so a left edge of 12.6
                            // becomes 13 and a width of 899.4 becomes 899.
                            Bitmap rotated = BitmapUtils.cropBitmap(bitmap, Math.round(fragment.imageRect.left), Math.round(fragment.imageRect.top), Math.round(fragment.imageRect.width()), Math.round(fragment.imageRect.height()));
                            // Each clockwise quarter turn adds 90 degrees, so one turn makes an
                            // 800x600 crop into 600x800. Counter-clockwise turns are then applied
                            // separately with negative angles, so one of each brings back the
                            // original orientation after two resamplings.
                            if (fragment.rotateTimes != 0) {
                                int times = fragment.rotateTimes;
                                if (times == 1) {
                                    Matrix matrix = new Matrix();
                                    matrix.postRotate(90.0F);
                                    rotated = Bitmap.createBitmap(rotated, 0, 0, rotated.getWidth(), rotated.getHeight(), matrix, true);
                                } else if (times == 2) {
                                    Matrix matrix = new Matrix();
                                    matrix.postRotate(180.0F);
                                    rotated = Bitmap.createBitmap(rotated, 0, 0, rotated.getWidth(), rotated.getHeight(), matrix, true);
                                } else if (times == 3) {
                                    Matrix matrix = new Matrix();
                                    matrix.postRotate(270.0F);
                                    rotated = Bitmap.createBitmap(rotated, 0, 0, rotated.getWidth(), rotated.getHeight(), matrix, true);
                                }
                            }
                            if (fragment.reverseRotateTimes != 0) {
                                int times = fragment.reverseRotateTimes;
                                if (times == 1) {
                                    Matrix matrix = new Matrix();
                                    matrix.postRotate(-90.0F);
                                    rotated = Bitmap.createBitmap(rotated, 0, 0, rotated.getWidth(), rotated.getHeight(), matrix, true);
                                } else if (times == 2) {
                                    Matrix matrix = new Matrix();
                                    matrix.postRotate(-180.0F);
                                    rotated = Bitmap.createBitmap(rotated, 0, 0, rotated.getWidth(), rotated.getHeight(), matrix, true);
                                } else if (times == 3) {
                                    Matrix matrix = new Matrix();
                                    matrix.postRotate(-270.0F);
                                    rotated = Bitmap.createBitmap(rotated, 0, 0, rotated.getWidth(), rotated.getHeight(), matrix, true);
                                }
                            }
                            fragment.activity.applyBitmap(rotated);
                            fragment.applied = true;
                            fragment.applyChanges();
                            fragment.rotateView.setIsToSaveBitmap(false);
                        }
                    } catch (Exception ex) {
                        fragment.activity.applyBitmap(fragment.sourceBitmap);
                        fragment.applied = true;
                        fragment.applyChanges();
                        fragment.rotateView.setIsToSaveBitmap(false);
                    }
                    bottomLabel.setVisibility(View.VISIBLE);
                    rightIcon.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    ImageUtils.noUnsavedChanges = false;
                    // When both flip values are nonzero and ImageStateHolder allows it, they
                    // exchange places; for example, a flipX of 1 and a flipY of 2 become 2 and 1.
                    if (FlipState.flipX != 0 && FlipState.flipY != 0 && ImageStateHolder.canSwap()) {
                        int temp = FlipState.flipX;
                        FlipState.flipX = FlipState.flipY;
                        FlipState.flipY = temp;
                    }
                    if (!PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false)) {
                        if (topToolbar != null) {
                            topToolbar.setVisibility(View.VISIBLE);
                        }
                    }
                    if (MediaScanner.isCoolMiCamera(getPackageName())) {
                        if (bottomToolbar != null) {
                            bottomToolbar.setVisibility(View.GONE);
                        }
                    }
                    keepOpen = false;
                    break;
                }
                case 5: {
                    // Text commit: every text piece is marked committed, controls and the current
                    // piece are cleared, and any active editing is finished. The screen then goes
                    // back to the main menu page, with currentMode 0, the bottom bar hidden, the
                    // title blank and the tool compare button hidden.
                    FrameLayout textLayout = textStickerView;
                    int childCount = textLayout.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        ((TextPiece) textLayout.getChildAt(i)).committed = true;
                    }
                    AddTextFragment fragment = addTextFragment;
                    TextStickerView textPanel = fragment.textStickerView;
                    textPanel.hideControls();
                    textPanel.currentPiece = null;
                    if (textPanel.isEditing) {
                        textPanel.finishEditing();
                    }
                    fragment.activity.mainImageView.setScaleEnabled(false);
                    BaseCommonActivity host = fragment.activity;
                    host.currentMode = 0;
                    host.viewPager.setCurrentItem(0);
                    fragment.activity.bottomBar.setVisibility(View.GONE);
                    fragment.activity.topLabel.setText("");
                    fragment.activity.compareLayout.setVisibility(View.GONE);
                    bottomLabel.setVisibility(View.VISIBLE);
                    rightIcon.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    ImageUtils.noUnsavedChanges = false;
                    if (!PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false)) {
                        if (topToolbar != null) {
                            topToolbar.setVisibility(View.VISIBLE);
                        }
                    }
                    if (MediaScanner.isCoolMiCamera(getPackageName())) {
                        if (bottomToolbar != null) {
                            bottomToolbar.setVisibility(View.GONE);
                        }
                    }
                    keepOpen = false;
                    break;
                }
                case 6:
                    throw null;
                case 7:
                    // Tag commit: the tags are committed in the view before the fragment applies
                    // its changes.
                    tagStickerView.commitTags();
                    addTagFragment.applyChanges();
                    bottomLabel.setVisibility(View.VISIBLE);
                    rightIcon.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    ImageUtils.noUnsavedChanges = false;
                    if (!PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false)) {
                        if (topToolbar != null) {
                            topToolbar.setVisibility(View.VISIBLE);
                        }
                    }
                    if (MediaScanner.isCoolMiCamera(getPackageName())) {
                        if (bottomToolbar != null) {
                            bottomToolbar.setVisibility(View.GONE);
                        }
                    }
                    keepOpen = false;
                    break;
                case 8: {
                    FrameFragment fragment = frameFragment;
                    // Frame commit cancels any running frame task and starts a new SaveFrameTask
                    // on the frame canvas bitmap, using the image view's current matrix. The
                    // selected frame resets to 0 right away, while the result arrives
                    // asynchronously.
                    AsyncTask frameTask = fragment.frameTask;
                    if (frameTask != null) {
                        frameTask.cancel(true);
                    }
                    fragment.frameTask = fragment.new SaveFrameTask();
                    fragment.frameTask.matrix = fragment.activity.mainImageView.getImageViewMatrix();
                    fragment.frameTask.execute(new Bitmap[]{fragment.frameView.getFrameCanvasBitmap()});
                    fragment.frameView.selectedFrame = 0;
                    bottomLabel.setVisibility(View.VISIBLE);
                    rightIcon.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    ImageUtils.noUnsavedChanges = false;
                    if (!PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false)) {
                        if (topToolbar != null) {
                            topToolbar.setVisibility(View.VISIBLE);
                        }
                    }
                    if (MediaScanner.isCoolMiCamera(getPackageName())) {
                        if (bottomToolbar != null) {
                            bottomToolbar.setVisibility(View.GONE);
                        }
                    }
                    keepOpen = false;
                    break;
                }
                case 9: {
                    ColorMatrixFragment fragment = colorMatrixFragment;
                    // The color adjustment is applied by the fragment's ApplyTask on the working
                    // bitmap in the background.
                    fragment.new ApplyTask().execute(new Bitmap[]{fragment.activity.originalBitmap});
                    bottomLabel.setVisibility(View.VISIBLE);
                    rightIcon.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    ImageUtils.noUnsavedChanges = false;
                    if (!PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false)) {
                        if (topToolbar != null) {
                            topToolbar.setVisibility(View.VISIBLE);
                        }
                    }
                    if (MediaScanner.isCoolMiCamera(getPackageName())) {
                        if (bottomToolbar != null) {
                            bottomToolbar.setVisibility(View.GONE);
                        }
                    }
                    keepOpen = false;
                    break;
                }
                case 10: {
                    TiltShiftFragment fragment = tiltShiftFragment;
                    Bitmap source = fragment.activity.originalBitmap;
                    // Tilt-shift likewise runs its ApplyTask on the working bitmap, read before
                    // the task starts.
                    fragment.new ApplyTask().execute(new Bitmap[]{source});
                    bottomLabel.setVisibility(View.VISIBLE);
                    rightIcon.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    ImageUtils.noUnsavedChanges = false;
                    if (!PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false)) {
                        if (topToolbar != null) {
                            topToolbar.setVisibility(View.VISIBLE);
                        }
                    }
                    if (MediaScanner.isCoolMiCamera(getPackageName())) {
                        if (bottomToolbar != null) {
                            bottomToolbar.setVisibility(View.GONE);
                        }
                    }
                    keepOpen = false;
                    break;
                }
                case 11: {
                    VignetteFragment fragment = vignetteFragment;
                    // Vignette commit depends on the overlay alpha. At alpha 0 the view's origin
                    // bitmap is applied directly; if the view has none, the current working bitmap
                    // is reapplied and an error toast is shown. Otherwise the alpha is set to 0
                    // and the fragment's runnable is posted to run 50 ms later.
                    if (fragment.vignetteView.getPaintAlpha() == 0.0F) {
                        Bitmap originBitmap = fragment.vignetteView.getOriginBitmap();
                        if (originBitmap == null) {
                            EditImageActivity host = fragment.activity;
                            host.applyBitmap(host.originalBitmap);
                            fragment.applyChanges();
                            if (fragment.getActivity() != null) {
                                try {
                                    ToastUtils.makeText(fragment.getActivity(), StringRes.error, Toast.LENGTH_SHORT).show();
                                } catch (Exception ex) {
                                }
                            }
                        } else {
                            fragment.activity.applyBitmap(originBitmap);
                            fragment.applyChanges();
                        }
                    } else {
                        fragment.vignetteView.setPaintAlpha(0.0F);
                        new Handler().postDelayed(new FragmentRunnable(fragment), 50L);
                    }
                    bottomLabel.setVisibility(View.VISIBLE);
                    rightIcon.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    ImageUtils.noUnsavedChanges = false;
                    if (!PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false)) {
                        if (topToolbar != null) {
                            topToolbar.setVisibility(View.VISIBLE);
                        }
                    }
                    if (MediaScanner.isCoolMiCamera(getPackageName())) {
                        if (bottomToolbar != null) {
                            bottomToolbar.setVisibility(View.GONE);
                        }
                    }
                    keepOpen = false;
                    break;
                }
                case 12: {
                    BackgroundFragment fragment = backgroundFragment;
                    // The background tool's composed bitmap becomes the working image, and the
                    // fragment is marked as applied before it resets.
                    Bitmap compoundBitmap = fragment.backgroundView.getCompoundBitmap();
                    fragment.activity.applyBitmap(compoundBitmap);
                    fragment.applied = true;
                    fragment.showLoadingAndReset();
                    bottomLabel.setVisibility(View.VISIBLE);
                    rightIcon.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    ImageUtils.noUnsavedChanges = false;
                    if (!PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false)) {
                        if (topToolbar != null) {
                            topToolbar.setVisibility(View.VISIBLE);
                        }
                    }
                    if (MediaScanner.isCoolMiCamera(getPackageName())) {
                        if (bottomToolbar != null) {
                            bottomToolbar.setVisibility(View.GONE);
                        }
                    }
                    keepOpen = false;
                    break;
                }
                case 13: {
                    BorderFragment fragment = borderFragment;
                    // The border tool commits the same way, from its own composed bitmap.
                    Bitmap compoundBitmap = fragment.borderView.getCompoundBitmap();
                    fragment.activity.applyBitmap(compoundBitmap);
                    fragment.applied = true;
                    fragment.applyChanges();
                    bottomLabel.setVisibility(View.VISIBLE);
                    rightIcon.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    ImageUtils.noUnsavedChanges = false;
                    if (!PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false)) {
                        if (topToolbar != null) {
                            topToolbar.setVisibility(View.VISIBLE);
                        }
                    }
                    if (MediaScanner.isCoolMiCamera(getPackageName())) {
                        if (bottomToolbar != null) {
                            bottomToolbar.setVisibility(View.GONE);
                        }
                    }
                    keepOpen = false;
                    break;
                }
                case 14: {
                    MirrorFragment fragment = mirrorFragment;
                    try {
                        // Mirror type 1 captures the four-quadrant square layout; any other type
                        // captures the two-half layout. Each mirror view is switched to saving
                        // mode. Its matrix is moved by one pixel and back, which leaves the net
                        // translation at zero, with a redraw requested after each move. The layout
                        // is then drawn into an ARGB_8888 bitmap and applied. On an exception the
                        // fragment closes with applied set to false.
                        if (fragment.mirrorType == 1) {
                            MirrorTopLeftView topLeft = fragment.topLeftView;
                            topLeft.isSaving = true;
                            topLeft.matrix.postTranslate(1.0F, 1.0F);
                            topLeft.invalidate();
                            topLeft.matrix.postTranslate(-1.0F, -1.0F);
                            topLeft.invalidate();
                            MirrorTopRightView topRight = fragment.topRightView;
                            topRight.isSaving = true;
                            topRight.matrix.postTranslate(1.0F, 1.0F);
                            topRight.invalidate();
                            topRight.matrix.postTranslate(-1.0F, -1.0F);
                            topRight.invalidate();
                            MirrorBottomLeftView bottomLeft = fragment.bottomLeftView;
                            bottomLeft.isSaving = true;
                            bottomLeft.matrix.postTranslate(1.0F, 1.0F);
                            bottomLeft.invalidate();
                            bottomLeft.matrix.postTranslate(-1.0F, -1.0F);
                            bottomLeft.invalidate();
                            MirrorBottomRightView bottomRight = fragment.bottomRightView;
                            bottomRight.isSaving = true;
                            bottomRight.matrix.postTranslate(1.0F, 1.0F);
                            bottomRight.invalidate();
                            bottomRight.matrix.postTranslate(-1.0F, -1.0F);
                            bottomRight.invalidate();
                            Bitmap bitmap = Bitmap.createBitmap(fragment.squareLayout.getWidth(), fragment.squareLayout.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            fragment.squareLayout.draw(canvas);
                            fragment.activity.applyBitmap(bitmap);
                            fragment.applied = true;
                            fragment.applyMirror();
                        } else {
                            MirrorLeftView left = fragment.leftView;
                            left.isSaving = true;
                            left.matrix.postTranslate(1.0F, 1.0F);
                            left.invalidate();
                            left.matrix.postTranslate(-1.0F, -1.0F);
                            left.invalidate();
                            MirrorRightView right = fragment.rightView;
                            right.isSaving = true;
                            right.matrix.postTranslate(1.0F, 1.0F);
                            right.invalidate();
                            right.matrix.postTranslate(-1.0F, -1.0F);
                            right.invalidate();
                            Bitmap bitmap = Bitmap.createBitmap(fragment.mirrorLayout.getWidth(), fragment.mirrorLayout.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            fragment.mirrorLayout.draw(canvas);
                            fragment.activity.applyBitmap(bitmap);
                            fragment.applied = true;
                            fragment.applyMirror();
                        }
                    } catch (Exception ex) {
                        fragment.applied = false;
                        fragment.applyMirror();
                    }
                    bottomLabel.setVisibility(View.VISIBLE);
                    rightIcon.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    ImageUtils.noUnsavedChanges = false;
                    if (!PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false)) {
                        if (topToolbar != null) {
                            topToolbar.setVisibility(View.VISIBLE);
                        }
                    }
                    if (MediaScanner.isCoolMiCamera(getPackageName())) {
                        if (bottomToolbar != null) {
                            bottomToolbar.setVisibility(View.GONE);
                        }
                    }
                    keepOpen = false;
                    break;
                }
                case 15: {
                    FlareFragment fragment = flareFragment;
                    try {
                        // Flare commit draws the flare view into a full-size bitmap and crops it
                        // to the image rectangle. The int casts truncate, so an edge of 12.9
                        // becomes 12. The crop is then applied; on failure the fragment closes
                        // with applied set to false.
                        Bitmap bitmap = Bitmap.createBitmap(fragment.flareView.getWidth(), fragment.flareView.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        fragment.flareView.draw(canvas);
                        Bitmap cropped = BitmapUtils.cropBitmap(bitmap, (int) fragment.imageRect.left, (int) fragment.imageRect.top, (int) fragment.imageRect.width(), (int) fragment.imageRect.height(), true);
                        fragment.activity.applyBitmap(cropped);
                        fragment.applied = true;
                        fragment.applyChanges();
                    } catch (Exception ex) {
                        fragment.applied = false;
                        fragment.applyChanges();
                    }
                    bottomLabel.setVisibility(View.VISIBLE);
                    rightIcon.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    ImageUtils.noUnsavedChanges = false;
                    if (!PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false)) {
                        if (topToolbar != null) {
                            topToolbar.setVisibility(View.VISIBLE);
                        }
                    }
                    if (MediaScanner.isCoolMiCamera(getPackageName())) {
                        if (bottomToolbar != null) {
                            bottomToolbar.setVisibility(View.GONE);
                        }
                    }
                    keepOpen = false;
                    break;
                }
                // Mode 0 or any other value only marks the image as changed and lets the compare
                // controls return.
                default:
                    ImageUtils.noUnsavedChanges = false;
                    keepOpen = false;
                    break;
            }

            if (!keepOpen) {
                // The compare area and the delayed original-compare button come back only when the
                // tool actually closed.
                if (contentView != null) {
                    contentView.setVisibility(View.VISIBLE);
                }

                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (originalCompareButton != null) {
                            originalCompareButton.setVisibility(View.VISIBLE);
                        }
                    }
                }, 200);
            }
        }
    }

    /**
     * Decides whether a save may proceed. Each image sticker in the bank starts as needing unlock
     * and is cleared if its stickers contain any name from the active fragment's free list; the
     * loop stops at the first item that still needs it. Purchase preferences, a successful ad
     * watch or two package checks then cancel the requirement. A blocked save either shares a
     * capture or asks for the upgrade; an allowed one builds a fresh output path and saves
     * directly or through the dialog.
     */
    public final class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (stickerView.getBank().size() > 0) {
                LinkedHashMap<Integer, StickerBankItem> bank = stickerView.getBank();
                Set<Integer> bankIter = bank.keySet();
                // a sticker not found in the fragment's list needs unlocking
                for (int key : bankIter) {
                    needsUnlock = true;

                    if (MediaScanner.isOs16Camera(getPackageName())) {
                        for (int i = 0; i < os13StickerFragment.stickerNames.size(); i++) {
                            // The sticker fragment's name list depends on the same package checks
                            // as the pager, so the free list checked is the one the user picked
                            // from.
                            StickerBankItem sItem = bank.get(key);
                            if (sItem.stickers.contains(os13StickerFragment.stickerNames.get(i))) {
                                needsUnlock = false;
                            }
                        }
                    } else if (MediaScanner.isS24Camera(getPackageName())) {
                        for (int i = 0; i < coolS20StickerFragment.stickerNames.size(); i++) {
                            StickerBankItem sItem = bank.get(key);
                            if (sItem.stickers.contains(coolS20StickerFragment.stickerNames.get(i))) {
                                needsUnlock = false;
                            }
                        }
                    } else {
                        for (int i = 0; i < stickerFragment.freeStickerNames.size(); i++) {
                            StickerBankItem sItem = bank.get(key);
                            if (sItem.stickers.contains(stickerFragment.freeStickerNames.get(i))) {
                                needsUnlock = false;
                            }
                        }
                    }
                    if (needsUnlock) {
                        break;
                    }
                }
            } else {
                needsUnlock = false;
            }

            if (PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_prime_month", false) || PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("watch_ad_success", false)) {
                needsUnlock = false;
                // The ad-watch credit is cleared as soon as it is checked, so one successful watch
                // covers a single save.
                PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).edit().putBoolean("watch_ad_success", false).apply();
            }

            if (MediaScanner.isSCamera2(getPackageName()) || MediaScanner.isS24Camera(getPackageName())) {
                needsUnlock = false;
            }

            if (needsUnlock) {
                if (MediaScanner.isPhotoEditor(getPackageName())) {
                    if (stickerView.getBank().size() > 0) {
                        LinkedHashMap<Integer, StickerBankItem> bank = stickerView.getBank();
                        Set<Integer> bankIter = bank.keySet();
                        for (int key : bankIter) {
                            StickerBankItem sItem = bank.get(key);
                            sItem.selected = false;
                        }
                        stickerView.invalidate();
                    }
                    // Under the isPhotoEditor check, a blocked save still shares the image:
                    // selections are cleared, then the workspace is captured, cropped to the image
                    // rectangle if there is one, and shared.
                    RectF rect = mainImageView.getBitmapRect();
                    Bitmap bitmap = BitmapUtils.captureView(toolContainer);
                    if (rect != null) {
                        bitmap = BitmapUtils.cropBitmap(bitmap, Math.round(rect.left), Math.round(rect.top), Math.round(rect.width()), Math.round(rect.height()), true);
                    }
                    MediaScanner.shareBitmap(EditImageActivity.this, bitmap);
                } else {
                    // Every other blocked save asks for the upgrade screen by local broadcast and
                    // shows a long toast.
                    StringUtils.sendLocalBroadcast("show_prime_view", LocalBroadcastManager.getInstance(EditImageActivity.this));
                    ToastUtils.makeText(EditImageActivity.this, "Used prime stickers", Toast.LENGTH_LONG).show();

                }
            } else {

                // The output path is rebuilt on every save, so each save gets the current
                // timestamp.
                buildOutputPath();

                if (MediaScanner.isPoster(getPackageName()) || PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_from_template", false)) {
                    try {
                        saveDirectly(EditImageActivity.this);
                    } catch (Exception | OutOfMemoryError er) {
                    }
                } else {
                    SharedPreferences s = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // The key defaults to true, so the first save shows the dialog until the user
                    // turns it off from the dialog.
                    boolean needs = s.getBoolean("edit_save_dialog_need_show", true);
                    if (!needs) {
                        try {
                            saveDirectly(EditImageActivity.this);
                        } catch (Exception | OutOfMemoryError er) {

                        }
                    } else {
                        try {
                            showSaveDialog();
                        } catch (Exception | OutOfMemoryError er) {

                        }
                    }
                }
            }
        }
    }

    /**
     * Page positions 0 to 15 equal the currentMode values used by the commit, back and save
     * dispatches. Each position returns the fragment created in findViews, and position 1 depends
     * on the package checks. Any other position gets a new main menu fragment.
     */
    public final class EditPagerAdapter extends FragmentPagerAdapter {
        public EditPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {
            switch (position) {
                case 0:
                    return mainMenuFragment;
                case 1:
                    if (MediaScanner.isOs16Camera(getPackageName())) {
                        return os13StickerFragment;
                    } else {
                        if (MediaScanner.isS24Camera(getPackageName())) {
                            return coolS20StickerFragment;
                        } else {
                            return stickerFragment;
                        }
                    }
                case 2:
                    return filterListFragment;
                case 3:
                    return cropFragment;
                case 4:
                    return rotateFragment;
                case 5:
                    return addTextFragment;
                case 6:
                    return doodleFragment;
                case 7:
                    return addTagFragment;
                case 8:
                    return frameFragment;
                case 9:
                    return colorMatrixFragment;
                case 10:
                    return tiltShiftFragment;
                case 11:
                    return vignetteFragment;
                case 12:
                    return backgroundFragment;
                case 13:
                    return borderFragment;
                case 14:
                    return mirrorFragment;
                case 15:
                    return flareFragment;
                default:
                    MainMenuFragment fragment = new MainMenuFragment();
                    return fragment;
            }
        }

        @Override
        public int getCount() {
            // Sixteen pages, matching positions 0 to 15 handled in getItem.
            return 16;
        }
    }

    /**
     * Leaving a tool reuses the back logic, which applies or closes the current tool or, in mode
     * 0, starts the exit flow. It then hides the tool bar, clears the title, re-enables the
     * compare area and posts ShowFrameTask for 200 ms later.
     */
    public static void exitEditMode(EditImageActivity editImageActivity) {
        editImageActivity.onBackPressed();
        editImageActivity.bottomBar.setVisibility(View.GONE);
        editImageActivity.topLabel.setText("");
        if (editImageActivity.contentView != null) {
            editImageActivity.contentView.setVisibility(View.VISIBLE);
        }
        editImageActivity.getWindow().getDecorView().postDelayed(new ShowFrameTask(editImageActivity), 200L);
    }

    /**
     * Writes the flattened image off the UI thread. It returns false if the output path is empty,
     * the save option or its size is missing, or the bitmap is null. The bitmap is scaled to the
     * chosen size, and the file is then written either directly to outputPath or through the
     * gallery helpers. onPostExecute passes the boolean to ShareResultTask.
     */
    public final class SaveTask extends AsyncTask<Bitmap, Void, Boolean> {
        public final EditImageActivity activity = EditImageActivity.this;
        public Dialog progressDialog;
        @Override
        protected Boolean doInBackground(Bitmap... p) {
            if (TextUtils.isEmpty(outputPath)) {
                return false;
            }

            if (getSaveSetting(EditImageActivity.this) == null) {
                return false;
            }
            SaveOption s1 = getSaveSetting(EditImageActivity.this);
            SaveSizeOption option = s1.getSizeOption();
            if (option == null) {
                return false;
            }
            if (p[0] == null) {
                return false;
            }
            int baseWidth = option.getWidth();
            int baseHeight = option.getHeight();
            // A size option with a zero dimension means the full-resolution size recorded during
            // loading is used.
            if (baseWidth == 0 || baseHeight == 0) {
                baseWidth = getOriginalWidth(EditImageActivity.this);
                baseHeight = getOriginalHeight(EditImageActivity.this);
            }
            int selectedWidth = p[0].getWidth();
            int selectedHeight = p[0].getHeight();
            try {
                if (option.getQuality().equals("Middle") || option.getQuality().equals("Normal")) {
                    // Middle and Normal keep the aspect ratio by fixing the width and deriving the
                    // height as the rounded width divided by the ratio. A 1200x800 source (ratio
                    // 1.5) at a width of 600 becomes 600x400, and an 800x1200 source (ratio about
                    // 0.667) becomes 600x900.
                    float ratio = (selectedWidth * 1.0f / selectedHeight * 1.0f);
                    if (ratio > 1.0f) {
                        previewBitmap = Bitmap.createScaledBitmap(p[0], baseWidth, Math.round(baseWidth / ratio), true);
                    } else if (ratio == 1.0f) {
                        previewBitmap = Bitmap.createScaledBitmap(p[0], baseWidth, baseWidth, true);
                    } else {
                        previewBitmap = Bitmap.createScaledBitmap(p[0], baseWidth, Math.round(baseWidth / ratio), true);
                    }
                } else {
                    // Other qualities scale to the option's exact width and height, which changes
                    // the proportions when they differ from the image's own.
                    previewBitmap = Bitmap.createScaledBitmap(p[0], baseWidth, baseHeight, true);
                }
            } catch (Exception ex) {
                return false;
            } catch (OutOfMemoryError oom) {
                return false;
            }

            try {
                // Poster and template sessions write straight to outputPath. For PNG, every
                // occurrence of .jpg in the path is replaced with .png, so a path ending in
                // IMG_x.jpg ends in IMG_x.png, and temp.png is left unchanged.
                if (MediaScanner.isPoster(getPackageName()) || PreferenceManager.getDefaultSharedPreferences(EditImageActivity.this).getBoolean("is_from_template", false)) {
                    String extension = getSaveSetting(EditImageActivity.this).getExtension();
                    if (previewBitmap != null) {
                        if (".png".equals(extension)) {
                            outputPath = outputPath.replace(".jpg", ".png");
                            return BitmapUtils.saveBitmap(previewBitmap, outputPath, Bitmap.CompressFormat.PNG);
                        }

                        if (".jpg".equals(extension)) {
                            return BitmapUtils.saveBitmap(previewBitmap, outputPath, Bitmap.CompressFormat.JPEG);
                        }
                        return false;
                    }
                    return false;

                }else {
                    // On Android 10 (Q) and later, the image goes to the gallery through
                    // MediaScanner with a timestamped title and a folder picked by the same
                    // package checks as buildOutputPath. outputPath is set to the matching public
                    // DCIM path, so later steps refer to the saved file. With no match, the folder
                    // is null and outputPath is left unchanged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String extension = getSaveSetting(EditImageActivity.this).getExtension();
                        if (".png".equals(extension)) {
                            if (ImageUtils.isManufacturerEmpty()) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png").getPath();
                                return MediaScanner.savePngToGallery(EditImageActivity.this, previewBitmap, title, "Camera");
                            } else if (MediaScanner.isOneS24Camera(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s24 camera" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png").getPath();
                                return MediaScanner.savePngToGallery(EditImageActivity.this, previewBitmap, title, "one s24 camera");
                            } else if (MediaScanner.isOs16Camera(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os16 camera" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png").getPath();
                                return MediaScanner.savePngToGallery(EditImageActivity.this, previewBitmap, title, "os16 camera");
                            } else if (MediaScanner.isCoolMiCamera(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "cool mi camera" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png").getPath();
                                return MediaScanner.savePngToGallery(EditImageActivity.this, previewBitmap, title, "cool mi camera");
                            } else if (MediaScanner.isOneS10Camera(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s10 camera" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png").getPath();
                                return MediaScanner.savePngToGallery(EditImageActivity.this, previewBitmap, title, "one s10 camera");
                            } else if (MediaScanner.isS24Camera(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s24 camera" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png").getPath();
                                return MediaScanner.savePngToGallery(EditImageActivity.this, previewBitmap, title, "s24 camera");
                            } else if (MediaScanner.isSCamera2(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s camera 2" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png").getPath();
                                return MediaScanner.savePngToGallery(EditImageActivity.this, previewBitmap, title, "s camera 2");
                            } else if (MediaScanner.isMixCamera(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "mix camera" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png").getPath();
                                return MediaScanner.savePngToGallery(EditImageActivity.this, previewBitmap, title, "mix camera");
                            } else if (MediaScanner.isOneHwCamera(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one hw camera" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png").getPath();
                                return MediaScanner.savePngToGallery(EditImageActivity.this, previewBitmap, title, "one hw camera");
                            } else if (MediaScanner.isPhotoEditor(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "photo editor" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png").getPath();
                                return MediaScanner.savePngToGallery(EditImageActivity.this, previewBitmap, title, "photo editor");
                            } else if (MediaScanner.isOs14Camera(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os14 camera" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png").getPath();
                                return MediaScanner.savePngToGallery(EditImageActivity.this, previewBitmap, title, "os14 camera");
                            } else if (MediaScanner.isArtCamPackage(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Artist Cam Editor" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png").getPath();
                                return MediaScanner.savePngToGallery(EditImageActivity.this, previewBitmap, title, "Artist Cam Editor");
                            } else if (MediaScanner.isCujiPackage(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "cuji cam" + File.separator + "Pic_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png").getPath();
                                return MediaScanner.savePngToGallery(EditImageActivity.this, previewBitmap, title, "cuji cam");
                            }
                            String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".png";
                            return MediaScanner.savePngToGallery(EditImageActivity.this, previewBitmap, title, null);
                        }

                        // JPEG saves follow the same folder chain as PNG, calling the JPEG gallery
                        // helper instead.
                        if (".jpg".equals(extension)) {
                            if (ImageUtils.isManufacturerEmpty()) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg").getPath();
                                return MediaScanner.saveJpgToGallery(EditImageActivity.this, previewBitmap, title, "Camera");
                            } else if (MediaScanner.isOneS24Camera(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s24 camera" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg").getPath();
                                return MediaScanner.saveJpgToGallery(EditImageActivity.this, previewBitmap, title, "one s24 camera");
                            } else if (MediaScanner.isOs16Camera(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os16 camera" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg").getPath();
                                return MediaScanner.saveJpgToGallery(EditImageActivity.this, previewBitmap, title, "os16 camera");
                            } else if (MediaScanner.isCoolMiCamera(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "cool mi camera" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg").getPath();
                                return MediaScanner.saveJpgToGallery(EditImageActivity.this, previewBitmap, title, "cool mi camera");
                            } else if (MediaScanner.isOneS10Camera(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s10 camera" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg").getPath();
                                return MediaScanner.saveJpgToGallery(EditImageActivity.this, previewBitmap, title, "one s10 camera");
                            } else if (MediaScanner.isS24Camera(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s24 camera" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg").getPath();
                                return MediaScanner.saveJpgToGallery(EditImageActivity.this, previewBitmap, title, "s24 camera");
                            } else if (MediaScanner.isSCamera2(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s camera 2" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg").getPath();
                                return MediaScanner.saveJpgToGallery(EditImageActivity.this, previewBitmap, title, "s camera 2");
                            } else if (MediaScanner.isMixCamera(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "mix camera" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg").getPath();
                                return MediaScanner.saveJpgToGallery(EditImageActivity.this, previewBitmap, title, "mix camera");
                            } else if (MediaScanner.isOneHwCamera(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one hw camera" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg").getPath();
                                return MediaScanner.saveJpgToGallery(EditImageActivity.this, previewBitmap, title, "one hw camera");
                            } else if (MediaScanner.isPhotoEditor(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "photo editor" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg").getPath();
                                return MediaScanner.saveJpgToGallery(EditImageActivity.this, previewBitmap, title, "photo editor");
                            } else if (MediaScanner.isOs14Camera(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os14 camera" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg").getPath();
                                return MediaScanner.saveJpgToGallery(EditImageActivity.this, previewBitmap, title, "os14 camera");
                            } else if (MediaScanner.isArtCamPackage(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Artist Cam Editor" + File.separator + "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg").getPath();
                                return MediaScanner.saveJpgToGallery(EditImageActivity.this, previewBitmap, title, "Artist Cam Editor");
                            } else if (MediaScanner.isCujiPackage(getPackageName())) {
                                String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg";
                                outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "cuji cam" + File.separator + "Pic_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg").getPath();
                                return MediaScanner.saveJpgToGallery(EditImageActivity.this, previewBitmap, title, "cuji cam");
                            }
                            String title = "IMG_" + getDateFormat(EditImageActivity.this).format(new Date()) + ".jpg";
                            return MediaScanner.saveJpgToGallery(EditImageActivity.this, previewBitmap, title, null);
                        }
                        // Extensions other than .png and .jpg produce a false result.
                        return false;
                    } else {
                        // Before Android 10 the file is written directly, with the same PNG
                        // extension swap as the poster path.
                        String extension = getSaveSetting(EditImageActivity.this).getExtension();
                        if (previewBitmap != null) {
                            if (".png".equals(extension)) {
                                outputPath = outputPath.replace(".jpg", ".png");
                                return BitmapUtils.saveBitmap(previewBitmap, outputPath, Bitmap.CompressFormat.PNG);
                            }

                            if (".jpg".equals(extension)) {
                                return BitmapUtils.saveBitmap(previewBitmap, outputPath, Bitmap.CompressFormat.JPEG);
                            }
                            return false;
                        }
                        return false;
                    }
                }
            } catch (Exception ex) {
                return false;
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = BaseActivity.createLoadingDialog(EditImageActivity.this);
            ((LoadingDialog) progressDialog).attachTo(toolContainer);
            try {
                progressDialog.show();
            } catch (Exception ex) {

            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The outcome is handed to ShareResultTask 300 ms later on the UI thread's handler.
            new Handler().postDelayed(new ShareResultTask(this, result), 300L);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            try {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } catch (Exception ex) {
            }
        }
        @Override
        protected void onCancelled(Boolean result) {
            super.onCancelled(result);
            try {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } catch (Exception ex) {
            }
        }
    }


}
