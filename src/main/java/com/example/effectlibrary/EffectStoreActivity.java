/*
 * Shows a five-column grid of downloadable effect thumbnails and hands a chosen effect back
 * through a local broadcast. After onCreate, a ConfigLoader runnable is started on a new thread
 * when the network is up. loadConfig parses the cached JSON config into parallel lists and starts
 * loadThumbnail. That method walks the thumbnail groups one at a time: each group is taken from
 * disk or downloaded and unzipped, its files are appended to effectPaths, and it then moves to the
 * next index. The adapter renders effectPaths. A click either broadcasts an already unpacked
 * effect or downloads it behind a progress dialog.
 */
package com.example.effectlibrary;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.promo.ui.ImageUtils;
import app.promo.widget.ToastUtils;
import app.camera.listeners.BitmapUtils;
import app.ui.common.util.DensityUtil;
import app.util.FileUtils;
import app.util.TextFileUtils;
import app.promo.ui.MediaScanner;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.base.common.loading.RotateLoading;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.callback.FileCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EffectStoreActivity extends AppCompatActivity {

    public ImageView backBtn;
    public RotateLoading loadingEffect;
    public RotateLoading loadingMore;
    public RecyclerView effectList;
    public EffectAdapter adapter;
    public StaggeredGridLayoutManager layoutManager;

    /**
     * Thumbnail zip URLs, one per group, in config order; thumbNames holds the matching folder
     * names at the same indexes.
     */
    public ArrayList<String> thumbUrls = new ArrayList<>();
    public ArrayList<String> thumbNames = new ArrayList<>();
    /**
     * Flat list of unpacked thumbnail files, appended group by group, each group sorted by file
     * name; it backs the grid, so adapter positions index into it.
     */
    public ArrayList<String> effectPaths = new ArrayList<>();
    /**
     * Effect resource download URLs; a click finds one by substring match against the effect name.
     */
    public ArrayList<String> effectUrls = new ArrayList<>();
    public ArrayList<String> freeNames = new ArrayList<>();
    /**
     * One flag per effectPaths entry once finishLoading runs; empty before that, which hides every
     * prime icon.
     */
    public ArrayList<Boolean> primeFlags = new ArrayList<>();

    /**
     * Index of the thumbnail group being loaded; it only moves forward, from 0 to thumbUrls.size()
     * - 1.
     */
    public int currentIndex = 0;

    /**
     * Shared Glide options for grid cells and the download dialog logo: cache everything on disk,
     * center-crop, no fade, and the placeholder icon until the image arrives.
     */
    public RequestOptions requestOptions = new RequestOptions();
    public String effectCfgUrl;
    public String effectCfgPath;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The poster package gets its own layout and a dark status bar, or full screen on releases
        // below API 23; every other package gets a black status bar and the default layout.
        if (MediaScanner.isPoster(getPackageName())) {
            setContentView(R.layout.activity_effect_store_for_poster);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(0xFF0b0b0b);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            MediaScanner.applyStatusBar(this,0xFF000000);
            setContentView(R.layout.activity_effect_store);
        }

        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().placeholder(R.drawable.effect_place_holder_icon);

        backBtn = findViewById(R.id.back_btn);
        loadingEffect = findViewById(R.id.loading_effect);
        loadingMore = findViewById(R.id.loading_more);

        effectList = findViewById(R.id.effect_list);
        adapter = new EffectAdapter();
        // Five spans, vertical: thumbnails fill rows of five and the list scrolls down.
        layoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        effectList.setLayoutManager(layoutManager);
        effectList.setAdapter(adapter);

        try {
            // The host comes from the JVM system property when it is set, otherwise from the
            // built-in default; the config is cached in the app's external files directory.
            effectCfgUrl = System.getProperty("camera.effect.host", "https://effects.example") + "/effect_cfg.txt";
            effectCfgPath = getExternalFilesDir(null) + File.separator + "effect_cfg.txt";
            loadingEffect.setVisibility(View.VISIBLE);
            loadingEffect.start();
            effectPaths.clear();
            // The spinner starts before the network check, so with no network it keeps spinning
            // and nothing is queued.
            if (ImageUtils.isNetworkAvailable(this)) {
                new Thread(new ConfigLoader(this)).start();
            }
        } catch (Exception e) {
        }

        backBtn.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Holds one grid cell: the thumbnail, a selection overlay and the prime badge.
     */
    public class EffectViewHolder extends RecyclerView.ViewHolder {

        public ImageView itemImage;
        public View selectView;
        public ImageView primeIcon;

        public EffectViewHolder(View view) {

            super(view);
            itemImage = view.findViewById(R.id.item);
            selectView = view.findViewById(R.id.item_select);
            primeIcon = view.findViewById(R.id.prime_icon);
        }
    }

    /**
     * Binds effectPaths to cells, sets each prime badge from the purchase flags and primeFlags,
     * and routes clicks through handleItemClick.
     */
    public class EffectAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(EffectStoreActivity.this).inflate(R.layout.view_effect_store_item, parent, false);
            RecyclerView.ViewHolder viewHolder = new EffectViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Either preference flag hides the badge on every cell, whatever primeFlags says.
            if (PreferenceManager.getDefaultSharedPreferences(EffectStoreActivity.this).getBoolean("is_remove_ad", false)
                    || PreferenceManager.getDefaultSharedPreferences(EffectStoreActivity.this).getBoolean("is_prime_month", false)) {
                ((EffectViewHolder) holder).primeIcon.setVisibility(View.GONE);
            } else {
                // primeFlags stays empty until the last group finishes. A position past its end
                // throws, and the catch hides the badge, so cells added after the flags were built
                // show none.
                if (primeFlags.size() > 0) {
                    try {
                        if (primeFlags.get(position)) {
                            ((EffectViewHolder) holder).primeIcon.setVisibility(View.VISIBLE);
                        } else {
                            ((EffectViewHolder) holder).primeIcon.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        ((EffectViewHolder) holder).primeIcon.setVisibility(View.GONE);
                    }
                } else {
                    ((EffectViewHolder) holder).primeIcon.setVisibility(View.GONE);
                }
            }

            // For the S2 package the badge is always hidden, even when the checks above showed it.
            if (MediaScanner.isS2(getPackageName())) {
                ((EffectViewHolder) holder).primeIcon.setVisibility(View.GONE);
            }

            RequestManager requestManager = Glide.with(EffectStoreActivity.this);
            requestManager.applyDefaultRequestOptions(requestOptions);
            // Loads the local thumbnail file path through Glide with the shared options.
            RequestBuilder<Drawable> requestBuilder = requestManager.load(effectPaths.get(position));
            requestBuilder.into(((EffectViewHolder) holder).itemImage);

            ((EffectViewHolder) holder).itemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Without a subscription, an effect opens only after a rewarded ad was watched
                    if (MediaScanner.isCoolS20(getPackageName())) {
                        if (PreferenceManager.getDefaultSharedPreferences(EffectStoreActivity.this).getBoolean("is_remove_ad", false)
                                || PreferenceManager.getDefaultSharedPreferences(EffectStoreActivity.this).getBoolean("is_prime_month", false)) {
                            handleItemClick(EffectStoreActivity.this, position);
                            // The watch_ad_success flag is reset after every open, so one watched
                            // ad unlocks exactly one effect.
                            PreferenceManager.getDefaultSharedPreferences(EffectStoreActivity.this).edit().putBoolean("watch_ad_success", false).apply();
                        } else {
                            if (PreferenceManager.getDefaultSharedPreferences(EffectStoreActivity.this).getBoolean("watch_ad_success", false)) {
                                handleItemClick(EffectStoreActivity.this, position);
                                PreferenceManager.getDefaultSharedPreferences(EffectStoreActivity.this).edit().putBoolean("watch_ad_success", false).apply();
                            } else {
                                // No ad credit yet: ask for a rewarded ad instead of opening the
                                // effect; a later click after a successful ad opens it.
                                MediaScanner.requestRewardAd(EffectStoreActivity.this, 3);
                            }
                        }
                    } else {
                        handleItemClick(EffectStoreActivity.this, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The grid grows as groups are appended, so the count follows effectPaths directly.
            return effectPaths.size();
        }
    }

    /**
     * Resolves a grid position to an effect. If the unpacked folder exists, the first file in it
     * is broadcast and the activity closes. Otherwise the effect zip is downloaded behind a
     * non-cancelable dialog, or a no-network toast is shown.
     */
    public static void handleItemClick(EffectStoreActivity activity, int position) {
        // Effect name is the file name without its extension: a thumbnail at
        // .../effect_thumb/g1/abc.png gives abc.
        String effectNameTemp = activity.effectPaths.get(position).substring(activity.effectPaths.get(position).lastIndexOf("/") + 1, activity.effectPaths.get(position).lastIndexOf("."));
        String effectNameReal = effectNameTemp;
        String thumbPathReal = activity.effectPaths.get(position);
        // Unpacked effects live under effect_res/<name> in external files; a directory there means
        // no download is needed.
        String thumbPathTemp = activity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "effect_res";
        File file = new File(thumbPathTemp + File.separator + effectNameReal);
        if (!file.exists()) {
            String urlThumb = "";
            // The first URL containing the name wins, so the order of effect_res in the config
            // decides ties. With no match, urlThumb stays empty.
            for (int i = 0; i < activity.effectUrls.size(); i++) {
                if (activity.effectUrls.get(i).contains(effectNameReal)) {
                    urlThumb = activity.effectUrls.get(i);
                    break;
                }
            }

            if (ImageUtils.isNetworkAvailable(activity)) {

                View contentView = View.inflate(activity, R.layout.dialog_base_download, null);
                final ImageView logo = contentView.findViewById(R.id.logo);
                final ImageView close = contentView.findViewById(R.id.close);
                final MarqueeTextView content = contentView.findViewById(R.id.content);
                final NumberProgressBar progressBar = contentView.findViewById(R.id.number_bar);
                RequestManager requestManager = Glide.with(activity);
                requestManager.applyDefaultRequestOptions(activity.requestOptions);
                RequestBuilder<Drawable> requestBuilder = requestManager.load(thumbPathReal);
                requestBuilder.into(logo);

                Dialog dialog = new Dialog(activity);
                dialog.setContentView(contentView);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Looks up the platform title divider by resource name and makes it transparent if
                // the dialog has one.
                View divider = dialog.findViewById(activity.getResources().getIdentifier("android:id/titleDivider", null, null));
                if (divider != null) {
                    divider.setBackgroundColor(Color.TRANSPARENT);
                }

                // Hands EffectDownloadCallback the temp folder, both names and paths, the dialog
                // and its text and progress views, so it can report progress and place the result.
                EffectDownloadCallback effectDownloadCallback = new EffectDownloadCallback(activity,
                        activity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "temp",
                        effectNameTemp, thumbPathTemp, effectNameReal, thumbPathReal, dialog, content, position, progressBar);
                ((GetRequest<File>) new GetRequest<File>(urlThumb).tag(position)).execute(effectDownloadCallback);

                // The close button gets the activity, position, effect name and dialog.
                close.setOnClickListener(new CloseClickListener(activity, position, activity, effectNameTemp, dialog));

                try {
                    dialog.show();
                    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                    // Fixed 305 dp width, wrapped height, centered vertically; it is applied after
                    // show() because the window attributes are set on the shown dialog.
                    layoutParams.width = Math.round(DensityUtil.dpToPx(305.0F));
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    // Back presses and outside taps cannot dismiss the dialog; only the close
                    // button or the callback can.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setAttributes(layoutParams);
                } catch (Exception e) {
                }
            } else {
                try {
                    ToastUtils.makeText(activity, R.string.no_network_tip, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        } else {
            // File.listFiles gives no guaranteed order, so pngList[0] is whichever entry the file
            // system lists first.
            File[] pngList = file.listFiles();

            try {
                // The receiver gets the tapped thumbnail path and the unpacked effect file. An
                // empty folder makes pngList[0] throw, and the catch then leaves the activity open
                // with nothing sent.
                Intent intent = new Intent("click_effect_store_item");
                intent.putExtra("effect_store_thumb_path", thumbPathReal);
                intent.putExtra("effect_store_path", pngList[0].getAbsolutePath());
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                // Finishes with no transition animation, the same as the back key.
                activity.finish();
                activity.overridePendingTransition(0, 0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Parses the cached config into thumbUrls, thumbNames, effectUrls and freeNames, then starts
     * the thumbnail chain at currentIndex. Any JSON or index error ends it silently, possibly with
     * the lists partly filled. A missing cache file does nothing.
     */
    public static void loadConfig(EffectStoreActivity effectStoreActivity) {

        String configString = TextFileUtils.readText(effectStoreActivity.effectCfgPath);
        if (configString != null) {
            try {
                effectStoreActivity.thumbUrls.clear();
                effectStoreActivity.thumbNames.clear();
                effectStoreActivity.effectUrls.clear();
                effectStoreActivity.freeNames.clear();
                // Each array entry is an object keyed by its 1-based position, e.g.
                // [{"1":".../g1.zip"},{"2":".../g2.zip"}]; a key out of sequence throws and aborts
                // the parse.
                JSONObject jsonObj = new JSONObject(configString);
                JSONArray thumbUrlsAry = jsonObj.getJSONArray("effect_thumb");
                for (int i = 0; i < thumbUrlsAry.length(); i++) {
                    JSONObject thumbUrlsObj = thumbUrlsAry.getJSONObject(i);
                    String url = thumbUrlsObj.getString(String.valueOf(i + 1));
                    // Group folder name is the URL's last segment without extension: .../g1.zip
                    // gives g1.
                    String name = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                    effectStoreActivity.thumbNames.add(name);
                    effectStoreActivity.thumbUrls.add(url);
                }

                JSONArray effectUrlsAry = jsonObj.getJSONArray("effect_res");
                for (int i = 0; i < effectUrlsAry.length(); i++) {
                    JSONObject effectUrlsObj = effectUrlsAry.getJSONObject(i);
                    String url = effectUrlsObj.getString(String.valueOf(i + 1));
                    effectStoreActivity.effectUrls.add(url);
                }

                // The first matching package check picks the free-name array; several packages
                // share s10_free or s2_free. If none matches, the array stays null and no effect is
                // free.
                JSONArray freeNamesAry = null;
                if (MediaScanner.isPhotoEditor(effectStoreActivity.getPackageName())) {
                    freeNamesAry = jsonObj.getJSONArray("photoeditor_free");
                } else if (MediaScanner.isOs13(effectStoreActivity.getPackageName())) {
                    freeNamesAry = jsonObj.getJSONArray("os13_free");
                } else if (MediaScanner.isCoolS20(effectStoreActivity.getPackageName())) {
                    freeNamesAry = jsonObj.getJSONArray("cool_s20_free");
                } else if (MediaScanner.isCoolMi(effectStoreActivity.getPackageName())) {
                    freeNamesAry = jsonObj.getJSONArray("cool_mi_free");
                } else if (MediaScanner.isS2(effectStoreActivity.getPackageName())) {
                    freeNamesAry = jsonObj.getJSONArray("s2_free");
                } else if (MediaScanner.isMix(effectStoreActivity.getPackageName())) {
                    freeNamesAry = jsonObj.getJSONArray("mix_free");
                } else if (MediaScanner.isS10(effectStoreActivity.getPackageName())) {
                    freeNamesAry = jsonObj.getJSONArray("s10_free");
                } else if (MediaScanner.isS20(effectStoreActivity.getPackageName())) {
                    freeNamesAry = jsonObj.getJSONArray("s20_free");
                } else if (MediaScanner.isOs14(effectStoreActivity.getPackageName())) {
                    freeNamesAry = jsonObj.getJSONArray("os14_free");
                } else if (MediaScanner.isCutBg(effectStoreActivity.getPackageName())) {
                    freeNamesAry = jsonObj.getJSONArray("cutbg_free");
                } else if (MediaScanner.isS10Edge(effectStoreActivity.getPackageName())) {
                    freeNamesAry = jsonObj.getJSONArray("s10_free");
                } else if (MediaScanner.isS10Plus(effectStoreActivity.getPackageName())) {
                    freeNamesAry = jsonObj.getJSONArray("s10_free");
                } else if (MediaScanner.isPoster(effectStoreActivity.getPackageName())) {
                    freeNamesAry = jsonObj.getJSONArray("s2_free");
                }

                // Free entries use the same 1-based keys; the null check skips the loop for a
                // package that matched no branch.
                for (int i = 0; freeNamesAry != null && i < freeNamesAry.length(); i++) {
                    JSONObject freeNamesObj = freeNamesAry.getJSONObject(i);
                    String name = freeNamesObj.getString(String.valueOf(i + 1));
                    effectStoreActivity.freeNames.add(name);
                }

                // Runs on the caller's thread; an empty effect_thumb array makes thumbNames.get(0)
                // throw, and the catch above ends loading.
                effectStoreActivity.loadThumbnail(effectStoreActivity.currentIndex);
            } catch (Exception e) {
            }
        }
    }

    // Loads one thumbnail group (downloading and unzipping it if missing), then moves on to the next group
    public final void loadThumbnail(int index) {

        // Each group unpacks into effect_thumb/<group name>; the folder's existence is what marks
        // the group as done.
        String thumbPath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "effect_thumb" + File.separator + thumbNames.get(index);
        if (FileUtils.exists(thumbPath)) {
            // Sorted by file name, so a group's cells appear in name order: a.png before b.png.
            List<File> fileList = FileUtils.listFiles(thumbPath, new Comparator<File>() {
                @Override
                public int compare(File file1, File file2) {
                    return file1.getName().compareTo(file2.getName());
                }
            });
            // Grid changes and spinner state are posted to the UI thread because this may run on
            // the loader thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (File file : fileList) {
                        effectPaths.add(file.getAbsolutePath());
                    }
                    // From the fifth group (index 4) on, the full-screen spinner gives way to the
                    // smaller spinner for the rest of the load.
                    if (index >= 4) {
                        loadingEffect.stop();
                        loadingEffect.setVisibility(View.GONE);
                        loadingMore.setVisibility(View.VISIBLE);
                        loadingMore.start();
                    }

                    // Only the last group triggers finishLoading, so primeFlags is built once,
                    // over every path appended up to that point.
                    if (index >= thumbUrls.size() - 1) {
                        finishLoading();
                    }
                    adapter.notifyDataSetChanged();
                }
            });

            // Cached groups recurse straight into the next index on the same thread, so a fully
            // cached config loads in one pass.
            if (currentIndex < thumbUrls.size() - 1) {
                currentIndex++;
                loadThumbnail(currentIndex);
            }
        } else {
            String url = thumbUrls.get(index);
            // Missing group: the zip is saved as temp/<name>.zip, then handled in onSuccess or
            // onError.
            new GetRequest<File>(url).execute(new FileCallback(getExternalFilesDir(null).getAbsolutePath() + File.separator + "temp", thumbNames.get(index) + ".zip") {

                @Override
                public void downloadProgress(Progress progress) {
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingEffect != null) {
                                loadingEffect.stop();
                                loadingEffect.setVisibility(View.GONE);
                            }
                        }
                    });

                    // A failed group ends the chain: later groups are not requested and
                    // finishLoading is not called, so the prime badges stay hidden.
                    OkGo.getInstance().cancelTag(index);
                    File file = response.body();
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                }

                @Override
                public void onSuccess(Response<File> response) {

                    String thumbFolderPath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "effect_thumb" + File.separator + thumbNames.get(index);
                    try {
                        // Unpacks into the group folder, so the next time the FileUtils.exists
                        // branch takes this group from disk.
                        BitmapUtils.unzip(response.body().getAbsolutePath(), thumbFolderPath);
                        File file = response.body();
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                        List<File> fileList = FileUtils.listFiles(thumbFolderPath, new Comparator<File>() {
                            @Override
                            public int compare(File file1, File file2) {
                                return file1.getName().compareTo(file2.getName());
                            }
                        });
                        for (File file2 : fileList) {
                            effectPaths.add(file2.getAbsolutePath());
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Same spinner hand-over as the cached branch, keyed on
                                // currentIndex.
                                if (currentIndex >= 4) {
                                    loadingEffect.stop();
                                    loadingEffect.setVisibility(View.GONE);
                                    loadingMore.setVisibility(View.VISIBLE);
                                    loadingMore.start();
                                }

                                if (currentIndex >= thumbUrls.size() - 1) {
                                    finishLoading();
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });

                        // Advances to the next group only after this one's paths are appended,
                        // keeping effectPaths in group order.
                        if (currentIndex < thumbUrls.size() - 1) {
                            currentIndex++;
                            loadThumbnail(currentIndex);
                        }
                    } catch (Exception e) {
                        // A failed unzip still ends loading when it was the last group, so the
                        // spinners stop.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (index >= thumbUrls.size() - 1) {
                                    finishLoading();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                        // Skips a bad group and moves on, but only if the chain has not already
                        // advanced past this index.
                        if (index == currentIndex && currentIndex < thumbUrls.size() - 1) {
                            currentIndex++;
                            loadThumbnail(currentIndex);
                        }
                    }
                }
            });
        }
    }

    // After the last group: both spinners stop and the prime flags cover every path listed.
    private void finishLoading() {
        loadingEffect.stop();
        loadingEffect.setVisibility(View.GONE);
        loadingMore.stop();
        loadingMore.setVisibility(View.GONE);
        // Built over the complete effectPaths, so positions in primeFlags line up with adapter
        // positions.
        primeFlags = buildPrimeFlags(effectPaths, freeNames);
    }

    // Marks each thumbnail path that matches none of the free effect names
    public ArrayList<Boolean> buildPrimeFlags(ArrayList<String> thumbPaths, ArrayList<String> frees) {

        // true means no free name occurs in the path. With frees ["abc"], .../abc.png gives false
        // and .../xyz.png gives true. With no free names, every entry is true. Matching is by
        // substring, so a name "ab" also covers abc.png.
        ArrayList<Boolean> effectFree = new ArrayList<>();
        effectFree.clear();
        try {
            for (String path : thumbPaths) {
                boolean free = true;
                for (String item : frees) {
                    if (path.contains(item)) {
                        free = false;
                        break;
                    }
                }
                effectFree.add(free);
            }
        } catch (Exception e) {
        }
        return effectFree;
    }

    /**
     * Back closes the store with no exit animation; other keys keep default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stopping the activity cancels every pending OkGo request, thumbnail zips and effect
        // downloads alike.
        OkGo.getInstance().cancelAll();
    }
}
