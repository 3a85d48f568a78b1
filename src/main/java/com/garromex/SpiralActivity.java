/*
 * Builds a screen that shows an input photo between a back and a front spiral layer, with a grid
 * of downloadable spiral sets and hue and saturation sliders. SegmentTask decodes the photo at
 * screen size and runs a selfie segmenter on it. The source and the cutout are shown in two
 * ImageViewTouch views and copied into CutOutEditActivity's static fields, and onResume reads an
 * edited cutout back from a temp file. In initViews a worker thread reads a JSON config, taken
 * from a file cache or downloaded, and loadThumb then unpacks the thumbnail zips one set after
 * another into itemPaths, which ItemAdapter shows after a store entry at position 0. A tap on an
 * item either downloads that item's resource zip or decodes its back and front images into the two
 * spiral views. On save, imageLayout is captured, cropped to cropRect unless cropMode is set, and
 * handed to SaveTask, which scales it and writes it to a DCIM folder picked by package checks.
 */
package com.garromex;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.base.common.imagezoom.ImageViewTouch;
import com.base.common.imagezoom.ImageViewTouchBase;
import com.base.common.loading.RotateLoading;
import com.cutout.CutOutEditActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.SegmentationMask;
import com.google.mlkit.vision.segmentation.Segmenter;
import com.google.mlkit.vision.segmentation.Segmentation;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.garromex.seekbar.RangeSeekBar;

import app.blend.AnimRes;
import app.ids.BitmapRectUpdateTask;
import app.ids.ClearTempClickListener;
import app.ids.DownloadCallback;
import app.resources2.DrawableRes;
import app.banner.LayoutIds;
import app.ids.MaskDecodeCallback;
import app.ids.ResetLayersTask;
import app.ids.SaveCallback;
import app.ids.SegmentFailureListener;
import app.ids.ShareResultTask;
import app.res.StringRes;
import app.ids.ViewIds;
import spiral.ui.base.Marker;

import app.promo.ui.MediaScanner;
import app.ui.common.util.DensityUtil;
import app.util.FileUtils;
import app.util.TextFileUtils;
import app.common.base.dialog.LoadingDialog;
import app.common.base.save.SaveDialog;
import app.common.base.save.SaveSizeOption;
import app.common.base.save.SaveDialogCallback;
import app.common.base.save.SaveOption;
import app.promo.widget.ToastUtils;
import app.promo.ui.ImageUtils;
import app.camera.listeners.BitmapUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The state is shared between the UI thread, the config thread, the network callbacks and the two
 * AsyncTasks. Nearly every field is therefore public and read from more than one of them.
 */
public class SpiralActivity extends AppCompatActivity {
    /**
     * Half the screen size in pixels, set in initViews. SegmentTask decodes near this size and
     * then asks for twice it, so a 1080x2340 screen gives 540x1170 here and a working image
     * requested at 1080x2340.
     */
    public int halfWidth;
    public int halfHeight;
    /**
     * Taken from the "input_file_path" extra. It is decoded by SegmentTask, passed on to
     * CutOutEditActivity and used to look up save sizes.
     */
    public String inputPath;
    public FrameLayout imageLayout;
    public ImageView backButton;
    public TextView saveButton;
    public ImageView adjustButton;
    public LinearLayout adjustLayout;
    public ImageView cutoutButton;
    public RotateLoading imageLoading;
    public RotateLoading thumbLoading;
    public TextView thumbProgressText;
    public ImageViewTouch mainBackImage;
    public ImageViewTouch mainFrontImage;
    public RangeSeekBar hueSeekBar;
    public SeekBar saturationSeekBar;
    public ImageView primeIcon;
    /**
     * The save button sets this to a path relative to DCIM, such as
     * "DCIM/Camera/IMG_yyyyMMdd_HHmmss.jpg". SaveTask later makes it absolute and may change its
     * extension. It keeps its old value when no package check matches.
     */
    public String outputPath;
    /**
     * Chosen by the first matching package check in initViews, together with configPath. Both stay
     * null when no check matches.
     */
    public String configUrl;
    public String configPath;
    /**
     * Supplies the timestamp part of every saved file name, as in IMG_ followed by
     * yyyyMMdd_HHmmss.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    /**
     * Runs parallel to thumbNames: entry i of each list belongs to thumbnail set i, and loadThumb
     * reads both lists at the same index.
     */
    public ArrayList<String> configThumbUrls = new ArrayList<>();
    public ArrayList<String> thumbNames = new ArrayList<>();
    /**
     * Backs the adapter. Position 0 is always the empty store placeholder. When hasStoreItem is
     * set, position 1 is the store thumbnail. Unpacked thumbnail files follow in the order they
     * were loaded.
     */
    public ArrayList<String> itemPaths = new ArrayList<>();
    /**
     * URLs of the resource zips from "sp_res". A tap finds the zip for an item by checking whether
     * a URL contains the item's name.
     */
    public ArrayList<String> resourceUrls = new ArrayList<>();
    /**
     * Read at adapter positions. Index 0 is a false seed for the store entry, followed by one flag
     * for each "sp_res" entry, or by an extra false at index 1 once a store item has been
     * inserted.
     */
    public ArrayList<Boolean> primeFlags = new ArrayList<>();
    /**
     * Set to true once a store item sits at position 1 of itemPaths and primeFlags. The receiver
     * uses it to replace that item rather than add a second one.
     */
    public boolean hasStoreItem = false;
    /**
     * Index of the next thumbnail set in the download chain. It only goes up, and loadThumb stops
     * once it reaches the last index of configThumbUrls.
     */
    public int loadIndex = 0;
    public Segmenter segmenter;
    /**
     * Cleared in SegmentTask.onPreExecute. doInBackground polls it and returns only once it turns
     * true.
     */
    public boolean segmentDone = false;
    /**
     * The input at working size, already rotated by exifRotation. The segmenter runs on it, it is
     * shown in mainBackImage, and its size drives the save size options.
     */
    public Bitmap sourceBitmap;
    public int exifRotation;
    /**
     * Size of the full-resolution image, used to choose between save size lists. Both values are 0
     * when it could not be measured.
     */
    public int imageWidth;
    public int imageHeight;
    public Bitmap cutoutBitmap;
    /**
     * The unfiltered spiral layers. The hue slider always draws filtered copies from these
     * bitmaps, so one slider move never builds on the result of the one before.
     */
    public Bitmap backBitmap;
    public Bitmap frontBitmap;
    public SpiralBackgroundView backView;
    public SpiralForegroundView foregroundView;
    /**
     * Given to both spiral views through setImageRect, and used to crop the captured layout
     * whenever cropMode is false.
     */
    public RectF cropRect;
    public float hue;
    public ColorMatrix hueMatrix = new ColorMatrix();
    public int saturation;
    public ColorMatrix saturationMatrix = new ColorMatrix();
    /**
     * These canvases and the paint are reused by the sliders. The paint keeps the colour filter of
     * whichever slider ran last, so each slider sets the filter again before it draws.
     */
    public Canvas backCanvas = new Canvas();
    public Canvas frontCanvas = new Canvas();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Adapter position that shows the selection overlay. The value -1 means no item is
     * highlighted.
     */
    public int selectedItem = -1;
    public ItemAdapter adapter;
    public RequestOptions requestOptions = new RequestOptions();
    public SegmentTask segmentTask;
    public SaveTask saveTask;
    /**
     * When true, the save button shows an unlock path instead of saving. It is set by item taps
     * and store picks, and cleared in the save handler for paid or excluded cases.
     */
    public boolean adRequired = false;
    public Bitmap scaledBitmap;
    /**
     * Stops the hue listener from running again while a redraw it started is still in progress.
     */
    public boolean rangeChanging;
    /**
     * When true, the capture is left uncropped, SaveTask keeps the captured size, and save options
     * are built from cropRect.
     */
    public boolean cropMode;
    public RecyclerView resourceRecycler;
    public SaveOption saveOption;
    /**
     * Handles two local broadcasts. One closes the screen. The other inserts a pick from
     * SpiralStoreActivity as the item at position 1 and loads its layers at once.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    // Closes the screen with the exit animation. The receiver is registered only
                    // through LocalBroadcastManager, so this responds only to broadcasts sent
                    // inside the app.
                    if (action.equals("receiver_finish")) {
                        finish();
                        overridePendingTransition(0, AnimRes.activity_out);
                    } else if (action.equals("click_spiral_store_item")) {
                        try {
                            // Only one store item is kept, right after the store entry
                            if (hasStoreItem) {
                                itemPaths.remove(1);
                                primeFlags.remove(1);
                            }
                            // Rebuilds the lists as store entry, new thumbnail, then every old
                            // entry after position 0. With itemPaths ["", a, b] the result is ["",
                            // thumb, a, b]. primeFlags gets two false values and then its old
                            // entries from index 1, so it shifts in step with itemPaths.
                            ArrayList<String> paths = new ArrayList<>();
                            ArrayList<Boolean> flags = new ArrayList<>();
                            String thumbPath = intent.getStringExtra("spiral_store_thumb_path");
                            String backPath = intent.getStringExtra("spiral_store_back_path");
                            String frontPath = intent.getStringExtra("spiral_store_front_path");
                            paths.add("");
                            paths.add(thumbPath);
                            for (int i = 0; i < itemPaths.size() - 1; i++) {
                                paths.add(itemPaths.get(i + 1));
                            }
                            flags.add(false);
                            flags.add(false);
                            for (int i = 0; i < primeFlags.size() - 1; i++) {
                                flags.add(primeFlags.get(i + 1));
                            }
                            itemPaths.clear();
                            primeFlags.clear();
                            itemPaths.addAll(paths);
                            primeFlags.addAll(flags);
                            // The new store item is selected at once, so its overlay shows on the
                            // next bind.
                            selectedItem = 1;
                            adapter.notifyDataSetChanged();
                            try {
                                // A store pick with no front image gets a fully transparent ARGB
                                // front layer the size of the back. The front view therefore
                                // always has a bitmap to draw.
                                if (TextUtils.isEmpty(frontPath)) {
                                    backBitmap = BitmapFactory.decodeFile(backPath);
                                    frontBitmap = Bitmap.createBitmap(backBitmap.getWidth(), backBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                                    // Every layer change follows the same order: clear, set the
                                    // crop rect, set the bitmap, then refresh. The back view is
                                    // always updated before the foreground view, which was given a
                                    // reference to it in initViews.
                                    backView.clear();
                                    backView.setImageRect(cropRect);
                                    backView.setSpiralBitmap(backBitmap);
                                    backView.refresh();
                                    foregroundView.clear();
                                    foregroundView.setImageRect(cropRect);
                                    foregroundView.setSpiralBitmap(frontBitmap);
                                    foregroundView.refresh();
                                } else {
                                    backBitmap = BitmapFactory.decodeFile(backPath);
                                    frontBitmap = BitmapFactory.decodeFile(frontPath);
                                    backView.clear();
                                    backView.setImageRect(cropRect);
                                    backView.setSpiralBitmap(backBitmap);
                                    backView.refresh();
                                    foregroundView.clear();
                                    foregroundView.setImageRect(cropRect);
                                    foregroundView.setSpiralBitmap(frontBitmap);
                                    foregroundView.refresh();
                                }
                            } catch (Exception e) {
                            }
                            // Only reached when the list rebuild above did not throw; a failed
                            // decode is caught on its own and does not stop it. A store item
                            // always marks the next save as needing unlock, until the save handler
                            // clears the flag.
                            hasStoreItem = true;
                            adRequired = true;
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // All of the setup sits in one try block. Any exception or OutOfMemoryError, for example
        // while decoding the default layers, closes the screen and shows an error toast.
        try {
            super.onCreate(savedInstanceState);
            MediaScanner.setStatusBarColor(this, Color.BLACK);
            setContentView(LayoutIds.activity_spiral);
            inputPath = getIntent().getStringExtra("input_file_path");
            // The bundled spiral drawables serve as the starting layers, so the hue slider has
            // bitmaps to filter before any item is picked.
            backBitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.spiral_back);
            frontBitmap = BitmapFactory.decodeResource(getResources(), DrawableRes.spiral_front);
            IntentFilter filter = new IntentFilter();
            filter.addAction("receiver_finish");
            filter.addAction("click_spiral_store_item");
            // Registered before the views exist. This is safe in practice because the broadcasts
            // only arrive while the screen is in use, and onDestroy unregisters the receiver.
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
            // The order matters. initViews fills the view fields and the adapter, setListeners
            // needs those fields, and loadImage's onPreExecute uses imageLoading.
            initViews();
            setListeners();
            loadImage(inputPath);
            getWindow().setBackgroundDrawable(null);
        } catch (Exception | OutOfMemoryError e) {
            finish();
            ToastUtils.makeText(this, StringRes.error, Toast.LENGTH_SHORT).show();
        }
    }

    public final void initViews() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        halfWidth = metrics.widthPixels / 2;
        halfHeight = metrics.heightPixels / 2;
        backButton = findViewById(ViewIds.back_btn);
        saveButton = findViewById(ViewIds.save_btn);
        primeIcon = findViewById(ViewIds.prime_icon);
        imageLayout = findViewById(ViewIds.image_layout);
        adjustButton = findViewById(ViewIds.btn_adjust);
        cutoutButton = findViewById(ViewIds.btn_cutout);
        mainBackImage = findViewById(ViewIds.main_back_image);
        mainFrontImage = findViewById(ViewIds.main_front_image);
        backView = findViewById(ViewIds.spiral_back);
        foregroundView = findViewById(ViewIds.spiral_front);
        imageLoading = findViewById(ViewIds.loading_image);
        thumbLoading = findViewById(ViewIds.loading_thumb);
        thumbProgressText = findViewById(ViewIds.loading_thumb_progress);
        adjustLayout = findViewById(ViewIds.adjust_layout);
        hueSeekBar = findViewById(ViewIds.hue_seekBar);
        // Hue starts at 0 and saturation at 100, which are the values that leave the images
        // unchanged in the slider handlers.
        hueSeekBar.setProgress(0.0f);
        saturationSeekBar = findViewById(ViewIds.saturation_seekbar);
        saturationSeekBar.setProgress(100);
        // The foreground view is given the back view once here, and every later layer change
        // updates the two views as a pair.
        foregroundView.setSpiralBackImage(backView);
        resourceRecycler = findViewById(ViewIds.resource_recycler);
        // Five columns in a vertical staggered grid.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        resourceRecycler.setLayoutManager(layoutManager);
        adapter = new ItemAdapter();
        // Glide options applied as defaults on every bind: full disk caching, centre crop, no
        // fade, and a placeholder while loading.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().placeholder(DrawableRes.sticker_place_holder_icon);
        resourceRecycler.setAdapter(adapter);
        // The first matching package check picks both the remote config and its cache file in the
        // app's external files dir. The cache file has the same name as the remote file.
        if (MediaScanner.isPhotoEditorApp(getPackageName())) {
            configUrl = "https://res-one.example/photoeditor_res_cfg.txt";
            configPath = getExternalFilesDir(null) + File.separator + "photoeditor_res_cfg.txt";
        } else if (MediaScanner.isOs16CameraApp(getPackageName())) {
            configUrl = "https://res-one.example/os13_res_cfg.txt";
            configPath = getExternalFilesDir(null) + File.separator + "os13_res_cfg.txt";
        } else if (MediaScanner.isS24CameraApp(getPackageName())) {
            configUrl = "https://res-one.example/cool_s20_res_cfg.txt";
            configPath = getExternalFilesDir(null) + File.separator + "cool_s20_res_cfg.txt";
        } else if (MediaScanner.isCoolMiCameraApp(getPackageName())) {
            configUrl = "https://res-one.example/cool_mi_res_cfg.txt";
            configPath = getExternalFilesDir(null) + File.separator + "cool_mi_res_cfg.txt";
        } else if (MediaScanner.isSCamera2App(getPackageName())) {
            configUrl = "https://res-two.example/s2_res_cfg.txt";
            configPath = getExternalFilesDir(null) + File.separator + "s2_res_cfg.txt";
        } else if (MediaScanner.isMixCameraApp(getPackageName())) {
            configUrl = "https://res-two.example/mix_res_cfg.txt";
            configPath = getExternalFilesDir(null) + File.separator + "mix_res_cfg.txt";
        } else if (MediaScanner.isOneS10CameraApp(getPackageName())) {
            configUrl = "https://res-three.example/s10_res_cfg.txt";
            configPath = getExternalFilesDir(null) + File.separator + "s10_res_cfg.txt";
        } else if (MediaScanner.isOneS24CameraApp(getPackageName())) {
            configUrl = "https://res-three.example/s20_res_cfg.txt";
            configPath = getExternalFilesDir(null) + File.separator + "s20_res_cfg.txt";
        } else if (MediaScanner.isOs14CameraApp(getPackageName())) {
            // For this package only, the host can be replaced through the system property
            // camera.config.host, and the built-in host is used when the property is not set.
            configUrl = System.getProperty("camera.config.host", "https://res-four.example") + "/os14_res_cfg.txt";
            configPath = getExternalFilesDir(null) + File.separator + "os14_res_cfg.txt";
        }
        // The prime icon shows only for the isOs14CameraApp package, and only while neither
        // is_remove_ad nor is_prime_month is set.
        if (MediaScanner.isOs14CameraApp(getPackageName())) {
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false)
                    || PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month", false)) {
                primeIcon.setVisibility(View.GONE);
            } else {
                primeIcon.setVisibility(View.VISIBLE);
            }
        } else {
            primeIcon.setVisibility(View.GONE);
        }
        // The grid stays hidden until loadThumb reaches set index 2, where the spinner is stopped
        // and the grid is shown.
        resourceRecycler.setVisibility(View.GONE);
        // The list is reset to the store placeholder alone. Thumbnails are appended later by
        // loadThumb.
        itemPaths.clear();
        itemPaths.add("");
        // The config is only read while the network is available. Offline, the grid keeps just the
        // store entry even when a cached config exists.
        if (ImageUtils.isNetworkAvailable(this)) {
            // A worker thread keeps the file read and JSON parsing off the UI thread. Fresh
            // configs are fetched through an asynchronous request instead.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The cached config is reused for 15 days before it is fetched again
                    if (FileUtils.exists(configPath) && (System.currentTimeMillis()
                            - PreferenceManager.getDefaultSharedPreferences(SpiralActivity.this).getLong("read_config_time", 0)) / 1000 < 15 * 24 * 60 * 60) {
                        // Fifteen days is 1,296,000 seconds. The age is measured from
                        // read_config_time, which only the download path writes, so a cache file
                        // with no stored time counts as out of date.
                        String content = TextFileUtils.readText(configPath);
                        if (content != null) {
                            try {
                                // Both paths clear the lists before parsing. primeFlags is seeded
                                // with false for the store entry so that its indexes match adapter
                                // positions.
                                configThumbUrls.clear();
                                thumbNames.clear();
                                resourceUrls.clear();
                                primeFlags.clear();
                                primeFlags.add(false);
                                // Expected shape: {"sp_thumb":[{"1":url},{"2":url}],
                                // "sp_res":[{"1":url,"prime":true}]}. Each object holds its URL
                                // under its own 1-based position as the key.
                                JSONObject jsonObject = new JSONObject(content);
                                JSONArray thumbArray = jsonObject.getJSONArray("sp_thumb");
                                for (int i = 0; i < thumbArray.length(); i++) {
                                    String url = thumbArray.getJSONObject(i).getString(String.valueOf(i + 1));
                                    // The text between the last "/" and the last ".", so
                                    // ".../sets/blue.zip" gives "blue". That name is used for the
                                    // unpack folder and for the temp zip.
                                    String thumbName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                                    thumbNames.add(thumbName);
                                    configThumbUrls.add(url);
                                }
                                // The chain starts before "sp_res" is parsed, so resourceUrls and
                                // primeFlags fill while the first set is still loading. Any parse
                                // error stops the rest and leaves the lists partly filled.
                                loadThumb(loadIndex);
                                JSONArray resArray = jsonObject.getJSONArray("sp_res");
                                for (int i = 0; i < resArray.length(); i++) {
                                    String url = resArray.getJSONObject(i).getString(String.valueOf(i + 1));
                                    resourceUrls.add(url);
                                    try {
                                        // A missing or non-boolean "prime" key makes getBoolean
                                        // throw, and the item is then recorded as false.
                                        boolean isPrime = resArray.getJSONObject(i).getBoolean("prime");
                                        primeFlags.add(isPrime);
                                    } catch (Exception e) {
                                        primeFlags.add(false);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // Runs when the cache file is missing or stale. The same parsing happens
                        // in the callback, after the body has been saved to configPath.
                        new GetRequest<String>(configUrl).execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // The fetch time is stored on every success, before the body is
                                // checked. That restarts the 15-day window for the cache.
                                PreferenceManager.getDefaultSharedPreferences(SpiralActivity.this).edit().putLong("read_config_time", System.currentTimeMillis()).apply();
                                if (response.body() != null) {
                                    try {
                                        // Saved so that later launches within the window read the
                                        // file and skip the request.
                                        TextFileUtils.writeText(configPath, response.body().toString());
                                        configThumbUrls.clear();
                                        thumbNames.clear();
                                        resourceUrls.clear();
                                        primeFlags.clear();
                                        primeFlags.add(false);
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        JSONArray thumbArray = jsonObject.getJSONArray("sp_thumb");
                                        for (int i = 0; i < thumbArray.length(); i++) {
                                            String url = thumbArray.getJSONObject(i).getString(String.valueOf(i + 1));
                                            String thumbName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                                            thumbNames.add(thumbName);
                                            configThumbUrls.add(url);
                                        }
                                        loadThumb(loadIndex);
                                        JSONArray resArray = jsonObject.getJSONArray("sp_res");
                                        for (int i = 0; i < resArray.length(); i++) {
                                            String url = resArray.getJSONObject(i).getString(String.valueOf(i + 1));
                                            resourceUrls.add(url);
                                            try {
                                                boolean isPrime = resArray.getJSONObject(i).getBoolean("prime");
                                                primeFlags.add(isPrime);
                                            } catch (Exception e) {
                                                primeFlags.add(false);
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Makes thumbnail set index available as files under spiral_thumb/<name>, downloading and
     * unpacking its zip when that folder is missing. The sorted files are appended to itemPaths,
     * and the method then calls itself for loadIndex+1 until the last set is reached. Index 0
     * starts the thumbnail spinner, and index 2 stops it and shows the grid. It runs off the UI
     * thread and posts view work through runOnUiThread.
     */
    public final void loadThumb(int index) {
        String filesDirPath = getExternalFilesDir(null).getAbsolutePath();
        // For example <external files>/spiral_thumb/blue. If this folder exists, the set counts as
        // already unpacked and nothing is downloaded.
        String destPath = filesDirPath + File.separator + "spiral_thumb" + File.separator + thumbNames.get(index);
        if (FileUtils.exists(destPath)) {
            if (index == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (thumbLoading != null) {
                            thumbLoading.setVisibility(View.VISIBLE);
                            thumbLoading.start();
                        }
                    }
                });
            } else if (index == 2) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (thumbLoading != null) {
                            thumbLoading.stop();
                            thumbLoading.setVisibility(View.GONE);
                        }
                        if (resourceRecycler != null) {
                            resourceRecycler.setVisibility(View.VISIBLE);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            // Files are sorted by plain name comparison, so "01.png" comes before "02.png", but
            // "10.png" would come before "2.png".
            List<File> files = FileUtils.listSortedFiles(destPath, new Comparator<File>() {
                @Override
                public int compare(File file, File t1) {
                    return file.getName().compareTo(t1.getName());
                }
            });
            // In the cached case the paths are appended on the UI thread, so the list grows in the
            // same step as the adapter refresh.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (File file : files) {
                        itemPaths.add(file.getAbsolutePath());
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            // Thumbnails are loaded one after another
            if (loadIndex < configThumbUrls.size() - 1) {
                // With three sets that are all cached, the calls go 0→1→2 and stop, because 2 <
                // 3-1 is false. The recursion is as deep as the run of cached sets in a row.
                loadIndex++;
                loadThumb(loadIndex);
            }
        } else {
            // The folder is missing. Only index 0 shows the spinner here, and the grid is revealed
            // later in onSuccess when index 2 finishes.
            if (index == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (thumbLoading != null) {
                            thumbLoading.setVisibility(View.VISIBLE);
                            thumbLoading.start();
                        }
                    }
                });
            }
            String url = configThumbUrls.get(index);
            if (!TextUtils.isEmpty(url)) {
                // The zip is downloaded to temp/<name>.zip under external files and deleted once
                // unpacked or once the request fails.
                new GetRequest<File>(url).execute(new FileCallback(filesDirPath + File.separator + "temp", thumbNames.get(index) + ".zip") {
                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (thumbLoading != null) {
                                    thumbLoading.stop();
                                    thumbLoading.setVisibility(View.GONE);
                                }
                            }
                        });
                        OkGo.getInstance().cancelTag(index);
                        File zipFile = response.body();
                        if (zipFile != null && zipFile.exists()) {
                            zipFile.delete();
                        }
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // At index 2 the grid is shown as soon as the download finishes, before
                        // the zip is unpacked.
                        if (index == 2) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (thumbLoading != null) {
                                        thumbLoading.stop();
                                        thumbLoading.setVisibility(View.GONE);
                                    }
                                    if (resourceRecycler != null) {
                                        resourceRecycler.setVisibility(View.VISIBLE);
                                    }
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                        String filesDirPath = getExternalFilesDir(null).getAbsolutePath();
                        String destPath = filesDirPath + File.separator + "spiral_thumb" + File.separator + thumbNames.get(index);
                        try {
                            // The zip is deleted only after unpacking succeeds. If unpacking
                            // throws, the catch below runs and the zip stays in temp.
                            BitmapUtils.unzip(response.body().getAbsolutePath(), destPath);
                            File zipFile = response.body();
                            if (zipFile != null && zipFile.exists()) {
                                zipFile.delete();
                            }
                            List<File> files = FileUtils.listSortedFiles(destPath, new Comparator<File>() {
                                @Override
                                public int compare(File file, File t1) {
                                    return file.getName().compareTo(t1.getName());
                                }
                            });
                            // Here the paths are appended on the callback thread, and only the
                            // adapter refresh is posted to the UI thread.
                            for (File file : files) {
                                itemPaths.add(file.getAbsolutePath());
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                }
                            });
                            // A set that cannot be unpacked is skipped below, and the chain goes
                            // on with the next set.
                            if (loadIndex < configThumbUrls.size() - 1) {
                                loadIndex++;
                                loadThumb(loadIndex);
                            }
                        } catch (Exception e) {
                            // Moving on only when loadIndex still equals index keeps a late
                            // failure from pushing the chain again after it has already advanced
                            // past this set.
                            if (loadIndex == index && index < configThumbUrls.size() - 1) {
                                loadIndex = index + 1;
                                loadThumb(loadIndex);
                            }
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                    }
                });
            }
        }
    }

    /**
     * Holds the thumbnail, the selection overlay and the prime badge for one grid cell.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public View selectView;
        public ImageView primeBadge;

        public ItemViewHolder(View view) {
            super(view);
            image = view.findViewById(ViewIds.item);
            selectView = view.findViewById(ViewIds.item_select);
            primeBadge = view.findViewById(ViewIds.prime_icon);
        }
    }

    /**
     * Binds itemPaths to the grid. Position 0 is the store tile drawn from a bundled drawable, and
     * every other position loads its file path through Glide. A tap opens the store, starts a
     * resource download, or applies a resource that is already on disk.
     */
    public class ItemAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(SpiralActivity.this)
                    .inflate(LayoutIds.view_spiral_item, viewGroup, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ((ItemViewHolder) holder).primeBadge.setVisibility(View.GONE);
            // Position 0 ignores its empty itemPaths entry and always shows the store icon.
            if (position == 0) {
                RequestManager requestManager = Glide.with(SpiralActivity.this);
                requestManager.applyDefaultRequestOptions(requestOptions);
                requestManager.load(DrawableRes.ic_spiral_store).into(((ItemViewHolder) holder).image);
            } else {
                RequestManager requestManager = Glide.with(SpiralActivity.this);
                requestManager.applyDefaultRequestOptions(requestOptions);
                requestManager.load(itemPaths.get(position)).into(((ItemViewHolder) holder).image);
            }
            if (SpiralActivity.this.selectedItem == position) {
                ((ItemViewHolder) holder).selectView.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).selectView.setVisibility(View.GONE);
            }
            try {
                // Badge rules: it is hidden when is_remove_ad or is_prime_month is set. Otherwise
                // it shows for a true prime flag, or for position 1 while a store item is present.
                // Three package checks then force it hidden. Any exception, such as primeFlags
                // being shorter than itemPaths, also hides it.
                if (PreferenceManager.getDefaultSharedPreferences(SpiralActivity.this).getBoolean("is_remove_ad", false)
                        || PreferenceManager.getDefaultSharedPreferences(SpiralActivity.this).getBoolean("is_prime_month", false)) {
                    ((ItemViewHolder) holder).primeBadge.setVisibility(View.GONE);
                } else {
                    if (hasStoreItem) {
                        if (primeFlags.get(position) || position == 1) {
                            ((ItemViewHolder) holder).primeBadge.setVisibility(View.VISIBLE);
                        } else {
                            ((ItemViewHolder) holder).primeBadge.setVisibility(View.GONE);
                        }
                    } else {
                        if (primeFlags.get(position)) {
                            ((ItemViewHolder) holder).primeBadge.setVisibility(View.VISIBLE);
                        } else {
                            ((ItemViewHolder) holder).primeBadge.setVisibility(View.GONE);
                        }
                    }
                }
                if (MediaScanner.isOs14CameraApp(getPackageName())) {
                    ((ItemViewHolder) holder).primeBadge.setVisibility(View.GONE);
                }
                if (MediaScanner.isSCamera2App(getPackageName())) {
                    ((ItemViewHolder) holder).primeBadge.setVisibility(View.GONE);
                }
                if (MediaScanner.isS24CameraApp(getPackageName())) {
                    ((ItemViewHolder) holder).primeBadge.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ((ItemViewHolder) holder).primeBadge.setVisibility(View.GONE);
            }
            ((ItemViewHolder) holder).image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The store entry opens SpiralStoreActivity with fade transitions and changes
                    // nothing on this screen.
                    if (position == 0) {
                        Intent storeIntent = new Intent(SpiralActivity.this, SpiralStoreActivity.class);
                        startActivity(storeIntent);
                        overridePendingTransition(AnimRes.activity_stay_alpha_in, AnimRes.activity_stay_alpha_out);
                    } else {
                        try {
                            // For the isPhotoEditorApp package, adRequired follows the item's
                            // prime flag or the store slot. For every other package, only the
                            // store item at position 1 sets it. An exception from primeFlags.get
                            // leaves the previous value.
                            if (MediaScanner.isPhotoEditorApp(getPackageName())) {
                                if (hasStoreItem) {
                                    if (primeFlags.get(position) || position == 1) {
                                        adRequired = true;
                                    } else {
                                        adRequired = false;
                                    }
                                } else {
                                    if (primeFlags.get(position)) {
                                        adRequired = true;
                                    } else {
                                        adRequired = false;
                                    }
                                }
                            } else {
                                if (hasStoreItem) {
                                    if (position == 1) {
                                        adRequired = true;
                                    } else {
                                        adRequired = false;
                                    }
                                } else {
                                    adRequired = false;
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Each pick starts again from hue 0 and saturation 100, matching the
                        // untouched layers about to be loaded.
                        hue = 0;
                        saturation = 100;
                        hueSeekBar.setProgress(0.0f);
                        saturationSeekBar.setProgress(saturation);
                        // The item's file name without extension, so
                        // ".../spiral_thumb/blue/07.png" gives "07". The resource is expected in
                        // the folder spiral_res/07.
                        String resName = itemPaths.get(position).substring(itemPaths.get(position).lastIndexOf("/") + 1, itemPaths.get(position).lastIndexOf("."));
                        String resourceUrl = itemPaths.get(position);
                        String filesDirPath = getExternalFilesDir(null).getAbsolutePath();
                        String destPath = filesDirPath + File.separator + "spiral_res";
                        File file = new File(destPath + File.separator + resName);
                        if (!file.exists()) {
                            String zipUrl = "";
                            // The first URL in "sp_res" order that contains resName wins. zipUrl
                            // stays empty when none does.
                            for (int i = 0; i < resourceUrls.size(); i++) {
                                if (resourceUrls.get(i).contains(resName)) {
                                    zipUrl = resourceUrls.get(i);
                                    break;
                                }
                            }
                            if (ImageUtils.isNetworkAvailable(SpiralActivity.this)) {
                                // A download dialog shows the tapped thumbnail as its logo, plus a
                                // marquee text and a number progress bar that are handed to the
                                // callback.
                                View dialogView = View.inflate(SpiralActivity.this, LayoutIds.dialog_base_download, null);
                                ImageView logo = dialogView.findViewById(ViewIds.logo);
                                ImageView cancel = dialogView.findViewById(ViewIds.close);
                                MarqueeTextView text = dialogView.findViewById(ViewIds.content);
                                NumberProgressBar numProgressBar = dialogView.findViewById(ViewIds.number_bar);
                                RequestManager requestManager = Glide.with(SpiralActivity.this);
                                requestManager.applyDefaultRequestOptions(requestOptions);
                                RequestBuilder<Drawable> requestBuilder = requestManager.load(resourceUrl);
                                requestBuilder.into(logo);
                                Dialog progressDialog = new Dialog(SpiralActivity.this);
                                progressDialog.setContentView(dialogView);
                                progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                // The title divider is looked up by resource name and cleared only
                                // if the dialog has one.
                                View mDivider = progressDialog.findViewById(SpiralActivity.this.getResources().getIdentifier("android:id/titleDivider", null, null));
                                if (mDivider != null) {
                                    mDivider.setBackgroundColor(Color.TRANSPARENT);
                                }
                                // The request is tagged with the adapter position so it can be
                                // cancelled by tag. DownloadCallback gets the temp dir, the zip
                                // name, the spiral_res destination, the position, the dialog and
                                // the progress views.
                                new GetRequest<File>(zipUrl).tag(position).execute(new DownloadCallback(SpiralActivity.this,
                                        filesDirPath + File.separator + "temp", resName, destPath, position, resName,
                                        progressDialog, text, numProgressBar));
                                // The close button gets a ClearTempClickListener built from the
                                // same position, name and dialog as the request.
                                cancel.setOnClickListener(new ClearTempClickListener(SpiralActivity.this, position, SpiralActivity.this, resName, progressDialog));
                                try {
                                    progressDialog.show();
                                    WindowManager.LayoutParams layoutParams = progressDialog.getWindow().getAttributes();
                                    // The dialog is 305 dp wide and centred vertically. Back
                                    // presses and outside taps cannot close it, so only the close
                                    // button or the callback dismiss it.
                                    layoutParams.width = Math.round(DensityUtil.dpToPx(305.0f));
                                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                    progressDialog.setCancelable(false);
                                    progressDialog.setCanceledOnTouchOutside(false);
                                    progressDialog.getWindow().setAttributes(layoutParams);
                                } catch (Exception e) {
                                }
                            } else {
                                try {
                                    ToastUtils.makeText(SpiralActivity.this, StringRes.no_network_tip, Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            // The resource is already on disk. Selection moves at once, before the
                            // layers are decoded.
                            selectedItem = position;
                            ItemAdapter.this.notifyDataSetChanged();
                            // With a single file, that file is the back layer and the front is a
                            // transparent bitmap of the same size. With two or more, the file
                            // whose path contains "back" becomes the back and the other of the
                            // first two becomes the front; any further files are ignored.
                            File[] files = file.listFiles();
                            int length = files.length;
                            try {
                                if (length == 1) {
                                    backBitmap = BitmapFactory.decodeFile(files[0].getAbsolutePath());
                                    frontBitmap = Bitmap.createBitmap(backBitmap.getWidth(), backBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                                    backView.clear();
                                    backView.setImageRect(cropRect);
                                    backView.setSpiralBitmap(backBitmap);
                                    backView.refresh();
                                    foregroundView.clear();
                                    foregroundView.setImageRect(cropRect);
                                    foregroundView.setSpiralBitmap(frontBitmap);
                                    foregroundView.refresh();
                                } else {
                                    if (files[0].getAbsolutePath().contains("back")) {
                                        backBitmap = BitmapFactory.decodeFile(files[0].getAbsolutePath());
                                        frontBitmap = BitmapFactory.decodeFile(files[1].getAbsolutePath());
                                    } else {
                                        backBitmap = BitmapFactory.decodeFile(files[1].getAbsolutePath());
                                        frontBitmap = BitmapFactory.decodeFile(files[0].getAbsolutePath());
                                    }
                                    backView.clear();
                                    backView.setImageRect(cropRect);
                                    backView.setSpiralBitmap(backBitmap);
                                    backView.refresh();
                                    foregroundView.clear();
                                    foregroundView.setImageRect(cropRect);
                                    foregroundView.setSpiralBitmap(frontBitmap);
                                    foregroundView.refresh();
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count includes the store entry at position 0, so an empty config still gives one
            // tile.
            return itemPaths.size();
        }
    }

    /**
     * Cancels the previous task with interruption before starting a new one, so only the latest
     * path is processed.
     */
    public void loadImage(String path) {
        if (segmentTask != null) {
            segmentTask.cancel(true);
        }
        segmentTask = new SegmentTask();
        segmentTask.execute(path);
    }

    /**
     * Decodes the input, runs the selfie segmenter and returns cutoutBitmap. The segmenter
     * callbacks run on the main thread while this background thread waits for segmentDone.
     * onPostExecute then shows the result and shares copies with CutOutEditActivity.
     */
    public final class SegmentTask extends AsyncTask<String, Integer, Bitmap> {
        public final SpiralActivity activity = SpiralActivity.this;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            imageLoading.setVisibility(View.VISIBLE);
            imageLoading.start();
            segmentDone = false;
        }

        @Override
        public Bitmap doInBackground(String... strings) {
            try {
                // From Android Q on, the full decode is used only to measure the size. Before Q,
                // the decoded bitmap is rotated first, so a 4000x3000 photo with a rotation of 90
                // is recorded as 3000x4000.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    exifRotation = ImageUtils.readExifRotation(SpiralActivity.this, strings[0]);
                    Bitmap originalBitmap = MediaScanner.decodeBitmapFull(SpiralActivity.this, strings[0]);
                    imageWidth = originalBitmap.getWidth();
                    imageHeight = originalBitmap.getHeight();
                } else {
                    Bitmap originalBitmap = BitmapFactory.decodeFile(strings[0]);
                    exifRotation = ImageUtils.readExifRotation(SpiralActivity.this, strings[0]);
                    originalBitmap = ImageUtils.rotateBitmap(exifRotation, originalBitmap);
                    imageWidth = originalBitmap.getWidth();
                    imageHeight = originalBitmap.getHeight();
                }
            } catch (Exception | OutOfMemoryError e) {
                // If the full-size decode fails, the size stays 0. onPostExecute then falls back
                // to the working image size, and the save dialogs skip the ratio match.
                imageWidth = 0;
                imageHeight = 0;
            }
            try {
                // The decode is sampled to about half the screen and then scaled to the full
                // screen size, and it is rotated after scaling. exifRotation was read above,
                // before this step.
                Bitmap decodedBitmap = BitmapUtils.decodeSampledBitmap(SpiralActivity.this, strings[0], halfWidth, halfHeight);
                if (decodedBitmap != null && !decodedBitmap.isRecycled()) {
                    sourceBitmap = BitmapUtils.scaleBitmap(decodedBitmap, halfWidth * 2, halfHeight * 2);
                    sourceBitmap = ImageUtils.rotateBitmap(exifRotation, sourceBitmap);
                    SelfieSegmenterOptions.Builder optionsBuilder = new SelfieSegmenterOptions.Builder();
                    // SINGLE_IMAGE_MODE is the ML Kit segmenter mode for separate still images
                    // rather than a stream.
                    optionsBuilder.setDetectorMode(SelfieSegmenterOptions.SINGLE_IMAGE_MODE);
                    SelfieSegmenterOptions options = optionsBuilder.build();
                    segmenter = Segmentation.getClient(options);
                    // The rotation is passed as 0 because the bitmap has already been rotated by
                    // exifRotation.
                    InputImage inputImage = InputImage.fromBitmap(sourceBitmap, 0);
                    final int width = sourceBitmap.getWidth();
                    final int height = sourceBitmap.getHeight();
                    // Two buffers of width*height ints, one with the source pixels and one for the
                    // result, are handed to MaskDecodeCallback. At 1080x2340 that is 2,527,200
                    // ints, or about 10 MB each.
                    int[] bitmapPixelArray = new int[width * height];
                    sourceBitmap.getPixels(bitmapPixelArray, 0, width, 0, 0, width, height);
                    int[] mutableBitmapPixels = new int[width * height];
                    Task<SegmentationMask> task = segmenter.process(inputImage);
                    // Both listeners run on the main thread through TaskExecutors.MAIN_THREAD, so
                    // they cannot run while the main thread is blocked.
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new MaskDecodeCallback(this, height, width, mutableBitmapPixels, bitmapPixelArray));
                    task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new SegmentFailureListener(this));
                    // The listeners set segmentDone once the cutout is ready
                    while (!segmentDone) {
                        try {
                            // Polls every 500 ms, so a finished mask can wait up to half a second
                            // before the task returns. An interrupt is caught and polling goes on.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                        }
                    }
                    // Returns the field that the listeners filled, not a local value.
                    return cutoutBitmap;
                } else {
                    // A null or recycled sampled decode clears the size and returns null, which
                    // leads to the error toast.
                    imageWidth = 0;
                    imageHeight = 0;
                }
            } catch (Exception | OutOfMemoryError e) {
            }
            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            boolean isFail = false;
            imageLoading.stop();
            imageLoading.setVisibility(View.GONE);
            // The segmenter is closed after every run and built again by the next SegmentTask.
            if (segmenter != null) {
                segmenter.close();
                segmenter = null;
            }
            if (bitmap != null) {
                try {
                    // When measuring failed, the working image size is used as the original size.
                    if (imageWidth == 0 && imageHeight == 0) {
                        imageWidth = sourceBitmap.getWidth();
                        imageHeight = sourceBitmap.getHeight();
                    }
                    mainBackImage.setImageBitmap(sourceBitmap);
                    // Both views use FIT_TO_SCREEN with scaling turned off, so the source and the
                    // cutout stay framed the same way.
                    mainBackImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                    mainBackImage.setScaleEnabled(false);
                    mainFrontImage.setImageBitmap(cutoutBitmap);
                    mainFrontImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                    mainFrontImage.setScaleEnabled(false);
                    // Copies are shared through static fields with CutOutEditActivity, and
                    // onDestroy recycles them.
                    CutOutEditActivity.originalBitmap = Bitmap.createBitmap(sourceBitmap);
                    CutOutEditActivity.cutoutBitmap = Bitmap.createBitmap(cutoutBitmap);
                    CutOutEditActivity.cutoutRotation = exifRotation;
                    // Posting with delays of 200 ms and 400 ms runs BitmapRectUpdateTask before
                    // ResetLayersTask, after the new bitmaps have been laid out.
                    getWindow().getDecorView().postDelayed(new BitmapRectUpdateTask(this), 200);
                    getWindow().getDecorView().postDelayed(new ResetLayersTask(this), 400);
                } catch (Exception e) {
                    isFail = true;
                }
            } else {
                isFail = true;
            }
            // ImageUtils.loadFailed decides what back does: after a failure the screen closes at
            // once, without the exit dialog.
            if (isFail) {
                ImageUtils.loadFailed = true;
                ToastUtils.makeText(SpiralActivity.this, StringRes.error, Toast.LENGTH_SHORT).show();
            } else {
                ImageUtils.loadFailed = false;
            }
        }
    }

    /**
     * Wires the toolbar buttons and both sliders. Back and the back key share the same rules, and
     * save goes through unlock checks before any file is written.
     */
    public final void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An open adjust panel is closed first. Only a second press leaves the screen.
                if (adjustLayout.getVisibility() == View.VISIBLE) {
                    adjustLayout.setVisibility(View.GONE);
                    adjustButton.setImageResource(DrawableRes.ic_spiral_adjust);
                } else {
                    if (ImageUtils.loadFailed) {
                        finish();
                        overridePendingTransition(0, AnimRes.activity_out);
                    } else {
                        showExitDialog();
                    }
                }
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the isOs14CameraApp package without paid flags, every save press only sends
                // show_prime_view and never saves.
                if (MediaScanner.isOs14CameraApp(getPackageName()) &&
                        !PreferenceManager.getDefaultSharedPreferences(SpiralActivity.this).getBoolean("is_remove_ad", false) &&
                        !PreferenceManager.getDefaultSharedPreferences(SpiralActivity.this).getBoolean("is_prime_month", false)) {
                    LocalBroadcastManager.getInstance(SpiralActivity.this).sendBroadcast(new Intent("show_prime_view"));
                    return;
                }
                // For the isOs14CameraApp package without paid flags, every save press only sends
                // show_prime_view and never saves.
                if (MediaScanner.isPhotoEditorApp(getPackageName())) {
                    if (PreferenceManager.getDefaultSharedPreferences(SpiralActivity.this).getBoolean("is_remove_ad", false) ||
                            PreferenceManager.getDefaultSharedPreferences(SpiralActivity.this).getBoolean("is_prime_month", false) ||
                            PreferenceManager.getDefaultSharedPreferences(SpiralActivity.this).getBoolean("watch_ad_success", false)) {
                        adRequired = false;
                        PreferenceManager.getDefaultSharedPreferences(SpiralActivity.this).edit().putBoolean("watch_ad_success", false).apply();
                    }
                } else {
                    if (PreferenceManager.getDefaultSharedPreferences(SpiralActivity.this).getBoolean("is_remove_ad", false) ||
                            PreferenceManager.getDefaultSharedPreferences(SpiralActivity.this).getBoolean("is_prime_month", false)) {
                        adRequired = false;
                    }
                    // These two package checks never require unlocking.
                    if (MediaScanner.isSCamera2App(getPackageName())) {
                        adRequired = false;
                    }
                    if (MediaScanner.isS24CameraApp(getPackageName())) {
                        adRequired = false;
                    }
                }
                // For the isPhotoEditorApp package, the same capture as startSave is taken and
                // handed to the unlock dialog instead of being saved.
                if (adRequired) {
                    if (MediaScanner.isPhotoEditorApp(getPackageName())) {
                        backView.prepareForCapture();
                        foregroundView.prepareForCapture();
                        imageLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        imageLayout.setDrawingCacheEnabled(true);
                        Bitmap saveBitmap = Bitmap.createBitmap(imageLayout.getDrawingCache());
                        imageLayout.setDrawingCacheEnabled(false);
                        if (!cropMode) {
                            saveBitmap = BitmapUtils.cropBitmap(saveBitmap, Math.round(cropRect.left), Math.round(cropRect.top), Math.round(cropRect.width()), Math.round(cropRect.height()));
                        }
                        MediaScanner.showUnlockDialog(SpiralActivity.this, saveBitmap);
                    } else {
                        LocalBroadcastManager.getInstance(SpiralActivity.this).sendBroadcast(new Intent("show_prime_view"));
                    }
                } else {
                    // The first matching check picks the DCIM subfolder, and the
                    // empty-manufacturer check comes before all package checks. For example, the
                    // result is "DCIM/mix camera/IMG_yyyyMMdd_HHmmss.jpg".
                    if (ImageUtils.isManufacturerEmpty()) {
                        outputPath = Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg";
                    } else if (MediaScanner.isOneS24CameraApp(getPackageName())) {
                        outputPath = Environment.DIRECTORY_DCIM + File.separator + "one s24 camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg";
                    } else if (MediaScanner.isOs16CameraApp(getPackageName())) {
                        outputPath = Environment.DIRECTORY_DCIM + File.separator + "os16 camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg";
                    } else if (MediaScanner.isCoolMiCameraApp(getPackageName())) {
                        outputPath = Environment.DIRECTORY_DCIM + File.separator + "cool mi camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg";
                    } else if (MediaScanner.isOneS10CameraApp(getPackageName())) {
                        outputPath = Environment.DIRECTORY_DCIM + File.separator + "one s10 camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg";
                    } else if (MediaScanner.isS24CameraApp(getPackageName())) {
                        outputPath = Environment.DIRECTORY_DCIM + File.separator + "s24 camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg";
                    } else if (MediaScanner.isSCamera2App(getPackageName())) {
                        outputPath = Environment.DIRECTORY_DCIM + File.separator + "s camera 2" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg";
                    } else if (MediaScanner.isMixCameraApp(getPackageName())) {
                        outputPath = Environment.DIRECTORY_DCIM + File.separator + "mix camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg";
                    } else if (MediaScanner.isOneHwCameraApp(getPackageName())) {
                        outputPath = Environment.DIRECTORY_DCIM + File.separator + "one hw camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg";
                    } else if (MediaScanner.isPhotoEditorApp(getPackageName())) {
                        outputPath = Environment.DIRECTORY_DCIM + File.separator + "photo editor" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg";
                    } else if (MediaScanner.isS9CameraApp(getPackageName())) {
                        outputPath = Environment.DIRECTORY_DCIM + File.separator + "s9 camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg";
                    } else if (MediaScanner.isOs14CameraApp(getPackageName())) {
                        outputPath = Environment.DIRECTORY_DCIM + File.separator + "os14 camera" + File.separator + "IMG_" + dateFormat.format(new Date()) + ".jpg";
                    }
                    // Defaults to true. It turns false only when the user saves from the dialog
                    // with its show option turned off, and later saves then skip straight to
                    // saveImage.
                    boolean saveDialogNeedShow = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .getBoolean("spiral_save_dialog_need_show", true);
                    try {
                        if (!saveDialogNeedShow) {
                            saveImage(SpiralActivity.this);
                        } else {
                            showSaveDialog();
                        }
                    } catch (Exception | OutOfMemoryError e) {
                    }
                }
            }
        });
        adjustButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the adjust panel, and the button icon shows whether the panel is open.
                if (adjustLayout.getVisibility() == View.VISIBLE) {
                    adjustLayout.setVisibility(View.GONE);
                    adjustButton.setImageResource(DrawableRes.ic_spiral_adjust);
                } else {
                    adjustLayout.setVisibility(View.VISIBLE);
                    adjustButton.setImageResource(DrawableRes.ic_second_func_back);
                }
            }
        });
        cutoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cutout editor on the same input file. An edited cutout is picked up
                // again in onResume.
                Intent intent = new Intent(SpiralActivity.this, CutOutEditActivity.class);
                intent.putExtra("input_file_path", inputPath);
                startActivity(intent);
                overridePendingTransition(AnimRes.activity_in, 0);
            }
        });
        hueSeekBar.setOnRangeChangedListener(new Marker() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                if (!rangeChanging) {
                    rangeChanging = true;
                    try {
                        // The lower thumb of the range bar gives the hue in degrees. Both 0 and
                        // 360 leave the colours as they are, so the original bitmaps are shown
                        // again.
                        hue = min;
                        if (hue != 0 && hue != 360) {
                            // The same matrix is rebuilt with a rotation of hue degrees and
                            // installed as the shared paint's filter.
                            hueMatrix.setRotate(0, hue);
                            hueMatrix.setRotate(1, hue);
                            hueMatrix.setRotate(2, hue);
                            paint.setColorFilter(new ColorMatrixColorFilter(hueMatrix));
                            // New ARGB bitmaps are drawn from the unfiltered originals each time,
                            // so moving to 90 and then to 120 gives a shift of 120, not 210.
                            Bitmap backEffectBitmap = Bitmap.createBitmap(backBitmap.getWidth(), backBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            backCanvas.setBitmap(backEffectBitmap);
                            backCanvas.drawBitmap(backBitmap, 0, 0, paint);
                            Bitmap frontEffectBitmap = Bitmap.createBitmap(frontBitmap.getWidth(), frontBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            frontCanvas.setBitmap(frontEffectBitmap);
                            frontCanvas.drawBitmap(frontBitmap, 0, 0, paint);
                            backView.clear();
                            backView.setImageRect(cropRect);
                            backView.setSpiralBitmap(backEffectBitmap);
                            backView.refresh();
                            foregroundView.clear();
                            foregroundView.setImageRect(cropRect);
                            foregroundView.setSpiralBitmap(frontEffectBitmap);
                            foregroundView.refresh();
                        } else {
                            backView.clear();
                            backView.setImageRect(cropRect);
                            backView.setSpiralBitmap(backBitmap);
                            backView.refresh();
                            foregroundView.clear();
                            foregroundView.setImageRect(cropRect);
                            foregroundView.setSpiralBitmap(frontBitmap);
                            foregroundView.refresh();
                        }
                    } catch (Exception | OutOfMemoryError e) {
                    }
                    // Reset outside the try, so a failed redraw does not lock the slider.
                    rangeChanging = false;
                }
            }
        });
        saturationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try {
                    saturation = i;
                    // Progress is divided by 100: 100 gives 1.0 and leaves colours unchanged, 50
                    // halves the saturation, and 0 gives greyscale.
                    saturationMatrix.setSaturation(saturation * 1.0f / 100);
                    paint.setColorFilter(new ColorMatrixColorFilter(saturationMatrix));
                    // Only the cutout is filtered, and cutoutBitmap itself stays unfiltered, so
                    // each change starts from the original cutout.
                    Bitmap frontEffectBitmap = Bitmap.createBitmap(cutoutBitmap.getWidth(), cutoutBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(frontEffectBitmap);
                    canvas.drawBitmap(cutoutBitmap, 0, 0, paint);
                    mainFrontImage.setImageBitmap(frontEffectBitmap);
                } catch (Exception e) {
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        // Both spiral views are cleared and any running SegmentTask is cancelled before the shared
        // bitmaps are released.
        backView.clear();
        foregroundView.clear();
        if (segmentTask != null) {
            segmentTask.cancel(true);
            segmentTask = null;
        }
        // The static copies made in SegmentTask.onPostExecute and onResume are recycled and set to
        // null here.
        if (CutOutEditActivity.originalBitmap != null && !CutOutEditActivity.originalBitmap.isRecycled()) {
            CutOutEditActivity.originalBitmap.recycle();
            CutOutEditActivity.originalBitmap = null;
        }
        if (CutOutEditActivity.cutoutBitmap != null && !CutOutEditActivity.cutoutBitmap.isRecycled()) {
            CutOutEditActivity.cutoutBitmap.recycle();
            CutOutEditActivity.cutoutBitmap = null;
        }
        hasStoreItem = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rules as the back button and always consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (adjustLayout.getVisibility() == View.VISIBLE) {
                adjustLayout.setVisibility(View.GONE);
                adjustButton.setImageResource(DrawableRes.ic_spiral_adjust);
            } else {
                if (ImageUtils.loadFailed) {
                    finish();
                    overridePendingTransition(0, AnimRes.activity_out);
                } else {
                    showExitDialog();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        ImageUtils.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageUtils.onStop();
        try {
            // Pick up the cutout edited in CutOutEditActivity
            String filesDirPath = getExternalFilesDir(null).getAbsolutePath();
            String path = filesDirPath + File.separator + "cutout_temp.png";
            if (FileUtils.exists(path)) {
                // The static copy is refreshed too, and the file is deleted so the edit is applied
                // only once.
                cutoutBitmap = BitmapFactory.decodeFile(path);
                mainFrontImage.setImageBitmap(cutoutBitmap);
                CutOutEditActivity.cutoutBitmap = Bitmap.createBitmap(cutoutBitmap);
                FileUtils.delete(path);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Captures imageLayout as shown, crops it unless cropMode is set, and starts a new SaveTask on
     * it. Any exception during capture ends in an error toast with no save.
     */
    public void startSave() {
        try {
            // Both views are prepared before the drawing cache is built, so the capture shows
            // their ready-to-save state.
            backView.prepareForCapture();
            foregroundView.prepareForCapture();
            imageLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            imageLayout.setDrawingCacheEnabled(true);
            // The cache bitmap is copied before the cache is turned off, so the copy stays valid
            // after that.
            Bitmap saveBitmap = Bitmap.createBitmap(imageLayout.getDrawingCache());
            imageLayout.setDrawingCacheEnabled(false);
            // The crop values are rounded. A rect at (12.4, 100.6) of size 1055.5x1400.2 crops at
            // x 12 and y 101 to 1056x1400.
            if (!cropMode) {
                saveBitmap = BitmapUtils.cropBitmap(saveBitmap, Math.round(cropRect.left), Math.round(cropRect.top), Math.round(cropRect.width()), Math.round(cropRect.height()));
            }
            // Cancelling the old task also dismisses its loading dialog through onCancelled.
            if (saveTask != null) {
                saveTask.cancel(true);
            }
            saveTask = new SaveTask();
            saveTask.execute(saveBitmap);
        } catch (Exception e) {
            ToastUtils.makeText(this, StringRes.error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scales the captured bitmap to the chosen save size and writes it as PNG or JPG. Android Q
     * and later write through MediaScanner with a folder name; older versions write to a file
     * path. A loading dialog covers the work, and the result goes to ShareResultTask.
     */
    public final class SaveTask extends AsyncTask<Bitmap, Integer, Boolean> {
        public Dialog progressDialog;
        public final SpiralActivity activity = SpiralActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new LoadingDialog(SpiralActivity.this);
            try {
                progressDialog.show();
            } catch (Exception e) {
            }
        }

        @Override
        public Boolean doInBackground(Bitmap... bitmaps) {
            // Returns false with no output path, no chosen SaveOption, no size option or no
            // bitmap.
            if (TextUtils.isEmpty(outputPath)) {
                return false;
            }
            if (getSaveOption(SpiralActivity.this) == null) {
                return false;
            }
            SaveSizeOption saveOptions = getSaveOption(SpiralActivity.this).getSize();
            if (saveOptions == null) {
                return false;
            }
            if (bitmaps[0] == null) {
                return false;
            }
            int saveWidth = saveOptions.getWidth();
            int saveHeight = saveOptions.getHeight();
            // A size of 0 means the original image size measured by SegmentTask.
            if (saveWidth == 0 || saveHeight == 0) {
                saveWidth = getImageWidth(SpiralActivity.this);
                saveHeight = getImageHeight(SpiralActivity.this);
            }
            int width = bitmaps[0].getWidth();
            int height = bitmaps[0].getHeight();
            try {
                if (!isCropMode(SpiralActivity.this)) {
                    // "Middle" and "Normal" keep the capture's aspect ratio: the width is fixed
                    // and the height is saveWidth divided by width/height. A 1080x1440 capture at
                    // saveWidth 1500 becomes 1500x2000. Every other quality uses saveWidth and
                    // saveHeight as given.
                    if (saveOptions.getQualityName().equals("Middle") || saveOptions.getQualityName().equals("Normal")) {
                        if ((width * 1.0f / height * 1.0f) > 1.0f) {
                            scaledBitmap = Bitmap.createScaledBitmap(bitmaps[0], saveWidth, Math.round(saveWidth / (width * 1.0f / height * 1.0f)), true);
                        } else if ((width * 1.0f / height * 1.0f) == 1.0f) {
                            scaledBitmap = Bitmap.createScaledBitmap(bitmaps[0], saveWidth, saveWidth, true);
                        } else {
                            scaledBitmap = Bitmap.createScaledBitmap(bitmaps[0], saveWidth, Math.round(saveWidth / (width * 1.0f / height * 1.0f)), true);
                        }
                    } else {
                        scaledBitmap = Bitmap.createScaledBitmap(bitmaps[0], saveWidth, saveHeight, true);
                    }
                } else {
                    // In cropMode the capture is kept at its own size.
                    scaledBitmap = Bitmap.createBitmap(bitmaps[0]);
                }
            } catch (Exception | OutOfMemoryError e) {
                return false;
            }
            try {
                // From Android Q on, outputPath is recomputed as an absolute public path, but the
                // file itself is written by MediaScanner from the file name and folder name. When
                // no check matches, the folder name is null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String saveFormat = getSaveOption(SpiralActivity.this).getExtension();
                    if (".png".equals(saveFormat)) {
                        String saveFolderName = "";
                        String saveFileName = "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".png";
                        if (ImageUtils.isManufacturerEmpty()) {
                            saveFolderName = "Camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".png").getPath();
                        } else if (MediaScanner.isOneS24CameraApp(getPackageName())) {
                            saveFolderName = "one s24 camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s24 camera"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".png").getPath();
                        } else if (MediaScanner.isOs16CameraApp(getPackageName())) {
                            saveFolderName = "os16 camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os16 camera"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".png").getPath();
                        } else if (MediaScanner.isCoolMiCameraApp(getPackageName())) {
                            saveFolderName = "cool mi camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "cool mi camera"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".png").getPath();
                        } else if (MediaScanner.isOneS10CameraApp(getPackageName())) {
                            saveFolderName = "one s10 camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s10 camera"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".png").getPath();
                        } else if (MediaScanner.isS24CameraApp(getPackageName())) {
                            saveFolderName = "s24 camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s24 camera"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".png").getPath();
                        } else if (MediaScanner.isSCamera2App(getPackageName())) {
                            saveFolderName = "s camera 2";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s camera 2"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".png").getPath();
                        } else if (MediaScanner.isMixCameraApp(getPackageName())) {
                            saveFolderName = "mix camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "mix camera"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".png").getPath();
                        } else if (MediaScanner.isOneHwCameraApp(getPackageName())) {
                            saveFolderName = "one hw camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one hw camera"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".png").getPath();
                        } else if (MediaScanner.isPhotoEditorApp(getPackageName())) {
                            saveFolderName = "photo editor";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "photo editor"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".png").getPath();
                        } else if (MediaScanner.isOs14CameraApp(getPackageName())) {
                            saveFolderName = "os14 camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os14 camera"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".png").getPath();
                        } else {
                            saveFolderName = null;
                        }
                        return MediaScanner.savePngToGallery(SpiralActivity.this, scaledBitmap, saveFileName, saveFolderName);
                    } else if (".jpg".equals(saveFormat)) {
                        String saveFolderName = "";
                        String saveFileName = "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".jpg";
                        if (ImageUtils.isManufacturerEmpty()) {
                            saveFolderName = "Camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".jpg").getPath();
                        } else if (MediaScanner.isOneS24CameraApp(getPackageName())) {
                            saveFolderName = "one s24 camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s24 camera"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".jpg").getPath();
                        } else if (MediaScanner.isOs16CameraApp(getPackageName())) {
                            saveFolderName = "os16 camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os16 camera"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".jpg").getPath();
                        } else if (MediaScanner.isCoolMiCameraApp(getPackageName())) {
                            saveFolderName = "cool mi camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "cool mi camera"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".jpg").getPath();
                        } else if (MediaScanner.isOneS10CameraApp(getPackageName())) {
                            saveFolderName = "one s10 camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one s10 camera"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".jpg").getPath();
                        } else if (MediaScanner.isS24CameraApp(getPackageName())) {
                            saveFolderName = "s24 camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s24 camera"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".jpg").getPath();
                        } else if (MediaScanner.isSCamera2App(getPackageName())) {
                            saveFolderName = "s camera 2";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "s camera 2"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".jpg").getPath();
                        } else if (MediaScanner.isMixCameraApp(getPackageName())) {
                            saveFolderName = "mix camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "mix camera"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".jpg").getPath();
                        } else if (MediaScanner.isOneHwCameraApp(getPackageName())) {
                            saveFolderName = "one hw camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "one hw camera"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".jpg").getPath();
                        } else if (MediaScanner.isPhotoEditorApp(getPackageName())) {
                            saveFolderName = "photo editor";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "photo editor"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".jpg").getPath();
                        } else if (MediaScanner.isOs14CameraApp(getPackageName())) {
                            saveFolderName = "os14 camera";
                            outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "os14 camera"
                                    + File.separator + "IMG_" + getDateFormat(SpiralActivity.this).format(new Date()) + ".jpg").getPath();
                        } else {
                            saveFolderName = null;
                        }
                        return MediaScanner.saveJpgToGallery(SpiralActivity.this, scaledBitmap, saveFileName, saveFolderName);
                    } else {
                        return false;
                    }
                } else {
                    // Before Android Q, a DCIM-relative outputPath is resolved under public
                    // external storage. For PNG its ".jpg" is replaced, so IMG_x.jpg is written as
                    // IMG_x.png.
                    String saveFormat = getSaveOption(SpiralActivity.this).getExtension();
                    if (scaledBitmap != null) {
                        if (!new File(outputPath).isAbsolute()) {
                            outputPath = Environment.getExternalStoragePublicDirectory(outputPath).getPath();
                        }
                        if (".png".equals(saveFormat)) {
                            outputPath = outputPath.replace(".jpg", ".png");
                            return BitmapUtils.savePng(scaledBitmap, outputPath);
                        } else if (".jpg".equals(saveFormat)) {
                            return BitmapUtils.saveJpg(scaledBitmap, outputPath);
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The result is passed to ShareResultTask after 300 ms on a main-thread Handler.
            new Handler().postDelayed(new ShareResultTask(this, result), 300);
        }

        /**
         * The loading dialog is dismissed whenever the task is cancelled.
         */
        @Override
        public void onCancelled(Boolean result) {
            super.onCancelled(result);
            try {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            try {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the save size options and shows SaveDialog. When the original and working images are
     * both landscape or both portrait, with long-to-short ratios within 0.1 of each other, sizes
     * come from the input file. Otherwise they come from the working image or from cropRect.
     */
    public final void showSaveDialog() {
        ArrayList<SaveSizeOption> saveOptions = null;
        try {
            if (!cropMode) {
                int saveWidth = sourceBitmap.getWidth();
                int saveHeight = sourceBitmap.getHeight();
                if (imageWidth != 0 && imageHeight != 0) {
                    // For example, a 4000x3000 original and a 1440x1080 working image both have a
                    // ratio of 1.333, so they match. A 1080x1080 working image differs by 0.333
                    // and falls back to getSaveSizes.
                    if ((imageWidth >= imageHeight && saveWidth >= saveHeight &&
                            Math.abs((imageWidth * 1.0f / imageHeight * 1.0f) - (saveWidth * 1.0f / saveHeight * 1.0f)) < 0.1)
                            || (imageHeight >= imageWidth && saveHeight >= saveWidth &&
                            Math.abs((imageHeight * 1.0f / imageWidth * 1.0f) - (saveHeight * 1.0f / saveWidth * 1.0f)) < 0.1)) {
                        saveOptions = MediaScanner.getImageSaveSizes(this, getResources(), inputPath, saveWidth, saveHeight);
                    } else {
                        saveOptions = MediaScanner.getSaveSizes(getResources(), sourceBitmap.getWidth(), sourceBitmap.getHeight());
                    }
                } else {
                    saveOptions = MediaScanner.getSaveSizes(getResources(), sourceBitmap.getWidth(), sourceBitmap.getHeight());
                }
            } else {
                saveOptions = MediaScanner.getSaveSizes(getResources(), (int) cropRect.width(), (int) cropRect.height());
            }
        } catch (Exception e) {
            // If anything above throws, for example while sourceBitmap is still null, sizes come
            // from the input file and the measured size, or from cropRect.
            if (!cropMode) {
                saveOptions = MediaScanner.getImageSaveSizes(this, getResources(), inputPath, imageWidth, imageHeight);
            } else {
                saveOptions = MediaScanner.getSaveSizes(getResources(), (int) cropRect.width(), (int) cropRect.height());
            }
        }
        // The dialog opens with quality "Original" and format ".png" preselected.
        SaveDialog dialog = new SaveDialog(this, "Original", ".png", outputPath, saveOptions,
                new SaveDialogCallback() {
                    @Override
                    public void onSave(SaveOption params, boolean showDialog) {
                        if (!showDialog) {
                            // Choosing not to see the dialog again stores its quality and format,
                            // and saveImage later reuses them.
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("spiral_save_dialog_need_show", false).apply();
                            String quality = MediaScanner.getQuality(params);
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("spiral_save_quality_without_show_save_dialog", quality).apply();
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("spiral_save_format_without_show_save_dialog", params.format).apply();
                        }
                        // Stored before startSave because SaveTask reads the option through
                        // getSaveOption.
                        saveOption = params;
                        startSave();
                    }

                    @Override
                    public void onError() {
                        try {
                            ToastUtils.makeText(SpiralActivity.this, StringRes.error, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                        }
                    }
                });
        dialog.show();
    }

    /**
     * Asks whether to leave. Cancel only closes the dialog, while exit closes it and the screen.
     * The back key can dismiss it, but a tap outside cannot.
     */
    public void showExitDialog() {
        View dialogView = View.inflate(this, LayoutIds.dialog_exit, null);
        TextView msg = dialogView.findViewById(ViewIds.exit_msg);
        TextView cancel = dialogView.findViewById(ViewIds.cancel);
        TextView exit = dialogView.findViewById(ViewIds.exit);
        msg.setText(StringRes.exit_or_save);
        Dialog progressDialog = new Dialog(this);
        progressDialog.setContentView(dialogView);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View mDivider = progressDialog.findViewById(this.getResources().getIdentifier("android:id/titleDivider", null, null));
        if (mDivider != null) {
            mDivider.setBackgroundColor(Color.TRANSPARENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.dismiss();
            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.dismiss();
                finish();
                overridePendingTransition(0, AnimRes.activity_out);
            }
        });
        try {
            progressDialog.show();
            WindowManager.LayoutParams layoutParams = progressDialog.getWindow().getAttributes();
            // It uses the same 305 dp width and vertical centring as the download dialog.
            layoutParams.width = Math.round(DensityUtil.dpToPx(305.0f));
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
        }
    }

    /**
     * Static accessors like this one let SaveTask and the callbacks read the activity's state
     * through a passed instance.
     */
    public static boolean isCropMode(SpiralActivity activity) {
        return activity.cropMode;
    }

    /**
     * Saves with the remembered quality and format, which default to "Original" and ".jpg". It
     * builds the same size options as showSaveDialog and sends the result to SaveCallback. When
     * either stored value is null, it shows the full dialog instead.
     */
    public static void saveImage(SpiralActivity activity) {
        String quality = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                .getString("spiral_save_quality_without_show_save_dialog", "Original");
        String extension = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                .getString("spiral_save_format_without_show_save_dialog", ".jpg");
        if (quality != null && extension != null) {
            ArrayList<SaveSizeOption> saveOptions = null;
            try {
                if (!activity.cropMode) {
                    int saveWidth = activity.sourceBitmap.getWidth();
                    int saveHeight = activity.sourceBitmap.getHeight();
                    if (activity.imageWidth != 0 && activity.imageHeight != 0) {
                        if ((activity.imageWidth >= activity.imageHeight && saveWidth >= saveHeight &&
                                Math.abs((activity.imageWidth * 1.0f / activity.imageHeight * 1.0f) - (saveWidth * 1.0f / saveHeight * 1.0f)) < 0.1)
                                || (activity.imageHeight >= activity.imageWidth && saveHeight >= saveWidth &&
                                Math.abs((activity.imageHeight * 1.0f / activity.imageWidth * 1.0f) - (saveHeight * 1.0f / saveWidth * 1.0f)) < 0.1)) {
                            saveOptions = MediaScanner.getImageSaveSizes(activity, activity.getResources(), activity.inputPath,
                                    saveWidth, saveHeight);
                        } else {
                            saveOptions = MediaScanner.getSaveSizes(activity.getResources(), activity.sourceBitmap.getWidth(),
                                    activity.sourceBitmap.getHeight());
                        }
                    } else {
                        saveOptions = MediaScanner.getSaveSizes(activity.getResources(), activity.sourceBitmap.getWidth(),
                                activity.sourceBitmap.getHeight());
                    }
                } else {
                    saveOptions = MediaScanner.getSaveSizes(activity.getResources(), (int) activity.cropRect.width(),
                            (int) activity.cropRect.height());
                }
            } catch (Exception e) {
                if (!activity.cropMode) {
                    saveOptions = MediaScanner.getImageSaveSizes(activity, activity.getResources(), activity.inputPath,
                            activity.imageWidth, activity.imageHeight);
                } else {
                    saveOptions = MediaScanner.getSaveSizes(activity.getResources(), (int) activity.cropRect.width(),
                            (int) activity.cropRect.height());
                }
            }
            SaveDialog dialog = new SaveDialog(activity, quality, extension, activity.outputPath,
                    saveOptions, new SaveCallback(activity));
            // Saves right away with the remembered settings when the dialog has a confirm button
            Button temp = dialog.confirmButton;
            if (temp != null) {
                temp.performClick();
            } else {
                dialog.show();
            }
        } else {
            activity.showSaveDialog();
        }
    }

    /**
     * Returns 0 when the original size could not be measured, which SaveTask treats as a request
     * for the working size.
     */
    public static int getImageWidth(SpiralActivity activity) {
        return activity.imageWidth;
    }

    public static int getImageHeight(SpiralActivity activity) {
        return activity.imageHeight;
    }

    public static SaveOption getSaveOption(SpiralActivity activity) {
        return activity.saveOption;
    }

    public static SimpleDateFormat getDateFormat(SpiralActivity activity) {
        return activity.dateFormat;
    }
}
