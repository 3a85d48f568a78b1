/*
 * Hosts a two-page media gallery: the first page is a grid of one folder's items and the second is
 * the folder list, and both pages are RecyclerViews built in initViews. After the storage
 * permission check, loadAlbums runs a FolderLoadTask on a worker thread; its callback then calls
 * showFolder on the UI thread, which hands a folder's images to the adapter's LoadImagesTask, and
 * setupFolderList, which builds the folder list. A long-press enters a selection mode whose
 * toolbar shares, deletes or favorites the selected items. A plain tap goes to onImageItemClick,
 * which routes the item to whichever editor or caller the shared-preference flags name. State
 * lives in public fields that the static helpers at the end read and write through an activity
 * argument, and the toolbar clicks share one 500 ms debounce through lastClickTime.
 */
package com.image.singleselector;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.color.splash.colorsplash.activity.BlurPhotoActivity;
import com.color.splash.colorsplash.activity.SplashActivity;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.example.blendexposure.DoubleExposureActivity;
import com.image.singleselector.adapter.ProductionFolderAdapter;
import com.image.singleselector.adapter.ProductionImageAdapter;
import com.image.singleselector.entry.Image;
import com.image.singleselector.view.CustomViewPager;
import com.image.singleselector.viewpageslidetab.AdvancedPagerSlidingTabStrip;
import com.bramerel.clipboard.ClipboardActivity;
import com.bramerel.oblatia.AdjustLegActivity;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.picture.squarephoto.SquarePhotoActivity;
import com.garromex.SpiralActivity;

import app.promo.widget.ToastUtils;
import app.camera.config.GlobConfig;
import app.clip.DelayedScrollTask;
import app.clip.FolderSelectListener;
import app.clip.PermissionCancelListener;
import app.clip.PermissionOkListener;
import app.resources.AnimRes;
import app.resources.ColorRes;
import app.resources2.DrawableRes;
import app.clip.ViewIds;
import app.resources2.LayoutRes;
import app.res.StringRes;
import app.clip.db.FavoriteDbManager;
import app.clip.model.ImageFolder;
import app.clip.model.ImagePathList;
import app.clip.loader.FolderLoadCallback;
import app.clip.loader.FolderLoadTask;
import app.clip.store.SelectionStore;
import app.promo.ui.AdShowHelper;
import app.promo.ui.ImageUtils;
import app.promo.ui.MediaScanner;
import app.promo.ui.ProgressDialogHelper;
import app.helper.AppUtils;
import app.cutout.CutoutTask;
import app.ui.common.util.DensityUtil;
import app.util.FileUtils;
import app.media.VideoUtils;
import app.common.util.StringUtils;

import image.beauty.com.imagebeauty.BeautyActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Random;

/**
 * Fields are public so the static methods at the bottom of the class can reach them through their
 * activity parameter. Selection state itself is not kept here but in imageAdapter, through its
 * selectionMode, selectedImages and highlightedPositions members, which several handlers below
 * reset together when leaving selection mode.
 */
public class ImageProductionActivity extends AppCompatActivity {
  public LinearLayout rootView, coinLayout;
  public TextView folderNameText, selectCountText, coinText;
  public ImageView backIcon, closeIcon, shareButton, deleteButton, favoriteButton;
  public RelativeLayout topBarLayout, backButton, closeButton;
  public FrameLayout smoothToTopButton;

  /**
   * Backs the grid page. Items whose view type is 0 are section headers that span all four grid
   * columns, as set up in setupImageList; every other type takes a single cell.
   */
  public ProductionImageAdapter imageAdapter;
  public GridLayoutManager gridLayoutManager;
  /**
   * Passed to SelectionStore.startSelection when a delete leaves the current folder with no media,
   * so the new selection starts from this path.
   */
  public String folderPath = null;
  public String packageName;
  /**
   * hasRemainingImages is recomputed after each delete from item and header counts.
   * hasSelectedFolder is set when refreshAlbums finds a folder matching the saved title, and is
   * reset in onPause. needFolderReload is set when back returns to the folder list and is consumed
   * the next time page 0 is selected.
   */
  public boolean hasRemainingImages = false, hasSelectedFolder = false, needFolderReload;
  /**
   * isShowingAlbums decides what back does: while it is true, back leaves the folder's image grid
   * for the folder list, and the pager is locked after each swipe. folderOpened is set once page 0
   * reopens a folder after a return from the list, and it makes refreshAlbums reopen that same
   * index.
   */
  public boolean isShowingAlbums, folderOpened;
  /**
   * selectedFolderIndex is the folder position that refreshAlbums matched and passes to the folder
   * adapter so it can mark it.
   */
  public int selectedFolderIndex = 0, pageIndex;
  public CustomViewPager viewPager;
  public AdvancedPagerSlidingTabStrip tabStrip;
  public ArrayList<ImageFolder> folders;
  /**
   * Index 0 is the image grid and index 1 is the folder list. TabIconAdapter, the tab icons and
   * onPageSelected all rely on this order.
   */
  public ArrayList<RecyclerView> pageViews = new ArrayList<>();
  /**
   * Shared debounce timestamp for every toolbar click handler. A click is accepted only when more
   * than 500 ms have passed since the last accepted one, and only accepted clicks update it.
   */
  public long lastClickTime;
  public RecyclerView imageRecycler, folderRecycler;

  private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
  private Random random = new Random();

  public boolean isReadyForScroll;

  /**
   * Filled with content URIs just before the system delete request on API 29 and above, then read
   * back in onActivityResult under request code 2 once the user has answered.
   */
  public ArrayList<Uri> pendingDeleteUris = new ArrayList<>();

  /**
   * When set, the next onStart clears it and runs checkStoragePermission once more.
   */
  public boolean needPermissionRecheck;

  /**
   * Handles the four local broadcast actions registered in onCreate and unregistered in onDestroy.
   */
  public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent == null) {
        return;
      }
      String action = intent.getAction();
      // Both finish actions close the activity with the out animation. This activity also
      // broadcasts finish_activity itself after a delete leaves no media, so it closes itself
      // through this same branch.
      if (action.equals("finish_activity") || action.equals("receiver_finish")) {
        finish();
        overridePendingTransition(0, AnimRes.activity_out);
      } else if(action.equals("reload_image_from_sdcard"))
      {
        // Reloads the folders through the static wrapper, which calls refreshAlbums, so the folder
        // that matches the saved title is reopened.
        ImageProductionActivity.reloadImages(ImageProductionActivity.this);
      } else if(action.equals("show_folder_image"))
      {
        // Restores full opacity on the pager and the grid; other code can dim them and relies on
        // this action to show them again.
        if (viewPager != null) {
          viewPager.setAlpha(1);
        }
        if(imageRecycler != null) {
          imageRecycler.setAlpha(1);
        }
      }
    }
  };

  /**
   * Binds the toolbar views from the layout and creates the two pages in code. Both pages must be
   * in pageViews before the pager adapter is set, because TabIconAdapter counts and returns views
   * from that list. This must run before bindClickListeners and setupImageList, which attach
   * listeners and adapters to the fields assigned here.
   */
  public final void initViews() {
    rootView = (LinearLayout) findViewById(ViewIds.root_view);
    topBarLayout = (RelativeLayout) findViewById(ViewIds.rl_top_bar);
    backIcon = (ImageView) findViewById(ViewIds.back_icon);
    closeIcon = (ImageView) findViewById(ViewIds.close_icon);
    backButton = (RelativeLayout) findViewById(ViewIds.btn_back);
    closeButton = (RelativeLayout) findViewById(ViewIds.btn_close);
    // The pages are created programmatically rather than inflated, so their layout managers and
    // adapters are attached later, in setupImageList and setupFolderList.
    imageRecycler = new RecyclerView(this);
    folderRecycler = new RecyclerView(this);
    imageRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
    folderRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
    // The order of these two adds fixes the page indexes: 0 is the grid and 1 is the folder list.
    pageViews.add(imageRecycler);
    pageViews.add(folderRecycler);
    folderNameText = (TextView) findViewById(ViewIds.tv_folder_name);
    smoothToTopButton = (FrameLayout) findViewById(ViewIds.smooth_to_top);

    shareButton = (ImageView) findViewById(ViewIds.share_image);
    deleteButton = (ImageView) findViewById(ViewIds.delete_image);
    favoriteButton = (ImageView) findViewById(ViewIds.favorite_image);
    selectCountText = (TextView) findViewById(ViewIds.select_count_text);

    viewPager = (CustomViewPager) findViewById(ViewIds.viewPager);
    // TabIconAdapter also implements the strip's TabIconProvider, so the strip takes both its
    // pages and its icons from it.
    viewPager.setAdapter(new TabIconAdapter());
    tabStrip = (AdvancedPagerSlidingTabStrip) findViewById(ViewIds.tabs);
    tabStrip.setViewPager(viewPager);
    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
        // Once a swipe settles while a folder's images are shown, paging is locked until back
        // returns to the folder list.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
          if (isShowingAlbums) {
            viewPager.setIsCanScroll(false);
          }
        }
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Page 0 is the image grid. When the user came back from the folder list
        // (needFolderReload), the grid reloads the folder at index 1 and sets folderOpened, so
        // later refreshAlbums calls also reopen that index instead of matching by title.
        if (position == 0) {
          if (needFolderReload) {
            if (folders != null && folders.size() > 0) {
              if (imageRecycler != null) {
                imageRecycler.setAlpha(1);
              }
              showFolder(ImageProductionActivity.this, folders.get(1));
              needFolderReload = false;
              folderOpened = true;
            }
          }

          // Saves the visible folder title in SelectionStore.currentTitle; refreshAlbums matches
          // folder names against this value and the delete flows restore the title from it. An
          // empty title leaves the stored one unchanged.
          if(folderNameText != null) {
            String folderName = folderNameText.getText().toString();
            if (!TextUtils.isEmpty(folderName)) {
              SelectionStore.currentTitle = folderName;
            }
          }

        } else {
          // Leaving the grid hides the scroll-to-top button, which only acts on the grid.
          if(smoothToTopButton != null) {
            smoothToTopButton.setVisibility(View.GONE);
          }
          // The back paths set the strip's alpha to 0 before switching to page 1, and it becomes
          // opaque again 150 ms after the page is selected.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              tabStrip.setAlpha(1);
            }
          }, 150);
        }
      }
    });

    // For one package flavor only, the coin layout is bound, hidden and given a debounced click
    // that broadcasts show_coin_system_view. For other flavors coinLayout and coinText stay null,
    // which is why updateAdAndCoinViews and onResume null-check them.
    if (AppUtils.isMiui(getPackageName())) {
      coinLayout = (LinearLayout) findViewById(ViewIds.coin_layout);
      coinText = (TextView) findViewById(ViewIds.coin_text);
      coinLayout.setVisibility(View.GONE);
      coinLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          long currentClickTime = System.currentTimeMillis();
          // Example: with the last accepted click at 1,000 ms, a click at 1,400 ms gives 400,
          // which is not above 500 and is ignored; a click at 1,600 ms gives 600 and is accepted.
          if (currentClickTime - lastClickTime > 500) {
            StringUtils.sendLocalBroadcast("show_coin_system_view",
                LocalBroadcastManager.getInstance(ImageProductionActivity.this));
            lastClickTime = System.currentTimeMillis();
          }
        }
      });
    }

    // Picks the tab indicator colour by package flavor. The first check that matches wins, and if
    // none matches the strip keeps its default indicator colour.
    if (AppUtils.isMiui(getPackageName())) {
      tabStrip.setIndicatorColor(getResources().getColor(ColorRes.cool_mi_accent_color));
    } else if (AppUtils.isSamsungS20(getPackageName())) {
      tabStrip.setIndicatorColor(getResources().getColor(ColorRes.cool_s20_accent_color));
    } else if (AppUtils.isOs13(getPackageName())) {
      tabStrip.setIndicatorColor(getResources().getColor(ColorRes.os13_accent_color));
    } else if (AppUtils.isHuawei(getPackageName())) {
      tabStrip.setIndicatorColor(getResources().getColor(ColorRes.hw_accent_color));
    } else if (AppUtils.isSamsungS10(getPackageName())) {
      tabStrip.setIndicatorColor(getResources().getColor(ColorRes.s10_accent_color));
    } else if (AppUtils.isSamsungS20Plus(getPackageName())) {
      tabStrip.setIndicatorColor(getResources().getColor(ColorRes.s20_accent_color));
    } else if (AppUtils.isSamsungS2(getPackageName())) {
      tabStrip.setIndicatorColor(getResources().getColor(ColorRes.s2_accent_color));
    } else if (AppUtils.isMix(getPackageName())) {
      tabStrip.setIndicatorColor(getResources().getColor(ColorRes.mix_accent_color));
    } else if (AppUtils.isOs14(getPackageName())) {
      tabStrip.setIndicatorColor(getResources().getColor(ColorRes.os14_accent_color));
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Setup order matters. Views are bound before listeners and adapters, and imageAdapter exists
    // before checkStoragePermission can start a load, because showFolder returns early while the
    // adapter is null. Any Exception or Error during setup finishes the activity and shows an
    // error toast.
    super.onCreate(savedInstanceState);

    try {
      setContentView(LayoutRes.production_activity_image_select);

      Intent intent = getIntent();
      if (intent != null) {
        // Records whether this launch came from a notification. The back button and the back key
        // read this flag to decide between broadcasting start_main_activity and simply finishing;
        // onDestroy resets it to false.
        String notificationAction = intent.getStringExtra("notification");
        if (notificationAction != null && notificationAction.equals("notification")) {
          ImageUtils.onFilterDone();

          PreferenceManager.getDefaultSharedPreferences(this)
              .edit()
              .putBoolean("notification", true)
              .apply();
        } else {
          PreferenceManager.getDefaultSharedPreferences(this)
              .edit()
              .putBoolean("notification", false)
              .apply();
        }
      }
      // Cached for the lookup-key comparisons in refreshAlbums.
      packageName = getPackageName();
      // pageIndex and isReadyForScroll are only given their start values here.
      pageIndex = 0;
      isReadyForScroll = false;
      initViews();
      bindClickListeners();
      setupImageList();
      checkStoragePermission();
      // The window background is removed, and the root view paints the themed background itself
      // further down in this method.
      getWindow().setBackgroundDrawable(null);
      IntentFilter filter = new IntentFilter();
      filter.addAction("finish_activity");
      filter.addAction("reload_image_from_sdcard");
      filter.addAction("show_folder_image");
      filter.addAction("receiver_finish");
      // Registered only after the views exist, because the handler touches viewPager and
      // imageRecycler.
      LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter);

      // Must read the launching intent's action; a pick or get-content launch switches tap
      // handling into return-a-result mode.
      checkPickIntent();
      // For this group of package flavors, one interstitial is shown under the placement
      // enter_gallery when is_need_to_show_ad is set and neither is_remove_ad nor is_prime_month
      // is set. The flag is cleared whether or not anything was shown, so the next launch will not
      // show it again until something sets it once more.
      if (AppUtils.isSamsungS10(getPackageName()) || AppUtils.isOs13(getPackageName())
          || AppUtils.isMiui(getPackageName())
          || AppUtils.isHuawei(getPackageName())
          || AppUtils.isSamsungS20(getPackageName())
          || AppUtils.isSamsungS20Plus(getPackageName())
          || AppUtils.isBrandW(getPackageName())
          || AppUtils.isOs14(getPackageName())) {
        if (PreferenceManager.getDefaultSharedPreferences(this)
            .getBoolean("is_need_to_show_ad", false)) {
          if (!PreferenceManager.getDefaultSharedPreferences(this)
              .getBoolean("is_remove_ad", false)
              && !PreferenceManager.getDefaultSharedPreferences(this)
              .getBoolean("is_prime_month", false)) {
            AdShowHelper.showInterstitial(this, "enter_gallery");
          }

          PreferenceManager.getDefaultSharedPreferences(this)
              .edit()
              .putBoolean("is_need_to_show_ad", false)
              .apply();
        }
      } else if (AppUtils.isMix(getPackageName())) {
        if (PreferenceManager.getDefaultSharedPreferences(this)
            .getBoolean("is_need_to_show_ad", false)) {
          if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false)
              && !PreferenceManager.getDefaultSharedPreferences(this)
              .getBoolean("is_prime_month", false)) {
            // Whole seconds since the stored show time. Example: a gap of 12,500 ms gives 12,
            // which passes the check; 11,999 ms gives 11, which does not. With no stored time the
            // default 0 gives a very large gap, so the check passes.
            if ((System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(this).getLong("fb_loading_ad_show_time", 0)) / 1000 > 11) {
              ImageUtils.isDisabled();
            }
          }
          PreferenceManager.getDefaultSharedPreferences(this)
              .edit()
              .putBoolean("is_need_to_show_ad", false)
              .apply();
        }
      }

      // The theme preference defaults to true, which gives the light look; any other value gives
      // the dark look. TabIconAdapter reads the same preference to choose its unselected icons, so
      // both must agree.
      if (PreferenceManager.getDefaultSharedPreferences(this)
          .getBoolean("use_default_theme", true)) {
        MediaScanner.setStatusBarColor(this, Color.WHITE);
        rootView.setBackgroundColor(Color.WHITE);
        folderNameText.setTextColor(getResources().getColor(ColorRes.dark_text_color));
        selectCountText.setTextColor(getResources().getColor(ColorRes.dark_text_color));
        backIcon.setImageResource(DrawableRes.ic_gallery_back_arrow);
        closeIcon.setImageResource(DrawableRes.ic_gallery_close_choose);
        shareButton.setImageResource(DrawableRes.share_icon);
        favoriteButton.setImageResource(DrawableRes.ic_favorite_default);
        deleteButton.setImageResource(DrawableRes.delete_icon);
        tabStrip.setUnderlineColor(0x20000000);
      } else {
        MediaScanner.applyStatusBar(this, Color.BLACK);
        rootView.setBackgroundColor(Color.BLACK);
        folderNameText.setTextColor(getResources().getColor(ColorRes.dark_theme_text_color));
        selectCountText.setTextColor(getResources().getColor(ColorRes.dark_theme_text_color));
        backIcon.setImageResource(DrawableRes.dark_back_icon);
        closeIcon.setImageResource(DrawableRes.dark_close_icon);
        shareButton.setImageResource(DrawableRes.dark_share_icon);
        favoriteButton.setImageResource(DrawableRes.dark_favorite_icon);
        deleteButton.setImageResource(DrawableRes.dark_delete_icon);
        tabStrip.setUnderlineColor(0x20FFFFFF);
      }
    } catch (Exception | Error e) {
      finish();
      ToastUtils.makeText(this, StringRes.error,
          Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * An ACTION_PICK or ACTION_GET_CONTENT launch sets deal_with_third_party_gallery_photo.
   * onImageItemClick then returns the tapped item's URI as the result and clears the flag; any
   * other action, or no action at all, leaves the flag untouched.
   */
  public final void checkPickIntent() {
    Intent intent = getIntent();
    if (intent == null) {
      return;
    }
    String action = intent.getAction();
    if (action == null) {
      return;
    }
    if (action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT)) {
      PreferenceManager.getDefaultSharedPreferences(this)
          .edit()
          .putBoolean("deal_with_third_party_gallery_photo", true)
          .apply();
    }
  }

  /**
   * Only API 23 to 32 ask at runtime for WRITE_EXTERNAL_STORAGE; below 23 and from 33 onward the
   * albums load straight away. Request code 17 is the one onRequestPermissionsResult matches. The
   * grid's alpha is reset first so a previously dimmed grid is visible again.
   */
  public final void checkStoragePermission() {
    if (imageRecycler != null) {
      imageRecycler.setAlpha(1);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < 33) {
      if (ContextCompat.checkSelfPermission(getApplication(),
          Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
        loadAlbums();
      } else {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
            17);
      }
    } else {
      loadAlbums();
    }
  }

  public final void setupImageList() {
    // A four-column grid in which a header takes a whole row. Example: a header at position 0
    // fills row one, and items 1 to 4 fill row two.
    gridLayoutManager = new GridLayoutManager(this, 4);
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // The lookup runs only during layout, and by then imageAdapter has been assigned below.
        return imageAdapter.getItemViewType(position) == 0 ? 4 : 1;
      }
    });
    imageRecycler.setHasFixedSize(true);
    imageRecycler.setLayoutManager(gridLayoutManager);
    imageAdapter = new ProductionImageAdapter(this);
    imageRecycler.setAdapter(imageAdapter);
    ((SimpleItemAnimator) imageRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
    imageAdapter.setOnItemClickListener(new ImageItemClickListener(this));
    imageAdapter.setOnItemLongClickListener(new ProductionImageAdapter.OnItemLongClickListener() {
      @Override
      public void onItemLongClick(Image image, boolean isSelected, int selectedCount) {
        // A positive count switches the toolbar into selection mode: share and favorite are shown,
        // delete is shown only below API 29, and the back button and title give way to the close
        // button and a count such as "3 " followed by the selected-items string.
        if (selectedCount > 0) {
          shareButton.setVisibility(View.VISIBLE);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deleteButton.setVisibility(View.GONE);
          } else {
            deleteButton.setVisibility(View.VISIBLE);
          }
          favoriteButton.setVisibility(View.VISIBLE);
          selectCountText.setText(selectedCount + " " + getResources().getString(StringRes.image_selected));
          closeButton.setVisibility(View.VISIBLE);
          backButton.setVisibility(View.GONE);
          folderNameText.setVisibility(View.GONE);
          updateAdAndCoinViews();
        } else {
          // A count of 0 leaves selection mode through the close button's handler. The shared
          // debounce is reset first so that handler always runs.
          lastClickTime = 0;
          closeButton.performClick();
        }
      }
    });
  }

  /**
   * Wires the toolbar buttons and the grid scroll listener. Every button here goes through the
   * shared lastClickTime debounce except the cancel and confirm buttons inside the delete dialog.
   * Requires initViews and setupImageList to have run, because the handlers use imageAdapter and
   * gridLayoutManager.
   */
  public final void bindClickListeners() {
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime > 500) {
          // Inside a folder's grid, back returns to the folder list: the strip is made visible but
          // transparent (onPageSelected fades it in), paging is unlocked, the title becomes the
          // albums label, and needFolderReload makes the next visit to page 0 reopen folder index
          // 1.
          if (isShowingAlbums) {
            tabStrip.setVisibility(View.VISIBLE);
            tabStrip.setAlpha(0);
            viewPager.setCurrentItem(1);
            isShowingAlbums = false;
            viewPager.setIsCanScroll(true);
            folderNameText.setText(getResources().getString(StringRes.albums));
            needFolderReload = true;
          } else {
            // At the top level, the notification flag chooses between two exits. A notification
            // launch sets the kill-process preference and broadcasts start_main_activity without
            // finishing here. A normal launch broadcasts finish_production_activity and finishes.
            // In both cases one flavor group may show the album_back interstitial and another only
            // calls onFilterDone, each only when neither is_remove_ad nor is_prime_month is set.
            if (PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                .getBoolean("notification", false)) {
              if (AppUtils.isSamsungS10(getPackageName()) || AppUtils.isMiui(getPackageName())
                  || AppUtils.isOs13(getPackageName())
                  || AppUtils.isHuawei(getPackageName())
                  || AppUtils.isSamsungS20(getPackageName())
                  || AppUtils.isSamsungS20Plus(getPackageName())
                  || AppUtils.isBrandW(getPackageName())
                  || AppUtils.isOs14(getPackageName())) {
                if (!PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                    .getBoolean("is_remove_ad", false)
                    && !PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                    .getBoolean("is_prime_month", false)) {
                  ImageUtils.onFilterDone();
                  AdShowHelper.showInterstitial(ImageProductionActivity.this, "album_back");
                }
              } else if (AppUtils.isMix(getPackageName())) {
                if (!PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                    .getBoolean("is_remove_ad", false)
                    && !PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                    .getBoolean("is_prime_month", false)) {
                  ImageUtils.onFilterDone();
                }
              }

              PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                  .edit()
                  .putBoolean("is_need_to_kill_process_when_enter_from_notification", true)
                  .apply();

              StringUtils.sendLocalBroadcast("start_main_activity",
                  LocalBroadcastManager.getInstance(ImageProductionActivity.this));
            } else {
              if (AppUtils.isSamsungS10(getPackageName()) || AppUtils.isMiui(getPackageName())
                  || AppUtils.isOs13(getPackageName())
                  || AppUtils.isHuawei(getPackageName())
                  || AppUtils.isSamsungS20(getPackageName())
                  || AppUtils.isSamsungS20Plus(getPackageName())
                  || AppUtils.isBrandW(getPackageName())
                  || AppUtils.isOs14(getPackageName())) {
                if (!PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                    .getBoolean("is_remove_ad", false)
                    && !PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                    .getBoolean("is_prime_month", false)) {
                  ImageUtils.onFilterDone();
                  AdShowHelper.showInterstitial(ImageProductionActivity.this, "album_back");
                }
              } else if (AppUtils.isMix(getPackageName())) {
                if (!PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                    .getBoolean("is_remove_ad", false)
                    && !PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                    .getBoolean("is_prime_month", false)) {
                  ImageUtils.onFilterDone();
                }
              }

              StringUtils.sendLocalBroadcast("finish_production_activity",
                  LocalBroadcastManager.getInstance(ImageProductionActivity.this));
              finish();
              overridePendingTransition(0, AnimRes.activity_out);
            }
          }
          // Only an accepted click moves the debounce window forward, so rapid repeated taps
          // within 500 ms of it are all dropped.
          lastClickTime = System.currentTimeMillis();
        }
      }
    });

    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime > 500) {
          // Leaves selection mode: the normal toolbar comes back, the adapter's mode and highlight
          // list are cleared and redrawn, and then the selection itself is cleared. The long-press
          // handler calls this with the debounce reset so it runs even right after another click.
          backButton.setVisibility(View.VISIBLE);
          folderNameText.setVisibility(View.VISIBLE);
          closeButton.setVisibility(View.GONE);
          shareButton.setVisibility(View.GONE);
          deleteButton.setVisibility(View.GONE);
          favoriteButton.setVisibility(View.GONE);
          imageAdapter.selectionMode = false;
          imageAdapter.highlightedPositions = null;
          imageAdapter.notifyDataSetChanged();
          imageAdapter.clearSelection();
          updateAdAndCoinViews();
          lastClickTime = System.currentTimeMillis();
        }
      }
    });

        imageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any vertical movement shows the button, and onScrollStateChanged then decides
                // whether it stays visible.
                if(Math.abs(dy) > 0) {
                    smoothToTopButton.setVisibility(View.VISIBLE);
                }
            }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Both positions are read on every state change and refer to the grid's adapter positions,
        // headers included.
        int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
        switch (newState) {
          case RecyclerView.SCROLL_STATE_DRAGGING://用手拖动
            // While dragging or flinging, the button is hidden only when the first row, position
            // 0, is on screen.
            if (firstVisibleItemPosition == 0) {
              smoothToTopButton.setVisibility(View.GONE);
            } else {
              smoothToTopButton.setVisibility(View.VISIBLE);
            }
            break;
          case RecyclerView.SCROLL_STATE_IDLE://停止
            try {
              // When scrolling stops at the top, the button hides. Otherwise, when the last
              // visible position is beyond 10, it shows for 3.5 s and then hides. When it is 10 or
              // less, the button keeps whatever visibility onScrolled gave it.
              if (firstVisibleItemPosition == 0) {
                smoothToTopButton.setVisibility(View.GONE);
              } else {
                 if (lastVisibleItemPosition > 10) {
                  smoothToTopButton.setVisibility(View.VISIBLE);
                  smoothToTopButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      smoothToTopButton.setVisibility(View.GONE);
                    }
                  }, 3500);
                }
              }
              // Rebuilds highlightedPositions from the current selection by collecting, for each
              // selected path, every adapter index holding that path. Example: items [header, a,
              // b, c] with c and a selected give positions [3, 1]. The cost grows with selected
              // times items. Any exception here leaves the previous list in place.
              ArrayList<String> curImagePaths = new ArrayList<>();
              ArrayList<Integer> positions = new ArrayList<>();
              ArrayList<Image> imageList = imageAdapter.images;
              if (imageList != null && imageList.size() > 0) {
                for (Image image : imageList) {
                  String imagePath = image.path;
                  curImagePaths.add(imagePath);
                }

                int curImageCount = curImagePaths.size();

                ArrayList<Image> selectedImages = imageAdapter.selectedImages;
                if (selectedImages != null && selectedImages.size() > 0) {
                  int selectedCount = selectedImages.size();
                  for (int i = 0; i < selectedCount; i++) {
                    String selectedImage = selectedImages.get(i).path;

                    for (int j = 0; j < curImageCount; j++) {
                      String filePath = curImagePaths.get(j);
                      if (filePath.equals(selectedImage)) {
                        positions.add(j);
                      }
                    }
                  }
                }
                imageAdapter.highlightedPositions = positions;
              }
            } catch (Exception e) {
            }

            break;
          case RecyclerView.SCROLL_STATE_SETTLING:    //惯性滑行
            if (firstVisibleItemPosition == 0) {
              smoothToTopButton.setVisibility(View.GONE);
            } else {
              smoothToTopButton.setVisibility(View.VISIBLE);
            }
            break;
        }
      }
    });

    shareButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          try {
              long currentClickTime = System.currentTimeMillis();
              if (currentClickTime - lastClickTime > 500) {
                  ArrayList<Image> selectedImages = imageAdapter.selectedImages;
                  ArrayList<Uri> shareUris = new ArrayList<>();
                  if (selectedImages != null && selectedImages.size() > 0) {
                      int selectedCount = selectedImages.size();
                      for (int i = 0; i < selectedCount; i++) {
                          String path = selectedImages.get(i).path;
                          if (!AppUtils.isImagePath(path)) {
                              File file = new File(path);
                              if (file.exists() && file.isFile()) {
                                  Uri uri;
                                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                      uri = AppUtils.getContentUri(ImageProductionActivity.this, file.getAbsolutePath());
                                      shareUris.add(uri);
                                  } else {
                                      uri = Uri.fromFile(file);
                                      shareUris.add(uri);
                                  }
                              }
                          } else {
                              File file = new File(path);
                              if (file.exists() && file.isFile()) {
                                  Uri uri;
                                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                      uri = AppUtils.getContentUri(ImageProductionActivity.this, file.getAbsolutePath());
                                      shareUris.add(uri);
                                  } else {
                                      uri = Uri.fromFile(file);
                                      shareUris.add(uri);
                                  }
                              }
                          }
                      }
                  }

                  if (shareUris.size() > 0) {
                      if (shareUris.size() == 1) {
                          String shareUriStr = shareUris.get(0).getPath();
                          boolean isVideo = shareUriStr.contains("video/");
                          try {
                              if (isVideo) {
                                  Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                  shareIntent.setType("video/*");
                                  shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                                          getResources().getString(StringRes.image_share));
                                  shareIntent.putExtra(Intent.EXTRA_STREAM, shareUris.get(0));
                                  startActivity(Intent.createChooser(shareIntent,
                                          getResources().getString(StringRes.image_share)));
                              } else {
                                  Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                  shareIntent.setType("image/*");
                                  shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                                          getResources().getString(StringRes.image_share));
                                  shareIntent.putExtra(Intent.EXTRA_STREAM, shareUris.get(0));
                                  startActivity(Intent.createChooser(shareIntent,
                                          getResources().getString(StringRes.image_share)));
                              }
                          } catch (Exception e) {
                          }
                      } else {
                          try {
                              Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                              shareIntent.setType("image/*");
                              shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                                      getResources().getString(StringRes.image_share));
                              shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareUris);
                              startActivity(Intent.createChooser(shareIntent,
                                      getResources().getString(StringRes.image_share)));
                          } catch (Exception e) {
                          }
                      }
                  }
                  lastClickTime = System.currentTimeMillis();
              }
          } catch (Exception e) {
          }
      }
    });

    deleteButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Builds the delete confirmation dialog. Its cancel and confirm buttons are not debounced,
        // and the actual deletion happens only in the confirm handler.
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime > 500) {
          View deleteView = View.inflate(ImageProductionActivity.this, LayoutRes.dialog_delete, null);
          TextView deleteMsgText = (TextView) deleteView.findViewById(ViewIds.delete_msg);
          TextView cancelButton = (TextView) deleteView.findViewById(ViewIds.cancel);
          TextView confirmButton = (TextView) deleteView.findViewById(ViewIds.delete);

          try {
            // Two or more selected items get the plural message. A null selection list throws here
            // and falls back to the single-item message.
            int selectedCount = imageAdapter.selectedImages.size();
            if (selectedCount > 1) {
              deleteMsgText.setText(StringRes.gallery_delete_more_tips);
            } else {
              deleteMsgText.setText(StringRes.gallery_delete_one_tips);
            }
          } catch (Exception e) {
            deleteMsgText.setText(StringRes.gallery_delete_one_tips);
          }
          // Cancel and delete text take the same accent colour as the tab indicator, chosen by the
          // first matching package flavor; when none matches the layout's colours stay.
          if (AppUtils.isMiui(getPackageName())) {
            cancelButton.setTextColor(getResources().getColor(ColorRes.cool_mi_accent_color));
            confirmButton.setTextColor(getResources().getColor(ColorRes.cool_mi_accent_color));
          } else if (AppUtils.isSamsungS20(getPackageName())) {
            cancelButton.setTextColor(getResources().getColor(ColorRes.cool_s20_accent_color));
            confirmButton.setTextColor(getResources().getColor(ColorRes.cool_s20_accent_color));
          } else if (AppUtils.isOs13(getPackageName())) {
            cancelButton.setTextColor(getResources().getColor(ColorRes.os13_accent_color));
            confirmButton.setTextColor(getResources().getColor(ColorRes.os13_accent_color));
          } else if (AppUtils.isHuawei(getPackageName())) {
            cancelButton.setTextColor(getResources().getColor(ColorRes.hw_accent_color));
            confirmButton.setTextColor(getResources().getColor(ColorRes.hw_accent_color));
          } else if (AppUtils.isSamsungS10(getPackageName())) {
            cancelButton.setTextColor(getResources().getColor(ColorRes.s10_accent_color));
            confirmButton.setTextColor(getResources().getColor(ColorRes.s10_accent_color));
          } else if (AppUtils.isSamsungS20Plus(getPackageName())) {
            cancelButton.setTextColor(getResources().getColor(ColorRes.s20_accent_color));
            confirmButton.setTextColor(getResources().getColor(ColorRes.s20_accent_color));
          } else if (AppUtils.isSamsungS2(getPackageName())) {
            cancelButton.setTextColor(getResources().getColor(ColorRes.s2_accent_color));
            confirmButton.setTextColor(getResources().getColor(ColorRes.s2_accent_color));
          } else if (AppUtils.isMix(getPackageName())) {
            cancelButton.setTextColor(getResources().getColor(ColorRes.mix_accent_color));
            confirmButton.setTextColor(getResources().getColor(ColorRes.mix_accent_color));
          } else if (AppUtils.isOs14(getPackageName())) {
            cancelButton.setTextColor(getResources().getColor(ColorRes.os14_accent_color));
            confirmButton.setTextColor(getResources().getColor(ColorRes.os14_accent_color));
          }

          final Dialog dialog = new Dialog(ImageProductionActivity.this);
          dialog.setContentView(deleteView);

          dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
          // getIdentifier returns 0 when this platform id is absent, findViewById then finds
          // nothing, and the null check skips the recolouring.
          int dividerId = getResources().getIdentifier("android:id/titleDivider", null, null);
          View divider = dialog.findViewById(dividerId);
          if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
          }

          cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog.dismiss();
            }
          });
          confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog.dismiss();
              // From API 29 the system is asked to confirm the deletion and the results are
              // handled in onActivityResult under request code 2. Older versions delete directly
              // on a worker thread behind a progress dialog.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                  // The list is cleared first so URIs from an earlier request are not deleted
                  // again when the result arrives.
                  pendingDeleteUris.clear();
                  ArrayList<Image> deleteImages = imageAdapter.selectedImages;
                  if (deleteImages != null && deleteImages.size() > 0) {
                    int selectedCount = deleteImages.size();
                    for (int i = 0; i < selectedCount; i++) {
                      String path = deleteImages.get(i).path;
                      if (!AppUtils.isImagePath(path)) {
                        Uri uri = AppUtils.getContentUri(ImageProductionActivity.this, path);
                        pendingDeleteUris.add(uri);
                      } else {
                        Uri uri = AppUtils.getContentUri(ImageProductionActivity.this, path);
                        pendingDeleteUris.add(uri);
                      }
                    }

                    PendingIntent pendingIntent = MediaStore.createDeleteRequest(getApplicationContext()
                        .getContentResolver(), pendingDeleteUris);
                    startIntentSenderForResult(pendingIntent.getIntentSender(), 2, null, 0, 0, 0);
                  }
                } catch (Exception e) {
                }
              } else {
                // Failures showing the progress dialog are ignored so that the deletion still
                // proceeds.
                try {
                  ProgressDialogHelper.showProgress(ImageProductionActivity.this, "Deleting...");
                } catch (Exception e) {
                }
                Thread deletionThread = new Thread(new Runnable() {
                  public void run() {
                    try {
                      // Waits 500 ms before reading the selection, which it takes through
                      // getImageAdapter rather than from a captured list.
                      Thread.sleep(500);
                      ArrayList<Image> deleteImages = getImageAdapter(ImageProductionActivity.this).getSelectedImages();
                      if (deleteImages != null && deleteImages.size() > 0) {
                        int selectedCount = deleteImages.size();
                        for (int i = 0; i < selectedCount; i++) {
                          Image image = deleteImages.get(i);
                          String deleteImagePath = image.getPath();
                          // For a non-image path the video table is scanned for the row whose
                          // _data equals the path, and only that row is deleted, by _id. Then the
                          // file is removed, a MediaScanner is created for the path, the
                          // preference stored under the path is dropped, and any favorites with
                          // that path are removed.
                          if (!AppUtils.isImagePath(deleteImagePath)) {
                            File deleteFile = new File(deleteImagePath);
                            if (deleteFile.exists()) {
                              String[] projection = {"_id", "_data"};
                              android.database.Cursor cursor = getApplicationContext()
                                  .getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                      projection, null, null, (String)null);
                              if (cursor != null) {
                                while (cursor.moveToNext()) {
                                  String cur = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                                  if (cur.equals(deleteFile.getPath())) {
                                    String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                                    getApplicationContext().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                        "_id=" + id, null);
                                    break;
                                  }
                                }
                                cursor.close();
                              }

                              deleteFile.delete();
                              new MediaScanner(getApplicationContext(), deleteFile.getPath());

                              if (PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                                  .getString(deleteImagePath, null) != null) {
                                PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                                    .edit()
                                    .remove(deleteImagePath)
                                    .apply();
                              }

                              try {
                                if (SelectionStore.favorites.size() > 0) {
                                  int favoriteCount = SelectionStore.favorites.size();
                                  // Walking backwards lets remove(j) shift only entries that have
                                  // already been checked, so no match is skipped.
                                  for (int j = favoriteCount - 1; j >= 0; j--) {
                                    String favoritePath = SelectionStore.favorites.get(j).getPath();
                                    if (favoritePath.equals(deleteImagePath)) {
                                      SelectionStore.favorites.remove(j);
                                    }
                                  }
                                }
                              } catch (Exception e) {
                              }
                            }
                          } else {
                            try {
                              // For image paths, each package flavor checks for its own marker in
                              // the path. When the marker is present, the file of the same name in
                              // the app's external files folder is also deleted. The first flavor
                              // check that matches decides which marker is looked for.
                              if (AppUtils.isOs14(getPackageName())) {
                                if (deleteImagePath.contains("burst_")) {
                                  String burstTemPath = getExternalFilesDir(null).getAbsolutePath() +
                                      File.separator + FileUtils.getFileName(deleteImagePath);
                                  FileUtils.deleteFile(burstTemPath);
                                }
                              } else if (AppUtils.isSamsungS2(getPackageName())) {
                                if (deleteImagePath.contains("s2_burst_")) {
                                  String burstTemPath = getExternalFilesDir(null).getAbsolutePath() +
                                      File.separator + FileUtils.getFileName(deleteImagePath);
                                  FileUtils.deleteFile(burstTemPath);
                                }
                              } else if (AppUtils.isMix(getPackageName())) {
                                if (deleteImagePath.contains("mix_burst_")) {
                                  String burstTemPath = getExternalFilesDir(null).getAbsolutePath() +
                                      File.separator + FileUtils.getFileName(deleteImagePath);
                                  FileUtils.deleteFile(burstTemPath);
                                }
                              } else if (AppUtils.isSamsungS10(getPackageName())) {
                                if (deleteImagePath.contains("ones10_burst_")) {
                                  String burstTemPath = getExternalFilesDir(null).getAbsolutePath() +
                                      File.separator + FileUtils.getFileName(deleteImagePath);
                                  FileUtils.deleteFile(burstTemPath);
                                }
                              } else if (AppUtils.isSamsungS20Plus(getPackageName())) {
                                if (deleteImagePath.contains("ones20_burst_")) {
                                  String burstTemPath = getExternalFilesDir(null).getAbsolutePath() +
                                      File.separator + FileUtils.getFileName(deleteImagePath);
                                  FileUtils.deleteFile(burstTemPath);
                                }
                              } else if (AppUtils.isHuawei(getPackageName())) {
                                if (deleteImagePath.contains("onehw_burst_")) {
                                  String burstTemPath = getExternalFilesDir(null).getAbsolutePath() +
                                      File.separator + FileUtils.getFileName(deleteImagePath);
                                  FileUtils.deleteFile(burstTemPath);
                                }
                              } else if (AppUtils.isOs13(getPackageName())) {
                                if (deleteImagePath.contains("os13_burst_")) {
                                  String burstTemPath = getExternalFilesDir(null).getAbsolutePath() +
                                      File.separator + FileUtils.getFileName(deleteImagePath);
                                  FileUtils.deleteFile(burstTemPath);
                                }
                              } else if (AppUtils.isSamsungS20(getPackageName())) {
                                if (deleteImagePath.contains("s20_burst_")) {
                                  String burstTemPath = getExternalFilesDir(null).getAbsolutePath() +
                                      File.separator + FileUtils.getFileName(deleteImagePath);
                                  FileUtils.deleteFile(burstTemPath);
                                }
                              } else if (AppUtils.isMiui(getPackageName())) {
                                if (deleteImagePath.contains("coolmi_burst_")) {
                                  String burstTemPath = getExternalFilesDir(null).getAbsolutePath() +
                                      File.separator + FileUtils.getFileName(deleteImagePath);
                                  FileUtils.deleteFile(burstTemPath);
                                }
                              }

                              // Same cleanup as the video branch, but against the images table; a
                              // failure for one image is caught so the loop moves on to the next
                              // selected item.
                              File deleteFile = new File(deleteImagePath);
                              if (deleteFile.exists()) {
                                String[] projection = {"_id", "_data"};
                                android.database.Cursor cursor = getApplicationContext()
                                    .getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        projection, null, null, (String)null);
                                if (cursor != null) {
                                  while (cursor.moveToNext()) {
                                    String cur = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                                    if (cur.equals(deleteFile.getPath())) {
                                      String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                                      getApplicationContext().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                          "_id=" + id, null);
                                      break;
                                    }
                                  }
                                  cursor.close();
                                }

                                // If the file is still there after delete, ImageUtils.onFilterDone
                                // is called.
                                deleteFile.delete();
                                if (deleteFile.exists()) {
                                  ImageUtils.onFilterDone();
                                }
                                new MediaScanner(getApplicationContext(), deleteFile.getPath());

                                if (PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                                    .getString(deleteImagePath, null) != null) {
                                  PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                                      .edit()
                                      .remove(deleteImagePath)
                                      .apply();
                                }

                                if (SelectionStore.favorites.size() > 0) {
                                  int favoriteCount = SelectionStore.favorites.size();
                                  for (int j = favoriteCount - 1; j >= 0; j--) {
                                    String favoritePath = SelectionStore.favorites.get(j).getPath();
                                    if (favoritePath.equals(deleteImagePath)) {
                                      SelectionStore.favorites.remove(j);
                                    }
                                  }
                                }
                              }
                            } catch (Exception e) {
                            }
                          }
                        }
                      }

                      // The rest runs on the UI thread because it touches views and the adapter.
                      runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                          ProgressDialogHelper.dismissProgress();
                          ArrayList<Image> imageList = imageAdapter.images;
                          int imageCount = imageList.size();
                          // items with type 0 are section headers, not media
                          int headerCount = 0;
                          // Counts the headers so they are not mistaken for remaining media.
                          if (imageCount > 0) {
                            for (int i = 0; i < imageCount; i++) {
                              if (imageList.get(i).itemType == 0) {
                                headerCount++;
                              }
                            }
                          }
                          // Media remain when total items minus deleted items exceed the header
                          // count. Example: 12 items with 2 headers; deleting 10 leaves 2, which
                          // is not above 2, so the folder is treated as empty. Deleting 9 leaves
                          // 3, so the grid stays.
                          if ((imageCount - deleteImages.size()) > headerCount) {
                            hasRemainingImages = true;
                          } else {
                            hasRemainingImages = false;
                          }

                          if (!hasRemainingImages) {
                            hasRemainingImages = false;
                            // With nothing left, finish_activity is broadcast, which this
                            // activity's own receiver also handles by finishing; a new selection
                            // is then started for folderPath, and the saved title is dropped.
                            StringUtils.sendLocalBroadcast("finish_activity",
                                LocalBroadcastManager.getInstance(ImageProductionActivity.this));
                            SelectionStore.startSelection(ImageProductionActivity.this,
                                1, true, 0, folderPath);
                            SelectionStore.currentTitle = null;
                          } else {
                            // With media left, selection mode ends as in the close handler, the
                            // title comes back from SelectionStore.currentTitle or falls back to
                            // the albums label, and refreshAlbums reloads the folder list.
                            if (imageRecycler != null) {
                              imageRecycler.setAlpha(1);
                            }
                            backButton.setVisibility(View.VISIBLE);
                            folderNameText.setVisibility(View.VISIBLE);
                            closeButton.setVisibility(View.GONE);
                            shareButton.setVisibility(View.GONE);
                            deleteButton.setVisibility(View.GONE);
                            favoriteButton.setVisibility(View.GONE);
                            updateAdAndCoinViews();
                            imageAdapter.selectionMode = false;
                            imageAdapter.highlightedPositions = null;
                            imageAdapter.notifyDataSetChanged();
                            if (SelectionStore.currentTitle != null) {
                              folderNameText.setText(SelectionStore.currentTitle);
                            } else {
                              folderNameText.setText(getResources().getString(StringRes.albums));
                            }
                            hasRemainingImages = false;
                            refreshAlbums();
                          }

                          // Cleared last, after the deleted count has already been used above.
                          imageAdapter.selectedImages.clear();
                        }
                      });
                    } catch (Exception|Error e) {
                    }
                  }
                });
                deletionThread.start();
              }
            }
          });
          try {
            // Window attributes are changed after show: 305 dp wide, height wrapping the content,
            // centred vertically. Back closes the dialog, but a touch outside it does not.
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            float width = DensityUtil.dpToPx(305);
            lp.width = Math.round(width);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER_VERTICAL;
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            window.setAttributes(lp);
          } catch (Exception e) {
          }
          lastClickTime = System.currentTimeMillis();
        }
      }
    });

    favoriteButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime > 500) {
          // For each selected item a new Image is built with its path and looked up in MediaStore:
          // the video table for non-image paths, which also gives a duration, and the images table
          // otherwise. Every row is scanned, so the last row whose _data equals the path gives the
          // values; with no match, both stay 0.
          ArrayList<Image> selectedImages = imageAdapter.selectedImages;
          if (selectedImages != null && selectedImages.size() > 0) {
            int selectedCount = selectedImages.size();
            for (int i = 0; i < selectedCount; i++) {
              Image image = new Image();
              String path = selectedImages.get(i).path;
              image.path = path;
              File file;
              if (!AppUtils.isImagePath(path)) {
                try {
                  String[] projection = {"_data", "duration", "date_added"};
                  android.database.Cursor cursor = getApplicationContext()
                      .getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                          projection, null, null, (String)null);
                  long dateTaken = 0;
                  long duration = 0;
                  file = new File(path);
                  if (cursor != null) {
                    while (cursor.moveToNext()) {
                      String cur = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                      if (cur.equals(file.getPath())) {
                        dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
                        duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                      }
                    }

                    cursor.close();
                  }

                  image.dateAdded = dateTaken;
                  image.duration = duration;
                  SelectionStore.favorites.add(image);
                } catch (Exception e) {
                }
              } else {
                try {
                  String[] projection = {"_data", "date_added"};
                  android.database.Cursor cursor = getApplicationContext()
                      .getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                          projection, null, null, (String)null);
                  long dateTaken = 0;
                  file = new File(path);
                  if (cursor != null) {
                    while (cursor.moveToNext()) {
                      String cur = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                      if (cur.equals(file.getPath())) {
                        dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
                      }
                    }

                    cursor.close();
                  }

                  image.dateAdded = dateTaken;
                  image.duration = 0;
                  SelectionStore.favorites.add(image);
                } catch (Exception e) {
                }
              }
            }

            // After favoriting, selection mode ends in the same way as the close handler does, and
            // the albums are reloaded.
            backButton.setVisibility(View.VISIBLE);
            folderNameText.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            favoriteButton.setVisibility(View.GONE);
            updateAdAndCoinViews();
            imageAdapter.selectionMode = false;
            imageAdapter.highlightedPositions = null;
            imageAdapter.notifyDataSetChanged();
            imageAdapter.selectedImages.clear();
            refreshAlbums();

            // drop duplicate favorites
            ArrayList<Image> favorites = SelectionStore.favorites;
            // Keeps the first occurrence of each entry, as judged by Image.equals through
            // contains, and replaces the shared list with this new one.
            ArrayList<Image> newFavorites = new ArrayList<Image>();
            for (Image favItem : favorites) {
              if (!newFavorites.contains(favItem)) {
                newFavorites.add(favItem);
              }
            }
            SelectionStore.favorites = newFavorites;
          }
          lastClickTime = System.currentTimeMillis();
        }
      }
    });

    smoothToTopButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime > 500) {
          // With more than 10 items the grid first jumps to position 10 and then animates to 0, so
          // the animation covers at most ten items however far down the user was. Example: from
          // item 500 it jumps to 10 and then scrolls smoothly to the top. With 10 or fewer items
          // it animates directly; a null adapter or item list leaves the grid where it is.
          int positions = -1;
          if (imageAdapter != null) {
            ArrayList<Image> images = imageAdapter.images;
            if (images != null) {
              if (images.size() > 10) {
                positions = 10;
                if (imageRecycler != null) {
                  imageRecycler.scrollToPosition(positions);
                  imageRecycler.smoothScrollToPosition(0);
                }
              } else {
                positions = 0;
                if (imageRecycler != null) {
                  imageRecycler.smoothScrollToPosition(positions);
                }
              }
            }
          }
          lastClickTime = System.currentTimeMillis();
        }
      }
    });
  }

  /**
   * Shows a progress dialog, then runs FolderLoadTask on a new thread. The callback stores the
   * folders on whatever thread delivers them and posts the UI work: it opens the folder at index 1
   * and builds the folder list. A null or empty result changes nothing on screen.
   */
  public final void loadAlbums() {
    try {
      ProgressDialogHelper.showProgress(this, "Loading...");
    } catch (Exception e) {
    }
    FolderLoadCallback callback = new FolderLoadCallback() {
      @Override
      public void onLoaded(ArrayList<ImageFolder> folders) {
        ImageProductionActivity.this.folders = folders;
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            ArrayList<ImageFolder> loadedFolders = ImageProductionActivity.this.folders;
            if (loadedFolders == null || loadedFolders.isEmpty()) {
              return;
            }
            showFolder(ImageProductionActivity.this, ImageProductionActivity.this.folders.get(1));
            setupFolderList(ImageProductionActivity.this);
          }
        });
      }
    };
    Thread loaderThread = new Thread(new FolderLoadTask(this, callback));
    loaderThread.start();
  }

  /**
   * Reloads the folders in the same way as loadAlbums but tries to keep the user's place. If
   * folderOpened is set, folder index 1 is reopened. Otherwise a folder whose name equals
   * SelectionStore.currentTitle is reopened, and folder index 1 is opened when none matched.
   */
  public final void refreshAlbums() {
    try {
      ProgressDialogHelper.showProgress(this, "Loading...");
    } catch (Exception e) {
    }

    if (imageRecycler != null) {
      imageRecycler.setAlpha(1);
    }

    FolderLoadCallback callback = new FolderLoadCallback() {
      @Override
      public void onLoaded(ArrayList<ImageFolder> folders) {
        ImageProductionActivity.this.folders = folders;
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            ArrayList<ImageFolder> loadedFolders = ImageProductionActivity.this.folders;
            if (loadedFolders == null || loadedFolders.isEmpty()) {
              return;
            }
            int folderCount = ImageProductionActivity.this.folders.size();
            if (folderOpened) {
              showFolder(ImageProductionActivity.this, ImageProductionActivity.this.folders.get(1));
              setupFolderList(ImageProductionActivity.this);
            } else {
              // The loop does not stop at a match, so a later folder with the same name wins.
              // hasSelectedFolder is never cleared here, only in onPause, so a match from an
              // earlier refresh still suppresses the fallback below.
              for (int i = 0; i < folderCount; i++) {
                ImageFolder folder = ImageProductionActivity.this.folders.get(i);
                String folderName = folder.name;
                if (folderName != null) {
                  // Every branch does the same thing; together they require the cached package
                  // name to equal one of the ImageUtils lookup keys as well as the folder name to
                  // match the saved title.
                  if (folderName.equals(SelectionStore.currentTitle) && packageName.equals(ImageUtils.lookupKey1)) {
                    hasSelectedFolder = true;
                    selectedFolderIndex = i;
                    showFolder(ImageProductionActivity.this, ImageProductionActivity.this.folders.get(i));
                  } else if(folderName.equals(SelectionStore.currentTitle) && packageName.equals(ImageUtils.lookupKey2)) {
                    hasSelectedFolder = true;
                    selectedFolderIndex = i;
                    showFolder(ImageProductionActivity.this, ImageProductionActivity.this.folders.get(i));
                  } else if(folderName.equals(SelectionStore.currentTitle) && packageName.equals(ImageUtils.lookupKey3)) {
                    hasSelectedFolder = true;
                    selectedFolderIndex = i;
                    showFolder(ImageProductionActivity.this, ImageProductionActivity.this.folders.get(i));
                  } else if(folderName.equals(SelectionStore.currentTitle) && packageName.equals(ImageUtils.lookupKey4)) {
                    hasSelectedFolder = true;
                    selectedFolderIndex = i;
                    showFolder(ImageProductionActivity.this, ImageProductionActivity.this.folders.get(i));
                  } else if(folderName.equals(SelectionStore.currentTitle) && packageName.equals(ImageUtils.lookupKey5)) {
                    hasSelectedFolder = true;
                    selectedFolderIndex = i;
                    showFolder(ImageProductionActivity.this, ImageProductionActivity.this.folders.get(i));
                  } else if(folderName.equals(SelectionStore.currentTitle) && packageName.equals(ImageUtils.lookupKey6)) {
                    hasSelectedFolder = true;
                    selectedFolderIndex = i;
                    showFolder(ImageProductionActivity.this, ImageProductionActivity.this.folders.get(i));
                  } else if(folderName.equals(SelectionStore.currentTitle) && packageName.equals(ImageUtils.lookupKey7)) {
                    hasSelectedFolder = true;
                    selectedFolderIndex = i;
                    showFolder(ImageProductionActivity.this, ImageProductionActivity.this.folders.get(i));
                  } else if(folderName.equals(SelectionStore.currentTitle) && packageName.equals(ImageUtils.lookupKey8)) {
                    hasSelectedFolder = true;
                    selectedFolderIndex = i;
                    showFolder(ImageProductionActivity.this, ImageProductionActivity.this.folders.get(i));
                  } else if(folderName.equals(SelectionStore.currentTitle) && packageName.equals(ImageUtils.lookupKey9)) {
                    hasSelectedFolder = true;
                    selectedFolderIndex = i;
                    showFolder(ImageProductionActivity.this, ImageProductionActivity.this.folders.get(i));
                  } else if(folderName.equals(SelectionStore.currentTitle) && packageName.equals(ImageUtils.lookupKey11)) {
                    hasSelectedFolder = true;
                    selectedFolderIndex = i;
                    showFolder(ImageProductionActivity.this, ImageProductionActivity.this.folders.get(i));
                  } else if(folderName.equals(SelectionStore.currentTitle) && packageName.equals(ImageUtils.lookupKey10)) {
                    hasSelectedFolder = true;
                    selectedFolderIndex = i;
                    showFolder(ImageProductionActivity.this, ImageProductionActivity.this.folders.get(i));
                  }
                }
              }

              // With no match, the folder at index 1 is shown, as on first load.
              if (!hasSelectedFolder) {
                showFolder(ImageProductionActivity.this, ImageProductionActivity.this.folders.get(1));
              }
              // Rebuilt after the match so the folder adapter receives the current
              // hasSelectedFolder and selectedFolderIndex.
              setupFolderList(ImageProductionActivity.this);
            }
          }
        });
      }
    };
    Thread loaderThread = new Thread(new FolderLoadTask(this, callback));
    loaderThread.start();
  }

  /**
   * Serves the two fixed views from pageViews as pager pages and gives the strip its icons. Each
   * page object is the view itself, so isViewFromObject is an identity check, and the pages are
   * never recreated, only attached and detached.
   */
  public class TabIconAdapter extends PagerAdapter implements AdvancedPagerSlidingTabStrip.TabIconProvider {
    private TabIconAdapter() {
    }

    @Override
    public int getCount() {
      return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return " ";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // The same RecyclerView instance is attached every time its page is instantiated, so it
      // keeps its adapter and scroll position.
      View view = (View) pageViews.get(position);
      container.addView(view);
      return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      container.removeView((View) pageViews.get(position));
    }

    @Override
    public Object getTabIcon(int position) {
      // Unselected icons follow the theme preference, with the light set as default; position 0 is
      // the photo grid and any other position is the album list.
      if (position == 0) {
        return PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
            .getBoolean("use_default_theme", true) ? DrawableRes.ic_gallery_photo : DrawableRes.dark_gallery_photo;
      } else {
        return PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
            .getBoolean("use_default_theme", true) ? DrawableRes.ic_gallery_album : DrawableRes.dark_gallery_album;
      }
    }

    @Override
    public Rect getTabIconBounds(int position) {
      // Both tab icons are drawn in a 32 by 32 dp square.
      return new Rect(0, 0, (int) DensityUtil.dpToPx(
          (float) 32), (int) DensityUtil.dpToPx(
          (float) 32));
    }

    @Override
    public Object getTabSelectedIcon(int position) {
      // Selected icons are chosen by package flavor, with the first matching check winning; when
      // no flavor matches, 0 is returned.
      if (position == 0) {
        return AppUtils.isMiui(getPackageName()) ? DrawableRes.cool_mi_ic_gallery_photo_select :
            AppUtils.isSamsungS20(getPackageName()) ? DrawableRes.cool_s20_ic_gallery_photo_select :
                AppUtils.isOs13(getPackageName()) ? DrawableRes.os13_ic_gallery_photo_select :
                    AppUtils.isHuawei(getPackageName()) ? DrawableRes.hw_ic_gallery_photo_select :
                        AppUtils.isSamsungS10(getPackageName()) ? DrawableRes.ic_gallery_photo_select :
                            AppUtils.isSamsungS20Plus(getPackageName()) ? DrawableRes.s20_ic_gallery_photo_select :
                                AppUtils.isSamsungS2(getPackageName()) ? DrawableRes.s2_ic_gallery_photo_select :
                                    AppUtils.isMix(getPackageName()) ? DrawableRes.mix_ic_gallery_photo_select :
                                        AppUtils.isOs14(getPackageName()) ? DrawableRes.os14_ic_gallery_photo_select : 0;
      } else {
        return AppUtils.isMiui(getPackageName()) ? DrawableRes.cool_mi_ic_gallery_album_select :
            AppUtils.isSamsungS20(getPackageName()) ? DrawableRes.cool_s20_ic_gallery_album_select :
                AppUtils.isOs13(getPackageName()) ? DrawableRes.os13_ic_gallery_album_select :
                    AppUtils.isHuawei(getPackageName()) ? DrawableRes.hw_ic_gallery_album_select :
                        AppUtils.isSamsungS10(getPackageName()) ? DrawableRes.ic_gallery_album_select : AppUtils.isSamsungS20Plus(getPackageName()) ? DrawableRes.s20_ic_gallery_album_select :
                            AppUtils.isSamsungS2(getPackageName()) ? DrawableRes.s2_ic_gallery_album_select :
                                AppUtils.isMix(getPackageName()) ? DrawableRes.mix_ic_gallery_album_select :
                                    AppUtils.isOs14(getPackageName()) ? DrawableRes.os14_ic_gallery_album_select : 0;
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 2) {
      if (resultCode == RESULT_OK) {
        try {
          if (pendingDeleteUris != null && pendingDeleteUris.size() > 0) {
            for (int i = 0; i < pendingDeleteUris.size(); i++) {
              // Deleting through the resolver only after the user agreed; if any step of this
              // block throws, the catch below repeats the cleanup but not these deletes.
              getApplicationContext().getContentResolver().delete(pendingDeleteUris.get(i), null, null);
            }
            ArrayList<Image> deleteImages = imageAdapter.selectedImages;
            // Per deleted path: a MediaScanner is created for it, the preference keyed by the path
            // is dropped, and favorites with that path are removed from the end backwards.
            if (deleteImages.size() > 0) {
              for (int i = 0; i < deleteImages.size(); i++) {
                String path = deleteImages.get(i).path;
                new MediaScanner(getApplicationContext(), path);
                if (PreferenceManager.getDefaultSharedPreferences(this).getString(path, null) != null) {
                  PreferenceManager.getDefaultSharedPreferences(this).edit().remove(path).apply();
                }
                try {
                  if (SelectionStore.favorites.size() > 0) {
                    int favoriteCount = SelectionStore.favorites.size();
                    for (int j = favoriteCount - 1; j >= 0; j--) {
                      String favoritePath = SelectionStore.favorites.get(j).path;
                      if (favoritePath.equals(path)) {
                        SelectionStore.favorites.remove(j);
                      }
                    }
                  }
                } catch (Exception e) {
                }
              }
            }

            ArrayList<Image> imageList = imageAdapter.images;
            int imageCount = imageList.size();
            // items with type 0 are section headers, not media
            int headerCount = 0;
            if (imageCount > 0) {
              for (int j = 0; j < imageCount; j++) {
                if (imageList.get(j).itemType == 0) {
                  headerCount++;
                }
              }
            }
            // Same remaining-media test as the worker path. Example: 6 items with 1 header and 5
            // deleted give 1, which is not above 1, so the folder counts as empty and the activity
            // finishes through its own finish_activity broadcast.
            if ((imageCount - deleteImages.size()) > headerCount) {
              hasRemainingImages = true;
            } else {
              hasRemainingImages = false;
            }

            if (!hasRemainingImages) {
              hasRemainingImages = false;
              LocalBroadcastManager.getInstance(ImageProductionActivity.this)
                  .sendBroadcast(new Intent("finish_activity"));
              SelectionStore.startSelection(ImageProductionActivity.this,
                  1, true, 0, folderPath);
              SelectionStore.currentTitle = null;
            } else {
              if (imageRecycler != null) {
                  imageRecycler.setAlpha(1);
              }
              backButton.setVisibility(View.VISIBLE);
              folderNameText.setVisibility(View.VISIBLE);
              closeButton.setVisibility(View.GONE);
              shareButton.setVisibility(View.GONE);
              deleteButton.setVisibility(View.GONE);
              favoriteButton.setVisibility(View.GONE);
              updateAdAndCoinViews();
              imageAdapter.selectionMode = false;
              imageAdapter.highlightedPositions = null;
              imageAdapter.notifyDataSetChanged();
              if (SelectionStore.currentTitle != null) {
                folderNameText.setText(SelectionStore.currentTitle);
              } else {
                folderNameText.setText(getResources().getString(StringRes.albums));
              }
              hasRemainingImages = false;
              refreshAlbums();
            }

            imageAdapter.selectedImages.clear();
          }
        } catch(Exception e) {
          // Runs the same cleanup and UI reset without the resolver deletes, so the screen still
          // leaves selection mode after a failure above.
          try {
            ArrayList<Image> deleteImages = imageAdapter.selectedImages;
            if (deleteImages.size() > 0) {
              for (int i = 0; i < deleteImages.size(); i++) {
                String path = deleteImages.get(i).path;
                new MediaScanner(getApplicationContext(), path);
                if (PreferenceManager.getDefaultSharedPreferences(this).getString(path, null) != null) {
                  PreferenceManager.getDefaultSharedPreferences(this).edit().remove(path).apply();
                }
                try {
                  if (SelectionStore.favorites.size() > 0) {
                    int favoriteCount = SelectionStore.favorites.size();
                    for (int j = favoriteCount - 1; j >= 0; j--) {
                      String favoritePath = SelectionStore.favorites.get(j).path;
                      if (favoritePath.equals(path)) {
                        SelectionStore.favorites.remove(j);
                      }
                    }
                  }
                } catch (Exception e1) {
                }
              }
            }

            ArrayList<Image> imageList = imageAdapter.images;
            int imageCount = imageList.size();
            int headerCount = 0;
            if (imageCount > 0) {
              for (int j = 0; j < imageCount; j++) {
                if (imageList.get(j).itemType == 0) {
                  headerCount++;
                }
              }
            }
            if ((imageCount - deleteImages.size()) > headerCount) {
              hasRemainingImages = true;
            } else {
              hasRemainingImages = false;
            }

            if (!hasRemainingImages) {
              hasRemainingImages = false;
              LocalBroadcastManager.getInstance(ImageProductionActivity.this)
                  .sendBroadcast(new Intent("finish_activity"));
              SelectionStore.startSelection(ImageProductionActivity.this,
                  1, true, 0, folderPath);
              SelectionStore.currentTitle = null;
            } else {
              if (imageRecycler != null) {
                imageRecycler.setAlpha(1);
              }
              backButton.setVisibility(View.VISIBLE);
              folderNameText.setVisibility(View.VISIBLE);
              closeButton.setVisibility(View.GONE);
              shareButton.setVisibility(View.GONE);
              deleteButton.setVisibility(View.GONE);
              favoriteButton.setVisibility(View.GONE);
              updateAdAndCoinViews();
              imageAdapter.selectionMode = false;
              imageAdapter.highlightedPositions = null;
              imageAdapter.notifyDataSetChanged();
              if (SelectionStore.currentTitle != null) {
                folderNameText.setText(SelectionStore.currentTitle);
              } else {
                folderNameText.setText(getResources().getString(StringRes.albums));
              }
              hasRemainingImages = false;
              refreshAlbums();
            }

            imageAdapter.selectedImages.clear();
          } catch (Exception e1) {
          }
        }
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onDestroy() {
    // Unregisters the receiver, clears the saved title, cancels any image load still running, and
    // resets folderOpened and the notification flag so a later launch starts clean.
    super.onDestroy();
    if (actionReceiver != null) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
    }
    SelectionStore.currentTitle = null;
    if (imageAdapter != null && imageAdapter.loadTask != null) {
      imageAdapter.loadTask.cancel(true);
    }
    folderOpened = false;
    PreferenceManager.getDefaultSharedPreferences(this)
        .edit()
        .putBoolean("notification", false)
        .apply();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key follows the same priority as the toolbar, without the debounce. First it leaves
    // selection mode; then, if a folder's grid is shown, it returns to the folder list; otherwise
    // it exits as the back button does. Back is always consumed here, and other keys go to the
    // default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK
        && event.getAction() == KeyEvent.ACTION_DOWN) {
      if (imageAdapter.selectionMode) {
        backButton.setVisibility(View.VISIBLE);
        folderNameText.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        favoriteButton.setVisibility(View.GONE);
        imageAdapter.selectionMode = false;
        imageAdapter.highlightedPositions = null;
        imageAdapter.notifyDataSetChanged();
        imageAdapter.clearSelection();
        updateAdAndCoinViews();
      } else if (isShowingAlbums) {
        tabStrip.setVisibility(View.VISIBLE);
        tabStrip.setAlpha(0);
        viewPager.setCurrentItem(1);
        isShowingAlbums = false;
        viewPager.setIsCanScroll(true);
        folderNameText.setText(getResources().getString(StringRes.albums));
        needFolderReload = true;
      } else {
        if (PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
            .getBoolean("notification", false)) {
          if (AppUtils.isSamsungS10(getPackageName()) || AppUtils.isMiui(getPackageName())
              || AppUtils.isOs13(getPackageName())
              || AppUtils.isHuawei(getPackageName())
              || AppUtils.isSamsungS20(getPackageName())
              || AppUtils.isSamsungS20Plus(getPackageName())
              || AppUtils.isBrandW(getPackageName())
              || AppUtils.isOs14(getPackageName())) {
            if (!PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                .getBoolean("is_remove_ad", false)
                && !PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                .getBoolean("is_prime_month", false)) {
              ImageUtils.onFilterDone();
              AdShowHelper.showInterstitial(ImageProductionActivity.this, "album_back");
            }
          } else if (AppUtils.isMix(getPackageName())) {
            if (!PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                .getBoolean("is_remove_ad", false)
                && !PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                .getBoolean("is_prime_month", false)) {
              ImageUtils.onFilterDone();
            }
          }

          PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
              .edit()
              .putBoolean("is_need_to_kill_process_when_enter_from_notification", true)
              .apply();

          StringUtils.sendLocalBroadcast("start_main_activity",
              LocalBroadcastManager.getInstance(ImageProductionActivity.this));
        } else {
          if (AppUtils.isSamsungS10(getPackageName()) || AppUtils.isMiui(getPackageName())
              || AppUtils.isOs13(getPackageName())
              || AppUtils.isHuawei(getPackageName())
              || AppUtils.isSamsungS20(getPackageName())
              || AppUtils.isSamsungS20Plus(getPackageName())
              || AppUtils.isBrandW(getPackageName())
              || AppUtils.isOs14(getPackageName())) {
            if (!PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                .getBoolean("is_remove_ad", false)
                && !PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                .getBoolean("is_prime_month", false)) {
              ImageUtils.onFilterDone();
              AdShowHelper.showInterstitial(ImageProductionActivity.this, "album_back");
            }
          } else if (AppUtils.isMix(getPackageName())) {
            if (!PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                .getBoolean("is_remove_ad", false)
                && !PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                .getBoolean("is_prime_month", false)) {
              ImageUtils.onFilterDone();
            }
          }

          LocalBroadcastManager.getInstance(ImageProductionActivity.this).sendBroadcast(new Intent
              ("finish_production_activity"));
          finish();
          overridePendingTransition(0, AnimRes.activity_out);
        }
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Clearing hasSelectedFolder lets the next refreshAlbums match the saved title afresh.
    ImageUtils.onStart();
    hasSelectedFolder = false;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Request 17 comes from checkStoragePermission. A grant loads the albums; a denial or an empty
    // result shows a dialog that can't be dismissed, leaving the choice to the two listener
    // classes.
    if (requestCode == 17) {
      if (grantResults.length > 0
          && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        loadAlbums();
      } else {
        new AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle("Tip")
            .setMessage("Storage read/write permission is required to save photos")
            .setNegativeButton("Cancel", new PermissionCancelListener(this))
            .setPositiveButton("Ok", new PermissionOkListener(this))
            .show();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    ImageUtils.onStop();
    if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false)) {
      PreferenceManager.getDefaultSharedPreferences(this)
              .getBoolean("is_prime_month", false);
    }
    // Any set homepage flag triggers a reload so files made by the editors show up. The chain
    // stops at the first flag that is set, so at most one reload happens per resume.
    if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_edit", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_cutout", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_beautify", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_oblatia", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_instagram", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_instagram_reselect_photo", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_double_exposure_src", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_double_exposure_dst", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_artist", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_edit_pro", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_spiral", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_double_exposure", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_splash_color", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_blur", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_clipboard", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_clipboard_add_photo", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_clipboard_replace_bg_photo", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_solidcolorart", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_solidcolorart_replace_photo", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_solidcolorart_light_photo", false)) {
      refreshAlbums();
    }  else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_sketch", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_sketch_replace_photo", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_funnybg", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_funnybg_replace_bg_photo", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_overlay", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_overlay_foreground", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_idphoto", false)) {
      refreshAlbums();
    } else if(PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("from_homepage_scenes", false)) {
      refreshAlbums();
    }

    // For the coin flavor, the balance shown is the stored count, which defaults to 20.
    if (AppUtils.isMiui(getPackageName())) {
      int coin = PreferenceManager.getDefaultSharedPreferences(this)
          .getInt("coin_quantity", 20);
      if (coinText != null) {
        coinText.setText(String.valueOf(coin));
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // The recheck flag is cleared before checking, so it runs once per setting.
    if (needPermissionRecheck) {
      needPermissionRecheck = false;
      checkStoragePermission();
    }
    // A pending reload request from elsewhere is served here and then cleared so it runs only
    // once.
    if (PreferenceManager.getDefaultSharedPreferences(this)
        .getBoolean("is_reload_image_from_sdcard", false)) {
      refreshAlbums();
      PreferenceManager.getDefaultSharedPreferences(this)
          .edit()
          .putBoolean("is_reload_image_from_sdcard", false)
          .apply();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Writes the favorites by dropping and recreating favorite_table, then inserting one row per
    // entry. Only a non-empty list is written. SQLite does not enforce the varchar length. insert
    // returns -1 instead of throwing on a duplicate primary key, so a repeated path keeps only its
    // first row.
    try {
      if (SelectionStore.favorites != null && SelectionStore.favorites.size()
              > 0) {
        FavoriteDbManager favoriteDbManager =
            FavoriteDbManager.getInstance(this);
        SQLiteDatabase db = favoriteDbManager.getWritableDatabase();
        String sql = "DROP TABLE IF EXISTS favorite_table";
        db.execSQL(sql);
        sql = "CREATE TABLE favorite_table"
            + " (favorite_path varchar(20) primary key, favorite_time integer, favorite_duration integer);";
        db.execSQL(sql);

        int favoriteCount = SelectionStore.favorites.size();
        for (int j = 0; j < favoriteCount; j++) {
          ContentValues cv = new ContentValues();
          cv.put("favorite_path", SelectionStore.favorites.get(j).path);
          cv.put("favorite_time", SelectionStore.favorites.get(j).dateAdded);
          cv.put("favorite_duration", SelectionStore.favorites.get(j).duration);
          db.insert("favorite_table", null, cv);
        }
      }
    } catch (Exception e) {
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // 200 ms after focus returns, and only if is_select_image_from_gallery is set, the grid
    // scrolls back to the position saved in onImageItemClick. The flag is then cleared, and it is
    // also cleared if the scroll fails, so the restore runs only once.
    if (hasFocus) {
      getWindow().getDecorView().postDelayed(new Runnable() {
        @Override
        public void run() {
          try {
            if (PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                .getBoolean("is_select_image_from_gallery", false)) {
              int savedIndex = PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                  .getInt("select_photo_position", 0);
                imageRecycler.scrollToPosition(savedIndex);

              PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                  .edit()
                  .putBoolean("is_select_image_from_gallery", false)
                  .apply();
            }
          } catch (Exception e) {
            PreferenceManager.getDefaultSharedPreferences(ImageProductionActivity.this)
                .edit()
                .putBoolean("is_select_image_from_gallery", false)
                .apply();
          }
        }
      }, 200);
    }
  }

  public final void updateAdAndCoinViews() {
    if (!PreferenceManager.getDefaultSharedPreferences(this)
            .getBoolean("is_remove_ad", false)
        && !PreferenceManager.getDefaultSharedPreferences(this)
            .getBoolean("is_prime_month", false)
        && !AppUtils.isSpecialPackage(getPackageName())) {
      AppUtils.isMix(getPackageName());
    }
    // For the coin flavor, the coin layout is hidden whenever the toolbar changes mode.
    if (AppUtils.isMiui(getPackageName())) {
      if (coinLayout != null) {
        coinLayout.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Opens the tapped grid item. A missing adapter or position -1 returns at once. Otherwise the
   * media items are collected without headers, the tapped item's index among them is found, the
   * folder title is saved, and the first preference flag that is set, checked in a fixed order,
   * decides where the item goes; with no flag set, the full-screen viewer opens.
   */
  public static void onImageItemClick(ImageProductionActivity activity, int position) {
    try {
      ProductionImageAdapter imageProductionAdapterInstance = activity.imageAdapter;
      if (imageProductionAdapterInstance == null) {
        return;
      }
      if (position == -1) {
        return;
      }
      ArrayList<Image> imageList = imageProductionAdapterInstance.getImages();
      String clickImagePath = imageList.get(position).getPath();
      // Despite its name, type0Images collects the items whose adapter type is 1, which leaves the
      // headers out.
      ArrayList<Image> type0Images = new ArrayList<>();
      for (Image image : imageList) {
        if (image.getAdapterType() == 1) {
          type0Images.add(image);
        }
      }

      ArrayList<String> imagePaths = new ArrayList<>();
      for (Image image : type0Images) {
        imagePaths.add(image.getPath());
      }
      // selectIndex is the tapped item's index among media only. Example: items [header, a, b,
      // header, c] with position 4 tapped give media [a, b, c] and selectIndex 2. If several items
      // share the path, the last one wins.
      int selectIndex = 0;
      int type0ImageSize = type0Images.size();
      for (int i = 0; i < type0ImageSize; i++) {
        String imagePath = type0Images.get(i).getPath();
        if (imagePath != null) {
          if (imagePath.equals(clickImagePath)) {
            selectIndex = i;
          }
        } else {
          selectIndex = 0;
        }
      }

      // Saves the visible title so refreshAlbums and the delete flows can find this folder again.
      if(activity.folderNameText != null) {
        String folderName = activity.folderNameText.getText().toString();
        if (!TextUtils.isEmpty(folderName)) {
          SelectionStore.currentTitle = folderName;
        }
      }

      // Pick mode returns the item's URI and finishes, and then clears the flag. If no URI can be
      // made, the activity finishes without setting a result, so the caller gets RESULT_CANCELED.
      // The early return skips the delayed scroll at the end.
      if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("deal_with_third_party_gallery_photo", false)) {
        File clickFile = new File(imagePaths.get(selectIndex));
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          uri = AppUtils.getContentUri(activity, clickFile.getAbsolutePath());
        } else {
          uri = Uri.fromFile(clickFile);
        }
        if(uri != null) {
          Intent intent = new Intent();
          intent.setData(uri);
          activity.setResult(Activity.RESULT_OK, intent);
          activity.finish();
          PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("deal_with_third_party_gallery_photo", false).apply();
        } else {
          activity.finish();
          PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("deal_with_third_party_gallery_photo", false).apply();
        }
        return;
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_edit", false)) {
        // When the caller only wants a path, it is returned under select_picture_path and the flag
        // is cleared; otherwise the item goes to EditImageActivity.
        if(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_only_get_picture_path", false)) {
          String clickImagePath2 = imagePaths.get(selectIndex);
          Intent intent = new Intent();
          intent.putExtra("select_picture_path", clickImagePath2);
          activity.setResult(Activity.RESULT_OK, intent);
          activity.finish();
          PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_only_get_picture_path", false).apply();
        } else {
          try {
            String filePath = imagePaths.get(selectIndex);
            // This check repeats in every editor branch: a non-image item shows a tip toast and
            // returns, which also skips the delayed scroll at the end.
            if (!AppUtils.isImagePath(filePath)) {
              ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
              return;
            }

            String fileDirectory = "";
            EditImageActivity.startEdit(activity, filePath, fileDirectory,
                    2, "single_image_to_edit");
          } catch (Exception e) {
          }
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_cutout", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
          if (filePath != null) {
            // The shared cutout task gets its input path and is then initialised, loaded and
            // started in that order before the opening animation runs.
            CutoutTask cutoutTask = GlobConfig.getCutoutTask();
            cutoutTask.setInputPath(filePath);
            cutoutTask.init();
            cutoutTask.load();
            cutoutTask.start(activity);
            activity.overridePendingTransition(AnimRes.activity_in, 0);
          } else {
            ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_beautify", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
          String fileDirectory = "";
          BeautyActivity.start(activity, filePath, fileDirectory,
                  2, "single_image_to_beauty");
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_oblatia", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
          AdjustLegActivity.start(activity, filePath, "");
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_instagram", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
          String fileDirectory = "";
          SquarePhotoActivity.start(activity, filePath, fileDirectory,
                  2);
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_instagram_reselect_photo", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
          // Branches like this one hand the chosen path back through a preference key and finish,
          // instead of starting another screen.
          PreferenceManager.getDefaultSharedPreferences(activity)
                  .edit()
                  .putString("instagram_reselect_photo_path", filePath)
                  .apply();
          activity.finish();
          activity.overridePendingTransition(0, AnimRes.activity_out);
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_double_exposure_src", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
          PreferenceManager.getDefaultSharedPreferences(activity)
                  .edit()
                  .putString("src_gallery_path", filePath)
                  .apply();
          activity.finish();
          activity.overridePendingTransition(0, AnimRes.activity_out);
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_double_exposure_dst", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
          PreferenceManager.getDefaultSharedPreferences(activity)
                  .edit()
                  .putString("dst_gallery_path", filePath)
                  .apply();
          activity.finish();
          activity.overridePendingTransition(0, AnimRes.activity_out);
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_artist", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_edit_pro", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
          String fileDirectory = "";
          // The edit-pro marker is written before the editor starts.
          PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("edit_pro_from_homepage", true).apply();
          ColorCorrectionActivity.start(activity, filePath, fileDirectory);
        } catch (Exception e) {
        }
      } else if(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_spiral", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
          if (filePath != null) {
            // Spiral and double exposure both receive the path as the input_file_path extra.
            Intent intent = new Intent(activity, SpiralActivity.class);
            intent.putExtra("input_file_path", filePath);
            activity.startActivity(intent);
            activity.overridePendingTransition(AnimRes.activity_in, 0);
          } else {
            ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
        }
      } else if(PreferenceManager.getDefaultSharedPreferences(activity)
              .getBoolean("from_homepage_double_exposure", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
          if (filePath != null) {
            Intent intent = new Intent(activity, DoubleExposureActivity.class);
            intent.putExtra("input_file_path", filePath);
            activity.startActivity(intent);
            activity.overridePendingTransition(AnimRes.activity_in, 0);
          } else {
            ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_splash_color", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
          if (filePath != null) {
            // Splash and blur pass the path with 0 as their third argument.
            SplashActivity.start(activity, filePath, 0);
            activity.overridePendingTransition(AnimRes.activity_in, 0);
          } else {
            ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_blur", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
          if (filePath != null) {
            BlurPhotoActivity.start(activity, filePath, 0);
            activity.overridePendingTransition(AnimRes.activity_in, 0);
          } else {
            ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_clipboard", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
          // The clipboard editor is started with the path alone; the two clipboard branches after
          // it return the path through preferences.
          ClipboardActivity.start(activity, filePath);
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_clipboard_add_photo", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
          PreferenceManager.getDefaultSharedPreferences(activity)
                  .edit()
                  .putString("clipboard_add_photo_path", filePath)
                  .apply();
          activity.finish();
          activity.overridePendingTransition(0, AnimRes.activity_out);
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_clipboard_replace_bg_photo", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
          PreferenceManager.getDefaultSharedPreferences(activity)
                  .edit()
                  .putString("clipboard_replace_bg_photo_path", filePath)
                  .apply();
          activity.finish();
          activity.overridePendingTransition(0, AnimRes.activity_out);
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_solidcolorart", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_solidcolorart_replace_photo", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
          activity.finish();
          activity.overridePendingTransition(0, AnimRes.activity_out);
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_solidcolorart_light_photo", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
          activity.finish();
          activity.overridePendingTransition(0, AnimRes.activity_out);
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_sketch", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
        } catch (Exception e) {
        }
      }
        else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_sketch_replace_photo", false)) {
          try {
            String filePath = imagePaths.get(selectIndex);
            if (!AppUtils.isImagePath(filePath)) {
              ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
              return;
            }
            activity.finish();
            activity.overridePendingTransition(0, AnimRes.activity_out);
          } catch (Exception e) {
          }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_funnybg", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }

          if (filePath == null) {
            ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_funnybg_replace_bg_photo", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
          activity.finish();
          activity.overridePendingTransition(0, AnimRes.activity_out);
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_overlay", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
          if (filePath == null) {
            ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_overlay_foreground", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }
          activity.finish();
          activity.overridePendingTransition(0, AnimRes.activity_out);
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_idphoto", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }

          if (filePath == null) {
            ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
        }
      } else if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("from_homepage_scenes", false)) {
        try {
          String filePath = imagePaths.get(selectIndex);
          if (!AppUtils.isImagePath(filePath)) {
            ToastUtils.makeText(activity, StringRes.select_picture_tip, Toast.LENGTH_SHORT).show();
            return;
          }

          if (filePath == null) {
            ToastUtils.makeText(activity, StringRes.error, Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
        }
      } else {
        // The viewer gets the media-only path list through ImagePathList and the media index as
        // select_position. The saved grid position is the raw adapter position, headers included,
        // because onWindowFocusChanged scrolls the grid to it later.
        ImagePathList.setPaths(imagePaths);
        Intent intent = new Intent(activity, ShowProductionImageActivity.class);
        intent.putExtra("select_image_from_where", "select_image_from_gallery");
        intent.putExtra("select_position", selectIndex);
        activity.startActivity(intent);

        activity.overridePendingTransition(AnimRes.activity_in, 0);
        PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .putInt("select_photo_position", position)
                .apply();
      }

      // Reached only by branches that don't return early; DelayedScrollTask is posted 300 ms later
      // with this activity.
      activity.getWindow().getDecorView().postDelayed(new DelayedScrollTask(activity), 300);
    } catch(Exception e) {
    }
  }

  /**
   * Builds a fresh folder adapter on each call, passing in the current match state so it can mark
   * the selected folder. An empty or null folder list leaves the page as it is. Folder taps go to
   * FolderSelectListener built with this activity.
   */
  public static void setupFolderList(ImageProductionActivity activity) {
    ArrayList<ImageFolder> folders = activity.folders;
    if (folders == null || folders.isEmpty()) {
      return;
    }
    RecyclerView folderRecycler = activity.folderRecycler;
    folderRecycler.setLayoutManager(new LinearLayoutManager(activity));
    boolean hasSelectedFolder = activity.hasSelectedFolder;
    int selectedFolderIndex = activity.selectedFolderIndex;
    ProductionFolderAdapter folderAdapter = new ProductionFolderAdapter(activity,
        activity.folders, hasSelectedFolder, selectedFolderIndex);
    folderAdapter.setOnFolderSelectListener(new FolderSelectListener(activity));
    activity.folderRecycler.setAdapter(folderAdapter);
  }

  /**
   * Puts the selection limits and the starting folder into the intent under these extra keys and
   * starts this activity from the given one.
   */
  public static void start(Activity activity, boolean is_single, int max_select_count,
      String folderPath) {
    Intent intent = new Intent(activity, ImageProductionActivity.class);
    intent.putExtra("max_select_count", max_select_count);
    intent.putExtra("is_single", is_single);
    intent.putExtra("folder_path", folderPath);
    activity.startActivity(intent);
  }

  public static void reloadImages(ImageProductionActivity activity) {
    // Lets the broadcast receiver trigger refreshAlbums from its anonymous class.
    activity.refreshAlbums();
  }

  /**
   * Shows a folder in the grid. The grid scrolls to the top first, then any image load still
   * running is cancelled before a new LoadImagesTask starts, so only the latest folder's load
   * remains. A null folder or a missing adapter does nothing.
   */
  public static void showFolder(ImageProductionActivity activity, ImageFolder folder) {
    if (folder == null || activity.imageAdapter == null) {
      return;
    }
    activity.imageRecycler.scrollToPosition(0);

    ProductionImageAdapter imageAdapter1 = activity.imageAdapter;
    ArrayList<Image> images = folder.images;
    if (imageAdapter1.loadTask == null) {
      imageAdapter1.loadTask = imageAdapter1.new LoadImagesTask(images);
      imageAdapter1.loadTask.execute();
    } else {
      imageAdapter1.loadTask.cancel(true);
      imageAdapter1.loadTask = null;
      imageAdapter1.loadTask = imageAdapter1.new LoadImagesTask(images);
      imageAdapter1.loadTask.execute();
    }
  }

  public static void openAppSettings(ImageProductionActivity activity) {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    // Builds a URI of the form "package:" followed by the package name, which the app-details
    // settings screen uses to pick the app.
    intent.setData(Uri.parse(StringUtils.newPrefixBuilder("package:").append(activity.getPackageName()).toString()));
    activity.startActivity(intent);
  }

  public static ProductionImageAdapter getImageAdapter(ImageProductionActivity activity) {
    // Used by the deletion worker thread to read the current selection.
    return activity.imageAdapter;
  }
}
