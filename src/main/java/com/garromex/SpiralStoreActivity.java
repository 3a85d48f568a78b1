/*
 * Shows a five-column grid of spiral items, fetching their thumbnail sets one after another from a
 * JSON config, and on a tap either downloads the item's resources or broadcasts the paths of its
 * already-extracted files. onCreate builds the views and, when a network is available, starts
 * LoadThumbConfigTask on a new thread. loadSpiralConfig parses the config file into the parallel
 * URL and name lists and starts loadSpiralItem at loadIndex. loadSpiralItem then walks the
 * thumbnail sets in config order, appending every extracted file path to resPaths, the adapter's
 * data source. After the last set, finishLoading derives lockFlags from resPaths and freeNames;
 * the adapter reads them to show the lock badge.
 */
package com.garromex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.base.common.loading.RotateLoading;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.callback.FileCallback;

import app.ui.common.util.DensityUtil;
import app.util.FileUtils;
import app.util.TextFileUtils;
import app.camera.listeners.BitmapUtils;
import app.ids.ClearTempClickListener;
import app.resources2.DrawableRes;
import app.ids.FinishClickListener;
import app.banner.LayoutIds;
import app.ids.LoadThumbConfigTask;
import app.ids.SpiralDownloadCallback;
import app.res.StringRes;
import app.ids.ViewIds;
import app.promo.ui.ImageUtils;
import app.promo.widget.ToastUtils;
import app.promo.ui.MediaScanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpiralStoreActivity extends AppCompatActivity {
    public ImageView backButton;

    /**
     * spiralLoading spins while the first sets load; once the index reaches 8 it is swapped for
     * moreLoading, and finishLoading stops both.
     */
    public RotateLoading spiralLoading;
    public RotateLoading moreLoading;

    /**
     * configUrl can be overridden by a JVM system property; configPath is the local file that
     * loadSpiralConfig reads.
     */
    public String configUrl;
    public String configPath;

    public RecyclerView spiralList;
    public SpiralAdapter adapter;
    public GridLayoutManager layoutManager;

    /**
     * thumbUrls and thumbNames are parallel and in config order; each name is the URL's last
     * segment without its extension and names the set's folder under spiral_thumb.
     */
    public ArrayList<String> thumbUrls = new ArrayList<>();
    public ArrayList<String> thumbNames = new ArrayList<>();
    /**
     * resPaths holds every extracted thumbnail path, set after set in load order and by file name
     * within a set, so a grid position indexes straight into it.
     */
    public ArrayList<String> resPaths = new ArrayList<>();
    /**
     * resNames holds resource download URLs; onSpiralItemClick picks one by substring match on the
     * item name.
     */
    public ArrayList<String> resNames = new ArrayList<>();
    /**
     * freeNames comes from the current flavour's free list; buildLockFlags matches it against
     * resPaths by substring.
     */
    public ArrayList<String> freeNames = new ArrayList<>();
    /**
     * lockFlags stays empty until finishLoading and then runs parallel to resPaths; the adapter
     * shows no badge while it is empty.
     */
    public ArrayList<Boolean> lockFlags = new ArrayList<>();

    /**
     * loadIndex is the thumbnail set being loaded, shared by loadSpiralItem and its download
     * callbacks, which advance it one step at a time.
     */
    public int loadIndex = 0;

    /**
     * Configured once in onCreate and applied to every Glide load here, both grid cells and the
     * download dialog icon.
     */
    public RequestOptions requestOptions = new RequestOptions();

    /**
     * The item name is the file name of resPaths[position] without its extension, e.g.
     * ".../spiral_thumb/set1/sp3.png" gives "sp3". If the folder spiral_res/sp3 is missing, the
     * resources are downloaded behind a progress dialog; otherwise the extracted files are
     * broadcast and the activity closes.
     */
    public static void onSpiralItemClick(SpiralStoreActivity activity, int position) {
        // The path needs an extension after its last slash; if lastIndexOf(".") returns -1,
        // substring throws.
        String name = activity.resPaths.get(position).substring(activity.resPaths.get(position).lastIndexOf("/") + 1, activity.resPaths.get(position).lastIndexOf("."));
        String thumb = activity.resPaths.get(position);
        String spiralDir = activity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "spiral_res";
        File spiralFolder = new File(spiralDir + File.separator + name);
        if (!spiralFolder.exists()) {
            String res = "";
            // The first resource URL containing the item name wins, so the order of sp_res decides
            // ties.
            for (int i = 0; i < activity.resNames.size(); i++) {
                if (activity.resNames.get(i).contains(name)) {
                    res = activity.resNames.get(i);
                    break;
                }
            }
            // Without a network a toast is shown and nothing is requested; a failure while showing
            // the toast also returns.
            if (!ImageUtils.isNetworkAvailable(activity)) {
                try {
                    ToastUtils.makeText(activity, StringRes.no_network_tip, Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            // The logo, message and progress bar in this view are handed to SpiralDownloadCallback
            // so it can report the download.
            final View view = View.inflate(activity, LayoutIds.dialog_base_download, null);
            final ImageView ivIcon = (ImageView) view.findViewById(ViewIds.logo);
            ImageView ivCancel = (ImageView) view.findViewById(ViewIds.close);
            final MarqueeTextView tvMessage = (MarqueeTextView) view.findViewById(ViewIds.content);
            final NumberProgressBar progressBar = (NumberProgressBar) view.findViewById(ViewIds.number_bar);
            RequestManager requestManager = Glide.with(activity);
            requestManager.applyDefaultRequestOptions(activity.requestOptions);
            RequestBuilder<Drawable> requestBuilder = requestManager.load(thumb);
            requestBuilder.into(ivIcon);
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(view);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The platform title divider is looked up by name and may not exist, hence the null
            // check before clearing its color.
            View dividerView = dialog.findViewById(activity.getResources().getIdentifier("android:id/titleDivider", null, null));
            if (dividerView != null) {
                dividerView.setBackgroundColor(Color.TRANSPARENT);
            }
            ((GetRequest) new GetRequest(res)
                    .tag(position))
                    .execute(new SpiralDownloadCallback(activity, activity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "temp", name, spiralDir, name, thumb, dialog, tvMessage, position, progressBar));

            // The request is tagged with position, the same position handed to
            // ClearTempClickListener with the dialog.
            ivCancel.setOnClickListener(new ClearTempClickListener(activity, position, activity, name, dialog));
            try {
                // The dialog must be shown before its window attributes are changed; any exception
                // here is swallowed and the dialog is left as it is.
                dialog.show();
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.width = Math.round(DensityUtil.dpToPx(305.0f));
                // -2 is WRAP_CONTENT; the width is fixed at 305 dp.
                layoutParams.height = -2;
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                // The dialog cannot be dismissed by back or an outside touch, so the close icon is
                // the only way out.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setAttributes(layoutParams);
            } catch (Exception ignored2) {
            }
        } else {
            // A single file is sent as the back layer with an empty front path. With more files,
            // the first two are used and the one whose path contains "back" becomes the back
            // layer, since listFiles gives no fixed order. An empty folder throws inside the try
            // and the tap does nothing.
            File[] spiralFiles = spiralFolder.listFiles();
            int length = spiralFiles.length;
            try {
                if (length == 1) {
                    // Local receivers of this action read the thumbnail, back and front paths; the
                    // activity then closes with no transition animation.
                    Intent intent = new Intent("click_spiral_store_item");
                    intent.putExtra("spiral_store_thumb_path", thumb);
                    intent.putExtra("spiral_store_back_path", spiralFiles[0].getAbsolutePath());
                    intent.putExtra("spiral_store_front_path", "");

                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                } else {
                    Intent intent = new Intent("click_spiral_store_item");
                    if (spiralFiles[0].getAbsolutePath().contains("back")) {
                        intent.putExtra("spiral_store_thumb_path", thumb);
                        intent.putExtra("spiral_store_back_path", spiralFiles[0].getAbsolutePath());
                        intent.putExtra("spiral_store_front_path", spiralFiles[1].getAbsolutePath());
                    } else {
                        intent.putExtra("spiral_store_thumb_path", thumb);
                        intent.putExtra("spiral_store_back_path", spiralFiles[1].getAbsolutePath());
                        intent.putExtra("spiral_store_front_path", spiralFiles[0].getAbsolutePath());
                    }
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            } catch (Exception ignored3) {
            }
        }
    }

    /**
     * If the config file cannot be read, nothing changes and the spinner keeps running. resPaths
     * and lockFlags are not cleared here.
     */
    public static void loadSpiralConfig(SpiralStoreActivity activity) {
        JSONArray mixFreeArray;
        String resConfig = TextFileUtils.readText(activity.configPath);
        if (resConfig != null) {
            try {
                activity.thumbUrls.clear();
                activity.thumbNames.clear();
                activity.resNames.clear();
                activity.freeNames.clear();
                JSONObject jsonObject = new JSONObject(resConfig);
                // Each array element is an object keyed by its own 1-based position as a string:
                // element 0 is read as {"1": url}, element 1 as {"2": url}. A missing key throws
                // and ends parsing.
                JSONArray thumbJsonArray = jsonObject.getJSONArray("sp_thumb");
                for (int i = 0; i < thumbJsonArray.length(); i++) {
                    JSONObject item = thumbJsonArray.getJSONObject(i);
                    String url = item.getString(String.valueOf(i + 1));
                    String name = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                    activity.thumbNames.add(name);
                    activity.thumbUrls.add(url);
                }
                JSONArray spiralResArray = jsonObject.getJSONArray("sp_res");
                for (int i2 = 0; i2 < spiralResArray.length(); i2++) {
                    String url2 = spiralResArray.getJSONObject(i2).getString(String.valueOf(i2 + 1));
                    activity.resNames.add(url2);
                }

                // The free list is chosen by the first flavour check that matches the package
                // name; when none does, it stays null.
                if (MediaScanner.isPhotoEditor(activity.getPackageName())) {
                    mixFreeArray = jsonObject.getJSONArray("photoeditor_free");
                } else if (MediaScanner.isOs13(activity.getPackageName())) {
                    mixFreeArray = jsonObject.getJSONArray("os13_free");
                } else if (MediaScanner.isCoolS20(activity.getPackageName())) {
                    mixFreeArray = jsonObject.getJSONArray("cool_s20_free");
                } else if (MediaScanner.isCoolMi(activity.getPackageName())) {
                    mixFreeArray = jsonObject.getJSONArray("cool_mi_free");
                } else if (MediaScanner.isS2(activity.getPackageName())) {
                    mixFreeArray = jsonObject.getJSONArray("s2_free");
                } else if (MediaScanner.isMix(activity.getPackageName())) {
                    mixFreeArray = jsonObject.getJSONArray("mix_free");
                } else if (MediaScanner.isS10(activity.getPackageName())) {
                    mixFreeArray = jsonObject.getJSONArray("s10_free");
                } else if (MediaScanner.isS20(activity.getPackageName())) {
                    mixFreeArray = jsonObject.getJSONArray("s20_free");
                } else {
                    mixFreeArray = MediaScanner.isOs14(activity.getPackageName()) ? jsonObject.getJSONArray("os14_free") : null;
                }

                // A flavour with no free list has no free items.
                for (int i3 = 0; mixFreeArray != null && i3 < mixFreeArray.length(); i3++) {
                    String url3 = mixFreeArray.getJSONObject(i3).getString(String.valueOf(i3 + 1));
                    activity.freeNames.add(url3);
                }

                // Starts the sequential thumbnail load at the current loadIndex, which is 0 on a
                // fresh activity.
                activity.loadSpiralItem(activity.loadIndex);
            } catch (Exception ignored) {
                // Any parse error, including an empty sp_thumb that makes loadSpiralItem read
                // index 0, hides the spinner. The hide is posted with runOnUiThread because views
                // may only change on the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.spiralLoading.stop();
                        activity.spiralLoading.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Loads thumbnail set index: downloads and unzips it when its folder is missing, otherwise
     * lists the cached files. Either way the paths go into resPaths, the next index is loaded
     * until the last one, and the last one calls finishLoading.
     */
    public final void loadSpiralItem(int index) {
        String dirPath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "spiral_thumb" + File.separator + thumbNames.get(index);
        if (!FileUtils.exists(dirPath)) {
            final String url = thumbUrls.get(index);
            // The zip is saved as temp/<name>.zip and deleted after extraction.
            new GetRequest(url).execute(new FileCallback(getExternalFilesDir(null).getAbsolutePath() + File.separator + "temp", thumbNames.get(index) + ".zip") {
                @Override
                public void downloadProgress(Progress progress) {
                }

                @Override
                public void onSuccess(Response<File> response) {
                    String str = SpiralStoreActivity.this.getExternalFilesDir(null).getAbsolutePath() + File.separator + "spiral_thumb" + File.separator + SpiralStoreActivity.this.thumbNames.get(index);
                    try {
                        BitmapUtils.unzip(response.body().getAbsolutePath(), str);
                        File file = response.body();
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                        // Files are sorted by String.compareTo on their names, so "10.png" comes
                        // before "2.png".
                        for (File zip : FileUtils.listSortedFiles(str, new Comparator<File>() {
                            @Override // java.util.Comparator
                            public int compare(File file1, File file2) {
                                return file1.getName().compareTo(file2.getName());
                            }
                        })) {
                            SpiralStoreActivity.this.resPaths.add(zip.getAbsolutePath());
                        }
                        SpiralStoreActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // loadIndex is read when the runnable runs, after the step below
                                // may already have advanced it.
                                if (SpiralStoreActivity.this.loadIndex >= 8) {
                                    SpiralStoreActivity.this.spiralLoading.stop();
                                    SpiralStoreActivity.this.spiralLoading.setVisibility(View.GONE);
                                    SpiralStoreActivity.this.moreLoading.setVisibility(View.VISIBLE);
                                    SpiralStoreActivity.this.moreLoading.start();
                                }
                                if (SpiralStoreActivity.this.loadIndex >= SpiralStoreActivity.this.thumbUrls.size() - 1) {
                                    SpiralStoreActivity.this.finishLoading();
                                }
                                SpiralStoreActivity.this.adapter.notifyDataSetChanged();
                            }
                        });
                        // Each download's success starts the next one, so the sets are fetched one
                        // at a time in config order.
                        if (SpiralStoreActivity.this.loadIndex < SpiralStoreActivity.this.thumbUrls.size() - 1) {
                            SpiralStoreActivity.this.loadIndex
                                    = SpiralStoreActivity.this.loadIndex + 1;
                            SpiralStoreActivity.this.loadSpiralItem(SpiralStoreActivity.this.loadIndex);
                        }
                    } catch (Exception ignored) {
                        // A failed unzip or listing still closes loading when it was the last set.
                        if (index >= SpiralStoreActivity.this.thumbUrls.size() - 1) {
                            SpiralStoreActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SpiralStoreActivity.this.finishLoading();
                                    SpiralStoreActivity.this.adapter.notifyDataSetChanged();
                                }
                            });
                        }
                        // Advance only if no other path has moved loadIndex past this set, so the
                        // chain does not skip or repeat a set.
                        if (SpiralStoreActivity.this.loadIndex == index && index < SpiralStoreActivity.this.thumbUrls.size() - 1) {
                            SpiralStoreActivity.this.loadIndex = index + 1;
                            SpiralStoreActivity.this.loadSpiralItem(SpiralStoreActivity.this.loadIndex);
                        }
                    }
                }

                // A failed download hides the main spinner and deletes any partial file but does
                // not advance loadIndex, so no later set is requested.
                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    SpiralStoreActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (SpiralStoreActivity.this.spiralLoading != null) {
                                SpiralStoreActivity.this.spiralLoading.stop();
                                SpiralStoreActivity.this.spiralLoading.setVisibility(View.GONE);
                            }
                        }
                    });
                    // Cancels requests tagged with this index.
                    OkGo.getInstance().cancelTag(index);
                    File file = response.body();
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                }
            });
            // Returns so the cached-folder branch below does not also run for a set that is still
            // downloading.
            return;
        }
        // Cached sets are listed right away on the calling thread; only the list update and
        // spinner changes are posted to the UI thread.
        List<File> lists = FileUtils.listSortedFiles(dirPath, new Comparator<File>() {
            @Override // java.util.Comparator
            public int compare(File file, File file2) {
                return file.getName().compareTo(file2.getName());
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (File list : lists) {
                    resPaths.add(list.getAbsolutePath());
                }
                // The cached branch tests the index parameter, while the download branch tests
                // loadIndex.
                if (index >= 8) {
                    SpiralStoreActivity.this.spiralLoading.stop();
                    SpiralStoreActivity.this.spiralLoading.setVisibility(View.GONE);
                    SpiralStoreActivity.this.moreLoading.setVisibility(View.VISIBLE);
                    SpiralStoreActivity.this.moreLoading.start();
                }
                if (index >= SpiralStoreActivity.this.thumbUrls.size() - 1) {
                    SpiralStoreActivity.this.finishLoading();
                }
                SpiralStoreActivity.this.adapter.notifyDataSetChanged();
            }
        });
        // Consecutive cached sets call this method recursively without waiting, so the depth grows
        // with the number of cached sets in a row.
        if (this.loadIndex < this.thumbUrls.size() - 1) {
            int i = this.loadIndex + 1;
            this.loadIndex = i;
            loadSpiralItem(i);
        }
    }

    // After the last item: both spinners stop and the lock flags cover every path listed.
    private void finishLoading() {
        this.spiralLoading.stop();
        this.spiralLoading.setVisibility(View.GONE);
        this.moreLoading.stop();
        this.moreLoading.setVisibility(View.GONE);
        // Built only once, after the last set, so earlier rows show no badge until then.
        this.lockFlags = buildLockFlags(this.resPaths, this.freeNames);
    }

    // An item is locked unless its path contains one of the free names.
    public ArrayList<Boolean> buildLockFlags(ArrayList<String> paths, ArrayList<String> freeList) {
        ArrayList flags = new ArrayList();
        flags.clear();
        try {
            for (String str : paths) {
                boolean locked = true;
                Iterator<String> it = freeList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (str.contains(it.next())) {
                            locked = false;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                flags.add(Boolean.valueOf(locked));
            }
            return flags;
        } catch (Exception e) {
            // On an exception the flags built so far are returned, so the list can be shorter than
            // paths.
            return flags;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaScanner.setStatusBarColor(this, Color.BLACK);
        setContentView(LayoutIds.activity_spiral_store);
        // Glide caches every version on disk, crops to the view, skips the animation and shows a
        // placeholder until the image arrives.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().placeholder(DrawableRes.sticker_place_holder_icon);
        backButton = (ImageView) findViewById(ViewIds.back_btn);
        spiralLoading = (RotateLoading) findViewById(ViewIds.loading_spiral);
        moreLoading = (RotateLoading) findViewById(ViewIds.loading_more);
        spiralList = (RecyclerView) findViewById(ViewIds.spiral_list);
        // The adapter ignores its constructor argument.
        adapter = new SpiralAdapter(null);
        // Five columns, matching the one-fifth cell width set in ItemHolder.
        layoutManager = new GridLayoutManager(this, 5);
        spiralList.setLayoutManager(layoutManager);
        spiralList.setAdapter(adapter);
        try {
            configUrl = System.getProperty("camera.spiral.config.url", "https://storage.example/spiral_cfg.txt");
            configPath = getExternalFilesDir(null) + File.separator + "spiral_cfg.txt";
            spiralLoading.setVisibility(View.VISIBLE);
            spiralLoading.start();
            // Without a network no task is started and the spinner keeps running with an empty
            // grid.
            resPaths.clear();
            if (ImageUtils.isNetworkAvailable(this)) {
                (new Thread(new LoadThumbConfigTask(this))).start();
            }
        } catch (Exception ignored) {
        }

        // The back icon's behaviour comes from FinishClickListener; the hardware back key is
        // handled in onKeyDown.
        backButton.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here: it closes the activity with no transition animation,
        // and other keys get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        overridePendingTransition(0, 0);
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling every OkGo request also stops the thumbnail chain, which only advances from a
        // successful download; this class has no onStart or onResume that restarts it.
        OkGo.getInstance().cancelAll();
    }

    /**
     * Binds each resPaths entry to a cell, shows the lock badge from lockFlags and routes taps to
     * onSpiralItemClick.
     */
    public class SpiralAdapter extends RecyclerView.Adapter {
        public SpiralAdapter(LoadThumbConfigTask task) {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(SpiralStoreActivity.this).inflate(LayoutIds.view_spiral_store_item, parent, false);
            return new ItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            // The badge shows only when neither is_remove_ad nor is_prime_month is set and
            // lockFlags holds true at this position; an empty list or an out-of-range position
            // hides it.
            if (!PreferenceManager.getDefaultSharedPreferences(SpiralStoreActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(SpiralStoreActivity.this).getBoolean("is_prime_month", false)) {
                if (SpiralStoreActivity.this.lockFlags.size() > 0) {
                    try {
                        if (SpiralStoreActivity.this.lockFlags.get(position).booleanValue()) {
                            ((ItemHolder) holder).primeIcon.setVisibility(View.VISIBLE);
                        } else {
                            ((ItemHolder) holder).primeIcon.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        ((ItemHolder) holder).primeIcon.setVisibility(View.GONE);
                    }
                } else {
                    ((ItemHolder) holder).primeIcon.setVisibility(View.GONE);
                }
            } else {
                ((ItemHolder) holder).primeIcon.setVisibility(View.GONE);
            }
            // The S2 flavour never shows the badge.
            if (MediaScanner.isS2(getPackageName())) {
                ((ItemHolder) holder).primeIcon.setVisibility(View.GONE);
            }
            RequestManager requestManager = Glide.with(SpiralStoreActivity.this);
            requestManager.applyDefaultRequestOptions(requestOptions);
            // The thumbnail comes from the local extracted path, not from a URL.
            RequestBuilder<Drawable> requestBuilder = requestManager.load(resPaths.get(position));
            requestBuilder.into(((ItemHolder) holder).itemImage);
            ((ItemHolder) holder).itemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the CoolS20 flavour every tap needs a purchase flag or watch_ad_success,
                    // whatever lockFlags holds. watch_ad_success is reset after one use, so one
                    // watched ad opens one item; otherwise the prime dialog is shown.
                    if (MediaScanner.isCoolS20(getPackageName())) {
                        if (PreferenceManager.getDefaultSharedPreferences(SpiralStoreActivity.this).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(SpiralStoreActivity.this).getBoolean("is_prime_month", false) || PreferenceManager.getDefaultSharedPreferences(SpiralStoreActivity.this).getBoolean("watch_ad_success", false)) {
                            onSpiralItemClick(SpiralStoreActivity.this, position);
                            PreferenceManager.getDefaultSharedPreferences(SpiralStoreActivity.this).edit().putBoolean("watch_ad_success", false).apply();
                            return;
                        } else {
                            MediaScanner.showPrimeDialog(SpiralStoreActivity.this, 4);
                            return;
                        }
                    }
                    // Other flavours open the item without checking lockFlags.
                    onSpiralItemClick(SpiralStoreActivity.this, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The grid grows as resPaths grows while sets load.
            return SpiralStoreActivity.this.resPaths.size();
        }
    }

    /**
     * The background, selection and badge layers each get one fifth of the screen width after a 48
     * dp margin and are 60 dp tall. With a 1080 px screen where 48 dp is 144 px, each cell is
     * (1080 - 144) / 5 = 187 px, and integer division drops the remainder.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public View itemBackground;
        public ImageView itemImage;
        public View itemSelectView;
        public ImageView primeIcon;
        public FrameLayout primeIconLayout;

        public ItemHolder(View itemView) {
            super(itemView);
            itemBackground = itemView.findViewById(ViewIds.item_bg);
            itemImage = itemView.findViewById(ViewIds.item);
            itemSelectView = itemView.findViewById(ViewIds.item_select);
            primeIconLayout = itemView.findViewById(ViewIds.prime_icon_layout);
            primeIcon = itemView.findViewById(ViewIds.prime_icon);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemBackground.getLayoutParams();
            layoutParams.width = (BitmapUtils.getScreenWidth() - DensityUtil.dpToPx(48.0f)) / 5;
            layoutParams.height = DensityUtil.dpToPx(60f);
            itemBackground.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams selectLayoutParams = (FrameLayout.LayoutParams) itemSelectView.getLayoutParams();
            selectLayoutParams.width = (BitmapUtils.getScreenWidth() - DensityUtil.dpToPx(48.0f)) / 5;
            selectLayoutParams.height = DensityUtil.dpToPx(60f);
            itemSelectView.setLayoutParams(selectLayoutParams);

            FrameLayout.LayoutParams primeLayoutParams = (FrameLayout.LayoutParams) primeIconLayout.getLayoutParams();
            primeLayoutParams.width = (BitmapUtils.getScreenWidth() - DensityUtil.dpToPx(48.0f)) / 5;
            primeLayoutParams.height = DensityUtil.dpToPx(60f);
            primeIconLayout.setLayoutParams(primeLayoutParams);
        }
    }
}
