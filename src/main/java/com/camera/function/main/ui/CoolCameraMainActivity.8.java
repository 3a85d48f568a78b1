package com.camera.function.main.ui;
import android.animation.AnimatorSet;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.loading.RotateLoading;
import com.camera.function.main.openglfilter.CoolDownloadEffectAdapter;
import com.camera.function.main.openglfilter.CoolOnlineFrameEffectAdapter;
import com.bramerel.posture.PostureKindAdapter;
import com.bramerel.posture.PostureSelectAdapter;

import shared.camera.base.kit.filter.basic.BasicFilter;
import shared.camera.base.kit.mode.CameraModeState;
import shared.camera.base.kit.render.effect.gl.core.EffectConfigParser;
import shared.camera.base.kit.render.effect.gl.core.GLEffect;
import shared.camera.base.kit.render.effect.gl.core.PassThroughEffect;
import shared.camera.base.kit.render.effect.gl.frame.FrameConfig;
import shared.camera.base.kit.render.effect.gl.frame.FrameEffect;
import shared.camera.base.kit.render.effect.gl.group.EffectGroup;
import shared.camera.base.kit.render.effect.gl.group.GroupConfig;
import shared.camera.base.kit.render.effect.gl.group.GroupEffect;
import shared.camera.base.kit.render.effect.gl.makeup.MakeupConfig;
import shared.camera.base.kit.render.effect.gl.makeup.MakeupEffect;
import shared.camera.base.kit.render.effect.gl.shader.BasicShaderEffect;
import shared.camera.base.kit.render.effect.gl.shader.PresetShaderEffect;
import shared.camera.base.kit.render.effect.gl.shader.ShaderConfig;
import shared.camera.base.kit.render.effect.gl.shader.ShaderEffect;
import shared.camera.base.kit.render.effect.gl.sticker.StickerConfig;
import shared.camera.base.kit.render.effect.gl.sticker.StickerEffect;
import shared.camera.base.kit.render.item.RenderItem;
import shared.camera.base.kit.view.CameraGLSurfaceView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class CoolCameraMainActivity extends AppCompatActivity implements GLEffect.OnEffectListener, View.OnClickListener,
      View.OnTouchListener, SensorEventListener {
   public ImageButton optionsButton;
   public AnimatorSet uiAnimator7;
   public ImageButton menuButton;
   public AnimatorSet uiAnimator8;
   public AnimatorSet uiAnimator9;
   public ImageButton effectModeButton;
   public ImageButton videoSizeButton;
   public CoolOnlineFrameEffectAdapter frameEffectAdapter;
   public CoolMarqueeTextView marqueeTextView;
   public CoolDownloadEffectAdapter downloadEffectAdapter;
   public CameraStaggeredGridLayoutManager gridLayoutManager1;
   public AnimatorSet loadingAnimator;
   public CameraStaggeredGridLayoutManager gridLayoutManager2;
   public boolean tiltShiftCircle;
   public CameraStaggeredGridLayoutManager gridLayoutManager3;
   public boolean tiltShiftLine;
   public LinearLayoutManager linearLayoutManager1;
   public ImageView uhdItemIcon;
   public LinearLayoutManager linearLayoutManager2;
   public ImageView fhdItemIcon;
   public LinearLayoutManager linearLayoutManager3;
   public ImageView hdItemIcon;
   public LinearLayoutManager linearLayoutManager4;
   public ImageView squareItemIcon;
   public LinearLayoutManager linearLayoutManager5;
   public ImageView vgaItemIcon;
   public PostureSelectAdapter postureSelectAdapter;
   public LinearLayoutManager linearLayoutManager6;
   public TextView uhdItemText;
   public PostureKindAdapter postureKindAdapter;
   public LinearLayout loadingLayout;
   public TextView fhdItemText;
   public FrameLayout effectContainer;
   public FrameLayout bottomContainer;
   public RotateLoading rotateLoading;
   public TextView squareItemText;
   public ImageView beautyIndicator;
   public TextView hdItemText;
   public TextView vgaItemText;
   public GLRender glRender;
   public CameraGLSurfaceView cameraSurfaceView;
   public CoolFloatingCameraButton floatingCameraButton;
   public ImageButton toolButton;
   public TimerTask autoHideTask;
   public TimerTask seekBarHideTask;
   public ImageButton beautyButton;
   public double scaleValue;
   public ImageButton sideButton;
   public SeekBar adjustSeekBar;
   public ImageView seekBarStartIcon;
   public LinearLayout optionsLayout;
   public TextView hintText;
   public ImageView seekBarEndIcon;
   public Handler handler;
   public AnimatorSet uiAnimator1;
   public AnimatorSet uiAnimator2;
   public ImageButton seekBarButton;
   public AnimatorSet uiAnimator3;
   public boolean effectModeOn;
   public AnimatorSet uiAnimator4;
   public AnimatorSet uiAnimator5;
   public AnimatorSet uiAnimator6;
   public RenderItem currentItem = null;
   public RenderItem pendingItem = null;
   public boolean actionInProgress = false;
   public boolean previewEnabled = true;
   public boolean filterPanelOpen = false;
   public boolean stickerPanelOpen = false;
   public boolean settingsChanged = false;
   /**
    * These volatile ints use 1 for shown or active and 0 otherwise. Being volatile, a write from
    * any thread is seen on the next read.
    */
   public volatile int busyState = 0;
   /**
    * A single Timer thread runs its tasks one after another, so a slow task delays the next one.
    */
   public final Timer timer = new Timer();
   public volatile int autoHideState = 0;
   public ArrayList<String> filePaths = new ArrayList<>();
   public volatile int seekBarState = 0;
   public volatile int panelState = 0;
   public RectF rect = new RectF();
   public boolean focusLocked = false;
   public boolean stateReady = true;
   public boolean statePaused = false;
   public boolean stateStopped = false;

   // Highlights the selected video size for the current camera in video mode.
   public final void updateVideoSizeIcons() {
      // Icons change only in mode 0; any other mode leaves them as they are.
      if (CameraModeState.currentMode == 0) {
         if (glRender.frontCamera) {
            String string;
            // The front camera default depends only on the threshold: at or below 1024 it is vga,
            // above it hd.
            if (CoolCameraApplication.totalMemory <= 1024L) {
               string = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.appContext)
                     .getString("front_camera_video_size", "video_size_vga");
            } else {
               string = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.appContext)
                     .getString("front_camera_video_size", "video_size_hd");
            }
            // A stored value that matches none of the branches leaves every icon and text as it
            // was. Only a null value forces the vga highlight.
            if (string != null) {
               if (string.equals("video_size_fhd")) {
                  videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_fhd);
                  fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd_sel);
                  squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1);
                  hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd);
                  vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga);
                  fhdItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
                  // -1 is opaque white, used for every unselected label; only the chosen size gets
                  // the accent color.
                  squareItemText.setTextColor(-1);
                  hdItemText.setTextColor(-1);
                  vgaItemText.setTextColor(-1);
               } else if (string.equals("video_size_1_1")) {
                  videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_1_1);
                  fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd);
                  squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1_sel);
                  hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd);
                  vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga);
                  fhdItemText.setTextColor(-1);
                  squareItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
                  hdItemText.setTextColor(-1);
                  vgaItemText.setTextColor(-1);
               } else if (string.equals("video_size_hd")) {
                  videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_hd);
                  fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd);
                  squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1);
                  hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd_sel);
                  vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga);
                  fhdItemText.setTextColor(-1);
                  squareItemText.setTextColor(-1);
                  hdItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
                  vgaItemText.setTextColor(-1);
               } else if (string.equals("video_size_vga")) {
                  videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_vga);
                  fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd);
                  squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1);
                  hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd);
                  vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga_sel);
                  fhdItemText.setTextColor(-1);
                  squareItemText.setTextColor(-1);
                  hdItemText.setTextColor(-1);
                  vgaItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
               }
            } else {
               videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_vga);
               fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd);
               squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1);
               hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd);
               vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga_sel);
               fhdItemText.setTextColor(-1);
               squareItemText.setTextColor(-1);
               hdItemText.setTextColor(-1);
               vgaItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
            }
         } else {
            // Rear defaults step up with totalMemory: vga at or below 1024, hd up to 2048, fhd
            // above that.
            long memory = CoolCameraApplication.totalMemory;
            String string;
            if (memory <= 1024L) {
               string = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.appContext)
                     .getString("rear_camera_video_size", "video_size_vga");
            } else if (memory > 1024L && memory <= 2048L) {
               string = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.appContext)
                     .getString("rear_camera_video_size", "video_size_hd");
            } else {
               string = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.appContext)
                     .getString("rear_camera_video_size", "video_size_fhd");
            }
            if (string != null) {
               // Only the rear branch offers and updates the uhd item; the front branch never
               // touches uhdItemIcon or uhdItemText.
               if (string.equals("video_size_uhd")) {
                  videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_uhd);
                  uhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_uhd_sel);
                  fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd);
                  squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1);
                  hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd);
                  vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga);
                  uhdItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
                  fhdItemText.setTextColor(-1);
                  squareItemText.setTextColor(-1);
                  hdItemText.setTextColor(-1);
                  vgaItemText.setTextColor(-1);
               } else if (string.equals("video_size_fhd")) {
                  videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_fhd);
                  uhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_uhd);
                  fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd_sel);
                  squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1);
                  hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd);
                  vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga);
                  uhdItemText.setTextColor(-1);
                  fhdItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
                  squareItemText.setTextColor(-1);
                  hdItemText.setTextColor(-1);
                  vgaItemText.setTextColor(-1);
               } else if (string.equals("video_size_1_1")) {
                  videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_1_1);
                  uhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_uhd);
                  fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd);
                  squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1_sel);
                  hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd);
                  vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga);
                  uhdItemText.setTextColor(-1);
                  fhdItemText.setTextColor(-1);
                  squareItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
                  hdItemText.setTextColor(-1);
                  vgaItemText.setTextColor(-1);
               } else if (string.equals("video_size_hd")) {
                  videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_hd);
                  uhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_uhd);
                  fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd);
                  squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1);
                  hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd_sel);
                  vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga);
                  uhdItemText.setTextColor(-1);
                  fhdItemText.setTextColor(-1);
                  squareItemText.setTextColor(-1);
                  hdItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
                  vgaItemText.setTextColor(-1);
               } else if (string.equals("video_size_vga")) {
                  videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_vga);
                  uhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_uhd);
                  fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd);
                  squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1);
                  hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd);
                  vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga_sel);
                  uhdItemText.setTextColor(-1);
                  fhdItemText.setTextColor(-1);
                  squareItemText.setTextColor(-1);
                  hdItemText.setTextColor(-1);
                  vgaItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
               }
            } else {
               videoSizeButton.setImageResource(camera.os.cam.editor.R.drawable.ic_video_vga);
               uhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_uhd);
               fhdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_fhd);
               squareItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_1_1);
               hdItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_hd);
               vgaItemIcon.setImageResource(camera.os.cam.editor.R.drawable.ic_video_item_vga_sel);
               uhdItemText.setTextColor(-1);
               fhdItemText.setTextColor(-1);
               squareItemText.setTextColor(-1);
               hdItemText.setTextColor(-1);
               vgaItemText.setTextColor(getResources().getColor(camera.os.cam.editor.R.color.os14_accent_color));
            }
         }
      }
   }

   public boolean isSeekBarShowing() {
      return seekBarState == 1;
   }

   public boolean isPanelShowing() {
      return panelState == 1;
   }

   public boolean isBusy() {
      return busyState == 1;
   }

   public boolean isModeThreeActive() {
      return CameraModeState.currentMode == 3;
   }

   public boolean isOptionsSelected() {
      return optionsButton.isSelected();
   }

   public boolean isMenuSelected() {
      return menuButton.isSelected();
   }

   public boolean isProModeVisible() {
      // 0 is View.VISIBLE; GONE and INVISIBLE both count as not visible.
      return ((RelativeLayout) findViewById(camera.os.cam.editor.R.id.pro_mode)).getVisibility() == 0;
   }

   public boolean isSeekBarVisible() {
      SeekBar seekBar = adjustSeekBar;
      // A seek bar that is not yet bound counts as not visible.
      return seekBar != null && seekBar.getVisibility() == 0;
   }

   public boolean isActionInProgress() {
      return actionInProgress;
   }

   public final void checkStates() {
      if (!stateReady && !statePaused) {
         boolean stopped = stateStopped;
      }
   }

   public void enterEffectMode() {
      // The flag is set first, so the steps below already see effect mode as on.
      effectModeOn = true;
      hideMenus();
      if (isOptionsSelected()) {
         closeOptions();
      }
      // Both tilt-shift shapes are cleared before the filter is replaced, so no tilt-shift state
      // stays on top of the effect.
      if (tiltShiftCircle) {
         exitTiltShift();
      }
      if (tiltShiftLine) {
         exitTiltShift();
      }
      effectModeButton.setSelected(true);
      GLRender render = this.cameraSurfaceView.glRender;
      BasicFilter filter = new BasicFilter(CoolCameraApplication.appContext);
      // The filter at index 0 is replaced with a fresh BasicFilter, which drops the colour filter
      // that was in use.
      render.filterController.setFilter(filter, 0);
      ImageButton button = sideButton;
      if (button != null) {
         button.setVisibility(4);
      }
      closeFilterPanel();
      // 4 is View.INVISIBLE, which hides the container but keeps its space in the layout.
      bottomContainer.setVisibility(4);
   }

   public void hideLoading() {
      // Posting to the UI thread lets this be called from any thread, because views may only be
      // touched there.
      runOnUiThread(new Runnable() {
         @Override
         public void run() {
            LinearLayout layout = CoolCameraMainActivity.this.loadingLayout;
            if (layout != null) {
               layout.setVisibility(8);
            }
            View view = CoolCameraMainActivity.this.rotateLoading;
            if (view != null) {
               view.setVisibility(8);
               CoolCameraMainActivity.this.rotateLoading.stop();
            }
            AnimatorSet set = CoolCameraMainActivity.this.loadingAnimator;
            if (set != null) {
               set.cancel();
               // Clearing the field lets a later null check tell that no loading animation is
               // running.
               CoolCameraMainActivity.this.loadingAnimator = null;
            }
         }
      });
   }

   public void enterTiltShiftMode() {
      // In mode 3, the tilt-shift flag is also saved to preferences before tilt-shift turns on.
      if (isModeThreeActive()) {
         SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
         editor.putBoolean("preference_color_temperature_tilt_shift", true);
         editor.apply();
      }
      if (isOptionsSelected()) {
         closeOptions();
      }
      // Effect mode is left before tilt-shift turns on; enterEffectMode does the reverse, so the
      // two are never on together.
      if (effectModeOn) {
         exitEffectMode();
      }
      // Circle and line are exclusive; turning on the circle always clears line.
      tiltShiftCircle = true;
      tiltShiftLine = false;
      cameraSurfaceView.setTiltShift(true);
   }

   public final void cancelAllAnimations() {
      // An animator that was never built is null, so each one is checked before it is cancelled.
      AnimatorSet animator1 = this.uiAnimator1;
      if (animator1 != null) {
         animator1.cancel();
      }
      AnimatorSet animator2 = this.uiAnimator2;
      if (animator2 != null) {
         animator2.cancel();
      }
      AnimatorSet animator3 = this.uiAnimator3;
      if (animator3 != null) {
         animator3.cancel();
      }
      AnimatorSet animator4 = this.uiAnimator4;
      if (animator4 != null) {
         animator4.cancel();
      }
      AnimatorSet animator5 = this.uiAnimator5;
      if (animator5 != null) {
         animator5.cancel();
      }
      AnimatorSet animator6 = this.uiAnimator6;
      if (animator6 != null) {
         animator6.cancel();
      }
      AnimatorSet set = uiAnimator7;
      if (set != null) {
         set.cancel();
      }
      AnimatorSet set1 = uiAnimator8;
      if (set1 != null) {
         set1.cancel();
      }
      AnimatorSet set2 = uiAnimator9;
      if (set2 != null) {
         set2.cancel();
      }
   }

   // Collects the files of a directory whose names are numbers, ordered by that number.
   public void loadSortedFilePaths(String dirPath) {
      File[] files = new File(dirPath).listFiles();
      // listFiles returns null when the path is not a readable directory, so dirPath must name an
      // existing directory. Arrays.asList is backed by the array, so sorting the list also
      // reorders files, which the loop below reads.
      Collections.sort(Arrays.asList(files), new Comparator() {
         @Override
         public int compare(Object first, Object second) {
            File file = (File) first;
            File file1 = (File) second;
            int result = 1;
            try {
               // Directories sort ahead of files. Between two files, or two directories, the
               // larger number comes first, and ties return 1, so this comparator never returns 0.
               if (!file.isDirectory() || !file1.isFile()) {
                  if (file.isFile() && file1.isDirectory()) {
                     return result;
                  }
                  // The number is the name up to the last dot, so "12.png" gives 12. A name
                  // without a dot, or a part that is not an integer, throws; the catch then
                  // returns 1 for that pair.
                  String name = file.getName().substring(0, file.getName().lastIndexOf("."));
                  String name1 = file1.getName().substring(0, file1.getName().lastIndexOf("."));
                  if (Integer.valueOf(name).intValue() <= Integer.valueOf(name1).intValue()) {
                     return result;
                  }
               }
               result = -1;
            } catch (Exception e) {}
            return result;
         }
      });
      for (File file : files) {
         filePaths.add(file.getAbsolutePath());
      }
      // Reversing turns the descending sort into ascending order. For example, 3.png, 10.png and
      // 2.png sort as 10, 3, 2 and end as 2, 3, 10. The whole list is reversed, so paths already
      // held before this call also flip order.
      Collections.reverse(filePaths);
   }

   public void cancelAutoHide() {
      if (isAutoHidePending()) {
         TimerTask task = autoHideTask;
         if (task != null) {
            task.cancel();
            autoHideTask = null;
         }
         // The state resets to 0 even when no task was stored.
         autoHideState = 0;
      }
   }

   // Builds the effect of the given type from the config at the path; on a bad config the plain group is returned.
   public GLEffect createEffect(int type, String path) {
      // Every result starts with a pass-through stage. A negative type, an unknown type above 6,
      // or a config that fails to read or parse yields a group holding only that stage.
      EffectGroup group = new EffectGroup();
      group.addEffect(new PassThroughEffect());
      if (type < 0) {
         return group;
      }
      GroupEffect groupEffect;
      try {
         if (type == 0) {
            StickerConfig stickerConfig = EffectConfigParser.parseStickerConfig(path);
            group.addEffect(new StickerEffect(path, stickerConfig));
            return group;
         }
         if (type == 1) {
            MakeupConfig makeupConfig = EffectConfigParser.parseMakeupConfig(path);
            group.addEffect(new MakeupEffect(path, makeupConfig));
            return group;
         }
         if (type == 2) {
            ShaderConfig shaderConfig = EffectConfigParser.parseShaderConfig(path);
            group.addEffect(new ShaderEffect(path, shaderConfig));
            return group;
         }
         if (type != 3) {
            if (type == 4) {
               FrameConfig frameConfig = EffectConfigParser.parseFrameConfig(path);
               group.addEffect(new FrameEffect(path, frameConfig));
               return group;
            }
            // Types 5 and 6 need no config, so path is ignored for them.
            if (type == 5) {
               group.addEffect(new PresetShaderEffect());
               return group;
            }
            if (type == 6) {
               group.addEffect(new BasicShaderEffect());
            }
            return group;
         }
         // Type 3 is the only case that returns the parsed GroupEffect in place of the group built
         // above.
         GroupConfig groupConfig = EffectConfigParser.parseGroupConfig(path);
         groupEffect = new GroupEffect(path, groupConfig);
      } catch (IOException | JSONException e) {
         return group;
      }
      // For type 3, the pass-through stage is appended after the configured effects, not placed
      // before them.
      groupEffect.effects.add(new PassThroughEffect());
      return groupEffect;
   }

   public void hideSeekBar() {
      if (isSeekBarShowing()) {
         TimerTask task = seekBarHideTask;
         if (task != null) {
            task.cancel();
            seekBarHideTask = null;
         }
         // The state is cleared before the views are hidden, so isSeekBarShowing reports false
         // from here on.
         seekBarState = 0;
         // INVISIBLE keeps the seek bar's layout space, so showing it again does not shift the
         // neighbouring views.
         adjustSeekBar.setVisibility(4);
         seekBarStartIcon.setVisibility(4);
         seekBarEndIcon.setVisibility(4);
         if (seekBarButton.isSelected()) {
            seekBarButton.setVisibility(4);
         } else {
            seekBarButton.setVisibility(4);
         }
      }
   }

   public final void resetBeautyAndEffects() {
      if (filterPanelOpen) {
         closeFilterPanel();
      }
      if (stickerPanelOpen) {
         closeStickerPanel();
      }
      clearEffects();
      // The saved tone level and the live tone are both set to 0, so the preview and the next
      // launch agree.
      PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("preference_beauty_tone_level", 0).apply();
      applyBeautyTone(0);
      beautyButton.setImageResource(camera.os.cam.editor.R.drawable.selector_beauty);
      beautyIndicator.setVisibility(8);
      // Adapter selections are reset last, after the effects are cleared, so no list still marks
      // an effect that is no longer applied.
      frameEffectAdapter.resetSelection();
      downloadEffectAdapter.resetSelection();
   }
}
