package com.camera.function.main.ui;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import base.support.app.content.media.MediaScanner;

import camera.os.cam.editor.R;

import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.module.CollageIndicatorView;
import com.camera.function.main.ui.module.ColorTemperatureSeekBar;
import com.camera.function.main.ui.module.TakePhotoButton;
import com.bramerel.posture.PostureKindAdapter;
import com.bramerel.posture.PostureSelectAdapter;

import app.camera.CameraController;
import lib.camera.app.core.effect.render.beauty.BeautyRenderer;
import lib.camera.app.core.effect.render.filter.image.FilterImage;
import com.camera.effect.download.resource.BeautyResource;
import com.camera.effect.download.resource.EffectInfo;
import com.camera.effect.download.resource.EffectPaths;
import com.camera.effect.download.resource.EffectResource;
import app.camera.gesture.PreviewController;
import app.camera.listeners.PreviewLayoutHelper;
import e.f.a.a.o.render.EffectBinder;
import app.camera.capture.DisplayUtils;
import lib.io.common.file.FileUtils;
import lib.widget.common.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CoolCameraMainActivity extends AppCompatActivity implements
		FilterImage.FilterGroupListener,
		View.OnClickListener,
		View.OnTouchListener,
		SensorEventListener{

	/**
	 * This is the screen height divided by width, set in onCreate.
	 */
	public static float screenAspectRatio;
	public static CoolCameraMainActivity instance;
	// free space on external storage, in MB
	public static long availableStorageMb = 20L;
	public LinearLayout bottomBar;
	public boolean flashCheckDone;
	public CoolFilterAdapter coolFilterAdapter;
	public LinearLayoutManager layoutManager;
	public BeautyRenderer beautyRenderer;
	public FilterImage cameraController;
	public LinearLayoutManager linearLayoutManager;
	public EffectBinder exposureController;
	public PostureSelectAdapter recyclerViewAdapter2;
	public PostureKindAdapter recyclerViewAdapter;
	public FrameLayout bottomStickerLayout;
	public FrameLayout bottomBarLayout;
	public ImageView previewBitmap;
	public GLRender glRender;
	public String currentFilterGroup;
	public FilterType currentFilterType;
	public FrameLayout beautyLayout;
	public int overlayAlpha;
	public TimerTask hideTipsTimerTask;
	public PreviewController cameraController2;
	public ArrayList<String> effectNames;
	public OrientationEventListener orientationEventListener;
	public Sensor lightSensor;
	public RecyclerView colorTempSetting;
	public SensorManager sensorManager;
	public AudioManager audioManager;
	public ImageButton beautyIcon;
	public TimerTask countdownTask;
	public ImageButton colorTempButton;
	public RecyclerView effectRecycler3;
	public ImageButton beautyButton3;
	public ImageView bottomBarTemperatureText;
	public RecyclerView effectRecycler;
	public ImageButton collageButton;
	public ImageButton stickerButton;
	public boolean isMenuOpen;
	public boolean levelsSet;
	public boolean filterReset;
	public SeekBar exposureSeekBar;
	public TextView filterBtnText;
	public View maskView;
	public ImageView beautyLeftBtn;
	public ImageView beautyRightBtn;
	public TakePhotoButton takeButton;
	public PreviewLayoutHelper filterRenderer;
	public ImageButton flashButton;
	public Handler uiHandler2;
	public CollageIndicatorView collageIndicatorView;
	public LinearLayout bottomBar5;
	public boolean collageMode;
	public ImageButton zoomBtn;
	public boolean filterStatsVisible;
	public EffectResource currentFilter = null;
	public EffectInfo bea2 = null;
	public BeautyResource bea = null;
	public EffectResource bea3 = null;
	public String flashMode = "flash_off";
	public boolean filterActive = false;
	public boolean isCountingDown = false;
	public final Timer timer = new Timer();
	public boolean layoutReady = false;
	public int cameraMode = 0;
	public final Timer exposureTimer = new Timer();
	public volatile int captureState = 0;
	public boolean keyDownChecked = false;
	public int filterStrength = 1;

	/**
	 * Pages are fixed View objects, not recreated ones. instantiateItem adds the same view each
	 * time, and isViewFromObject compares by identity.
	 */
	public class ViewListPagerAdapter extends PagerAdapter {
		public ArrayList<View> arrayList;

		public ViewListPagerAdapter(ArrayList<View> views) {
			this.arrayList = views;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view must be removed here so a later instantiateItem can add it again; a view
			// can have only one parent.
			container.removeView(this.arrayList.get(position));
		}

		@Override
		public int getCount() {
			return this.arrayList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = this.arrayList.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	public void restoreCameraState() {
		this.flashCheckDone = true;
		boolean openTorch = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_open_torch_in_food", false);
		CameraController cameraManager = this.cameraController2.cameraManager;
		// The icon follows the preference even without a camera manager, but flashMode changes
		// only when one exists. In that case the icon and flashMode can disagree.
		if (openTorch) {
			this.flashButton.setImageResource(R.drawable.ic_food_flash_torch);
			if (cameraManager != null) {
				this.flashMode = "flash_torch";
				cameraManager.setFlashMode(this.flashMode);
			}

		} else {
			this.flashButton.setImageResource(R.drawable.ic_food_flash_off);
			if (cameraManager != null) {
				this.flashMode = "flash_off";
				cameraManager.setFlashMode(this.flashMode);
			}
		}

		if (this.isProModeShow()) {
			this.restoreNormalMode();
		}

		if (this.isFilterToggleSelected()) {
			this.clearButtonSelection();
		}

		if (this.isCountingDown) {
			this.applyBeautyLevel(0);
		}

		if (this.beautyLayout.getVisibility() == View.VISIBLE) {
			this.showControls();
		}

		this.colorTempButton.setVisibility(View.VISIBLE);
		this.beautyButton3.setVisibility(View.INVISIBLE);
		this.stickerButton.setVisibility(View.INVISIBLE);
		this.bottomBar5.setVisibility(View.GONE);
		this.glRender.setFoodMode(true);

		ColorTemperatureSeekBar seekBar = (ColorTemperatureSeekBar)this.findViewById(R.id.sb_color_temperature);
		// A missing stored temperature defaults to 75.
		int temperature = PreferenceManager.getDefaultSharedPreferences(this).getInt("preference_color_temperature_value", 75);
		seekBar.setProgress(temperature);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The first-open tip shows once. The flag is cleared even when building or showing the
		// toast throws.
		if (prefs.getBoolean("preference_first_open_color_temperature", true)) {
			int screenHeight = DisplayUtils.getScreenHeight();

			try {
				ToastUtils toastUtils = ToastUtils.makeText(this, this.getResources().getString(R.string.first_open_food_mode_tip), 0);
				if (screenAspectRatio > 1.9D) {
					// The toast is lifted from the bottom by a fraction of the screen height. A
					// tall screen of 2400 px gets 800 px, and a 1920 px screen gets round(533.3) =
					// 533 px.
					int offset = Math.round(screenHeight / 3.0F);
					toastUtils.toast.setGravity(Gravity.BOTTOM, 0, offset);
				} else {
					int offset = Math.round(screenHeight / 3.6F);
					toastUtils.toast.setGravity(Gravity.BOTTOM, 0, offset);
				}

				toastUtils.show();
			} catch (Exception e) {
			}

			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("preference_first_open_color_temperature", false);
			editor.apply();
		}
	}

	/**
	 * Selecting a sticker clears every other selection, so only bea stays set.
	 */
	public final void applyStickerItem(BeautyResource item) {
		this.bea = item;
		this.currentFilter = null;
		this.bea2 = null;
		this.bea3 = null;
		FilterImage newFilter = this.createGlFilter(item.type, EffectPaths.getLocalEffectPath() + "/" + item.fileName);
		newFilter.listener = this;
		// The new filter is always built, but it replaces cameraController and is bound only when
		// an exposure controller exists. Otherwise the previous filter stays in use.
		if (this.exposureController != null) {
			this.cameraController = newFilter;
			newFilter.setBeautyParams(this.beautyRenderer.getBeautyParams());
			this.exposureController.bindEffect(this.cameraController);
		}

		// filterStrength is capped at 5 before it reaches the renderer. No lower bound is applied.
		if (this.filterStrength > 5) {
			this.filterStrength = 5;
		}

		EffectBinder binder = this.exposureController;
		if (binder != null) {
			GLRender renderer = binder.renderer;
			if (renderer != null) {
				renderer.setFilterLevel(this.filterStrength);
			}
		}

	}

	public void hideCollagePanel() {
		// Leaving collage mode resets every ratio button to its unselected icon except 1x1, which
		// shows as selected.
		if (this.collageMode) {
			this.collageIndicatorView.setVisibility(View.GONE);
			this.collageMode = false;
			this.cameraController2.setCollageMode(0);
			if (this.collageButton != null) {
				this.collageButton.setVisibility(View.INVISIBLE);
			}

			Fragment f = this.getFragmentManager().findFragmentById(R.id.fragment_collage);
			if (f != null) {
				View v = f.getView();
				if (v != null) {
					ImageButton ratioNone =
							(ImageButton)v.findViewById(R.id.ib_ratio_1x1);
					ImageButton ratio12 =
							(ImageButton)v.findViewById(R.id.ib_collage_1x2);
					ImageButton ratio21 =
							(ImageButton)v.findViewById(R.id.ib_collage_2x1);
					ImageButton ratio22 =
							(ImageButton)v.findViewById(R.id.ib_collage_2x2);
					ImageButton ratio13 =
							(ImageButton)v.findViewById(R.id.ib_collage_1x3);
					ImageButton ratio31 =
							(ImageButton)v.findViewById(R.id.ib_collage_3x1);
					ImageButton ratio33 =
							(ImageButton)v.findViewById(R.id.ib_collage_3x3);
					ratioNone.setImageResource(R.drawable.collage_none_slt);
					ratio12.setImageResource(R.drawable.collage_1x2);
					ratio21.setImageResource(R.drawable.collage_2x1);
					ratio22.setImageResource(R.drawable.collage_2x2);
					ratio13.setImageResource(R.drawable.collage_1x3);
					ratio31.setImageResource(R.drawable.collage_3x1);
					ratio33.setImageResource(R.drawable.collage_3x3);
				}
			}
		}

		// The message is sent whether or not collage mode was active. A missing handler is
		// swallowed by the empty catch.
		try {
			Message msg = Message.obtain();
			msg.what = 1;
			this.uiHandler2.sendMessage(msg);
		} catch (Exception e) {
		}
	}

	public final void applyFilterItem(EffectResource item) {
		// Choosing "none" leaves currentFilter unchanged and clears only the two beauty
		// selections.
		if (!item.name.equals("none")) {
			this.currentFilter = item;
			this.bea2 = null;
			this.bea = null;
		} else {
			this.bea2 = null;
			this.bea = null;
		}

		FilterImage newFilter = this.createGlFilter(item.type, EffectPaths.getLocalEffectPath() + "/" + item.fileName);
		newFilter.listener = this;
		if (this.exposureController != null) {
			this.cameraController = newFilter;
			newFilter.setBeautyParams(this.beautyRenderer.getBeautyParams());
			this.exposureController.bindEffect(this.cameraController);
		}

		if (this.filterStrength > 5) {
			this.filterStrength = 5;
		}

		EffectBinder binder = this.exposureController;
		if (binder != null) {
			GLRender renderer = binder.renderer;
			if (renderer != null) {
				renderer.setFilterLevel(this.filterStrength);
			}
		}

	}

	public final void showSeekBarTemporarily(long millis) {
		if (this.exposureSeekBar != null) {
			this.exposureSeekBar.setVisibility(View.VISIBLE);
			this.beautyLeftBtn.setVisibility(View.VISIBLE);
			this.beautyRightBtn.setVisibility(View.VISIBLE);
		}

		if (this.zoomBtn != null) {
			this.zoomBtn.setVisibility(View.INVISIBLE);
		}

		// captureState stays 1 while the seek bar is shown and returns to 0 only when a scheduled
		// hide runs.
		this.captureState = 1;

		// hides the seek bar again once the delay has passed
		class HideSeekBarTask extends TimerTask {
			@Override
			public void run() {
				CoolCameraMainActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (CoolCameraMainActivity.this.countdownTask != null) {
							CoolCameraMainActivity.this.captureState = 0;
							if (CoolCameraMainActivity.this.exposureSeekBar != null) {
								CoolCameraMainActivity.this.exposureSeekBar.setVisibility(View.INVISIBLE);
								CoolCameraMainActivity.this.beautyLeftBtn.setVisibility(View.INVISIBLE);
								CoolCameraMainActivity.this.beautyRightBtn.setVisibility(View.INVISIBLE);
							}

							if (CoolCameraMainActivity.this.zoomBtn != null) {
								CoolCameraMainActivity.this.zoomBtn.setVisibility(View.INVISIBLE);
							}

						}
					}
				});
			}
		}
		// countdownTask is replaced on every call, but earlier tasks are not cancelled and still
		// fire. The hide runs on the UI thread and acts only while countdownTask is non-null, so
		// setting it to null suppresses any pending hide.
		this.exposureTimer.schedule(countdownTask = new HideSeekBarTask(), millis);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 for request code 3 is handled. Missing intent data or an unknown name
		// throws, and the empty catch stops the update at that point, so steps before the throw
		// stay applied.
		if (resultCode == 1 && 3 == requestCode) {
			try {
				String filterName = data.getStringExtra("apply_filter");
				// The adapter index is the name's index plus the number of extra leading items.
				// For example, index 4 with 2 extra items gives adapter position 6.
				int position = this.coolFilterAdapter.getPositionByName(filterName) + CoolFilterAdapter.extraItems.size();
				this.coolFilterAdapter.selectedPosition = position;
				this.coolFilterAdapter.notifyDataSetChanged();
				this.effectRecycler.scrollToPosition(position);
				// getFilterName receives the position shifted down by 95, while getFilterType
				// receives the unshifted position, so the two lookups index differently. The same
				// shifted name is stored in currentFilterGroup below.
				this.glRender.setFilter(this.coolFilterAdapter.getFilterName(position - 95), this.coolFilterAdapter.getFilterType(position));
				this.currentFilterGroup = this.coolFilterAdapter.getFilterName(position - 95);
				this.currentFilterType = this.coolFilterAdapter.getFilterType(position);
				this.filterActive = true;
				this.bottomStickerLayout.setVisibility(View.VISIBLE);
				this.bottomBarLayout.setVisibility(View.INVISIBLE);
				this.beautyIcon.setImageResource(R.drawable.selector_filter_slt);
				this.previewBitmap.setVisibility(View.VISIBLE);
				this.clearButtonSelection();
			} catch (Exception e) {
			}
		}

	}

	@Override
	public void onClick(View view) {
		// Each level button maps to a level from 0 to 5, whichever category it belongs to. Unknown
		// ids do nothing.
		int viewId = view.getId();

		switch (viewId) {
		case R.id.tone_level_5:
			this.updateBeautyLevelView(5);
			this.checkPendingFlags();
			break;

		case R.id.skin_level_5:
			this.updateBeautyLevelView(5);
			this.checkPendingFlags();
			break;

		case R.id.bigeyes_level_5:
			this.updateBeautyLevelView(5);
			this.checkPendingFlags();
			break;

		case R.id.facelift_level_5:
			this.updateBeautyLevelView(5);
			this.checkPendingFlags();
			break;

		case R.id.skin_level_1:
			this.updateBeautyLevelView(1);
			this.checkPendingFlags();
			break;

		case R.id.tone_level_1:
			this.updateBeautyLevelView(1);
			this.checkPendingFlags();
			break;

		case R.id.bigeyes_level_2:
			this.updateBeautyLevelView(2);
			this.checkPendingFlags();
			break;

		case R.id.tone_level_2:
			this.updateBeautyLevelView(2);
			this.checkPendingFlags();
			break;

		case R.id.facelift_level_1:
			this.updateBeautyLevelView(1);
			this.checkPendingFlags();
			break;

		case R.id.bigeyes_level_4:
			this.updateBeautyLevelView(4);
			this.checkPendingFlags();
			break;

		case R.id.bigeyes_level_none:
			this.updateBeautyLevelView(0);
			this.checkPendingFlags();
			break;

		case R.id.skin_level_3:
			this.updateBeautyLevelView(3);
			this.checkPendingFlags();
			break;

		case R.id.tone_level_4:
			this.updateBeautyLevelView(4);
			this.checkPendingFlags();
			break;

		case R.id.facelift_level_2:
			this.updateBeautyLevelView(2);
			this.checkPendingFlags();
			break;

		case R.id.skin_level_none:
			this.updateBeautyLevelView(0);
			this.checkPendingFlags();
			break;

		case R.id.skin_level_4:
			this.updateBeautyLevelView(4);
			this.checkPendingFlags();
			break;

		case R.id.tone_level_none:
			this.updateBeautyLevelView(0);
			this.checkPendingFlags();
			break;

		case R.id.facelift_level_4:
			this.updateBeautyLevelView(4);
			this.checkPendingFlags();
			break;

		case R.id.tone_level_3:
			this.updateBeautyLevelView(3);
			this.checkPendingFlags();
			break;

		case R.id.facelift_level_none:
			this.updateBeautyLevelView(0);
			this.checkPendingFlags();
			break;

		case R.id.bigeyes_level_1:
			this.updateBeautyLevelView(1);
			this.checkPendingFlags();
			break;

		case R.id.skin_level_2:
			this.updateBeautyLevelView(2);
			this.checkPendingFlags();
			break;

		case R.id.bigeyes_level_3:
			this.updateBeautyLevelView(3);
			this.checkPendingFlags();
			break;

		case R.id.facelift_level_3:
			this.updateBeautyLevelView(3);
			this.checkPendingFlags();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.effectNames = new ArrayList<>();
		IntentFilter filter = new IntentFilter();
		filter.addAction("close_gallery_animation");
		filter.addAction("show_online_sticker");
		filter.addAction("restart_main_activity");
		filter.addAction("is_not_support_flash");
		filter.addAction("reset_enter_production_activity_count");
		filter.addAction("all_download_successful");
		filter.addAction("remove_scenes_effect_when_not_full_mode");
		filter.addAction("start_sleep_timer");
		filter.addAction("stop_sleep_timer");
		filter.addAction("show_camera_preview");
		filter.addAction("show_review_picture");
		filter.addAction("show_camera_exposure");
		filter.addAction("cancel_collage_mode");
		filter.addAction("click_indicator_btn");
		filter.addAction("show_goto_filter_first_item_layout");
		filter.addAction("update_sticker_state");
		filter.addAction("show_prime_view");
		filter.addAction("face_detector_failed");
		filter.addAction("update_hdr_state");
		filter.addAction("enable_pause_record_video");
		filter.addAction("end_record_video");
		filter.addAction("set_favorite_filter_status");
		filter.addAction("ad_close");
		filter.addAction("camera_extensions_photo");
		LocalBroadcastManager.getInstance(this).registerReceiver(this.actionReceiver, filter);
		this.audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);

		float width;
		int height;
		try {
			width = (float)this.getResources().getDisplayMetrics().widthPixels * 1.0F;
			height = this.getResources().getDisplayMetrics().heightPixels;
		} catch (Exception e) {
			width = (float)Resources.getSystem().getDisplayMetrics().widthPixels * 1.0F;
			height = Resources.getSystem().getDisplayMetrics().heightPixels;
		}

		// Height over width picks the layout. 2340/1080 ≈ 2.17 uses the max layout, 2160/1080 =
		// 2.0 uses the s8 layout, and 1920/1080 ≈ 1.78 falls through to the default layout with
		// density scaling.
		float ratio = (float)height * 1.0F / width;
		screenAspectRatio = ratio;
		double aspectRatio = ratio;

		// the layout variant depends on how tall the screen is
		try {
			if (aspectRatio > 2.05D) {
				this.setContentView(R.layout.camera_preview_max);
			} else if (ratio > 1.9D && ratio <= 2.05D) {
				this.setContentView(R.layout.camera_preview_s8);
			} else {
				DisplayUtils.applyDensityScale(this);
				this.setContentView(R.layout.camera_preview);
			}

			// Any exception from setContentView or init shows a toast and finishes the activity.
			// The rest of onCreate still runs, including setting instance.
			this.init();
		} catch (Exception e) {
			try {
				ToastUtils.makeText(this, "Initialization failed, please re-enter", 0).show();
				this.finish();
			} catch (Exception ignored) {
			}
		}

		instance = this;
		this.filterRenderer = new PreviewLayoutHelper(this);
		this.orientationEventListener = new OrientationListener(this, CoolCameraApplication.instance);
		View content = this.findViewById(android.R.id.content);
		// layoutReady becomes true only after the first posted frame, so global layout events
		// before that are ignored.
		content.post(new Runnable(){

			@Override
			public void run() {
				CoolCameraMainActivity.this.layoutReady = true;
			}
		});

		content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

			@Override
			public void onGlobalLayout() {
				if (CoolCameraMainActivity.this.layoutReady) {
					int screenHeight = DisplayUtils.getScreenHeight();
					// cameraMode holds the last screen height seen here. Its initial value is 0,
					// so the first layout after layoutReady always calls onScreenHeightChanged,
					// and later calls happen only when the height actually changes.
					if (screenHeight != CoolCameraMainActivity.this.cameraMode) {
						CoolCameraMainActivity.this.filterRenderer.onScreenHeightChanged();
						CoolCameraMainActivity.this.cameraMode = screenHeight;
					}

				}
			}
		});
		this.getWindow().setBackgroundDrawable(null);
		// 128 is the window flag that keeps the screen on while this activity is visible.
		this.getWindow().addFlags(128);
		Intent intent = this.getIntent();
		if (intent != null) {
			String action = intent.getAction();
			// A launch through a system capture or still-camera intent is recorded in a
			// preference.
			if (action != null && (action.equals("android.media.action.IMAGE_CAPTURE")
					|| action.equals("android.media.action.IMAGE_CAPTURE_SECURE")
					|| action.equals("android.media.action.STILL_IMAGE_CAMERA")
					|| action.equals("android.media.action.STILL_IMAGE_CAMERA_SECURE"))) {
				PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("deal_with_third_party_camera_photo", true).apply();
			}
		}

		this.sensorManager = (SensorManager)this.getSystemService(Context.SENSOR_SERVICE);
		this.lightSensor = this.sensorManager.getDefaultSensor(1);
		PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("first_get_indicator_select_index", true).apply();
		// reset_index defaults to true, so the indicator index is set to 1 only once and the flag
		// is then cleared.
		boolean resetIndex = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("reset_index", true);
		if (resetIndex) {
			PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("indicator_select_index_when_finish", 1).apply();
			PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("reset_index", false).apply();
		}

		try {
			StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
			// Free space is block size times available blocks, in MB. For example, 4096 ×
			// 2,621,440 bytes gives 10240. If StatFs fails, the value falls back to 20.
			availableStorageMb = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong() / 1024L / 1024L;
		} catch (Exception e) {
			availableStorageMb = 20L;
		}

		// is_old_user_setting defaults to true, so this runs once on any first launch: it turns
		// focus-shoot off and then clears the flag.
		boolean oldUser = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_old_user_setting", true);
		if (oldUser) {
			boolean focusShoot = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("preference_photo_focus_shoot", false);
			if (focusShoot) {
				PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("preference_photo_focus_shoot", false).apply();
			}

			PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_old_user_setting", false).apply();
		}

		PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("use_default_theme", true).apply();
		(new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The asset copy happens only on API 29 and above, and only when the target
					// file is missing. Any failure, including a null external files directory, is
					// swallowed.
					if (Build.VERSION.SDK_INT < 29) {
						return;
					}

					if (!FileUtils.exists(CoolCameraMainActivity.this.getExternalFilesDir((String) null).getAbsolutePath() + File.separator + "empty.mp4")) {
						MediaScanner.copyAsset(CoolCameraMainActivity.this, "emptyvideo.mp4", CoolCameraMainActivity.this.getExternalFilesDir((String) null).getAbsolutePath() + File.separator + "empty.mp4");
					}
				} catch (Exception e) {
				}

			}
		})).start();

	}
}
