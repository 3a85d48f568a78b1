/*
 * Computes and applies the camera screen's layout. applyPreviewLayout picks a preview ratio
 * ("4x3", "1x1" or "fs") from the effect mode, the camera facing, stored preferences and device
 * memory. It then sizes the preview and the overlays that mirror it, and stacks the bars and
 * controls under a band screenWidth*4/3 tall, with offsets tuned to the screen aspect ratio.
 * refreshFloatingButton runs that pass and then shows or hides the floating camera button, and the
 * pass ends by anchoring the video timer through updateVideoTimeLayout. Layout state lives in the
 * activity's views and static flags; the helper keeps only the activity and its preferences.
 */
package app.camera.listeners;

import app.promo.ui.MediaScanner;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.capture.DisplayUtils;
import app.camera.capture.LineAnimator;
import app.camera.capture.RoundViewController;
import app.camera.gesture.CameraPreviewHost;
import app.state.EffectState;
import app.ui.common.util.DensityUtil;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;

/**
 * Positions the camera screen's views from the preview ratio, the screen size from DisplayUtils
 * and CoolCameraMainActivity.screenAspectRatio. Every method looks up views by id on the activity, so
 * the activity's layout must already be set.
 */
public class PreviewLayoutHelper {
    /**
     * Source of every view lookup, of the front-camera check, of getAspectRatio and of the preview
     * controller; set once in the constructor.
     */
    public final CoolCameraMainActivity activity;
    public int screenState;
    public int pendingState = 0;
    /**
     * Default shared preferences of the activity, read for the floating button switch and for the
     * per-camera video size keys.
     */
    public SharedPreferences prefs;

    public PreviewLayoutHelper (CoolCameraMainActivity activity) {
        this.activity =activity;
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * Runs the full layout pass first, so the button's visibility is applied after the other views
     * are placed.
     */
    public void refreshFloatingButton(){
        applyPreviewLayout();

        try {
            // The switch defaults to false, so with no stored value the button ends up GONE.
            boolean showFloatingCameraButton = prefs.getBoolean("preference_floating_camera_button", false);
            View floatingCameraButton = activity.findViewById(R.id.floating_camera_button);
            if (showFloatingCameraButton) {
                floatingCameraButton.setVisibility(View.VISIBLE);
            } else {
                floatingCameraButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Animates by a delta from the current rotation, not to an absolute angle. The delta is
     * wrapped so the view turns the short way round.
     */
    public final void rotateView(View view, float rotation) {
        try {
            // Example: current 350, target 10 gives -340, which is below -181 and becomes +20, so
            // the view turns 20 degrees forward instead of 340 back. A delta of exactly 180 or 181
            // is left as it is.
            float rot = rotation - view.getRotation();
            if (rot > 181.0f) {
                rot -= 360.0f;
            } else if (rot < -181.0f) {
                rot += 360.0f;
            }
            // Each call starts a 100 ms eased animation. A call made while one is still running
            // takes its delta from the rotation the view has reached so far.
            view.animate().rotationBy(rot).setDuration(100L).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        } catch (Exception exception) {

        }
    }

    /**
     * Any Exception or OutOfMemoryError ends the pass silently at the failing step. Params changed
     * before that point but not yet passed to setLayoutParams stay unapplied.
     */
    public void applyPreviewLayout() {
        try {
            if (activity == null) {
                return;
            }
            // Ratio used for every mode that sets nothing else, and the fallback when mode 1 has
            // neither the full-screen nor the square flag.
            String ratio = "4x3";
            // In mode 0 the ratio comes from the stored video size for the current camera. When no
            // size is stored, the default depends on total memory.
            if ((EffectState.mode == 0)) {
                String video_quality;
                // Front camera: at most 1024 MB defaults to "video_size_vga", otherwise
                // "video_size_hd". Rear camera: at most 1024 MB gives vga, up to 2048 MB hd, above
                // that "video_size_fhd".
                if (activity.glRender.isFrontCamera())
                    if (CoolCameraApplication.getTotalMemoryMb() <= 1024) {
                        video_quality = prefs.getString("front_camera_video_size", "video_size_vga");

                    } else {
                        video_quality = prefs.getString("front_camera_video_size", "video_size_hd");
                    }
                else {
                    if (CoolCameraApplication.getTotalMemoryMb() <= 1024) {
                        video_quality = prefs.getString("rear_camera_video_size", "video_size_vga");
                    } else if (CoolCameraApplication.getTotalMemoryMb() > 1024 && CoolCameraApplication.getTotalMemoryMb() <= 2048) {
                        video_quality = prefs.getString("rear_camera_video_size", "video_size_hd");
                    } else {
                        video_quality = prefs.getString("rear_camera_video_size", "video_size_fhd");
                    }
                }
                // The activity maps the video size key to the ratio string used by the switches
                // below. A string that matches no case leaves the preview margin and height as
                // read from the view.
                ratio = activity.getAspectRatio(video_quality);
            } else if (EffectState.getMode() == 1) {
                // isRatioFull wins over the other flags. "1x1" is chosen only when the 4:3 flag is
                // off and the 1:1 flag is on, and everything else keeps "4x3".
                if (CoolCameraApplication.isRatioFull) {
                    ratio = "fs";
                } else if (!CoolCameraApplication.isRatio4x3 && CoolCameraApplication.isRatio1x1) {
                    ratio = "1x1";
                }
            } else {
                if (EffectState.getMode() != 2) {
                    EffectState.getMode();
                }
                ratio = "4x3";
            }
            View preview = activity.findViewById(R.id.preview);
            View thumbnail = activity.findViewById(R.id.civ_gallery);
            View change_camera = activity.findViewById(R.id.switch_camera);
            View top_bar = activity.findViewById(R.id.top_bar);
            // getHeight is 0 until the view has been laid out, so a pass run before the first
            // layout treats this and the other measured heights below as 0.
            int topBarHeight = top_bar.getHeight();
            View bottom_bar = activity.findViewById(R.id.bottom_bar);
            View zoom_len_layout = activity.findViewById(R.id.zoom_lens_layout);
            View indicator_layout = activity.findViewById(R.id.indicator_layout);
            View beautyButton = activity.findViewById(R.id.ib_beauty);
            View sticker_view = activity.findViewById(R.id.sticker_view);
            View blur_view = activity.findViewById(R.id.blur_view);
            View mask_square_1 = activity.findViewById(R.id.mask_square1);
            View mask_square_2 = activity.findViewById(R.id.mask_square2);
            View rl_collage_indicator = activity.findViewById(R.id.rl_collage_indicator);
            View text_option = activity.findViewById(R.id.tpb);
            View video_progress = activity.findViewById(R.id.video_progress);
            View long_press_tip = activity.findViewById(R.id.long_press_tip);
            View take_photo_count = activity.findViewById(R.id.take_photo_count);
            View video_speed_layout = activity.findViewById(R.id.video_speed_layout);
            Resources resources = activity.getResources();
            RelativeLayout.LayoutParams layoutParamsPreview = (RelativeLayout.LayoutParams) preview.getLayoutParams();
            RelativeLayout.LayoutParams layoutParamsIndicator = (RelativeLayout.LayoutParams) indicator_layout.getLayoutParams();
            RelativeLayout.LayoutParams layoutParamsBottomBar = (RelativeLayout.LayoutParams) bottom_bar.getLayoutParams();
            RelativeLayout.LayoutParams layoutParamsZoomLens = (RelativeLayout.LayoutParams) zoom_len_layout.getLayoutParams();
            RelativeLayout.LayoutParams layoutParamsSticker = (RelativeLayout.LayoutParams) sticker_view.getLayoutParams();
            RelativeLayout.LayoutParams layoutParamsOption = (RelativeLayout.LayoutParams) text_option.getLayoutParams();
            RelativeLayout.LayoutParams layoutParamsProgress = (RelativeLayout.LayoutParams) video_progress.getLayoutParams();
            RelativeLayout.LayoutParams layoutParamsThumb = (RelativeLayout.LayoutParams) thumbnail.getLayoutParams();
            RelativeLayout.LayoutParams layoutParamsSwitch = (RelativeLayout.LayoutParams) change_camera.getLayoutParams();
            RelativeLayout.LayoutParams layoutParamsBlur = (RelativeLayout.LayoutParams) blur_view.getLayoutParams();
            RelativeLayout.LayoutParams LayoutParamsSquare1 = (RelativeLayout.LayoutParams) mask_square_1.getLayoutParams();
            RelativeLayout.LayoutParams LayoutParamsSquare2 = (RelativeLayout.LayoutParams) mask_square_2.getLayoutParams();
            RelativeLayout.LayoutParams LayoutParamsCollageIndicator = (RelativeLayout.LayoutParams) rl_collage_indicator.getLayoutParams();
            RelativeLayout.LayoutParams LayoutParamsLongPressTip = (RelativeLayout.LayoutParams) long_press_tip.getLayoutParams();
            RelativeLayout.LayoutParams LayoutParamsTakePhotoCount = (RelativeLayout.LayoutParams) take_photo_count.getLayoutParams();
            RelativeLayout.LayoutParams layoutParamVideoSpeed = (RelativeLayout.LayoutParams) video_speed_layout.getLayoutParams();
            // All offsets below are in pixels from DisplayUtils' screen size. The 4:3 band height
            // is screenWidth*4/3 in integer division, for example 1080 * 4 / 3 = 1440.
            int screenWidth = DisplayUtils.getScreenWidth();
            int screenHeight = DisplayUtils.getScreenHeight();
            int indicatorHeight = 0;
            // Tests whether twice (beauty button height + half the thumbnail height) fits in the
            // space left under the top bar and a 4:3 band. Example: width 1080, height 2340, top
            // bar 150 leaves 2340 - 1440 - 150 = 750; a beauty button of 150 and a thumbnail of
            // 120 give (150 + 60) * 2 = 420 < 750, so this branch is taken and the preview sits
            // below the top bar.
            if (((beautyButton.getHeight() + (thumbnail.getHeight() / 2)) * 2) < screenHeight - ((screenWidth * 4) / 3) - topBarHeight) {
                indicatorHeight = (screenWidth * 4) / 3;
                // Here the indicator starts under the top bar plus the band. The bottom bar and
                // zoom lens margins leave out the top bar height and are raised 30dp more on
                // screens with an aspect ratio under 1.52.
                layoutParamsIndicator.topMargin = indicatorHeight + topBarHeight;
                layoutParamsBottomBar.topMargin = (screenWidth * 4) / 3;
                layoutParamsZoomLens.topMargin = (screenWidth * 4) / 3;
                if (CoolCameraMainActivity.screenAspectRatio < 1.52) {
                    layoutParamsBottomBar.topMargin = (screenWidth * 4 / 3) - DensityUtil.dpToPx(30.0f);
                    layoutParamsZoomLens.topMargin = (screenWidth * 4 / 3) - DensityUtil.dpToPx(30.0f);
                }
                int indicatorHeightCopy = indicatorHeight;
                switch (ratio) {
                    case "4x3":
                        // The preview starts right under the top bar and fills the 4:3 band, for
                        // example 1440 px on a 1080 px wide screen.
                        layoutParamsPreview.topMargin = topBarHeight;
                        layoutParamsPreview.height = indicatorHeightCopy;
                        top_bar.setBackgroundColor(resources.getColor(R.color.primary_background));
                        indicator_layout.setBackgroundColor(resources.getColor(R.color.primary_background));
                        if (DisplayUtils.initialized) {
                            // The status bar colour is set only once DisplayUtils reports itself
                            // initialized.
                            MediaScanner.setStatusBarColor(activity, resources.getColor(R.color.primary_background));
                            break;
                        }
                        break;
                    case "1x1":
                        // The square preview is centred in the 4:3 band. Example: width 1080 gives
                        // (1440 - 1080) / 2 = 180, plus the top bar height, with a height of 1080.
                        layoutParamsPreview.topMargin = ((screenWidth * 4 / 3) - screenWidth) / 2 + topBarHeight;
                        layoutParamsPreview.height = screenWidth;
                        top_bar.setBackgroundColor(resources.getColor(R.color.primary_background));
                        indicator_layout.setBackgroundColor(resources.getColor(R.color.primary_background));
                        if (DisplayUtils.initialized) {
                            MediaScanner.setStatusBarColor(activity, resources.getColor(R.color.primary_background));
                            break;
                        }
                        break;
                    case "fs":
                        layoutParamsPreview.topMargin = 0;
                        // With a navigation bar, the "fs" preview height is the screen height when
                        // DisplayUtils is initialized, and the status bar colour is set. When it
                        // is not initialized, the height is the screen height plus
                        // DisplayUtils.getNavBarHeight().
                        if (DisplayUtils.hasNavigationBar(CoolCameraApplication.instance)) {
                            if (DisplayUtils.initialized) {
                                layoutParamsPreview.height = screenHeight;
                                MediaScanner.setStatusBarColor(activity, resources.getColor(R.color.primary_background));
                            } else {
                                layoutParamsPreview.height = screenHeight + DisplayUtils.getNavBarHeight();
                            }
                        } else {
                            layoutParamsPreview.height = screenHeight;
                        }
                        top_bar.setBackgroundColor(resources.getColor(R.color.primary_background));
                        // Only full screen gives the indicator the color_more_background colour;
                        // the 4:3 and 1:1 cases use primary_background.
                        indicator_layout.setBackgroundColor(resources.getColor(R.color.color_more_background));
                        break;
                }
            } else {
                // Whichever way this test falls, the indicator top is screenWidth*4/3 with no top
                // bar offset, and the bottom bar and zoom lens sit 40dp above it, or 70dp above on
                // screens with an aspect ratio under 1.52.
                if (((beautyButton.getHeight() + (thumbnail.getHeight() / 2)) * 2) < screenHeight - ((screenWidth * 4) / 3)) {
                    indicatorHeight = (screenWidth * 4) / 3;
                    layoutParamsIndicator.topMargin = DisplayUtils.getScreenWidth() * 4 / 3;
                    layoutParamsBottomBar.topMargin = layoutParamsIndicator.topMargin - DensityUtil.dpToPx(40.0f);
                    layoutParamsZoomLens.topMargin = layoutParamsIndicator.topMargin - DensityUtil.dpToPx(40.0f);
                    if (CoolCameraMainActivity.screenAspectRatio < 1.52) {
                        layoutParamsBottomBar.topMargin = layoutParamsIndicator.topMargin - DensityUtil.dpToPx(70.0f);
                        layoutParamsZoomLens.topMargin = layoutParamsIndicator.topMargin - DensityUtil.dpToPx(70.0f);
                    }
                } else {
                    indicatorHeight = (screenWidth * 4) / 3;
                    layoutParamsIndicator.topMargin = DisplayUtils.getScreenWidth() * 4 / 3;
                    layoutParamsBottomBar.topMargin = layoutParamsIndicator.topMargin - DensityUtil.dpToPx(40.0f);
                    layoutParamsZoomLens.topMargin = layoutParamsIndicator.topMargin - DensityUtil.dpToPx(40.0f);
                    if (CoolCameraMainActivity.screenAspectRatio < 1.52) {
                        layoutParamsBottomBar.topMargin = layoutParamsIndicator.topMargin - DensityUtil.dpToPx(70.0f);
                        layoutParamsZoomLens.topMargin = layoutParamsIndicator.topMargin - DensityUtil.dpToPx(70.0f);
                    }
                }
                int indicatorHeightCopy2 = indicatorHeight;
                switch (ratio) {
                    case "4x3":
                        // With less room the preview starts at the very top, so the top bar lies
                        // over the 4:3 band instead of above it.
                        layoutParamsPreview.topMargin = 0;
                        layoutParamsPreview.height = indicatorHeightCopy2;
                        top_bar.setBackgroundColor(resources.getColor(R.color.primary_background));
                        indicator_layout.setBackgroundColor(resources.getColor(R.color.primary_background));
                        if (DisplayUtils.initialized) {
                            MediaScanner.setStatusBarColor(activity, resources.getColor(R.color.primary_background));
                            break;
                        }
                        break;
                    case "1x1":
                        // Same centring as the other 1:1 case without the top bar offset: width
                        // 1080 gives a margin of 180.
                        layoutParamsPreview.topMargin = ((screenWidth * 4 / 3) - screenWidth) / 2;
                        layoutParamsPreview.height = screenWidth;
                        top_bar.setBackgroundColor(resources.getColor(R.color.primary_background));
                        indicator_layout.setBackgroundColor(resources.getColor(R.color.primary_background));
                        if (DisplayUtils.initialized) {
                            MediaScanner.setStatusBarColor(activity, resources.getColor(R.color.primary_background));
                            break;
                        }
                        break;
                    case "fs":
                        layoutParamsPreview.topMargin = 0;
                        // Same full-screen height and status bar rule as in the branch above.
                        if (DisplayUtils.hasNavigationBar(CoolCameraApplication.instance)) {
                            if (DisplayUtils.initialized) {
                                layoutParamsPreview.height = screenHeight;
                                MediaScanner.setStatusBarColor(activity, resources.getColor(R.color.primary_background));
                            } else {
                                layoutParamsPreview.height = screenHeight + DisplayUtils.getNavBarHeight();
                            }
                        } else {
                            layoutParamsPreview.height = screenHeight;
                        }
                        top_bar.setBackgroundColor(resources.getColor(R.color.primary_background));
                        indicator_layout.setBackgroundColor(resources.getColor(R.color.color_more_background));
                        break;
                }
            }
            // The sticker view, collage indicator and blur view copy the final preview rectangle,
            // so they stay aligned with it in every ratio. Blur copies from the sticker params,
            // which already hold the preview values.
            layoutParamsSticker.topMargin = layoutParamsPreview.topMargin;
            layoutParamsSticker.height = layoutParamsPreview.height;
            preview.setLayoutParams(layoutParamsPreview);
            sticker_view.setLayoutParams(layoutParamsSticker);
            LayoutParamsCollageIndicator.topMargin = layoutParamsPreview.topMargin;
            LayoutParamsCollageIndicator.height = layoutParamsPreview.height;
            rl_collage_indicator.setLayoutParams(LayoutParamsCollageIndicator);
            layoutParamsBlur.topMargin = layoutParamsSticker.topMargin;
            layoutParamsBlur.height = layoutParamsSticker.height;
            blur_view.setLayoutParams(layoutParamsBlur);
            // each control is centred in the space below the indicator, then moved down by a sixth of the tpb's free space
            int controlOffset = (screenHeight - layoutParamsIndicator.topMargin - text_option.getHeight()) / 6;
            layoutParamsOption.topMargin = layoutParamsIndicator.topMargin + (screenHeight - layoutParamsIndicator.topMargin - text_option.getHeight()) / 2 + controlOffset;
            layoutParamsProgress.topMargin = layoutParamsIndicator.topMargin + (screenHeight - layoutParamsIndicator.topMargin - video_progress.getHeight()) / 2 + controlOffset;
            layoutParamsThumb.topMargin = layoutParamsIndicator.topMargin + (screenHeight - layoutParamsIndicator.topMargin - thumbnail.getHeight()) / 2 + controlOffset;
            layoutParamsSwitch.topMargin = layoutParamsIndicator.topMargin + (screenHeight - layoutParamsIndicator.topMargin - change_camera.getHeight()) / 2 + controlOffset;
            // These controls were placed from the indicator top before this adjustment. Everything
            // positioned after this point, such as the long-press tip, photo count and pro mode
            // panel, uses the adjusted value.
            if (CoolCameraMainActivity.screenAspectRatio > 2.05) {
                // Aspect ratio above 2.05 moves the indicator down 30dp and (1.9, 2.05] moves it
                // down 25dp. (1.6, 1.9] leaves it as is, (1.52, 1.6] raises it 8dp, and 1.52 or
                // less raises it 38dp.
                layoutParamsIndicator.topMargin += Math.round(DensityUtil.dpToPx(30.0f));
                indicator_layout.setLayoutParams(layoutParamsIndicator);
            } else if (CoolCameraMainActivity.screenAspectRatio > 1.9 && CoolCameraMainActivity.screenAspectRatio <= 2.05) {
                layoutParamsIndicator.topMargin += Math.round(DensityUtil.dpToPx(25.0f));
                indicator_layout.setLayoutParams(layoutParamsIndicator);
            } else if (CoolCameraMainActivity.screenAspectRatio > 1.6) {
                indicator_layout.setLayoutParams(layoutParamsIndicator);
            } else if (CoolCameraMainActivity.screenAspectRatio > 1.52) {
                layoutParamsIndicator.topMargin -= Math.round(DensityUtil.dpToPx(8.0f));
                indicator_layout.setLayoutParams(layoutParamsIndicator);
            } else {
                layoutParamsIndicator.topMargin -= Math.round(DensityUtil.dpToPx(38.0f));
                indicator_layout.setLayoutParams(layoutParamsIndicator);
            }
            // The final 10dp lift applies after the branch offsets. The colour temperature bar and
            // video speed layout placed below read this lifted margin.
            layoutParamsBottomBar.topMargin -= DensityUtil.dpToPx(10.0f);
            bottom_bar.setLayoutParams(layoutParamsBottomBar);
            layoutParamsZoomLens.topMargin -= DensityUtil.dpToPx(10.0f);
            zoom_len_layout.setLayoutParams(layoutParamsZoomLens);
            // The long-press tip sits 60dp above the adjusted indicator top.
            LayoutParamsLongPressTip.topMargin = layoutParamsIndicator.topMargin - Math.round(DensityUtil.dpToPx(60.0f));
            // The photo count sits higher on tall screens (aspect ratio above 1.9): 130dp above
            // the indicator in mode 2, else 140dp. On other screens it is 90dp above in mode 2,
            // else 110dp.
            if (CoolCameraMainActivity.screenAspectRatio > 1.9) {
                if (EffectState.getMode() == 2) {
                    LayoutParamsTakePhotoCount.topMargin = layoutParamsIndicator.topMargin - Math.round(DensityUtil.dpToPx(130.0f));
                } else {
                    LayoutParamsTakePhotoCount.topMargin = layoutParamsIndicator.topMargin - Math.round(DensityUtil.dpToPx(140.0f));
                }
            } else if (EffectState.getMode() == 2) {
                LayoutParamsTakePhotoCount.topMargin = layoutParamsIndicator.topMargin - Math.round(DensityUtil.dpToPx(90.0f));
            } else {
                LayoutParamsTakePhotoCount.topMargin = layoutParamsIndicator.topMargin - Math.round(DensityUtil.dpToPx(110.0f));
            }
            text_option.setLayoutParams(layoutParamsOption);
            video_progress.setLayoutParams(layoutParamsProgress);
            thumbnail.setLayoutParams(layoutParamsThumb);
            change_camera.setLayoutParams(layoutParamsSwitch);
            long_press_tip.setLayoutParams(LayoutParamsLongPressTip);
            take_photo_count.setLayoutParams(LayoutParamsTakePhotoCount);
            RecyclerView effect_list = (RecyclerView) activity.findViewById(R.id.effect_list);
            RecyclerView filter_list = (RecyclerView) activity.findViewById(R.id.filter_list);
            RecyclerView online_effect_list = (RecyclerView) activity.findViewById(R.id.online_effect_list);
            RecyclerView sticker_list = (RecyclerView) activity.findViewById(R.id.sticker_list);
            RecyclerView sticker_tab_list = (RecyclerView) activity.findViewById(R.id.sticker_tab_list);
            FrameLayout beauty_layout = (FrameLayout) activity.findViewById(R.id.beauty_layout);
            View sticker_tab_divider = activity.findViewById(R.id.sticker_tab_divider);
            View effect_top_divider = activity.findViewById(R.id.effect_top_divider);
            View effect_bottom_divider = activity.findViewById(R.id.effect_bottom_divider);
            View posture_list = activity.findViewById(R.id.posture_list);
            View posture_kind_list = activity.findViewById(R.id.posture_kind_list);
            View posture_tab_divider = activity.findViewById(R.id.posture_tab_divider);
            // The square and 4:3 ratios leave room under the preview, so the effect, filter,
            // sticker and posture panels get opaque backgrounds and the tab dividers are hidden.
            if (ratio.equals("1x1")) {
                sticker_tab_divider.setVisibility(View.GONE);
                posture_tab_divider.setVisibility(View.GONE);
                effect_list.setBackgroundColor(resources.getColor(R.color.effect_background));
                online_effect_list.setBackgroundColor(resources.getColor(R.color.effect_background));
                filter_list.setBackgroundColor(resources.getColor(R.color.effect_background));
                sticker_list.setBackgroundColor(resources.getColor(R.color.effect_background));
                effect_top_divider.setBackgroundColor(resources.getColor(R.color.effect_background));
                effect_bottom_divider.setBackgroundColor(resources.getColor(R.color.effect_background));
                posture_kind_list.setBackgroundColor(resources.getColor(R.color.effect_background));
                sticker_tab_list.setBackgroundColor(resources.getColor(R.color.effect_tab_background));
                posture_list.setBackgroundColor(resources.getColor(R.color.effect_tab_background));
                beauty_layout.setBackgroundColor(resources.getColor(R.color.primary_background));
                // When CoolCameraApplication.isFlagN is set, a local broadcast is sent on every
                // pass that lands on a non-full-screen ratio.
                if (CoolCameraApplication.isFlagN) {
                    Intent broadcastIntent = new Intent("remove_scenes_effect_when_not_full_mode");
                    LocalBroadcastManager.getInstance(CoolCameraApplication.instance).sendBroadcast(broadcastIntent);
                }
            } else if (ratio.equals("4x3")) {
                sticker_tab_divider.setVisibility(View.GONE);
                posture_tab_divider.setVisibility(View.GONE);
                effect_list.setBackgroundColor(resources.getColor(R.color.effect_background));
                online_effect_list.setBackgroundColor(resources.getColor(R.color.effect_background));
                filter_list.setBackgroundColor(resources.getColor(R.color.effect_background));
                sticker_list.setBackgroundColor(resources.getColor(R.color.effect_background));
                effect_top_divider.setBackgroundColor(resources.getColor(R.color.effect_background));
                effect_bottom_divider.setBackgroundColor(resources.getColor(R.color.effect_background));
                posture_kind_list.setBackgroundColor(resources.getColor(R.color.effect_background));
                sticker_tab_list.setBackgroundColor(resources.getColor(R.color.effect_tab_background));
                posture_list.setBackgroundColor(resources.getColor(R.color.effect_tab_background));
                beauty_layout.setBackgroundColor(resources.getColor(R.color.primary_background));
                if (CoolCameraApplication.isFlagN) {
                    Intent broadcastIntent = new Intent("remove_scenes_effect_when_not_full_mode");
                    LocalBroadcastManager.getInstance(CoolCameraApplication.instance).sendBroadcast(broadcastIntent);
                }
            } else {
                // Full screen, or any unmatched ratio string, puts the panels over the preview
                // with translucent backgrounds. The tab dividers are hidden only when the gallery
                // is enabled and the filter list or beauty layout is showing.
                if (activity != null)
                    if (activity.galleryEnabled) {
                        if (filter_list.getVisibility() == View.VISIBLE || beauty_layout.getVisibility() == View.VISIBLE) {
                            sticker_tab_divider.setVisibility(View.GONE);
                            posture_tab_divider.setVisibility(View.GONE);
                        } else {
                            sticker_tab_divider.setVisibility(View.VISIBLE);
                            posture_tab_divider.setVisibility(View.VISIBLE);
                        }
                    } else {
                        sticker_tab_divider.setVisibility(View.VISIBLE);
                        posture_tab_divider.setVisibility(View.VISIBLE);
                    }
                effect_list.setBackgroundColor(resources.getColor(R.color.translucent_effect_background));
                online_effect_list.setBackgroundColor(resources.getColor(R.color.translucent_effect_background));
                filter_list.setBackgroundColor(resources.getColor(R.color.translucent_effect_background));
                sticker_list.setBackgroundColor(resources.getColor(R.color.translucent_effect_background));
                sticker_tab_list.setBackgroundColor(resources.getColor(R.color.translucent_effect_background));
                effect_top_divider.setBackgroundColor(resources.getColor(R.color.translucent_effect_background));
                effect_bottom_divider.setBackgroundColor(resources.getColor(R.color.translucent_effect_background));
                posture_list.setBackgroundColor(resources.getColor(R.color.translucent_effect_background));
                posture_kind_list.setBackgroundColor(resources.getColor(R.color.translucent_effect_background));
                beauty_layout.setBackgroundColor(resources.getColor(R.color.translucent_effect_background));
            }
            mask_square_1.setLayoutParams(LayoutParamsSquare1);
            mask_square_2.setLayoutParams(LayoutParamsSquare2);
            RelativeLayout pro_mode_on_preview = (RelativeLayout) activity.findViewById(R.id.pro_mode);

            RelativeLayout.LayoutParams layoutParamsProMode = (RelativeLayout.LayoutParams) pro_mode_on_preview.getLayoutParams();
            // The pro mode panel ends at the adjusted indicator top: flush with it on screens of
            // aspect ratio 1.9 or less, 25dp higher for (1.9, 2.05], and 50dp higher above 2.05.
            if (CoolCameraMainActivity.screenAspectRatio > 2.05) {
                layoutParamsProMode.topMargin = layoutParamsIndicator.topMargin - pro_mode_on_preview.getHeight() - Math.round(DensityUtil.dpToPx(50.0f));
            } else if (CoolCameraMainActivity.screenAspectRatio > 1.9 && CoolCameraMainActivity.screenAspectRatio <= 2.05) {
                layoutParamsProMode.topMargin = layoutParamsIndicator.topMargin - pro_mode_on_preview.getHeight() - Math.round(DensityUtil.dpToPx(25.0f));
            } else {
                layoutParamsProMode.topMargin = layoutParamsIndicator.topMargin - pro_mode_on_preview.getHeight();
            }
            pro_mode_on_preview.setLayoutParams(layoutParamsProMode);
            View sb_color_temperature = activity.findViewById(R.id.sb_color_temperature);
            RelativeLayout.LayoutParams layoutParamsColorTemperature = (RelativeLayout.LayoutParams) sb_color_temperature.getLayoutParams();
            // The colour temperature bar sits 7dp below the final bottom bar top, and the video
            // speed layout 55dp above it.
            layoutParamsColorTemperature.topMargin = layoutParamsBottomBar.topMargin + DensityUtil.dpToPx(7.0f);
            sb_color_temperature.setLayoutParams(layoutParamsColorTemperature);
            layoutParamVideoSpeed.topMargin = layoutParamsBottomBar.topMargin - DensityUtil.dpToPx(55.0f);
            video_speed_layout.setLayoutParams(layoutParamVideoSpeed);
            // This runs inside the try, so a failure in the timer anchoring skips the guide
            // resizing below.
            updateVideoTimeLayout();
            // A zero height means no height was set, so the guide bitmaps are not resized. The
            // round guide takes precedence, and the line guide is resized only when there is no
            // round guide.
            if (layoutParamsPreview.height > 0) {
                CameraPreviewHost previewProvider = activity.previewController;
                RoundViewController mRoundViewController = previewProvider.roundGuide;
                LineAnimator mLineAnimator = previewProvider.lineGuide;
                if (mRoundViewController != null) {
                    mRoundViewController.resizeBitmap(screenWidth, layoutParamsPreview.height);
                } else if (mLineAnimator != null) {
                    mLineAnimator.initBitmap(screenWidth, layoutParamsPreview.height);
                }
            }
        } catch (Exception | OutOfMemoryError exception) {

        }
    }

    /**
     * Places the video timer below the top bar, or below the cancel control while pro mode is
     * showing. Unlike the other methods, it does not catch failures itself.
     */
    public void updateVideoTimeLayout () {
        View video_time_layout = activity.findViewById(R.id.ll_video_time);
        RelativeLayout.LayoutParams layoutParamVideoTime = (RelativeLayout.LayoutParams) video_time_layout.getLayoutParams();
        if (!activity.isProModeVisible()) {
            // Verb 3 is RelativeLayout.BELOW. Adding it again replaces the earlier anchor, so
            // switching between the two states needs no removeRule.
            layoutParamVideoTime.addRule(3, R.id.top_bar);
        } else {
            layoutParamVideoTime.addRule(3, R.id.cancel_pro_mode);
        }
        video_time_layout.setLayoutParams(layoutParamVideoTime);
    }
}
