/*
 * Shows a five-column grid of double-exposure backgrounds and applies the chosen one to the
 * exposure view. onActivityCreated picks a config by host package, reads it from a cache file or
 * the network, and fills the parallel URL, name, resource and prime lists. It then starts
 * loadThumbnail, a chain driven by the shared loadIndex that uses an already unzipped thumbnail
 * folder or downloads and unzips one, appending image paths to thumbPaths for the adapter. A tap
 * either downloads the item's resource archive through a dialog or decodes its back and front
 * images into exposureView and DoubleExposureActivity.sceneryBitmap. Store picks arrive as a local
 * broadcast and are inserted at index 1. changeActivity is read but never assigned here, and the
 * grid setup runs only when it is set.
 */
package com.example.blendexposure;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.promo.ui.MediaScanner;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.base.common.loading.RotateLoading;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;

import app.common.util.StringUtils;
import app.promo.ui.ImageUtils;
import app.promo.widget.ToastUtils;
import app.blend.AnimRes;
import app.blend.BackgroundCancelListener;
import app.blend.BackgroundDownloadCallback;
import app.resources2.DrawableRes;
import app.banner.LayoutIds;
import app.blend.ResourceIds;
import app.res.StringRes;
import app.camera.listeners.FilterPrefs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.ui.common.util.DensityUtil;
import app.util.FileUtils;
import app.util.TextFileUtils;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import app.camera.listeners.BitmapUtils;

public class BackgroundFragment extends Fragment {
    public View rootView;
    public ExposureView exposureView;

    /**
     * thumbUrls and thumbNames are filled together from bg_thumb, so index n of both describes the
     * same thumbnail archive; loadThumbnail walks them by index and stops at thumbUrls.size() - 1.
     */
    public ArrayList<String> thumbUrls = new ArrayList<>();
    public ArrayList<String> thumbNames = new ArrayList<>();
    /**
     * The adapter's data. Index 0 is the empty store entry; once configLoaded is set, index 1 is
     * the store pick; after that come the image files of each unzipped thumbnail folder, in
     * archive order and by file name within a folder.
     */
    public ArrayList<String> thumbPaths = new ArrayList<>();
    /**
     * Full resource URLs from bg_res. A tap takes the first entry whose text contains the tapped
     * thumbnail's file name, so a name "abc_1" also matches a URL holding "abc_10" if that URL
     * comes first.
     */
    public ArrayList<String> resNames = new ArrayList<>();
    /**
     * Starts with false for the store entry, then gets one flag per bg_res entry. The adapter
     * reads it by grid position, so a prime icon is correct only while the files in thumbPaths
     * line up with bg_res order.
     */
    public ArrayList<Boolean> primeFlags = new ArrayList<>();

    /**
     * Cursor of the thumbnail chain, reset when onActivityCreated rebuilds the list.
     */
    public int loadIndex = 0;

    /**
     * -1 means no item is selected. A tap sets it to that position, the store entry resets it to
     * -1, and a store pick sets it to 1.
     */
    public int selectedIndex = -1;

    /**
     * The last decoded back and front layers. The view and sceneryBitmap receive the results of
     * Bitmap.createBitmap on these, not these references.
     */
    public Bitmap dstBitmap;
    public Bitmap coverBitmap;
    /**
     * Set in onActivityCreated as an immutable ARGB_8888 copy of
     * ExposureChangeActivity.exposureBitmap, when that bitmap exists.
     */
    public Bitmap originalBitmap;

    public RecyclerView recyclerView;
    public RotateLoading loadingView;
    public TextView loadingText;

    public BackgroundAdapter adapter;

    public Activity hostActivity;
    /**
     * When non-null, this becomes hostActivity and supplies exposureView. Taps and store picks
     * write its adWatched flag.
     */
    public ExposureChangeActivity changeActivity;

    /**
     * Configured once in onActivityCreated, then applied as the default options of each Glide
     * request in the grid and in the download dialog.
     */
    public RequestOptions requestOptions = new RequestOptions();

    /**
     * Both stay null when none of the package checks in onActivityCreated matches.
     */
    public String configUrl;
    public String configPath;

    /**
     * Set only by a store pick and cleared in onDestroy. While true, index 1 of thumbPaths and
     * primeFlags belongs to that pick, the next pick removes it first, and the adapter treats
     * position 1 as prime.
     */
    public boolean configLoaded = false;

    /**
     * Builds the grid, starts any default resource download, and loads the background config on a
     * worker thread. The config then feeds the thumbnail chain. Does nothing beyond the bitmap
     * copy unless changeActivity is set and external storage is available.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (ExposureChangeActivity.exposureBitmap != null) {
            // Taken before any other check, so the copy exists even when the setup below returns
            // early.
            originalBitmap = ExposureChangeActivity.exposureBitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        // changeActivity takes precedence over getActivity() as the host, because exposureView is
        // only available from it.
        if (changeActivity != null) {
            hostActivity = changeActivity;
            try {
                exposureView = changeActivity.exposureView;
            } catch (Exception e) {
            }
        } else if (getActivity() != null) {
            hostActivity = getActivity();
        }
        // Every path below is built from getExternalFilesDir(null). When that returns null, setup
        // stops, leaving the grid, adapter and lists untouched.
        if (hostActivity != null && changeActivity != null) {
            if (hostActivity.getExternalFilesDir(null) == null) {
                return;
            }
            loadingView = (RotateLoading) rootView.findViewById(ResourceIds.loading_thumb);
            loadingText = (TextView) rootView.findViewById(ResourceIds.loading_thumb_progress);
            recyclerView = (RecyclerView) rootView.findViewById(ResourceIds.resource_recycler);
            // Five columns, stacked vertically. The store entry takes the first cell.
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            adapter = new BackgroundAdapter();
            // Configured before any bind can run, because each bind and the dialog logo apply
            // these as Glide defaults.
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().dontAnimate().placeholder(DrawableRes.sticker_place_holder_icon);
            recyclerView.setAdapter(adapter);
            // Each package check chooses its own remote config and local cache file name under the
            // external files directory. Seven of the nine branches also fetch one default resource
            // archive into doubleexposure_res under tag 1; the os13 and s20 branches fetch none.
            if (MediaScanner.isPhotoEditorApp(hostActivity.getPackageName())) {
                configUrl = "https://config-alpha.example/photoeditor_res_cfg.txt";
                configPath = StringUtils.concat(new StringBuilder().append(hostActivity.getExternalFilesDir(null)), File.separator, "photoeditor_res_cfg.txt");
                downloadResource(hostActivity, "https://resources.example/de/res/city_1_01.zip", "city_1_01", StringUtils.concat(new StringBuilder().append(hostActivity.getExternalFilesDir(null).getAbsolutePath()), File.separator,"doubleexposure_res"),1);
            } else if (MediaScanner.isOs13App(hostActivity.getPackageName())) {
                configUrl = "https://config-alpha.example/os13_res_cfg.txt";
                configPath = StringUtils.concat(new StringBuilder().append(hostActivity.getExternalFilesDir(null)), File.separator, "os13_res_cfg.txt");
            } else if (MediaScanner.isCoolS20App(hostActivity.getPackageName())) {
                configUrl = "https://config-alpha.example/cool_s20_res_cfg.txt";
                configPath = StringUtils.concat(new StringBuilder().append(hostActivity.getExternalFilesDir(null)), File.separator, "cool_s20_res_cfg.txt");
                downloadResource(hostActivity, "https://resources.example/de/res/city_2_01.zip", "city_2_01", StringUtils.concat(new StringBuilder().append(hostActivity.getExternalFilesDir(null).getAbsolutePath()), File.separator,"doubleexposure_res"),1);
            } else if (MediaScanner.isCoolMiApp(hostActivity.getPackageName())) {
                configUrl = "https://config-alpha.example/cool_mi_res_cfg.txt";
                configPath = StringUtils.concat(new StringBuilder().append(hostActivity.getExternalFilesDir(null)), File.separator, "cool_mi_res_cfg.txt");
                downloadResource(hostActivity, "https://resources.example/de/res/city_3_01.zip", "city_3_01", StringUtils.concat(new StringBuilder().append(hostActivity.getExternalFilesDir(null).getAbsolutePath()), File.separator,"doubleexposure_res"),1);
            } else if (MediaScanner.isS2App(hostActivity.getPackageName())) {
                configUrl = "https://config-beta.example/s2_res_cfg.txt";
                configPath = StringUtils.concat(new StringBuilder().append(hostActivity.getExternalFilesDir(null)), File.separator, "s2_res_cfg.txt");
                downloadResource(hostActivity, "https://resources.example/de/res/ocean_2_01.zip", "ocean_2_01", StringUtils.concat(new StringBuilder().append(hostActivity.getExternalFilesDir(null).getAbsolutePath()), File.separator,"doubleexposure_res"),1);
            } else if (MediaScanner.isMixApp(hostActivity.getPackageName())) {
                configUrl = "https://config-beta.example/mix_res_cfg.txt";
                configPath = StringUtils.concat(new StringBuilder().append(hostActivity.getExternalFilesDir(null)), File.separator, "mix_res_cfg.txt");
                downloadResource(hostActivity, "https://resources.example/de/res/ocean_1_01.zip", "ocean_1_01", StringUtils.concat(new StringBuilder().append(hostActivity.getExternalFilesDir(null).getAbsolutePath()), File.separator,"doubleexposure_res"),1);
            } else if (MediaScanner.isS10App(hostActivity.getPackageName())) {
                configUrl = "https://config-gamma.example/s10_res_cfg.txt";
                configPath = StringUtils.concat(new StringBuilder().append(hostActivity.getExternalFilesDir(null)), File.separator, "s10_res_cfg.txt");
                downloadResource(hostActivity, "https://resources.example/de/res/animal_1_01.zip", "animal_1_01", StringUtils.concat(new StringBuilder().append(hostActivity.getExternalFilesDir(null).getAbsolutePath()), File.separator,"doubleexposure_res"),1);
            } else if (MediaScanner.isS20App(hostActivity.getPackageName())) {
                configUrl = "https://config-gamma.example/s20_res_cfg.txt";
                configPath = StringUtils.concat(new StringBuilder().append(hostActivity.getExternalFilesDir(null)), File.separator, "s20_res_cfg.txt");
            } else if (MediaScanner.isOs14App(hostActivity.getPackageName())) {
                // In this branch only, the system properties camera.config.host and
                // camera.download.host can replace the config and download hosts. The built-in
                // hosts are used when they are unset.
                configUrl = System.getProperty("camera.config.host", "https://config-delta.example") + "/os14_res_cfg.txt";
                configPath = StringUtils.concat(new StringBuilder().append(hostActivity.getExternalFilesDir(null)), File.separator, "os14_res_cfg.txt");
                downloadResource(hostActivity, System.getProperty("camera.download.host", "https://resources.example") + "/de/res/night_2_01.zip", "night_2_01", StringUtils.concat(new StringBuilder().append(hostActivity.getExternalFilesDir(null).getAbsolutePath()), File.separator,"doubleexposure_res"),1);
            }
            // Hidden until loadThumbnail reaches index 2 or the last entry, so the grid first
            // appears with a few thumbnails already in place.
            recyclerView.setVisibility(View.GONE);
            // Resetting thumbPaths and loadIndex makes a repeated onActivityCreated restart the
            // chain from the first archive rather than append to old results.
            thumbPaths.clear();
            loadIndex = 0;
            // the first entry opens the background store
            thumbPaths.add("");
            // With no network, neither the cache nor the download is read. The grid keeps only the
            // store entry and stays hidden.
            if (ImageUtils.isNetworkAvailable(hostActivity)) {
                // The parse runs on a plain thread. loadThumbnail sends its view changes to the
                // main thread through runOnUiThread or a main-looper Handler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // use the cached config while it is younger than 15 days
                        if (FileUtils.exists(configPath) &&  ((System.currentTimeMillis()-PreferenceManager.getDefaultSharedPreferences(hostActivity).getLong("read_config_time",0))/1000)<(1296000)){
                            String resStr = TextFileUtils.readText(configPath);
                            if (resStr != null){
                                try {
                                    thumbUrls.clear();
                                    thumbNames.clear();
                                    resNames.clear();
                                    primeFlags.clear();
                                    // The false at index 0 pairs with the store entry at
                                    // thumbPaths index 0.
                                    primeFlags.add(false);
                                    JSONObject responJSON = new JSONObject(resStr);
                                    // bg_thumb entries are objects keyed by their 1-based
                                    // position, so entry n is read with key n + 1. A missing key
                                    // throws, and the catch abandons the rest of the parse.
                                    JSONArray thumb = responJSON.getJSONArray("bg_thumb");
                                    for (int n = 0; n < thumb.length(); n++) {
                                        JSONObject obj = thumb.getJSONObject(n);
                                        String thumb_url = obj.getString(String.valueOf(n + 1));
                                        // The name runs from after the last slash to the last dot,
                                        // so "x/y/abc_01.zip" gives "abc_01". It names both the
                                        // temp zip and the unzipped thumbnail folder.
                                        String fileName = thumb_url.substring(thumb_url.lastIndexOf("/") + 1, thumb_url.lastIndexOf("."));
                                        thumbNames.add(fileName);
                                        thumbUrls.add(thumb_url);
                                    }
                                    // The chain starts before bg_res is read. With an empty
                                    // bg_thumb, thumbNames.get(0) throws inside loadThumbnail and
                                    // the catch ends the parse with resNames and primeFlags left
                                    // holding only the placeholder flag.
                                    loadThumbnail(loadIndex);
                                    JSONArray resArray = responJSON.getJSONArray("bg_res");
                                    for (int n = 0; n < resArray.length(); n++) {
                                        JSONObject obj = resArray.getJSONObject(n);
                                        String res_url = obj.getString(String.valueOf(n + 1));
                                        resNames.add(res_url);
                                        try{
                                            // getBoolean throws when "prime" is absent or not a
                                            // boolean. The catch then adds false, so primeFlags
                                            // grows by exactly one per bg_res entry.
                                            boolean isPrime = obj.getBoolean("prime");
                                            primeFlags.add(Boolean.valueOf(isPrime));
                                        }catch (Exception e){
                                            primeFlags.add(Boolean.valueOf(false));
                                        }
                                    }
                                }catch (Exception ignored){

                                }
                            }
                        }else {
                            // Reached when the cache file is missing or 15 days old or more.
                            // execute is asynchronous, so the worker thread ends right after
                            // starting the request.
                            GetRequest<String> request = new GetRequest<>(configUrl);
                            request.execute(new StringCallback(){
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // The fetch time is recorded only after the body parses.
                                    if (response.body != null){
                                        try{
                                            // The raw text is cached after parsing, so the cached
                                            // branch later reads only text that parsed.
                                            thumbUrls.clear();
                                            thumbNames.clear();
                                            resNames.clear();
                                            primeFlags.clear();
                                            primeFlags.add(false);
                                            // Parsed with the same keys and rules as the cached
                                            // branch, so both sources fill the lists identically.
                                            JSONObject responJSON = new JSONObject(response.body);
                                            JSONArray thumb = responJSON.getJSONArray("bg_thumb");
                                            for (int n = 0; n < thumb.length(); n++) {
                                                JSONObject obj = thumb.getJSONObject(n);
                                                String thumb_url = obj.getString(String.valueOf(n + 1));
                                                String fileName = thumb_url.substring(thumb_url.lastIndexOf("/") + 1, thumb_url.lastIndexOf("."));
                                                thumbNames.add(fileName);
                                                thumbUrls.add(thumb_url);
                                            }
                                            loadThumbnail(loadIndex);
                                            JSONArray resArray = responJSON.getJSONArray("bg_res");
                                            for (int n = 0; n < resArray.length(); n++) {
                                                JSONObject obj = resArray.getJSONObject(n);
                                                String res_url = obj.getString(String.valueOf(n + 1));
                                                resNames.add(res_url);
                                                try{
                                                    boolean isPrime = obj.getBoolean("prime");
                                                    primeFlags.add(Boolean.valueOf(isPrime));
                                                }catch (Exception e){
                                                    primeFlags.add(Boolean.valueOf(false));
                                                }
                                            }
                                            // Written only after both arrays parse and the chain
                                            // has started. A body that fails to parse is never
                                            // cached, and no fetch time is recorded for it.
                                            TextFileUtils.writeText(configPath,response.body.toString());
                                            // Uses the same preference key that the 15-day age
                                            // check reads.
                                            StringUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(hostActivity).edit(),"read_config_time");
                                        }catch (Exception ignored){

                                        }
                                    }
                                }
                            });
                        }
                    }
                }).start();
            }

        }
    }


    /**
     * Registers the store-pick receiver in onCreate; onDestroy unregisters it. It therefore
     * listens for the fragment's whole life, even while the view is gone.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter changeIntentFilter = new IntentFilter();
        changeIntentFilter.addAction("click_bg_store_item");
        // Falls back to changeActivity when the fragment has no activity yet.
        if (getActivity() != null){
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(changeReceiver, changeIntentFilter);
        }else {
            LocalBroadcastManager.getInstance(changeActivity).registerReceiver(changeReceiver, changeIntentFilter);
        }
    }

    /**
     * Receives the store's pick and places it at index 1 of the grid, shifting the config
     * thumbnails up by one. It then loads the back image, and the front image when one is given,
     * into the exposure view.
     */
    public BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals("click_bg_store_item")) {
                    // replace the previously picked store background at index 1
                    if (configLoaded){
                        // Without this removal, a second pick would push the first pick to index
                        // 2, and both would stay in the list.
                        thumbPaths.remove(1);
                        primeFlags.remove(1);
                    }
                    // Rebuilds both lists, for example thumbPaths ["", a, b] becomes ["", pick, a,
                    // b], and primeFlags [false, x, y] becomes [false, false, x, y].
                    ArrayList<String> tempThumbs = new ArrayList<>();
                    ArrayList<Boolean> tempPrimes = new ArrayList<>();
                    String previewPath = intent.getStringExtra("bg_store_thumb_path");
                    String staceFullPath = intent.getStringExtra("bg_store_back_path");
                    String storeCoverPath = intent.getStringExtra("bg_store_front_path");
                    tempThumbs.add("");
                    tempThumbs.add(previewPath);
                    // Copies every entry after index 0. The old store entry is replaced by the new
                    // "" added above.
                    for (int n = 0; n < (thumbPaths.size() - 1); n++) {
                        tempThumbs.add(thumbPaths.get(n + 1));
                    }
                    tempPrimes.add(false);
                    tempPrimes.add(false);
                    for (int n = 0; n < (primeFlags.size() - 1); n++) {
                        tempPrimes.add(primeFlags.get(n + 1));
                    }
                    thumbPaths.clear();
                    primeFlags.clear();
                    thumbPaths.addAll(tempThumbs);
                    primeFlags.addAll(tempPrimes);
                    // The pick is shown selected at the position it was just given.
                    selectedIndex = 1;
                    adapter.notifyDataSetChanged();
                    // An empty or missing front path means a single-layer background. Otherwise
                    // the back image becomes the scenery layer and the front image the cover
                    // layer.
                    if (TextUtils.isEmpty(storeCoverPath)) {
                        dstBitmap = BitmapFactory.decodeFile(staceFullPath);
                        exposureView.setIsMultiRes(false);
                        exposureView.setDstBitmap(Bitmap.createBitmap(dstBitmap));
                        DoubleExposureActivity.sceneryBitmap = Bitmap.createBitmap(dstBitmap);
                    } else {
                        dstBitmap = BitmapFactory.decodeFile(staceFullPath);
                        coverBitmap = BitmapFactory.decodeFile(storeCoverPath);
                        exposureView.setIsMultiRes(true);
                        exposureView.setDstBitmap(Bitmap.createBitmap(dstBitmap));
                        exposureView.setCoverBitmap(Bitmap.createBitmap(coverBitmap));
                        DoubleExposureActivity.sceneryBitmap = Bitmap.createBitmap(dstBitmap);
                    }
                    // From now on index 1 is the store pick. The next pick removes it, and the
                    // adapter marks it prime.
                    configLoaded = true;
                    // Sets adWatched false for the os14 and s2 packages and true for others; taps
                    // in the grid set the flag again per item.
                    if (MediaScanner.isOs14App(hostActivity.getPackageName()) || MediaScanner.isS2App(hostActivity.getPackageName())){
                        changeActivity.adWatched = false;
                    }else {
                        changeActivity.adWatched = true;
                    }
                    adapter.notifyDataSetChanged();
                    // Sent after the lists and layers are updated, so receivers see the new
                    // background.
                    StringUtils.sendLocalBroadcast("change_bg_icon",LocalBroadcastManager.getInstance(hostActivity));
                }
            }
        }
    };

    /**
     * Inflates the layout once and keeps returning it, so the views found in onActivityCreated
     * stay valid if the view is requested again. It is inflated without a parent.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null){
            rootView = inflater.inflate(LayoutIds.fragment_background, null);
        }
        return rootView;
    }

    /**
     * Unregisters through hostActivity, the host chosen in onActivityCreated, which may differ
     * from the context used in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(hostActivity).unregisterReceiver(changeReceiver);
        // Resetting the flag means position 1 is no longer treated as a store pick.
        configLoaded = false;
    }


    /**
     * Downloads one resource archive into temp/<resName> under the external files directory and
     * unzips it into unzipRes. Nothing happens without network. The request carries tag, so
     * callers can cancel it by that value.
     */
    public final void downloadResource(Context context, String resUrl, final String resName, final String unzipRes,final int tag) {
        if (ImageUtils.isNetworkAvailable(context)){
            ((GetRequest)new GetRequest<>(resUrl).tag(tag)).execute(new FileCallback(StringUtils.concat(new StringBuilder().append(context.getExternalFilesDir(null).getAbsolutePath()), File.separator,"temp"), resName) {
                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    // cancelTag stops every request with this tag. onActivityCreated uses 1, and
                    // the grid's download dialog tags by position, so a dialog at position 1
                    // shares that tag.
                    OkGo.getInstance().cancelTag(tag);
                    File resZip = response.body;
                    if (resZip != null && resZip.exists()) {
                        resZip.delete();
                    }
                }

                @Override
                public void onSuccess(Response<File> response) {
                    // Bodies of unsuccessful responses are neither unzipped nor deleted here.
                    if (response.isSuccessful()){
                        try {
                            File resZip = response.body;
                            // On an unzip error, the zip and the partial resource folder are removed.
                            BitmapUtils.unzip(resZip.getAbsolutePath(), unzipRes);
                            if (resZip != null && resZip.exists()) {
                                resZip.delete();
                            }
                        } catch (Exception e) {
                            File resZip = response.body;
                            if (resZip != null && resZip.exists()) {
                                resZip.delete();
                            }
                            // Removes unzipRes/resName, the folder the grid's tap handler checks
                            // for, so a half-written resource is downloaded again on the next tap.
                            FileUtils.deleteDir(new File(unzipRes, resName).getPath());
                        }
                    }
                }

                // Progress is ignored. Only completion or failure matters for the default
                // resources.
                @Override
                public void downloadProgress(Progress progress) {

                }
            });
        }
    }

    // loads the thumbnails one after another, starting at the given index
    public final void loadThumbnail(int num) {
        // Each thumbnail archive unzips into doubleexposure_thumb/<name>. When that folder already
        // exists, no request is made for the entry.
        String thumbPath = hostActivity.getExternalFilesDir(null).getAbsolutePath() + File.separator+"doubleexposure_thumb" + File.separator + thumbNames.get(num);
        // The cached branch is synchronous and recurses straight into the next entry, so a run of
        // N cached archives nests N calls. View changes are posted to the main thread.
        if (FileUtils.exists(thumbPath)) {
            // Index 0 shows the spinner, and index 2 or the last entry hides it and reveals the
            // list.
            if (num == 0) {
                // runOnUiThread runs at once on the main thread and posts otherwise. When
                // getActivity() is null, the call throws, and the Handler fallback posts the same
                // work to the main looper.
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingView != null) {
                                loadingView.setVisibility(View.VISIBLE);
                                loadingView.start();
                            }
                        }
                    });
                } catch (Exception e) {
                    try {
                        // Fallback: posts the work to the main looper, so the statements after
                        // this block do not wait on it.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingView != null) {
                                    loadingView.setVisibility(View.VISIBLE);
                                    loadingView.start();
                                }
                            }
                        });
                    } catch (Exception e3) {

                    }
                }

            }
            // With five archives, the grid appears at index 2. With two, it appears at index 1.
            // With one, index 0 both shows and hides the spinner, posted in that order, so the
            // spinner ends hidden and the grid visible.
            if (num == 2 || num == thumbUrls.size() - 1) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingView != null) {
                                loadingView.stop();
                                loadingView.setVisibility(View.GONE);
                            }
                            if (recyclerView != null) {
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                } catch (Exception e) {
                    try {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingView != null) {
                                    loadingView.stop();
                                    loadingView.setVisibility(View.GONE);
                                }
                                if (recyclerView != null) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    } catch (Exception e3) {

                    }
                }
            }
            // Files are ordered by name, so each folder's images keep a fixed order in the grid.
            List<File> casts = FileUtils.listSortedFiles(thumbPath, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    return f1.getName().compareTo(f2.getName());
                }
            });
            // Posted after the show and hide work above, so on the main thread the spinner changes
            // run before these paths are added.
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (File mask : casts) {
                            thumbPaths.add(mask.getAbsolutePath());
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            } catch (Exception e) {
                try {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            for (File mask : casts) {
                                thumbPaths.add(mask.getAbsolutePath());
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                } catch (Exception e2) {

                }
            }

            // The chain follows the shared loadIndex, not num, and stops after index
            // thumbUrls.size() - 1.
            if (loadIndex < (thumbUrls.size() - 1)) {
                loadIndex++;
                loadThumbnail(loadIndex);
            }
        } else {
            // No unzipped folder: the archive must be downloaded and unzipped before its images
            // can be listed.
            if (num == 0) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingView != null) {
                                loadingView.setVisibility(View.VISIBLE);
                                loadingView.start();
                            }
                        }
                    });
                } catch (Exception e) {
                    try {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingView != null) {
                                    loadingView.setVisibility(View.VISIBLE);
                                    loadingView.start();
                                }
                            }
                        });
                    } catch (Exception e2) {

                    }
                }

            }
            String thumbUrl = thumbUrls.get(num);
            // An empty URL makes no request. The chain advances only from the request callbacks,
            // so it ends at this entry.
            if (!TextUtils.isEmpty(thumbUrl)) {
                // Tagged with its own URL and saved as temp/<name>.zip, so each thumbnail download
                // can be cancelled alone.
                new GetRequest<File>(thumbUrl).tag(thumbUrl).execute(new FileCallback(StringUtils.concat(new StringBuilder().append(hostActivity.getExternalFilesDir(null).getAbsolutePath()), File.separator,"temp"), StringUtils.concat(new StringBuilder(), this.thumbNames.get(num), ".zip")) {
                    @Override
                    public void onError(Response<File> response) {
                        // Hides the spinner so a failed download does not leave it running. The
                        // grid keeps whatever it already shows.
                        super.onError(response);
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingView != null) {
                                        loadingView.stop();
                                        loadingView.setVisibility(View.GONE);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            try {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadingView != null) {
                                            loadingView.stop();
                                            loadingView.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            } catch (Exception e2) {

                            }
                        }

                        // Cancels by the thumbnail's URL, which tags only this request.
                        // loadIndex is not advanced on error, so no later thumbnails are
                        // requested.
                        OkGo.getInstance().cancelTag(thumbUrl);
                        // Deletes any partial zip, so temp keeps no broken archive.
                        File maskZip = response.body;
                        if (maskZip != null && maskZip.exists()) {
                            maskZip.delete();
                        }
                    }

                    // Unzips the archive into doubleexposure_thumb, lists the new folder, appends
                    // its images to thumbPaths, then moves on to the next entry.
                    @Override
                    public void onSuccess(Response<File> response) {
                        // Index 2, or the last entry, reveals the list on success, before its own
                        // files are added.
                        if (num == 2 || num == thumbUrls.size() - 1) {
                            try {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadingView != null) {
                                            loadingView.stop();
                                            loadingView.setVisibility(View.GONE);
                                        }
                                        if (recyclerView != null) {
                                            recyclerView.setVisibility(View.VISIBLE);
                                        }
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                try {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (loadingView != null) {
                                                loadingView.stop();
                                                loadingView.setVisibility(View.GONE);
                                            }
                                            if (recyclerView != null) {
                                                recyclerView.setVisibility(View.VISIBLE);
                                            }
                                            if (adapter != null) {
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                } catch (Exception e2) {

                                }
                            }
                        }
                        // The listing below expects the archive to create a folder named after the
                        // entry, the same path the cached branch checks.
                        String thumbPath = hostActivity.getExternalFilesDir(null).getAbsolutePath()+ File.separator+"doubleexposure_thumb"  + File.separator + thumbNames.get(num);
                        try {
                            File maskZip = response.body;
                            // An exception in this block before the chain advances moves on to the
                            // next entry.
                            BitmapUtils.unzip(maskZip.getAbsolutePath(), hostActivity.getExternalFilesDir(null).getAbsolutePath() + File.separator+"doubleexposure_thumb");
                            // The zip is deleted only after a successful unzip. When unzip throws,
                            // the catch below runs and the zip stays in temp.
                            if (maskZip != null && maskZip.exists()) {
                                maskZip.delete();
                            }
                            // Unlike the cached branch, the paths are added directly in this
                            // callback and only the notify is posted.
                            List<File> casts = FileUtils.listSortedFiles(thumbPath, new Comparator<File>() {
                                @Override
                                public int compare(File f1, File f2) {
                                    return f1.getName().compareTo(f2.getName());
                                }
                            });
                            for (File mask : casts) {
                                thumbPaths.add(mask.getAbsolutePath());
                            }
                            try {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                try {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (adapter != null) {
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                } catch (Exception e2) {

                                }
                            }

                            // Advancing here starts the next entry, either a synchronous cached
                            // entry or another download.
                            if (loadIndex < (thumbUrls.size() - 1)) {
                                loadIndex++;
                                loadThumbnail(loadIndex);
                            }
                        } catch (Exception e) {
                            // Advances only when loadIndex still equals num. For example, a failed
                            // unzip at num 3 leaves loadIndex at 3, so the chain moves to 4. If
                            // the nested call for 4 throws instead, loadIndex is already 4, and
                            // the chain is not advanced a second time.
                            if (loadIndex == num && loadIndex < (thumbUrls.size() - 1)) {
                                loadIndex++;
                                loadThumbnail(loadIndex);
                            }
                        }
                    }

                    // Progress is not shown for thumbnail downloads.
                    @Override
                    public void downloadProgress(Progress progress) {
                    }
                });
            }
        }
    }

    /**
     * One grid cell per thumbPaths entry. Position 0 is the store entry, and the rest are
     * background thumbnails.
     */
    public class BackgroundAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return thumbPaths.size();
        }

        /**
         * Both icons are reset first because holders are recycled. The code below sets the prime
         * and multi icons again, except that a thrown exception leaves the multi icon hidden. The
         * click listener captures position at bind time.
         */
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            ((ThumbViewHolder) holder).primeIcon.setVisibility(View.GONE);
            ((ThumbViewHolder) holder).multiIcon.setVisibility(View.GONE);
            if (position == 0) {
                RequestManager manager = Glide.with(hostActivity);
                manager.applyDefaultRequestOptions(requestOptions);
                // The store entry shows a fixed drawable instead of a file.
                manager.load(DrawableRes.ic_bg_store).into(((ThumbViewHolder) holder).imageView);
            } else {
                RequestManager manager = Glide.with(hostActivity);
                manager.applyDefaultRequestOptions(requestOptions);
                manager.load(thumbPaths.get(position)).into(((ThumbViewHolder) holder).imageView);
            }
            // Exactly one cell shows the indicator, the one at selectedIndex. With -1, none does.
            if (selectedIndex == position) {
                ((ThumbViewHolder) holder).selectIndicator.setVisibility(View.VISIBLE);
            } else {
                ((ThumbViewHolder) holder).selectIndicator.setVisibility(View.GONE);
            }
            try{
                // Either purchase preference hides the prime icon on every cell.
                if (PreferenceManager.getDefaultSharedPreferences(hostActivity).getBoolean("is_remove_ad",false)
                        || PreferenceManager.getDefaultSharedPreferences(hostActivity).getBoolean("is_prime_month",false)){
                    ((ThumbViewHolder) holder).primeIcon.setVisibility(View.GONE);
                }else {
                    // While a store pick is present, position 1 is marked prime regardless of its
                    // flag.
                    if (configLoaded){
                        // When primeFlags is shorter than thumbPaths, get throws, and the catch
                        // hides the prime icon for that cell.
                        if (primeFlags.get(position) || (position) == 1){
                            ((ThumbViewHolder) holder).primeIcon.setVisibility(View.VISIBLE);
                        }else {
                            ((ThumbViewHolder) holder).primeIcon.setVisibility(View.GONE);
                        }
                    }else {
                        if (primeFlags.get(position)){
                            ((ThumbViewHolder) holder).primeIcon.setVisibility(View.VISIBLE);
                        }else {
                            ((ThumbViewHolder) holder).primeIcon.setVisibility(View.GONE);
                        }
                    }
                }
                // The os14 and s2 packages never show the prime icon, overriding the checks above.
                if(MediaScanner.isOs14App(hostActivity.getPackageName())){
                    ((ThumbViewHolder) holder).primeIcon.setVisibility(View.GONE);
                }
                if (MediaScanner.isS2App(hostActivity.getPackageName())){
                    ((ThumbViewHolder) holder).primeIcon.setVisibility(View.GONE);
                }

                // Paths containing "multi" get the multi-layer badge.
                if (thumbPaths.get(position).contains("multi")){
                    ((ThumbViewHolder) holder).multiIcon.setVisibility(View.VISIBLE);
                }else {
                    ((ThumbViewHolder) holder).multiIcon.setVisibility(View.GONE);
                }
            }catch (Exception e){
                ((ThumbViewHolder) holder).primeIcon.setVisibility(View.GONE);
            }
            ((ThumbViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the selection and opens the store. A pick made there comes back
                    // through changeReceiver.
                    if (position == 0) {
                        selectedIndex = -1;
                        BackgroundAdapter.this.notifyDataSetChanged();
                        Intent it = new Intent(hostActivity, BackgroundStoreActivity.class);
                        hostActivity.startActivity(it);
                        hostActivity.overridePendingTransition(AnimRes.activity_stay_alpha_in,AnimRes.activity_stay_alpha_out);
                    }else{
                        try{
                            // adWatched becomes true for the same cells that would show the prime
                            // flag, including position 1 while a store pick is present.
                            if (configLoaded){
                                if (primeFlags.get(position) || (position) == 1){
                                    changeActivity.adWatched = true;
                                }else {
                                    changeActivity.adWatched = false;
                                }
                            }else {
                                if (primeFlags.get(position)){
                                    changeActivity.adWatched = true;
                                }else {
                                    changeActivity.adWatched = false;
                                }
                            }
                            // As in the icon logic, the os14 and s2 packages always end with
                            // adWatched false.
                            if (MediaScanner.isOs14App(hostActivity.getPackageName())||MediaScanner.isS2App(hostActivity.getPackageName())){
                                changeActivity.adWatched = false;
                            }
                        }catch (Exception e){

                        }
                        String thumbPath = thumbPaths.get(position);
                        // For "x/abc_01.jpg" the name is "abc_01". The resource then lives in
                        // doubleexposure_res/abc_01.
                        String fileName = thumbPath.substring(thumbPath.lastIndexOf("/") + 1, thumbPath.lastIndexOf("."));
                        // The thumbnail itself serves as the dialog's logo image.
                        String coverPath = thumbPaths.get(position);
                        String unzipRes = StringUtils.concat(new StringBuilder().append(hostActivity.getExternalFilesDir(null).getAbsolutePath()), File.separator,"doubleexposure_res");
                        File maskFileUnzip = new File(StringUtils.concat(StringUtils.newBuilder(unzipRes), File.separator, fileName));
                        // No resource folder yet: its archive must be downloaded before the layers
                        // can be decoded.
                        if (!maskFileUnzip.exists()) {
                            // resource not downloaded yet: find its url and show the download dialog
                            String imgResUrl = "";
                            // First match wins. If no URL contains the name, imgResUrl stays
                            // empty.
                            for (int n = 0; n < resNames.size(); n++) {
                                if (resNames.get(n).contains(fileName)) {
                                    imgResUrl = resNames.get(n);
                                    break;
                                }
                            }
                            final Context context = hostActivity;
                            // The cell's position is the request tag, and it is passed to both the
                            // download callback and the close listener so they refer to the same
                            // request.
                            final int tag = position;
                            if (ImageUtils.isNetworkAvailable(context)) {
                                View mView = View.inflate(context, LayoutIds.dialog_base_download, null);
                                final ImageView logo = (ImageView) mView.findViewById(ResourceIds.logo);
                                ImageView close = (ImageView) mView.findViewById(ResourceIds.close);
                                final MarqueeTextView content = (MarqueeTextView) mView.findViewById(ResourceIds.content);
                                final NumberProgressBar progress = (NumberProgressBar) mView.findViewById(ResourceIds.number_bar);
                                RequestManager manager = Glide.with(context);
                                manager.applyDefaultRequestOptions(requestOptions);
                                RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = manager.asDrawable();
                                requestBuilder = requestBuilder.load(coverPath);
                                requestBuilder.into(logo);
                                // A plain Dialog holding the download layout with a transparent
                                // window background.
                                final Dialog builder = new Dialog(context);
                                builder.setContentView(mView);
                                builder.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                // The divider is looked up by name. On platforms without it, the
                                // id lookup finds no view and the step is skipped.
                                View titleDivider = builder.findViewById(context.getResources().getIdentifier("android:id/titleDivider", null, null));
                                if (titleDivider != null) {
                                    titleDivider.setBackgroundColor(Color.TRANSPARENT);
                                }
                                ((GetRequest)new GetRequest<>(imgResUrl).tag(tag)).execute(new BackgroundDownloadCallback(BackgroundFragment.this, StringUtils.concat(new StringBuilder().append(context.getExternalFilesDir(null).getAbsolutePath()), File.separator,"temp"), fileName, unzipRes, tag, fileName, builder, content, progress));
                                close.setOnClickListener(new BackgroundCancelListener(BackgroundFragment.this, tag, context, fileName, builder));
                                try {
                                    // Size and gravity are set after show, on the shown window:
                                    // 305 dp converted to pixels and rounded, wrap-content height,
                                    // centered vertically.
                                    builder.show();
                                    Window dialogWindow = builder.getWindow();
                                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                    lp.width = Math.round(DensityUtil.dpToPx(305f));
                                    lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                    lp.gravity = Gravity.CENTER_VERTICAL;
                                    // Back and outside taps are disabled, so the close button is
                                    // the only way to leave the dialog while downloading.
                                    builder.setCancelable(false);
                                    builder.setCanceledOnTouchOutside(false);
                                    dialogWindow.setAttributes(lp);
                                } catch (Exception ignored) {
                                }

                            }else {
                                try {
                                    // No network: only a toast is shown, and neither the selection
                                    // nor the layers change.
                                    ToastUtils.makeText(context,StringRes.no_network_tip,Toast.LENGTH_SHORT).show();
                                } catch (Exception ignored) {
                                }
                            }
                        } else {
                            try {
                                // The selection changes before decoding, so the cell shows
                                // selected even if the decode below fails and the error toast
                                // appears.
                                selectedIndex = position;
                                BackgroundAdapter.this.notifyDataSetChanged();
                                // listFiles order is not guaranteed, hence the "back" check below.
                                // A null result or an empty folder throws on access and ends in
                                // the error toast.
                                File[] maskFiles = maskFileUnzip.listFiles();
                                // One file: a single-layer background with no cover.
                                if (maskFiles.length == 1){
                                    dstBitmap = BitmapFactory.decodeFile(maskFiles[0].getAbsolutePath());
                                    exposureView.setIsMultiRes(false);
                                    exposureView.setDstBitmap(Bitmap.createBitmap(dstBitmap));
                                    DoubleExposureActivity.sceneryBitmap = Bitmap.createBitmap(dstBitmap);
                                }else {
                                    // With two or more files, only the first two are used. If the
                                    // first path contains "back", it becomes the scenery layer and
                                    // the second the cover; otherwise the roles swap.
                                    if (maskFiles[0].getAbsolutePath().contains("back")){
                                        dstBitmap = BitmapFactory.decodeFile(maskFiles[0].getAbsolutePath());
                                        coverBitmap = BitmapFactory.decodeFile(maskFiles[1].getAbsolutePath());
                                        exposureView.setIsMultiRes(true);
                                        exposureView.setDstBitmap(Bitmap.createBitmap(dstBitmap));
                                        exposureView.setCoverBitmap(Bitmap.createBitmap(coverBitmap));
                                        DoubleExposureActivity.sceneryBitmap = Bitmap.createBitmap(dstBitmap);
                                    }else {
                                        dstBitmap = BitmapFactory.decodeFile(maskFiles[1].getAbsolutePath());
                                        coverBitmap = BitmapFactory.decodeFile(maskFiles[0].getAbsolutePath());
                                        exposureView.setIsMultiRes(true);
                                        exposureView.setDstBitmap(Bitmap.createBitmap(dstBitmap));
                                        exposureView.setCoverBitmap(Bitmap.createBitmap(coverBitmap));
                                        DoubleExposureActivity.sceneryBitmap = Bitmap.createBitmap(dstBitmap);
                                    }
                                }
                                // Announces the new background, as a store pick does.
                                LocalBroadcastManager.getInstance(hostActivity).sendBroadcast(new Intent("change_bg_icon"));
                            } catch (Exception e2) {
                                ToastUtils.makeText(hostActivity, StringRes.error,Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent so the item gets its layout params, but not attached, as
            // RecyclerView requires.
            View thumbView = LayoutInflater.from(hostActivity).inflate(LayoutIds.background_thumb_item, parent, false);
            return new ThumbViewHolder(thumbView);
        }
    }

    /**
     * Looks up the thumbnail image, selection mark, prime icon and multi-layer icon once per
     * inflated item, so binds only toggle them.
     */
    public class ThumbViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public View selectIndicator;
        public ImageView primeIcon;
        public ImageView multiIcon;

        public ThumbViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(ResourceIds.image);
            selectIndicator = itemView.findViewById(ResourceIds.image_select);
            primeIcon = itemView.findViewById(ResourceIds.prime_icon);
            multiIcon = itemView.findViewById(ResourceIds.multi_icon);
        }
    }
}
