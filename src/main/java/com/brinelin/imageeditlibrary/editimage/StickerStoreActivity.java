/*
 * Shows a grid of sticker packs, each a title row followed by its sticker images, built from a
 * JSON config file and pack folders on external storage. onCreate sets up the list and, when
 * online, starts a background loader. loadStickerConfig fills the parallel pack name and path
 * lists and the free-sticker keys, then starts loadStickers, which walks the packs in config order
 * through loadIndex: it reads a pack folder that exists, or downloads and unzips the pack, and
 * each step calls the next. Title rows toggle a pack's entry in a saved tab file. Sticker rows
 * broadcast the chosen path and close the screen, unless, under one package check, a locked
 * sticker opens an unlock dialog instead.
 */
package com.brinelin.imageeditlibrary.editimage;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.ui.MediaScanner;

import com.base.common.loading.RotateLoading;
import com.brinelin.imageeditlibrary.editimage.model.StickerBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.callback.FileCallback;

import app.camera.listeners.BitmapUtils;
import app.resources2.DrawableRes;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import editimage.callbacks.CloseStickerClickListener;
import editimage.callbacks.StickerConfigLoader;
import editimage.callbacks.StickerSpanSizeLookup;
import app.promo.ui.ImageUtils;
import app.promo.widget.ToastUtils;
import app.ui.common.util.DensityUtil;
import app.util.FileUtils;
import app.util.TextFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StickerStoreActivity extends AppCompatActivity {

    public ImageView backButton;
    public RotateLoading stickerLoading;
    public RotateLoading moreLoading;
    public RecyclerView stickerList;
    public StickerAdapter adapter;
    public GridLayoutManager layoutManager;

    /**
     * Root of the unpacked packs; each pack lives in a subfolder named after its entry in
     * stickerNames.
     */
    public String stickerDir;
    public String cfgUrl;
    public String cfgPath;
    public String tabFilePath;

    /**
     * stickerPaths and stickerNames are parallel: index i in both is the same pack, and loadIndex
     * indexes into them.
     */
    public ArrayList<String> stickerPaths = new ArrayList<>();
    public ArrayList<String> stickerNames = new ArrayList<>();
    /**
     * The flat adapter list: for each pack, one title row of type 0 followed by its sticker rows
     * of type 1.
     */
    public ArrayList<StickerBean> items = new ArrayList<>();
    /**
     * Substrings matched against a sticker file's absolute path; any match marks that sticker as
     * free.
     */
    public ArrayList<String> freeStickerKeys = new ArrayList<>();

    /**
     * Index of the pack being loaded. It only moves forward, one step after each pack's rows are
     * added to or posted for items.
     */
    public int loadIndex = 0;
    /**
     * Shared Glide options: cache everything on disk, center-crop, no fade, and a placeholder
     * while an image loads.
     */
    public RequestOptions requestOptions = new RequestOptions();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //for poster sticker ui
        if (MediaScanner.isPoster(this.getPackageName())){
            // The poster package gets its own layout, plus a dark status bar on API 23 and up, or
            // full screen below that.
            setContentView(LayoutRes.activity_sticker_store_for_poster);
            if (Build.VERSION.SDK_INT >= 23)
                this.getWindow().setStatusBarColor(0xFF0B0B0B);
            else
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else {
            MediaScanner.setStatusBarColor(this, 0xFF000000);
            setContentView(LayoutRes.activity_sticker_store);
        }

        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .dontAnimate()
                .placeholder(DrawableRes.sticker_place_holder_icon);


        backButton = this.findViewById(ViewIds.back_btn);
        stickerLoading = this.findViewById(ViewIds.loading_sticker);
        moreLoading = this.findViewById(ViewIds.loading_more);
        stickerList = this.findViewById(ViewIds.sticker_list);
        adapter = new StickerAdapter(null);
        // Five columns, matching the width each sticker cell computes for itself in
        // StickerItemHolder; the span lookup decides how many columns each row takes.
        layoutManager = new GridLayoutManager(this,5);
        layoutManager.setSpanSizeLookup(new StickerSpanSizeLookup(this));
        stickerList.setLayoutManager(layoutManager);
        stickerList.setAdapter(adapter);

        // For example, with external files dir /x this yields /x/PhotoEditor/Sticker.
        stickerDir = new StringBuilder()
                .append(this.getExternalFilesDir(null))
                .append(File.separator)
                .append("PhotoEditor")
                .append(File.separator)
                .append("Sticker").toString();

        try {

            // A JVM system property can override the config address; otherwise the built-in
            // default is used.
            cfgUrl = System.getProperty("camera.sticker.config.url", "https://sticker-config.example/sticker_cfg.txt");


            cfgPath = this.getExternalFilesDir(null) + File.separator + "sticker_cfg.txt";
            tabFilePath = this.getExternalFilesDir(null) + File.separator + "sticker_tab.txt";
            // Starts from an empty list, so rows come only from this load.
            items.clear();
            stickerLoading.setVisibility(View.VISIBLE);
            stickerLoading.start();
            // Offline, no loader thread starts, so nothing loads, even pack folders already on
            // disk, and the first spinner keeps turning.
            if (ImageUtils.isNetworkAvailable(this)){
                // Runs the loading work off the UI thread; loadStickers posts its view changes
                // back with runOnUiThread.
                Thread thread = new Thread(new StickerConfigLoader(this));
                thread.start();
            }
        }catch (Exception e){
        }

        backButton.setOnClickListener(new CloseStickerClickListener(this));
    }

    /**
     * Reads the config already saved at cfgPath and fetches nothing itself. A missing file leaves
     * the lists untouched, and any parse or key error ends the method quietly, before any pack
     * loads.
     */
    public static void loadStickerConfig( StickerStoreActivity self) {
        String cfgContent = TextFileUtils.readText(self.cfgPath);
        if (cfgContent != null){
            try{
                // Cleared before refilling, so a second run does not duplicate packs or keys.
                self.stickerNames.clear();
                self.stickerPaths.clear();
                self.freeStickerKeys.clear();
                JSONObject rootObject = new JSONObject(cfgContent);
                JSONArray array = rootObject.getJSONArray("sticker");
                for (int i = 0;i<array.length();i++){
                    JSONObject obj = array.getJSONObject(i);
                    // Element i is an object keyed by its 1-based index as text, so the first
                    // element is read under key "1".
                    String p = obj.getString(String.valueOf(i + 1));
                    int slashIndex = p.lastIndexOf("/");
                    int dotIndex = p.lastIndexOf(".");
                    // The pack name is the text between the last slash and the last dot:
                    // "packs/cute_cat.zip" has its slash at 5 and dot at 14, giving substring(6,
                    // 14) = "cute_cat". A value with no dot makes substring throw, which ends the
                    // method.
                    String n = p.substring(slashIndex + 1, dotIndex);
                    self.stickerNames.add(n);
                    self.stickerPaths.add(p);
                }

                String name = self.getPackageName();
                JSONArray array2 = null;
                // The first matching package check picks the free-key array; two later checks
                // reuse s10_free and the poster check reuses s2_free. If none match, array2 stays
                // null, the loop below throws, and the catch returns before any pack loads.
                if (MediaScanner.isPhotoEditor(name)){
                    array2 = rootObject.getJSONArray("photoeditor_free");
                }else if (MediaScanner.isOs13(name)){
                    array2 = rootObject.getJSONArray("os13_free");
                }else if (MediaScanner.isCoolS20(name)){
                    array2 = rootObject.getJSONArray("cool_s20_free");
                }else if (MediaScanner.isCoolMi(name)){
                    array2 = rootObject.getJSONArray("cool_mi_free");
                }else if (MediaScanner.isS2(name)){
                    array2 = rootObject.getJSONArray("s2_free");
                }else if (MediaScanner.isMix(name)){
                    array2 = rootObject.getJSONArray("mix_free");
                }else if (MediaScanner.isS10(name)){
                    array2 = rootObject.getJSONArray("s10_free");
                }else if (MediaScanner.isS20(name)){
                    array2 = rootObject.getJSONArray("s20_free");
                }else if (MediaScanner.isOs14(name)){
                    array2 = rootObject.getJSONArray("os14_free");
                }else if (MediaScanner.isSecondS10App(name)){
                    array2 = rootObject.getJSONArray("s10_free");
                }else if (MediaScanner.isThirdS10App(name)){
                    array2 = rootObject.getJSONArray("s10_free");
                }else if (MediaScanner.isPoster(name)) {
                    array2 = rootObject.getJSONArray("s2_free");
                }
                for (int i = 0;i<array2.length();i++){
                    JSONObject obj = array2.getJSONObject(i);
                    String p = obj.getString(String.valueOf(i+1));
                    self.freeStickerKeys.add(p);
                }
                // Starts the chain at loadIndex, which is 0 on a new activity.
                int pos = self.loadIndex;
                self.loadStickers(pos);

            }catch (Exception e){
            }
        }
    }

    /**
     * Builds the rows for pack index. The chain moves on with loadIndex + 1, not index + 1, so
     * callers pass the current loadIndex.
     */
    public final void loadStickers(int index){
        final int position = index;
        String folderPath = stickerDir + File.separator + stickerNames.get(index);
        // A folder already on disk is read in the calling thread and the chain goes on at once;
        // otherwise the download branch continues it from its callback.
        if (FileUtils.exists(folderPath)) {
            // Files sorted by name as plain strings, so "10.png" comes before "2.png".
            List<File> fileList = FileUtils.listFiles(folderPath, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return o1.getName().compareTo(o2.getName());
                }
            });

            StickerBean titleBean = new StickerBean();
            titleBean.name = stickerNames.get(index);
            titleBean.type = 0;
            //load tab status
            String tabs = TextFileUtils.readText(tabFilePath);
            if (!TextUtils.isEmpty(tabs)){
                if (tabs.contains(stickerNames.get(index))){
                    titleBean.tabState = 1;
                }else{
                    titleBean.tabState = 0;
                }
            }
            final ArrayList<StickerBean> newItems = new ArrayList<>();
            newItems.add(titleBean);
            for (File f: (ArrayList<File>) fileList){
                StickerBean bean = new StickerBean();
                bean.path = f.getAbsolutePath();
                bean.type = 1;
                bean.primeState = 1;
                // Because the whole absolute path is tested, a key that matches the pack folder
                // name marks every sticker in that pack as free.
                for (int i = 0;i<freeStickerKeys.size();i++){
                    if (f.getAbsolutePath().contains(freeStickerKeys.get(i))){
                        bean.primeState = 0;
                    }
                }
                newItems.add(bean);
            }

            // The runnable reads loadIndex when it runs, not when it was posted. Once loadIndex
            // reaches 3, the first spinner gives way to the "more" spinner. After the last pack,
            // both are hidden.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (loadIndex >= 3){
                        stickerLoading.stop();
                        stickerLoading.setVisibility(View.GONE);
                        moreLoading.setVisibility(View.VISIBLE);
                        moreLoading.start();
                    }
                    // With 5 packs the last index is 4: a runnable that sees loadIndex 3 swaps to
                    // the "more" spinner, and one that sees 4 hides both.
                    if (loadIndex >= stickerPaths.size() - 1){
                        stickerLoading.stop();
                        stickerLoading.setVisibility(View.GONE);
                        moreLoading.stop();
                        moreLoading.setVisibility(View.GONE);
                    }
                    // The rows join items on the UI thread, right before the adapter is told to
                    // redraw.
                    items.addAll(newItems);
                    adapter.notifyDataSetChanged();
                }
            });

            // Items keep config order, because every pack's rows are posted before the next pack
            // starts.
            if (loadIndex < stickerPaths.size() - 1){
                loadIndex+=1;
                loadStickers(loadIndex);
            }

        }else {
            //download
            String url = stickerPaths.get(index);
            // The zip is saved under the external files dir as temp/<pack name>.zip.
            new GetRequest<File>(url).execute(new FileCallback(new StringBuilder().append(this.getExternalFilesDir(null).getAbsolutePath()).append(File.separator).append("temp").toString(),new StringBuilder().append(stickerNames.get(index)).append(".zip").toString()) {
                @Override
                public void onError(Response<File> response) {
                    // onError does not call loadStickers, so the chain stops at this pack and
                    // later packs are not tried; only the first spinner is hidden.
                    super.onError(response);
                    OkGo.getInstance().cancelTag(position);
                    File file = response.body();
                    // Removes any partial zip left by the failed download.
                    if (file != null && file.exists()){
                        file.delete();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (stickerLoading != null){
                                stickerLoading.stop();
                                stickerLoading.setVisibility(View.GONE);
                            }
                        }
                    });
                }

                @Override
                public void onSuccess(Response<File> response) {
                    // position is the pack index captured when the download started, so the right
                    // folder is read even though loadIndex is a shared field.
                    String folderPath = stickerDir + File.separator + stickerNames.get(position);

                    File file;
                    ArrayList<File> fileList = null;
                    try {
                        // Unpacks into stickerDir; the rows below expect the archive to create a
                        // folder named after the pack.
                        BitmapUtils.unzip(response.body().getAbsolutePath(), stickerDir);
                        file = response.body();
                        if (file != null && file.exists()){
                            file.delete();
                        }
                        fileList = (ArrayList<File>) FileUtils.listFiles(folderPath, new Comparator<File>() {
                            @Override
                            public int compare(File file1, File file2) {
                                return file1.getName().compareTo(file2.getName());
                            }
                        });
                        StickerBean titleBean = new StickerBean();
                        titleBean.name = stickerNames.get(position);
                        titleBean.type = 0;
                        // A freshly downloaded pack starts outside the tab list, and the tab file
                        // is not read for it.
                        titleBean.tabState = 0;
                        // In this branch rows go into items directly from the callback, and only
                        // the redraw is posted to the UI thread.
                        items.add(titleBean);
                    } catch (Exception e) {
                        // A failed unzip or listing adds no rows and does not advance loadIndex,
                        // so the chain ends here.
                        return;
                    }

                    try {
                        for (File f : fileList) {
                            StickerBean bean = new StickerBean();
                            bean.path = f.getAbsolutePath();
                            bean.type = 1;
                            bean.primeState = 1;
                            for (int i = 0; i < freeStickerKeys.size(); i++) {
                                if (f.getAbsolutePath().contains(freeStickerKeys.get(i))) {
                                    bean.primeState = 0;
                                }
                            }
                            items.add(bean);
                        }
                        // Same spinner logic as the folder branch; the rows are already in items,
                        // so this runnable only redraws.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadIndex >= 3) {
                                    stickerLoading.stop();
                                    stickerLoading.setVisibility(View.GONE);
                                    moreLoading.setVisibility(View.VISIBLE);
                                    moreLoading.start();
                                }
                                if (loadIndex >= stickerPaths.size() - 1) {
                                    stickerLoading.stop();
                                    stickerLoading.setVisibility(View.GONE);
                                    moreLoading.stop();
                                    moreLoading.setVisibility(View.GONE);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });

                        // Goes on to the next pack only after this one's rows are in items, which
                        // keeps config order.
                        if (loadIndex < stickerPaths.size() - 1) {
                            loadIndex += 1;
                            loadStickers(loadIndex);
                        }
                    }catch (Exception e){
                    }
                }

                @Override
                public void downloadProgress(Progress progress) {
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the store with no exit animation, and returning true keeps the default
        // handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Holds a pack's title text and the button that adds the pack to the tab list or removes it.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView addTabButton;

        public TitleViewHolder(View view){
            super(view);
            titleText = view.findViewById(ViewIds.title);
            addTabButton = view.findViewById(ViewIds.add_tab);
        }

    }

    /**
     * Holds one sticker cell; the constructor gives its background, selection and lock overlays
     * the same fixed size.
     */
    public class StickerItemHolder extends RecyclerView.ViewHolder {
        public View itemBackground;
        public ImageView stickerImage;
        public View selectView;
        public FrameLayout primeLayout;
        public ImageView primeIcon;

        public StickerItemHolder(View view){
            super(view);

            itemBackground = view.findViewById(ViewIds.item_bg);
            stickerImage = view.findViewById(ViewIds.item);
            selectView = view.findViewById(ViewIds.item_select);
            primeLayout = view.findViewById(ViewIds.prime_icon_layout);
            primeIcon = view.findViewById(ViewIds.prime_icon);

            FrameLayout.LayoutParams buttonLayoutParams = (FrameLayout.LayoutParams) itemBackground.getLayoutParams();
            // One fifth of the screen width after 48dp of margins: on a 1080px screen at density
            // 3, 48dp is 144px, and (1080 - 144) / 5 = 187px after integer division.
            buttonLayoutParams.width = (BitmapUtils.getScreenWidth() - DensityUtil.dpToPx(48f)) / 5;
            buttonLayoutParams.height = DensityUtil.dpToPx(60f);
            itemBackground.setLayoutParams(buttonLayoutParams);

            FrameLayout.LayoutParams buttonLayoutParams2 = (FrameLayout.LayoutParams) selectView.getLayoutParams();
            buttonLayoutParams2.width = (BitmapUtils.getScreenWidth() - DensityUtil.dpToPx(48f)) / 5;
            buttonLayoutParams2.height = DensityUtil.dpToPx(60f);
            selectView.setLayoutParams(buttonLayoutParams2);

            FrameLayout.LayoutParams buttonLayoutParams3 = (FrameLayout.LayoutParams) primeLayout.getLayoutParams();
            buttonLayoutParams3.width = (BitmapUtils.getScreenWidth() - DensityUtil.dpToPx(48f)) / 5;
            buttonLayoutParams3.height = DensityUtil.dpToPx(60f);
            primeLayout.setLayoutParams(buttonLayoutParams3);

        }
    }


    public class StickerAdapter extends RecyclerView.Adapter {

        public StickerAdapter(StickerSpanSizeLookup lookup) {

        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 marks a title row; every other type is shown as a sticker cell.
            if(StickerStoreActivity.this.items.get(position).type == 0) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0){
                View view = LayoutInflater.from(StickerStoreActivity.this).inflate(LayoutRes.view_sticker_store_title_item,parent,false);
                return new TitleViewHolder(view);
            }else{
                View view = LayoutInflater.from(StickerStoreActivity.this).inflate(LayoutRes.view_sticker_store_item,parent,false);
                return new StickerItemHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            final int p = position;
            int type = getItemViewType(position);
            try{
                if (type == 0){
                    // Underscores become spaces and a lowercase first letter is raised: "cute_cat"
                    // shows as "Cute cat". An empty name shows as empty text.
                    String s = items.get(position).name.replace("_"," ");
                    TextView textView = ((TitleViewHolder) holder).titleText;
                    if (s != null && s.length() != 0) {
                        if (Character.isLowerCase(s.charAt(0))) {
                            char[] arr = s.toCharArray();
                            // Subtracting 32 moves an ASCII lowercase letter to its uppercase
                            // form, for example 'c' (99) to 'C' (67).
                            arr[0] = (char) ((int) arr[0] - 32);
                            s = new String(arr);
                        }
                    } else {
                        s = "";
                    }
                    textView.setText(s);
                    // The button shows "add" while the pack is outside the tab list and "delete"
                    // while it is in.
                    if (items.get(position).tabState == 0){
                        ((TitleViewHolder) holder).addTabButton.setImageResource(DrawableRes.ic_sticker_add_tab);
                    }else{
                        ((TitleViewHolder) holder).addTabButton.setImageResource(DrawableRes.ic_sticker_delete_tab);
                    }
                    ((TitleViewHolder) holder).addTabButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Toggles the bean at the bound position, then redraws so the button
                            // icon follows.
                            if (items.get(position).tabState == 0){
                                items.get(position).tabState = 1;
                                ToastUtils.makeText(StickerStoreActivity.this,"Added to tab",Toast.LENGTH_SHORT).show();
                            }else{
                                items.get(position).tabState = 0;
                                ToastUtils.makeText(StickerStoreActivity.this,"Removed from tab",Toast.LENGTH_SHORT).show();
                            }
                            adapter.notifyDataSetChanged();
                            // Rewrites the whole tab file from every row with tabState 1, names
                            // joined by commas with a trailing comma, such as "cute_cat,food,";
                            // loadStickers later matches against this text with contains.
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0;i<items.size();i++){
                                if (items.get(i).tabState == 1){
                                    builder.append(items.get(i).name).append(",");
                                }
                            }
                            TextFileUtils.writeText(tabFilePath,builder.toString());

                            // A local broadcast so other screens in the app can reload their
                            // sticker tabs.
                            Intent localIntent = new Intent("update_sticker_tab");
                            LocalBroadcastManager.getInstance(StickerStoreActivity.this).sendBroadcast(localIntent);
                        }
                    });
                }else {
                    // Ad-free or monthly prime users never see the lock icon; for everyone else it
                    // follows the sticker's primeState.
                    if (PreferenceManager.getDefaultSharedPreferences(StickerStoreActivity.this).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(StickerStoreActivity.this).getBoolean("is_prime_month", false)) {
                        ((StickerItemHolder) holder).primeIcon.setVisibility(View.GONE);
                    } else {
                        if (items.get(position).primeState == 1) {
                            ((StickerItemHolder) holder).primeIcon.setVisibility(View.VISIBLE);
                        } else {
                            ((StickerItemHolder) holder).primeIcon.setVisibility(View.GONE);
                        }
                    }
                    RequestManager requestManager = Glide.with(StickerStoreActivity.this);
                    // Applies the shared options to this activity's Glide request manager before
                    // each load.
                    requestManager.applyDefaultRequestOptions(requestOptions);
                    requestManager.load(items.get(position).path).into(((StickerItemHolder) holder).stickerImage);
                    ((StickerItemHolder) holder).stickerImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // For the photo editor package, any sticker is handed back and the
                            // store closes, with no lock check.
                            if (MediaScanner.isPhotoEditor(StickerStoreActivity.this.getPackageName())) {
                                Intent localIntent = new Intent("click_sticker_store_item");
                                localIntent.putExtra("sticker_store_item_path", items.get(p).path);
                                LocalBroadcastManager.getInstance(StickerStoreActivity.this).sendBroadcast(localIntent);
                                finish();
                                overridePendingTransition(0, 0);
                            } else if (MediaScanner.isCoolS20(StickerStoreActivity.this.getPackageName())) {
                                // Ad-free, monthly prime or a watched ad lets any sticker through;
                                // watch_ad_success is reset to false afterwards, so one watched ad
                                // allows one pick.
                                if (PreferenceManager.getDefaultSharedPreferences(StickerStoreActivity.this).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(StickerStoreActivity.this).getBoolean("is_prime_month", false)||PreferenceManager.getDefaultSharedPreferences(StickerStoreActivity.this).getBoolean("watch_ad_success",false)) {
                                    Intent localIntent = new Intent("click_sticker_store_item");
                                    localIntent.putExtra("sticker_store_item_path", items.get(p).path);
                                    LocalBroadcastManager.getInstance(StickerStoreActivity.this).sendBroadcast(localIntent);
                                    finish();
                                    overridePendingTransition(0, 0);
                                    PreferenceManager.getDefaultSharedPreferences(StickerStoreActivity.this).edit().putBoolean("watch_ad_success",false).apply();
                                } else {
                                    if (items.get(p).primeState == 1) {
                                        // A locked sticker opens the unlock dialog and the store
                                        // stays open.
                                        MediaScanner.showUnlockDialog(StickerStoreActivity.this, 2);
                                    } else {
                                        Intent localIntent = new Intent("click_sticker_store_item");
                                        localIntent.putExtra("sticker_store_item_path", items.get(p).path);
                                        LocalBroadcastManager.getInstance(StickerStoreActivity.this).sendBroadcast(localIntent);
                                        finish();
                                        overridePendingTransition(0, 0);
                                    }
                                }
                            }else {
                                // All other packages take any sticker, locked or not.
                                Intent localIntent = new Intent("click_sticker_store_item");
                                localIntent.putExtra("sticker_store_item_path", items.get(p).path);
                                LocalBroadcastManager.getInstance(StickerStoreActivity.this).sendBroadcast(localIntent);
                                finish();
                                overridePendingTransition(0, 0);
                            }
                        }
                    });
                }
            }catch (Exception e){
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels every OkGo request once the screen stops, so a pack download in progress does
        // not finish.
        OkGo.getInstance().cancelAll();
    }
}
