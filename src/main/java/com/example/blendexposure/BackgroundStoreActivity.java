/*
 * Shows a five-column grid of downloadable background packs for double exposure and hands a chosen
 * one back through a local broadcast. parseStoreConfig reads the JSON config saved at configPath
 * and fills parallel lists of pack URLs, pack names, resource URLs and free tags. loadThumb then
 * walks the packs one index at a time, using a cached thumb folder or downloading and unzipping
 * the pack's archive, appending each image to thumbPaths and refreshing the adapter. After the
 * last pack, computeLockFlags decides which thumbs show a premium icon. Tapping a thumb either
 * downloads its resources behind a progress dialog or broadcasts its back and front image paths
 * and closes, and onStop and onStart save and restart an unfinished thumb download.
 */
package com.example.blendexposure;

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
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.promo.ui.MediaScanner;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.base.common.loading.RotateLoading;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.callback.FileCallback;

import app.promo.ui.ImageUtils;
import app.promo.widget.ToastUtils;
import app.resources2.DrawableRes;
import app.banner.LayoutIds;
import app.blend.ResourceIds;
import app.blend.StoreCancelListener;
import app.blend.StoreCloseListener;
import app.blend.StoreConfigLoader;
import app.blend.StoreDownloadCallback;
import app.res.StringRes;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import app.camera.listeners.BitmapUtils;
import app.util.TextFileUtils;
import app.util.FileUtils;
import app.ui.common.util.DensityUtil;

public class BackgroundStoreActivity extends AppCompatActivity {
    public ImageView backButton;
    public RotateLoading bgLoading;
    public RotateLoading moreLoading;
    public RecyclerView bgList;
    public BackgroundAdapter adapter;
    /**
     * Indexed by pack: thumbUrls[i] is the archive URL for pack i and thumbNames[i] is its file
     * name without extension, which also names the pack's thumb folder.
     */
    public ArrayList<String> thumbUrls=new ArrayList<>();
    public ArrayList<String> thumbNames=new ArrayList<>();
    /**
     * One absolute path per unpacked thumb image, in load order. One pack can add several entries,
     * so these indices are not pack indices. Adapter positions and premiumFlags index into this
     * list.
     */
    public ArrayList<String> thumbPaths=new ArrayList<>();
    /**
     * Substrings from the current flavour's free list; a thumb path containing any of them is
     * unlocked.
     */
    public ArrayList<String> freeTags=new ArrayList<>();
    /**
     * Resource archive URLs; a tapped thumb takes the first one that contains its file name.
     */
    public ArrayList<String> resNames=new ArrayList<>();
    /**
     * Parallel to thumbPaths once computed. It stays empty until the last pack has loaded, and
     * while empty every premium icon is hidden.
     */
    public ArrayList<Boolean> premiumFlags=new ArrayList<>();
    /**
     * Pack index loadThumb is working on. It only grows, and the posted UI runnables read it when
     * they run, not when they are posted.
     */
    public int currentIndex=0;
    public String configUrl;
    public String configPath;
    public RequestOptions requestOptions = new RequestOptions();
    /**
     * Index of the pack whose archive download is in flight, or -1. It is volatile because
     * download callbacks write it and onStop reads it.
     */
    private volatile int pendingThumb = -1;
    /**
     * Pack index that onStop saves for onStart to reload, or -1.
     */
    private int resumeThumb = -1;
    public StaggeredGridLayoutManager layoutManager;

    // Reads the stored config, fills the thumb, resource and free lists and starts loading the thumbs
    public static void parseStoreConfig(BackgroundStoreActivity activity) {
        // A null read (no saved config) leaves every list untouched and starts no loading.
        String config = TextFileUtils.readText(activity.configPath);
        if (config != null) {
            try {
                // The four lists are cleared before parsing, so a JSON error part way through
                // leaves them partly filled. thumbPaths and premiumFlags are not reset here.
                activity.thumbUrls.clear();
                activity.thumbNames.clear();
                activity.resNames.clear();
                activity.freeTags.clear();
                JSONObject object = new JSONObject(config);
                JSONArray thumbArray = object.getJSONArray("bg_thumb");
                // entries are keyed "1", "2", ... in array order
                for (int i = 0; i < thumbArray.length(); i++) {
                    String url = thumbArray.getJSONObject(i).getString(String.valueOf(i + 1));
                    // Strips the directory and the extension: ".../packs/p7.zip" gives "p7".
                    String name = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                    activity.thumbNames.add(name);
                    activity.thumbUrls.add(url);
                }
                // bg_res uses the same "1", "2" key scheme. Any missing key throws, and the catch
                // below drops the rest of the parse, including the thumb load.
                JSONArray resArray = object.getJSONArray("bg_res");
                for (int i = 0; i < resArray.length(); i++) {
                    activity.resNames.add(resArray.getJSONObject(i).getString(String.valueOf(i + 1)));
                }
                JSONArray freeArray = null;
                // Only the first matching package check picks the free list, so the order of these
                // checks decides which key is read. A flavour with none has no free items.
                if (MediaScanner.isPhotoEditor(activity.getPackageName())) {
                    freeArray = object.getJSONArray("photoeditor_free");
                } else if (MediaScanner.isOs13(activity.getPackageName())) {
                    freeArray = object.getJSONArray("os13_free");
                } else if (MediaScanner.isCoolS20(activity.getPackageName())) {
                    freeArray = object.getJSONArray("cool_s20_free");
                } else if (MediaScanner.isCoolMi(activity.getPackageName())) {
                    freeArray = object.getJSONArray("cool_mi_free");
                } else if (MediaScanner.isS2(activity.getPackageName())) {
                    freeArray = object.getJSONArray("s2_free");
                } else if (MediaScanner.isMix(activity.getPackageName())) {
                    freeArray = object.getJSONArray("mix_free");
                } else if (MediaScanner.isS10(activity.getPackageName())) {
                    freeArray = object.getJSONArray("s10_free");
                } else if (MediaScanner.isS20(activity.getPackageName())) {
                    freeArray = object.getJSONArray("s20_free");
                } else if (MediaScanner.isOs14(activity.getPackageName())) {
                    freeArray = object.getJSONArray("os14_free");
                }
                // freeArray stays null for unmatched packages, which the loop condition turns into
                // zero iterations. A matched flavour whose key is absent throws from getJSONArray
                // instead.
                for (int i = 0; freeArray != null && i < freeArray.length(); i++) {
                    activity.freeTags.add(freeArray.getJSONObject(i).getString(String.valueOf(i + 1)));
                }
                // Starts from currentIndex, not 0. With an empty bg_thumb array, loadThumb's list
                // lookup throws and the catch swallows it.
                activity.loadThumb(activity.currentIndex);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaScanner.setStatusBarColor(this, Color.BLACK);
        setContentView(LayoutIds.activity_background_store);
        // Shared Glide options: disk caching of both source and transformed images, center-crop,
        // no fade, and a placeholder while loading. Grid cells and the download dialog logo both
        // apply them.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop().dontAnimate()
                .placeholder(DrawableRes.sticker_place_holder_icon);
        backButton=findViewById(ResourceIds.back_btn);
        bgLoading=findViewById(ResourceIds.loading_bg);
        moreLoading=findViewById(ResourceIds.loading_more);
        bgList =findViewById(ResourceIds.bg_list);
        adapter = new BackgroundAdapter();
        layoutManager=new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        bgList.setLayoutManager(layoutManager);
        bgList.setAdapter(adapter);
        try {
            // A JVM system property can override the config URL, otherwise the default is used.
            // Both public fields are set before the loader thread below starts and receives this
            // activity.
            configUrl = System.getProperty("camera.bg.config.url", "https://assets.example/new_bg_cfg.txt");
            configPath= getExternalFilesDir(null)+File.separator+"new_bg_cfg.txt";
            bgLoading.setVisibility(View.VISIBLE);
            bgLoading.start();
            // thumbPaths starts empty so loadThumb appends from scratch.
            thumbPaths.clear();
            // Without network no loader starts and the spinner keeps turning; a config saved
            // earlier is not read here.
            if (ImageUtils.isNetworkAvailable(BackgroundStoreActivity.this)){
                new Thread(new StoreConfigLoader(this)).start();
            }
        }catch (Exception e){

        }
        backButton.setOnClickListener(new StoreCloseListener(this));
    }

    public class BackgroundAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(BackgroundStoreActivity.this).inflate(LayoutIds.view_background_store_item, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The premium icon shows only when neither the "is_remove_ad" nor the "is_prime_month"
            // preference is true and premiumFlags has a true entry at this position. A position
            // past the end of premiumFlags lands in the catch and hides the icon.
            if (!PreferenceManager.getDefaultSharedPreferences(BackgroundStoreActivity.this).getBoolean("is_remove_ad", false) && !PreferenceManager.getDefaultSharedPreferences(BackgroundStoreActivity.this).getBoolean("is_prime_month", false)) {
                if (premiumFlags.size() > 0) {
                    try {
                        if (premiumFlags.get(position)) {
                            ((ItemViewHolder) holder).primeIcon.setVisibility(View.VISIBLE);
                        } else {
                            ((ItemViewHolder) holder).primeIcon.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        ((ItemViewHolder) holder).primeIcon.setVisibility(View.GONE);
                    }

                } else {
                    ((ItemViewHolder) holder).primeIcon.setVisibility(View.GONE);
                }
            } else {
                ((ItemViewHolder) holder).primeIcon.setVisibility(View.GONE);
            }
            // The isS2 flavour never shows the icon, whatever the checks above chose.
            if (MediaScanner.isS2(getPackageName())){
                ((ItemViewHolder) holder).primeIcon.setVisibility(View.GONE);
            }
            // Re-applies the shared options to this activity's Glide manager on every bind, then
            // loads the local thumb file.
            RequestManager requestManager = Glide.with(BackgroundStoreActivity.this);
            requestManager.applyDefaultRequestOptions(requestOptions);
            RequestBuilder<Drawable> requestBuilder = requestManager.load(thumbPaths.get(position));
            requestBuilder.into(((ItemViewHolder)holder).itemImage);
            // Any path containing "multi", in its folder or file name, shows the multi icon.
            if (thumbPaths.get(position).contains("multi")){
                ((ItemViewHolder)holder).multiIcon.setVisibility(View.VISIBLE);
            }else {
                ((ItemViewHolder)holder).multiIcon.setVisibility(View.GONE);
            }
            ((ItemViewHolder)holder).itemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name is the thumb's file name without extension:
                    // "/files/doubleexposure_thumb/p7/bg3.jpg" gives "bg3". It names the resource
                    // folder and selects the resource URL.
                    String name = thumbPaths.get(position).substring(thumbPaths.get(position).lastIndexOf("/") + 1, thumbPaths.get(position).lastIndexOf("."));
                    String thumbPath = thumbPaths.get(position);
                    String resDirPath = getExternalFilesDir(null).getAbsolutePath()+File.separator+"doubleexposure_res";
                    File blendDir = new File(resDirPath + File.separator +name);
                    // A missing resource folder means the download starts. An existing one is used
                    // as it is; if it is empty, the indexing below throws and the catch makes the
                    // tap do nothing.
                    if (!blendDir.exists()) {
                        String url = "";
                        // Takes the first resource URL containing the name as a substring, so list
                        // order decides between names where one contains another. With no match,
                        // url stays empty.
                        for (int i = 0; i < resNames.size(); i++) {
                            if (resNames.get(i).contains(name)) {
                                url = resNames.get(i);
                                break;
                            }
                        }
                        if (ImageUtils.isNetworkAvailable(BackgroundStoreActivity.this)){
                            View view = View.inflate(BackgroundStoreActivity.this, LayoutIds.dialog_base_download, null);
                            ImageView logo=(ImageView) view.findViewById(ResourceIds.logo);
                            ImageView cancel=(ImageView) view.findViewById(ResourceIds.close);
                            MarqueeTextView msg=(MarqueeTextView) view.findViewById(ResourceIds.content);
                            NumberProgressBar progress=(NumberProgressBar) view.findViewById(ResourceIds.number_bar);
                            RequestManager logoManager = Glide.with(BackgroundStoreActivity.this);
                            logoManager.applyDefaultRequestOptions(requestOptions);
                            // sets the thumb path as the request's model
                            RequestBuilder<Drawable> logoRequest = logoManager.load(thumbPath);
                            logoRequest.into(logo);
                            final Dialog dialog = new Dialog(BackgroundStoreActivity.this);
                            dialog.setContentView(view);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            // Looks up the platform title divider by name and makes it transparent
                            // when this dialog has one.
                            final int layoutID = getResources().getIdentifier("android:id/titleDivider", null, null);
                            View divider=dialog.findViewById(layoutID);
                            if (divider!=null){
                                divider.setBackgroundColor(Color.TRANSPARENT);
                            }
                            ((GetRequest) new GetRequest(url).tag(position)).execute(new StoreDownloadCallback(BackgroundStoreActivity.this,
                                    getExternalFilesDir(null).getAbsolutePath()+File.separator+"temp",
                                    name,
                                    resDirPath,
                                    name,
                                    thumbPath,
                                    dialog,
                                    msg,
                                    position,
                                    progress));
                            cancel.setOnClickListener(new StoreCancelListener(BackgroundStoreActivity.this,position,BackgroundStoreActivity.this,name,dialog));
                            try {
                                // Size and gravity are set after show(): the width is fixed at 305
                                // dp converted to pixels and the height wraps the content. Back
                                // presses and outside taps don't dismiss the dialog. Failures
                                // while showing it are ignored.
                                dialog.show();
                                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                                params.width = Math.round(DensityUtil.dpToPx(305.0F));
                                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                params.gravity= Gravity.CENTER_VERTICAL;
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.getWindow().setAttributes(params);
                            }catch (Exception e){

                            }
                        }else {
                            try {
                                // Offline with no resource folder: a short toast and nothing else.
                                ToastUtils.makeText(BackgroundStoreActivity.this, StringRes.no_network_tip,Toast.LENGTH_SHORT).show();
                            }catch (Exception e){

                            }
                        }

                    } else {
                        // listFiles has no defined order and returns null if the path is not a
                        // readable directory. A null or empty result throws below, and the catch
                        // drops the tap.
                        File[] filesList=blendDir.listFiles();
                        try {
                            // A single file is sent as the back layer with an empty front path.
                            if (filesList.length==1){
                                Intent intent = new Intent(("click_bg_store_item"));
                                intent.putExtra(("bg_store_thumb_path"), thumbPath);
                                intent.putExtra(("bg_store_back_path"), filesList[0].getAbsolutePath());
                                intent.putExtra(("bg_store_front_path"), "");
                                // The receiver of "click_bg_store_item" gets the paths, and the
                                // store then closes with no transition animation.
                                LocalBroadcastManager.getInstance(BackgroundStoreActivity.this).sendBroadcast(intent);
                                finish();
                                overridePendingTransition(0,0);
                            }else {
                                Intent intent = new Intent(("click_bg_store_item"));
                                intent.putExtra(("bg_store_thumb_path"), thumbPath);
                                // With two or more files only the first two count. If the first
                                // path contains "back" it is the back layer; otherwise the second
                                // file is taken as back and the first as front.
                                if (filesList[0].getAbsolutePath().contains("back")){
                                    intent.putExtra(("bg_store_back_path"), filesList[0].getAbsolutePath());
                                    intent.putExtra(("bg_store_front_path"), filesList[1].getAbsolutePath());
                                }else {
                                    intent.putExtra(("bg_store_back_path"), filesList[1].getAbsolutePath());
                                    intent.putExtra(("bg_store_front_path"), filesList[0].getAbsolutePath());
                                }
                                LocalBroadcastManager.getInstance(BackgroundStoreActivity.this).sendBroadcast(intent);
                                finish();
                                overridePendingTransition(0,0);
                            }

                        }catch (Exception e){

                        }

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts images, not packs, so the grid grows as each pack is appended.
            return thumbPaths.size();
        }
    }

    /**
     * Holds a cell's image, its selection view and the two overlay icons that onBindViewHolder
     * toggles.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemImage;
        public View selectView;
        public ImageView primeIcon;
        public ImageView multiIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(ResourceIds.item);
            selectView = itemView.findViewById(ResourceIds.item_select);
            primeIcon = itemView.findViewById(ResourceIds.prime_icon);
            multiIcon = itemView.findViewById(ResourceIds.multi_icon);
        }
    }

    /**
     * Loads pack current and then each later pack in order, appending its thumb images to
     * thumbPaths. A cached folder at doubleexposure_thumb/<name> is used directly; otherwise the
     * archive is downloaded to temp/<name>.zip and unzipped first. current must be a valid index
     * into thumbNames and thumbUrls, and the method advances currentIndex itself.
     */
    public final void loadThumb(int current){
        String audio_download_path = getExternalFilesDir(null).getAbsolutePath() + File.separator + "doubleexposure_thumb" + File.separator + thumbNames.get(current);
        if (FileUtils.exists(audio_download_path)) {
            // Files are sorted by name with String.compareTo, so "b10" comes before "b2".
            List<File> paths=FileUtils.listSortedFiles(audio_download_path,new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return o1.getName().compareTo(o2.getName());
                }
            });
            for (File file:paths){
                thumbPaths.add(file.getAbsolutePath());
            }
            // Posted to the main thread because this branch runs on whichever thread called
            // loadThumb. The main spinner gives way to the bottom one once the index reaches 8. At
            // the last pack (index 11 when there are 12 URLs) the bottom spinner stops and lock
            // flags are computed over all thumbs.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (currentIndex >= 8) {
                        bgLoading.stop();
                        bgLoading.setVisibility(View.GONE);
                        moreLoading.setVisibility(View.VISIBLE);
                        moreLoading.start();
                    }
                    if (currentIndex >= thumbUrls.size() - 1) {
                        moreLoading.stop();
                        moreLoading.setVisibility(View.GONE);
                        premiumFlags = computeLockFlags(thumbPaths, freeTags);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            // A cached pack recurses straight into the next one, so a fully cached store is walked
            // in one nested call chain. A downloaded pack continues from onSuccess instead.
            if (currentIndex < thumbUrls.size() - 1) {
                currentIndex++;
                loadThumb(currentIndex);
            }
        } else {
            String audio_url = thumbUrls.get(current);
            GetRequest request = new GetRequest(audio_url);
            request.tag(audio_url);
            // Recorded so onStop can hand this index to onStart if the download is cut off.
            pendingThumb = current;
            request.execute(new FileCallback(getExternalFilesDir(null).getAbsolutePath() + File.separator + "temp", thumbNames.get(current)+".zip"){
                @Override
                public void downloadProgress(Progress progress) {

                }
                @Override
                public void onSuccess(Response<File> response) {
                    // Clearing both marks this pack as done, so a later onStart does not reload
                    // it.
                    pendingThumb = -1;
                    resumeThumb = -1;
                    // The archive is unzipped into the doubleexposure_thumb root and images are
                    // then read from the folder named after the pack, so only entries the archive
                    // places under that name appear.
                    String audio_download_path = getExternalFilesDir(null).getAbsolutePath() + File.separator + "doubleexposure_thumb" + File.separator + thumbNames.get(current);
                    try {
                        // 解压
                        BitmapUtils.unzip(response.body().getAbsolutePath(), getExternalFilesDir(null).getAbsolutePath() + File.separator + "doubleexposure_thumb");
                        // 删除压缩文件
                        if (response.body() != null && response.body().exists()) response.body().delete();
                        List<File> paths = FileUtils.listSortedFiles(audio_download_path,new Comparator<File>(){
                            @Override
                            public int compare(File file1, File file2) {// 排序
                                // 根据字符串比较，名次在前的小
                                return file1.getName().compareTo(file2.getName());
                            }}
                        );
                        for (File file : paths) {
                            thumbPaths.add(file.getAbsolutePath());
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (currentIndex >= 8) {
                                    bgLoading.stop();
                                    bgLoading.setVisibility(View.GONE);
                                    moreLoading.setVisibility(View.VISIBLE);
                                    moreLoading.start();
                                }
                                if (currentIndex >= thumbUrls.size() - 1) {
                                    moreLoading.stop();
                                    moreLoading.setVisibility(View.GONE);
                                    premiumFlags = computeLockFlags(thumbPaths, freeTags);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                        // The next pack starts only after this one is unpacked. An exception while
                        // unzipping or listing is swallowed and ends the chain.
                        if (currentIndex < thumbUrls.size() - 1) {
                            currentIndex++;
                            loadThumb(currentIndex);
                        }
                    }catch (Exception e){

                    }
                }

                // A failed download stops the chain: currentIndex does not advance, the main
                // spinner is hidden and the partial file is removed. pendingThumb is cleared, so a
                // following onStop schedules no retry.
                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    pendingThumb = -1;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bgLoading != null) {
                                bgLoading.stop();
                                bgLoading.setVisibility(View.GONE);
                            }
                        }
                    });
                    OkGo.getInstance().cancelTag(audio_url); //取消下载
                    if (response.body() != null && response.body().exists())
                        response.body().delete();    //下载错误后，删除文件
                }
            });
        }
    }

    /**
     * Returns one flag per entry of initialList, true (locked) unless the path contains some
     * freeList entry. With freeList ["p7"], ".../p7/a.jpg" gives false and ".../p8/a.jpg" gives
     * true. An empty freeList locks every entry.
     */
    public ArrayList<Boolean> computeLockFlags(ArrayList<String> initialList,ArrayList<String> freeList){
        ArrayList<Boolean> list = new ArrayList<>();
        list.clear();
        try {
        for (String raw : initialList) {
            boolean locked = true;
            for (String nice : freeList) {
                if ((raw).contains(nice)) {
                    locked = false;
                    break;
                }
            }
            list.add(locked);
        }
        }catch (Exception e){

        }
        return list;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the store without a transition animation and consumes the key. Other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(0,0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The pending index is read before cancelAll, so it is captured whatever the cancelled
        // request's callbacks do afterwards. cancelAll also stops a resource download started from
        // a tap.
        resumeThumb = pendingThumb;
        OkGo.getInstance().cancelAll();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the saved index before reloading, so a second onStart does not start the same
        // pack twice. loadThumb chooses between the cache and the network on its own.
        if (resumeThumb >= 0) {
            int index = resumeThumb;
            resumeThumb = -1;
            loadThumb(index);
        }
    }
}
